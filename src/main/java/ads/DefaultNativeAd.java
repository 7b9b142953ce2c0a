package ads;

import android.app.Activity;
import android.view.ViewGroup;

import com.zh.pocket.ads.nativ.NativeADListener;

import java.lang.ref.WeakReference;

/**
 * Placeholder native ad for when no ad SDK is integrated. It loads nothing and never calls the
 * listener. The activity is held weakly so this object does not keep it alive.
 */
public class DefaultNativeAd implements NativeAd {
    public WeakReference<Activity> activityRef;
    public ViewGroup container;
    public int nativeAdType;
    public NativeADListener listener;

    public DefaultNativeAd(Activity activity, ViewGroup container, int nativeAdType, NativeADListener adListener) {
        this.activityRef = new WeakReference<>(activity);
        this.container = container;
        this.nativeAdType = nativeAdType;
        this.listener = adListener;
    }

    @Override
    public void loadAD() {
        // 占位
    }

    @Override
    public void destroy() {
        listener = null;
        container = null;
        if (activityRef != null) {
            activityRef.clear();
            activityRef = null;
        }
    }
}
