/*
 * Loads a TT reward video for source 2 and shows it automatically once the SDK reports it cached.
 * loadAD checks the activity and the slot id, requests the ad, and maps each interaction event to
 * the RewardVideoADListener. That includes the server reward check, which becomes onReward or
 * onFailed. The cached callback waits 50 ms on ThreadExecutor, shows the ad on the activity's UI
 * thread and clears the field so it runs once; showAD is empty. destroy clears only the stored ad,
 * so a pending show is skipped while the listener still receives events from an ad already on
 * screen.
 */
package ads;

import android.app.Activity;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.zh.pocket.ads.reward_video.RewardVideoADListener;
import com.zh.pocket.base.bean.LEError;
import com.zh.pocket.base.executor.ThreadExecutor;

public class TtRewardVideoAd implements IRewardAd {

    public RewardVideoADListener listener;
    public Activity activity;
    public TTRewardVideoAd rewardVideoAd;
    public String serviceType;

    public TtRewardVideoAd(String serviceType, Activity activity, RewardVideoADListener listener) {
        this.serviceType = serviceType;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void loadAD() {
        // The id is looked up first, but the activity is checked first, so a null activity reports
        // PARAM_NULL even when the id is also missing.
        String codeId = AdConfigUtil.getRewardVideoAdId(2 ,serviceType);
        if (activity == null) {
            if (listener != null) {
                listener.onFailed(AdErrorCode.PARAM_NULL.getError());
            }
            return;
        }
        // A null or empty id reports AD_ID_NULL without making a request.
        if (TextUtils.isEmpty(codeId)) {
            if (listener != null) {
                listener.onFailed(AdErrorCode.AD_ID_NULL.getError());
            }
            return;
        }
        // 创建TT广告实例
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(activity);

        // 创建广告请求参数
        AdSlot adSlot = new AdSlot.Builder()
                // 设置广告位ID
                .setCodeId(codeId)
                .setExpressViewAcceptedSize(500, 500)
                // 设置广告请求的方向。VERTICAL：该广告请求的结果是竖屏广告；HORIZONTAL：该广告请求的结果是横屏广告
                .setOrientation(1)
                .build();

        adNative.loadRewardVideoAd(
                adSlot,
                new TTAdNative.RewardVideoAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        // SDK load errors reach the listener as onFailed with the SDK's code and
                        // message.
                        if (listener != null) {
                            LEError error = new LEError(code, message);
                            listener.onFailed(error);
                        }
                    }

                    @Override
                    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                        // The stored ad is what onRewardVideoCached shows; without it, the cached
                        // callback does nothing.
                        rewardVideoAd = ad;
                        rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                            @Override
                            public void onAdShow() {
                                if (listener != null) {
                                    listener.onADExpose();
                                }
                            }

                            @Override
                            public void onAdVideoBarClick() {
                                if (listener != null) {
                                    listener.onADClicked();
                                }
                            }

                            @Override
                            public void onAdClose() {
                                if (listener != null) {
                                    listener.onADClosed();
                                }
                            }

                            // 视频播放完毕的回调
                            @Override
                            public void onVideoComplete() {
                                if (listener != null) {
                                    listener.onVideoComplete();
                                }
                            }

                            @Override
                            public void onVideoError() {
                                // A playback error goes through the same onFailed used for load
                                // errors, as AD_VIDEO_PLAY_ERROR.
                                if (listener != null) {
                                    listener.onFailed(AdErrorCode.AD_VIDEO_PLAY_ERROR.getError());
                                }
                            }

                            // 视频播放完成时服务器返回的验证数据
                            @Override
                            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                                if (listener == null) {
                                    return;
                                }
                                // A failed check calls onFailed with the server's errorCode and
                                // errorMsg, so onFailed can follow onADExpose and onVideoComplete
                                // for the same ad; rewardAmount and rewardName are not forwarded.
                                if (rewardVerify) {
                                    // 奖励有效
                                    listener.onReward();
                                } else {
                                    listener.onFailed(new LEError(errorCode, errorMsg));
                                }
                            }

                            @Override
                            public void onSkippedVideo() {
                                if (listener != null) {
                                    listener.onSkippedVideo();
                                }
                            }
                        });
                    }

                    @Override
                    public void onRewardVideoCached() {
                        if (rewardVideoAd != null) {
                            // Same hand-off as the fullscreen ad: a 50 ms sleep on a pool thread,
                            // with an interruption only printed, then the show is posted with
                            // runOnUiThread using the scene "scenes_test".
                            ThreadExecutor.getInstance().execute(
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                Thread.sleep(50);
                                            } catch (InterruptedException e) {
                                                e.printStackTrace();
                                            }
                                            activity.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // destroy() may have run during the pause.
                                                    if (rewardVideoAd == null) {
                                                        return;
                                                    }
                                                    rewardVideoAd.showRewardVideoAd(activity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
                                                    // Nulling the field after the show means a second
                                                    // cached callback finds no ad and shows nothing.
                                                    rewardVideoAd = null;
                                                }
                                            });
                                        }
                                    }
                            );
                        }
                    }
                }
        );
    }

    @Override
    public void showAD() {

    }

    @Override
    public boolean hasShown() {
        return false;
    }

    @Override
    public long getExpireTimestamp() {
        return 0;
    }

    @Override
    public void destroy() {
        // The listener stays set, unlike in TtFullscreenVideoAd.destroy, so callbacks from an ad
        // already showing still reach it.
        if (rewardVideoAd != null) {
            rewardVideoAd = null;
        }
    }
}
