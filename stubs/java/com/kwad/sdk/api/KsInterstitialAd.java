/* Stand-in for the Kuaishou ad SDK: a loaded interstitial. */
package com.kwad.sdk.api;

import adstub.PlainAdView;

import android.app.Activity;
import android.view.View;

/**
 * showInterstitialAd puts a plain clickable view on the activity and reports onAdShow. The SDK has
 * no close call: the ad reports onAdClosed when its view leaves the window (removed from its
 * parent, or the activity's window goes).
 */
public class KsInterstitialAd {
    private AdInteractionListener listener;
    private boolean shown;

    KsInterstitialAd() {
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdClosed();
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
        if (shown || listener == null) {
            return;
        }
        shown = true;
        View view = PlainAdView.show(activity, "Kuaishou interstitial", v -> listener.onAdClicked());
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                listener.onAdClosed();
            }
        });
        listener.onAdShow();
    }
}
