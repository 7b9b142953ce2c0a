/*
 * Contract for splash wrappers: render into a given container, then release resources.
 */
package ads;

import android.view.ViewGroup;

public interface SplashAd {
    void show(ViewGroup container);
    void destroy();
}
