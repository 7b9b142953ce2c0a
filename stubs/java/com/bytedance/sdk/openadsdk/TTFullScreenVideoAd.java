/* Stand-in for the Pangle SDK: a loaded full-screen video. */
package com.bytedance.sdk.openadsdk;

import adstub.PlainAdView;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * showFullScreenVideoAd plays the video through at once on a plain view over the activity (a
 * click on it is a bar click) and closes on the next main-thread turn. It shows once.
 */
public class TTFullScreenVideoAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private FullScreenVideoAdInteractionListener listener;
    private boolean shown;

    TTFullScreenVideoAd() {
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity, TTAdConstant.RitScenes scene, String sceneName) {
        if (shown || listener == null) {
            return;
        }
        shown = true;
        final View view = PlainAdView.show(activity, "Pangle full-screen video", v -> listener.onAdVideoBarClick());
        listener.onAdShow();
        listener.onVideoComplete();
        handler.post(() -> {
            PlainAdView.remove(view);
            listener.onAdClose();
        });
    }
}
