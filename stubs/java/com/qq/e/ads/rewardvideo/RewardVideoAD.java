/* Stand-in for the GDT SDK: the reward video. */
package com.qq.e.ads.rewardvideo;

import adstub.PlainAdView;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;

/**
 * loadAD answers on a later main-thread turn. showAD plays the video through at once on a plain
 * view over the activity and closes on the next main-thread turn.
 */
public class RewardVideoAD {
    private static final long EXPIRE_MS = 30 * 60 * 1000L;
    private final Activity activity;
    private final String posId;
    private final RewardVideoADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long loadTime;
    private boolean shown;

    public RewardVideoAD(Activity activity, String posId, RewardVideoADListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        handler.post(() -> {
            AdError error = GDTADManager.loadError(posId);
            if (error != null) {
                listener.onError(error);
                return;
            }
            loadTime = System.currentTimeMillis();
            shown = false;
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public void showAD() {
        if (loadTime == 0 || shown) {
            return;
        }
        shown = true;
        final View view = PlainAdView.show(activity, "GDT reward video", v -> listener.onADClick());
        listener.onADShow();
        listener.onADExpose();
        listener.onVideoComplete();
        listener.onReward(new HashMap<>());
        handler.post(() -> {
            PlainAdView.remove(view);
            listener.onADClose();
        });
    }

    /**
     * Load time plus 30 minutes; 0 before a load.
     */
    public long getExpireTimestamp() {
        return loadTime == 0 ? 0 : loadTime + EXPIRE_MS;
    }

    public boolean hasShown() {
        return shown;
    }
}
