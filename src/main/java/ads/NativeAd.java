package ads;

/**
 * Native ad wrapper contract.
 */
public interface NativeAd {
    void loadAD();

    void destroy();
}
