/*
 * Loads a TT fullscreen video for source 2 and shows it on its own once its material is cached.
 * loadAD looks up the slot id, builds an AdSlot and, when the SDK returns the ad, wires its
 * interaction events to the FullscreenVideoADListener. The cached callback moves to a pool thread
 * for 50 ms, then back to the activity's UI thread to show the ad. Because showing is automatic,
 * showAD and close do nothing, and destroy clears the ad so a show still pending after the pause
 * is skipped.
 */
package ads;

import android.app.Activity;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.zh.pocket.ads.fullscreen_video.FullscreenVideoADListener;
import com.zh.pocket.base.bean.LEError;
import com.zh.pocket.base.executor.ThreadExecutor;

public class TtFullscreenVideoAd implements FullscreenVideoAd {

    public final String serviceType;
    public FullscreenVideoADListener listener;
    public TTFullScreenVideoAd fullscreenAd;
    public Activity activity;

    /**
     * The activity may be null; loadAD then returns without a request.
     */
    public TtFullscreenVideoAd(String serviceType, Activity activity, FullscreenVideoADListener listener) {
        this.serviceType = serviceType;
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public void showAD(Activity activity) {

    }

    @Override
    public void loadAD() {
        // A missing id reports AD_ID_NULL through onError before the activity is checked.
        String codeId = AdConfigUtil.getFullscreenVideoAdId(2 ,serviceType);
        if (TextUtils.isEmpty(codeId)) {
            if (listener != null) {
                listener.onError(AdErrorCode.AD_ID_NULL.getError());
            }
            return;
        }
        // A null activity ends the load without any listener callback.
        if (activity == null) {
            return;
        }
        //step1:创建TTAdNative对象
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(activity);

        //step2:创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                //广告代码位
                .setCodeId(codeId) // 代码位Id
                .setExpressViewAcceptedSize(500, 500)
                .setSupportDeepLink(true)
                .setOrientation(1)
                .build();

        // SDK errors are forwarded as an LEError carrying the SDK's code and message.
        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {

            @Override
            public void onError(int code, String message) {
                if (listener != null) {
                    LEError error = new LEError(code, message);
                    listener.onError(error);
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                // Storing the ad here is what lets the cached callback show it; if caching is
                // reported with no stored ad, nothing is shown.
                fullscreenAd = ad;
                fullscreenAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    //视频广告展示回调
                    @Override
                    public void onAdShow() {
                        if (listener != null) {
                            listener.onADExposure();
                        }
                    }

                    //视频广告点击回调
                    @Override
                    public void onAdVideoBarClick() {
                        if (listener != null) {
                            listener.onADClicked();
                        }
                    }

                    //视频广告关闭回调
                    @Override
                    public void onAdClose() {
                        if (listener != null) {
                            listener.onADClosed();
                        }
                    }

                    //视频播放完成回调
                    @Override
                    public void onVideoComplete() {
                        if (listener != null) {
                            listener.onVideoComplete();
                        }
                    }

                    //视频播放跳过回调
                    @Override
                    public void onSkippedVideo() {
                        if (listener != null) {
                            listener.onSkippedVideo();
                        }
                    }
                });
            }

            //视频广告素材加载到本地回调，随后展示广告
            @Override
            public void onFullScreenVideoCached() {
                if (fullscreenAd != null) {
                    // The show runs on a pooled thread after a 50 ms sleep and is then posted with
                    // runOnUiThread. An interrupted sleep only prints the trace, and the show
                    // still goes ahead.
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
                                            if (fullscreenAd == null) {
                                                return;
                                            }
                                            fullscreenAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, null);
                                            // Clearing the field after showing turns a repeated
                                            // cached callback into a no-op, so the ad is shown at
                                            // most once.
                                            fullscreenAd = null;
                                        }
                                    });
                                }
                            }
                    );
                }
            }
        });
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
        // Clearing the ad makes the pending UI-thread check skip the show, and nulling the
        // listener sends later SDK events nowhere.
        if (fullscreenAd != null) {
            fullscreenAd = null;
        }
        listener = null;
    }

    @Override
    public void close() {

    }
}
