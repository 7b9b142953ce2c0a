/*
 * Implements SplashAd with no behaviour: show adds nothing to the container and fires no listener
 * callback, and destroy does nothing. The constructor only stores a weak activity reference and
 * the listener.
 */
package ads;

import android.app.Activity;
import android.view.ViewGroup;

import com.zh.pocket.ads.splash.SplashADListener;

import java.lang.ref.WeakReference;

public class EmptySplashAd implements SplashAd {
    public WeakReference<Activity> activityRef;
    public SplashADListener listener;
    public EmptySplashAd(Activity activity, SplashADListener listener) {
        this.activityRef = new WeakReference<>(activity);
        this.listener = listener;
    }

    @Override
    public void show(ViewGroup container) {

    }

    @Override
    public void destroy() {

    }
}
