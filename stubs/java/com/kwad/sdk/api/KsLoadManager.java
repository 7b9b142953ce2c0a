/* Stand-in for the Kuaishou ad SDK: the ad loader and its load listeners. */
package com.kwad.sdk.api;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Every load answers on a later main-thread turn: with the ads when KsAdSDK has an app id and the
 * scene a position id, otherwise with onError(KsAdSDK.NO_AD, KsAdSDK.NO_AD_MESSAGE).
 */
public class KsLoadManager {
    private final Handler handler = new Handler(Looper.getMainLooper());

    KsLoadManager() {
    }

    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> ads);

        void onRequestResult(int adNumber);
    }

    public interface InterstitialAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onInterstitialAdLoad(List<KsInterstitialAd> ads);
    }

    /**
     * Unlike the real SDK, which requests ads over the network, each load here answers on the next
     * main-thread turn and succeeds whenever KsAdSDK has an app id and the position id is not 0;
     * an adNum of 0 gives one ad.
     */
    public void loadConfigFeedAd(final KsScene scene, final FeedAdListener listener) {
        handler.post(() -> {
            if (!KsAdSDK.canLoad(scene)) {
                listener.onError(KsAdSDK.NO_AD, KsAdSDK.NO_AD_MESSAGE);
                return;
            }
            List<KsFeedAd> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(scene.adNum, 1); i++) {
                ads.add(new KsFeedAd());
            }
            listener.onFeedAdLoad(ads);
        });
    }

    public void loadRewardVideoAd(final KsScene scene, final RewardVideoAdListener listener) {
        handler.post(() -> {
            if (!KsAdSDK.canLoad(scene)) {
                listener.onError(KsAdSDK.NO_AD, KsAdSDK.NO_AD_MESSAGE);
                return;
            }
            // This stub ignores adNum for reward, full-screen and interstitial loads and always
            // reports one ad.
            listener.onRequestResult(1);
            listener.onRewardVideoAdLoad(Collections.singletonList(new KsRewardVideoAd()));
        });
    }

    public void loadFullScreenVideoAd(final KsScene scene, final FullScreenVideoAdListener listener) {
        handler.post(() -> {
            if (!KsAdSDK.canLoad(scene)) {
                listener.onError(KsAdSDK.NO_AD, KsAdSDK.NO_AD_MESSAGE);
                return;
            }
            listener.onRequestResult(1);
            listener.onFullScreenVideoAdLoad(Collections.singletonList(new KsFullScreenVideoAd()));
        });
    }

    public void loadInterstitialAd(final KsScene scene, final InterstitialAdListener listener) {
        handler.post(() -> {
            if (!KsAdSDK.canLoad(scene)) {
                listener.onError(KsAdSDK.NO_AD, KsAdSDK.NO_AD_MESSAGE);
                return;
            }
            listener.onRequestResult(1);
            listener.onInterstitialAdLoad(Collections.singletonList(new KsInterstitialAd()));
        });
    }
}
