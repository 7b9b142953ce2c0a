/* Stand-in for the Kuaishou ad SDK: a loaded full-screen video. */
package com.kwad.sdk.api;

import adstub.PlainAdView;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * showFullScreenVideoAd plays the video through at once on a plain clickable view over the
 * activity and dismisses its page on the next main-thread turn. It shows once; isAdEnable is true
 * until then.
 */
public class KsFullScreenVideoAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private FullScreenVideoAdInteractionListener listener;
    private boolean shown;

    KsFullScreenVideoAd() {
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onSkippedVideo();

        void onVideoPlayEnd();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayStart();
    }

    public boolean isAdEnable() {
        return !shown;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config) {
        if (shown || listener == null) {
            return;
        }
        shown = true;
        final View view = PlainAdView.show(activity, "Kuaishou full-screen video", v -> listener.onAdClicked());
        listener.onVideoPlayStart();
        listener.onVideoPlayEnd();
        handler.post(() -> {
            PlainAdView.remove(view);
            listener.onPageDismiss();
        });
    }
}
