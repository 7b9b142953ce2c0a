/*
 * Wraps a reward video from the Ks SDK behind IRewardAd but does all its work in loadAD: the
 * constructor only stores its inputs, and a successful load shows the first returned ad at once
 * with a null play config. showAD is empty, getExpireTimestamp always returns 0 and hasShown
 * always returns false. Interaction events from the shown ad are mapped onto the
 * RewardVideoADListener, which destroy clears to stop them.
 */
package ads;

import android.app.Activity;
import android.text.TextUtils;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.zh.pocket.ads.reward_video.RewardVideoADListener;
import com.zh.pocket.base.bean.LEError;

import java.util.List;

/**
 * <p>
 * 快手激励视频封装
 */

public class KsRewardVideo implements IRewardAd {

    private final String serviceType;
    private RewardVideoADListener listener;
    /**
     * Held strongly and checked only when loadAD runs, not at construction.
     */
    private Activity activity;
    private KsRewardVideoAd ksRewardVideoAd;

    public KsRewardVideo(String serviceType, Activity activity, RewardVideoADListener listener) {
        this.serviceType = serviceType;
        this.activity = activity;
        this.listener = listener;
    }


    @Override
    public void destroy() {
        ksRewardVideoAd = null;
        listener = null;
    }

    @Override
    public long getExpireTimestamp() {
        return 0;
    }

    @Override
    public boolean hasShown() {
        return false;
    }

    @Override
    public void loadAD() {
        // The id uses the two-argument lookup for source 3, with no source code. It must parse as
        // a long, or Long.parseLong throws NumberFormatException out of loadAD.
        final String adSenseId = AdConfigUtil.getRewardVideoAdId(3, serviceType);
        if (activity == null) {
            if (listener != null) {
                listener.onFailed(AdErrorCode.PARAM_NULL.getError());
            }
            return;
        }
        if (TextUtils.isEmpty(adSenseId)) {
            if (listener != null) {
                listener.onFailed(AdErrorCode.AD_ID_NULL.getError());
            }
            return;
        }
        KsScene scene = new KsScene.Builder(Long.parseLong(adSenseId)).build();
        KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {

            // Load errors pass the SDK code and message through in an LEError.
            @Override
            public void onError(int code, String msg) {
                if (listener != null) {
                    LEError error = new LEError(code, msg);
                    listener.onFailed(error);
                }
            }

            // Ad-count results are ignored.
            @Override
            public void onRequestResult(int adNumber) {

            }

            @Override
            public void onRewardVideoAdLoad(List<KsRewardVideoAd> list) {
                // Only the first ad is used. A null or empty list produces no listener callback at
                // all, and an ad that arrives after destroy() is dropped.
                if (listener != null && list != null && !list.isEmpty()) {
                    // 加载成功后立即展示
                    ksRewardVideoAd = list.get(0);
                    // Showing happens here, so calling loadAD alone is enough to display the ad.
                    showWithConfig(null);
                }
            }
        });
    }


    @Override
    public void showAD() {

    }

    private void showWithConfig(KsVideoPlayConfig config) {
        // An ad that is not enabled is not shown, and no listener callback follows.
        if (ksRewardVideoAd != null && ksRewardVideoAd.isAdEnable()) {
            ksRewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    if (listener != null) {
                        listener.onADClicked();
                    }
                }

                // A dismissed page is reported as closed.
                @Override
                public void onPageDismiss() {
                    if (listener != null) {
                        listener.onADClosed();
                    }
                }

                @Override
                public void onRewardVerify() {
                    if (listener == null) {
                        return;
                    }
                    listener.onReward();
                }

                @Override
                public void onVideoPlayEnd() {
                    if (listener != null) {
                        listener.onVideoComplete();
                    }
                }

                // The SDK's two error numbers are dropped; every playback error becomes
                // AD_VIDEO_PLAY_ERROR.
                @Override
                public void onVideoPlayError(int i, int i1) {
                    if (listener != null) {
                        listener.onFailed(AdErrorCode.AD_VIDEO_PLAY_ERROR.getError());
                    }
                }

                // The start of playback is reported as exposure.
                @Override
                public void onVideoPlayStart() {
                    if (listener != null) {
                        listener.onADExpose();
                    }
                }
            });

            // Shown on the activity given at construction.
            ksRewardVideoAd.showRewardVideoAd(activity, config);
        }
    }
}
