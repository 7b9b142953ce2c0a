/*
 * Implements InterstitialAd without loading or showing anything: loadAD, show and close return at
 * once and never call the listener. destroy only drops the unused ad field, the listener and the
 * weak activity reference.
 */
package ads;

import android.app.Activity;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.zh.pocket.ads.interstitial.InterstitialADListener;

import java.lang.ref.WeakReference;

public class EmptyInterstitialAd implements InterstitialAd {
    public UnifiedInterstitialAD unifiedAd;
    public InterstitialADListener listener;
    public WeakReference<Activity> activityRef;
    public EmptyInterstitialAd(Activity activity, InterstitialADListener listener) {
        this.activityRef = new WeakReference<>(activity);
        this.listener = listener;
    }

    @Override
    public void loadAD() {
    }

    @Override
    public void show() {

    }

    @Override
    public void close() {

    }

    @Override
    public void destroy() {
        unifiedAd = null;
        listener = null;
        if (activityRef != null) {
            activityRef.clear();
            activityRef = null;
        }
    }
}
