/* Stand-in for the GDT SDK: the unified interstitial, half-screen or full-screen. */
package com.qq.e.ads.interstitial2;

import adstub.PlainAdView;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;

/**
 * Loads answer on a later main-thread turn. show puts a plain view on the activity until close;
 * showFullScreenAD plays its video through at once and closes on the next main-thread turn.
 * Each loaded ad shows once.
 */
public class UnifiedInterstitialAD {
    private final Activity activity;
    private final String posId;
    private final UnifiedInterstitialADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private UnifiedInterstitialMediaListener mediaListener;
    private boolean loaded;
    private View view;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void setMediaListener(UnifiedInterstitialMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    /**
     * Ignored here: the stand-in's video has no length.
     */
    public void setMaxVideoDuration(int seconds) {
    }

    public void loadAD() {
        load(false);
    }

    public void loadFullScreenAD() {
        load(true);
    }

    private void load(final boolean video) {
        handler.post(() -> {
            AdError error = GDTADManager.loadError(posId);
            if (error != null) {
                listener.onNoAD(error);
                return;
            }
            loaded = true;
            listener.onADReceive();
            if (video) {
                listener.onVideoCached();
            }
        });
    }

    public void show() {
        open(activity);
    }

    public void showFullScreenAD(Activity activity) {
        if (!open(activity)) {
            return;
        }
        if (mediaListener != null) {
            mediaListener.onVideoStart();
            mediaListener.onVideoComplete();
        }
        handler.post(this::close);
    }

    private boolean open(Activity activity) {
        if (!loaded || view != null) {
            return false;
        }
        loaded = false;
        view = PlainAdView.show(activity, "GDT interstitial", v -> listener.onADClicked());
        listener.onADOpened();
        listener.onADExposure();
        return true;
    }

    /**
     * Takes the shown ad off the screen and reports it closed.
     */
    public void close() {
        if (view == null) {
            return;
        }
        PlainAdView.remove(view);
        view = null;
        listener.onADClosed();
    }
}
