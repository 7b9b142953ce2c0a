package ads;

import android.app.Activity;

import com.zh.pocket.ads.fullscreen_video.FullscreenVideoADListener;

import java.lang.ref.WeakReference;

/**
 * Placeholder full-screen video for unknown sources. It loads and shows nothing and never calls
 * the listener. The activity is held weakly so this object does not keep it alive.
 */
public class DefaultFullscreenVideoAd implements FullscreenVideoAd {
    public WeakReference<Activity> activityRef;
    public FullscreenVideoADListener listener;

    public DefaultFullscreenVideoAd(Activity activity, FullscreenVideoADListener listener) {
        this.activityRef = new WeakReference<>(activity);
        this.listener = listener;
    }

    @Override
    public void loadAD() {
        // 占位
    }

    @Override
    public void showAD(Activity activity) {
        // 占位
    }

    @Override
    public boolean hasShown() {
        return false;
    }

    @Override
    public long getExpireTimestamp() {
        return 0;
    }

    @Override
    public void destroy() {
        listener = null;
        if (activityRef != null) {
            activityRef.clear();
            activityRef = null;
        }
    }
}
