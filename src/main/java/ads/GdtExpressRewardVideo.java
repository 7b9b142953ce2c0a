/*
 * Wraps the SDK's ExpressRewardVideoAD behind IRewardAd, building it in the constructor and
 * relaying each SDK callback to the supplied RewardVideoADListener. The ad id comes from
 * AdConfigUtil for source 1 and SOURCE_CODE_FIRST; a null activity or an empty id is reported
 * through the listener and leaves no SDK ad, after which every method falls back to a no-op or a
 * default value. The activity is held weakly and is needed again at show time.
 */
package ads;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.qq.e.ads.rewardvideo2.ExpressRewardVideoAD;
import com.qq.e.ads.rewardvideo2.ExpressRewardVideoAdListener;
import com.qq.e.comm.util.AdError;
import com.zh.pocket.ads.reward_video.RewardVideoADListener;
import com.zh.pocket.base.bean.LEError;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * <p>
 * 广点通 模板激励视频广告
 */
public class GdtExpressRewardVideo implements IRewardAd {

    /**
     * Cleared by destroy; every relay reads this field when the event arrives, so SDK events after
     * destroy are dropped.
     */
    private RewardVideoADListener listener;
    private ExpressRewardVideoAD expressAd;
    private WeakReference<Activity> activityRef;

    public GdtExpressRewardVideo(String serviceType, Activity activity, RewardVideoADListener listener) {
        this.listener = listener;
        // The id is looked up before the activity check, so a null activity is reported as
        // PARAM_NULL even when the id is also empty.
        final String adId = AdConfigUtil.getRewardVideoAdId(1, AdSourceCodes.SOURCE_CODE_FIRST, serviceType);
        if (activity == null) {
            if (this.listener != null) {
                this.listener.onFailed(AdErrorCode.PARAM_NULL.getError());
            }
            return;
        }
        if (TextUtils.isEmpty(adId)) {
            if (this.listener != null) {
                this.listener.onFailed(AdErrorCode.AD_ID_NULL.getError());
            }
            return;
        }
        // Kept weakly so this object does not keep the activity alive between load and show.
        activityRef = new WeakReference<>(activity);
        expressAd = new ExpressRewardVideoAD(activity, adId, new ExpressRewardVideoAdListener() {
            @Override
            public void onAdLoaded() {
                if (GdtExpressRewardVideo.this.listener != null) {
                    GdtExpressRewardVideo.this.listener.onADLoad();
                }
            }

            @Override
            public void onClick() {
                if (GdtExpressRewardVideo.this.listener != null) {
                    GdtExpressRewardVideo.this.listener.onADClicked();
                }
            }

            @Override
            public void onClose() {
                if (GdtExpressRewardVideo.this.listener != null) {
                    GdtExpressRewardVideo.this.listener.onADClosed();
                }
            }

            @Override
            public void onError(AdError adError) {
                Log.e("=====a",adError.getErrorCode()+"");
                Log.e("=====a",adError.getErrorMsg()+"");
                if (GdtExpressRewardVideo.this.listener != null) {
                    // The SDK error code and message are passed through unchanged in an LEError.
                    GdtExpressRewardVideo.this.listener.onFailed(new LEError(adError.getErrorCode(), adError.getErrorMsg()));
                }
            }

            @Override
            public void onExpose() {
                if (GdtExpressRewardVideo.this.listener != null) {
                    GdtExpressRewardVideo.this.listener.onADExpose();
                }
            }

            @Override
            public void onReward(Map<String, Object> map) {
                if (GdtExpressRewardVideo.this.listener != null) {
                    GdtExpressRewardVideo.this.listener.onReward();
                }
            }

            @Override
            public void onShow() {
                if (GdtExpressRewardVideo.this.listener != null) {
                    GdtExpressRewardVideo.this.listener.onADShow();
                }
            }

            @Override
            public void onVideoCached() {
                if (GdtExpressRewardVideo.this.listener != null) {
                    GdtExpressRewardVideo.this.listener.onVideoCached();
                }
            }

            @Override
            public void onVideoComplete() {
                if (GdtExpressRewardVideo.this.listener != null) {
                    GdtExpressRewardVideo.this.listener.onVideoComplete();
                }
            }
        });
    }

    @Override
    public void destroy() {
        if (expressAd != null) {
            // Releases the SDK ad and then drops the listener, which silences any later relay.
            expressAd.destroy();
        }
        listener = null;
    }

    @Override
    public long getExpireTimestamp() {
        if (expressAd != null) {
            return expressAd.getExpireTimestamp();
        }
        // 0 means no SDK ad exists because construction stopped early.
        return 0L;
    }

    @Override
    public boolean hasShown() {
        if (expressAd != null) {
            return expressAd.hasShown();
        }
        return false;
    }

    @Override
    public void loadAD() {
        // Ignored when construction stopped before the SDK ad was created.
        if (expressAd != null) {
            expressAd.loadAD();
        }
    }

    @Override
    public void showAD() {
        if (activityRef != null && activityRef.get() != null && expressAd != null) {
            // Nothing is shown if the activity has been collected or construction stopped early,
            // and no callback reports this.
            expressAd.showAD(activityRef.get());
        }
    }
}
