/* Stand-in for the Pangle SDK: the ad loader and its load listeners. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Every load answers on a later main-thread turn: with the ad when TTAdSdk has an app id and the
 * slot a code id, otherwise with onError(TTAdSdk.NO_AD, TTAdSdk.NO_AD_MESSAGE).
 */
public class TTAdNative {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    TTAdNative(Context context) {
        this.context = context;
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }

    /**
     * The stand-in answers at once, so the timeout never runs out.
     */
    public void loadSplashAd(final AdSlot adSlot, final SplashAdListener listener, int timeout) {
        handler.post(() -> {
            if (!TTAdSdk.canLoad(adSlot)) {
                listener.onError(TTAdSdk.NO_AD, TTAdSdk.NO_AD_MESSAGE);
                return;
            }
            listener.onSplashAdLoad(new TTSplashAd(context));
        });
    }

    public void loadInteractionExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadNativeExpressAd(adSlot, listener);
    }

    public void loadNativeExpressAd(final AdSlot adSlot, final NativeExpressAdListener listener) {
        handler.post(() -> {
            if (!TTAdSdk.canLoad(adSlot)) {
                listener.onError(TTAdSdk.NO_AD, TTAdSdk.NO_AD_MESSAGE);
                return;
            }
            List<TTNativeExpressAd> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(adSlot.adCount, 1); i++) {
                ads.add(new TTNativeExpressAd(context, adSlot.width, adSlot.height));
            }
            listener.onNativeExpressAdLoad(ads);
        });
    }

    public void loadRewardVideoAd(final AdSlot adSlot, final RewardVideoAdListener listener) {
        handler.post(() -> {
            if (!TTAdSdk.canLoad(adSlot)) {
                listener.onError(TTAdSdk.NO_AD, TTAdSdk.NO_AD_MESSAGE);
                return;
            }
            // The video is reported cached in the same turn as the load. Pangle reports
            // onRewardVideoCached on its own, once the video has downloaded.
            listener.onRewardVideoAdLoad(new TTRewardVideoAd());
            listener.onRewardVideoCached();
        });
    }

    public void loadFullScreenVideoAd(final AdSlot adSlot, final FullScreenVideoAdListener listener) {
        handler.post(() -> {
            if (!TTAdSdk.canLoad(adSlot)) {
                listener.onError(TTAdSdk.NO_AD, TTAdSdk.NO_AD_MESSAGE);
                return;
            }
            listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd());
            listener.onFullScreenVideoCached();
        });
    }
}
