/* Stand-in for the Kuaishou ad SDK: a loaded reward video. */
package com.kwad.sdk.api;

import adstub.PlainAdView;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * showRewardVideoAd plays the video through at once on a plain clickable view over the activity
 * and dismisses its page on the next main-thread turn. It shows once; isAdEnable is true until then.
 */
public class KsRewardVideoAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private RewardAdInteractionListener listener;
    private boolean shown;

    KsRewardVideoAd() {
    }

    public interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onRewardVerify();

        void onVideoPlayEnd();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayStart();
    }

    public boolean isAdEnable() {
        return !shown;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        if (shown || listener == null) {
            return;
        }
        shown = true;
        final View view = PlainAdView.show(activity, "Kuaishou reward video", v -> listener.onAdClicked());
        listener.onVideoPlayStart();
        listener.onVideoPlayEnd();
        listener.onRewardVerify();
        handler.post(() -> {
            PlainAdView.remove(view);
            listener.onPageDismiss();
        });
    }
}
