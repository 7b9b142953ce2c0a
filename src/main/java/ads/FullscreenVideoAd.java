package ads;

import android.app.Activity;

/**
 * Full-screen video wrapper contract. Some implementations show on load, so show and close have
 * empty defaults.
 */
public interface FullscreenVideoAd {
    void loadAD();

    void showAD(Activity activity);

    void destroy();

    boolean hasShown();

    long getExpireTimestamp();

    default void show() {
    }

    default void close() {
    }
}
