/* Stand-in for the GDT SDK: the splash ad. */
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;

/**
 * showAd loads and shows on a later main-thread turn: a plain view fills the container, then a
 * countdown ticks each second and dismisses the splash. A click on the skip view dismisses at once.
 */
public class SplashAD {
    /**
     * Length of the countdown. Ticks report 5000, 4000, ... 1000 ms left, one second apart.
     */
    public static final long COUNTDOWN_MS = 5000;
    private static final long EXPIRE_MS = 30 * 60 * 1000L;
    private final View skipContainer;
    private final String posId;
    private final SplashADZoomOutListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean dismissed;

    public SplashAD(Activity activity, View skipContainer, String posId, SplashADZoomOutListener listener, int fetchDelay) {
        this.skipContainer = skipContainer;
        this.posId = posId;
        this.listener = listener;
    }

    public void showAd(final ViewGroup container) {
        handler.post(() -> {
            AdError error = GDTADManager.loadError(posId);
            if (error != null) {
                listener.onNoAD(error);
                return;
            }
            listener.onADLoaded(System.currentTimeMillis() + EXPIRE_MS);
            TextView view = new TextView(container.getContext());
            view.setText("GDT splash");
            view.setOnClickListener(v -> listener.onADClicked());
            container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            if (skipContainer != null) {
                skipContainer.setOnClickListener(v -> dismiss());
            }
            listener.onADPresent();
            listener.onADExposure();
            tick(COUNTDOWN_MS);
        });
    }

    private void tick(final long left) {
        if (left <= 0) {
            dismiss();
            return;
        }
        listener.onADTick(left);
        handler.postDelayed(() -> tick(left - 1000), 1000);
    }

    private void dismiss() {
        if (dismissed) {
            return;
        }
        dismissed = true;
        handler.removeCallbacksAndMessages(null);
        listener.onADDismissed();
    }
}
