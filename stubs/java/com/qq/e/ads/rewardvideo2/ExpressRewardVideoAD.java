/* Stand-in for the GDT SDK: the express (template) reward video. */
package com.qq.e.ads.rewardvideo2;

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
 * view over the activity and closes on the next main-thread turn. destroy drops what is pending.
 */
public class ExpressRewardVideoAD {
    private static final long EXPIRE_MS = 30 * 60 * 1000L;
    private final String posId;
    private final ExpressRewardVideoAdListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long loadTime;
    private boolean shown;
    private View view;

    public ExpressRewardVideoAD(Activity activity, String posId, ExpressRewardVideoAdListener listener) {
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
            listener.onAdLoaded();
            listener.onVideoCached();
        });
    }

    public void showAD(Activity activity) {
        if (loadTime == 0 || shown) {
            return;
        }
        shown = true;
        view = PlainAdView.show(activity, "GDT express reward video", v -> listener.onClick());
        listener.onShow();
        listener.onExpose();
        listener.onVideoComplete();
        listener.onReward(new HashMap<>());
        handler.post(() -> {
            PlainAdView.remove(view);
            listener.onClose();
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

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        PlainAdView.remove(view);
    }
}
