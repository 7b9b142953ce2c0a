/*
 * Common contract for interstitial wrappers: load, show, close and release.
 */
package ads;

public interface InterstitialAd {
    void loadAD();
    void show();
    void close();
    void destroy();
}
