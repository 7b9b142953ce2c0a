/*
 * Wraps the SDK's RewardVideoAD behind IRewardAd, creating it in the constructor and relaying SDK
 * events one-to-one to a RewardVideoADListener, except onADShow, which is not forwarded. The
 * activity is used only as the SDK constructor argument and is not stored, so showAD takes no
 * activity.
 */
package ads;

import android.app.Activity;
import android.text.TextUtils;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.comm.util.AdError;
import com.zh.pocket.ads.reward_video.RewardVideoADListener;
import com.zh.pocket.base.bean.LEError;

import java.util.Map;

/**
 * <p>
 * 广点通 激励视频广告
 */
public class GdtRewardVideo implements IRewardAd {

    /**
     * Read by each relay when its event arrives; null after destroy, which silences them.
     */
    private RewardVideoADListener listener;
    private RewardVideoAD gdtAd;

    /**
     * Failures are reported through the listener and leave gdtAd null, and loadAD then does
     * nothing. The other methods need a successfully built ad and must not be called after
     * destroy().
     */
    public GdtRewardVideo(String serviceType, Activity activity, RewardVideoADListener listener) {
        // The lookup tries SOURCE_CODE_SECOND first and falls back to source code 0 when that
        // gives null or empty; for example, no id under the second code but one under 0 means the
        // latter is used.
        String adSenseId = AdConfigUtil.getRewardVideoAdId(1, AdSourceCodes.SOURCE_CODE_SECOND, serviceType);
        if (TextUtils.isEmpty(adSenseId)) {
            adSenseId = AdConfigUtil.getRewardVideoAdId(1, 0, serviceType);
        }
        this.listener = listener;
        // The activity check comes first, so a null activity is reported as PARAM_NULL even if no
        // id was found.
        if (activity == null) {
            if (this.listener != null) {
                this.listener.onFailed(AdErrorCode.PARAM_NULL.getError());
            }
            return;
        }
        if (TextUtils.isEmpty(adSenseId)) {
            if (this.listener != null) {
                this.listener.onFailed(AdErrorCode.AD_ID_NULL.getError());
            }
            return;
        }
        // The anonymous SDK listener reaches the listener through this object, so clearing the
        // field in destroy takes effect on later events.
        gdtAd = new RewardVideoAD(activity, adSenseId, new com.qq.e.ads.rewardvideo.RewardVideoADListener() {
            @Override
            public void onADClick() {
                if (GdtRewardVideo.this.listener != null) {
                    GdtRewardVideo.this.listener.onADClicked();
                }
            }

            @Override
            public void onADClose() {
                if (GdtRewardVideo.this.listener != null) {
                    GdtRewardVideo.this.listener.onADClosed();
                }
            }

            @Override
            public void onADExpose() {
                if (GdtRewardVideo.this.listener != null) {
                    GdtRewardVideo.this.listener.onADExpose();
                }
            }

            @Override
            public void onADLoad() {
                if (GdtRewardVideo.this.listener != null) {
                    GdtRewardVideo.this.listener.onADLoad();
                }
            }

            // Show events are not relayed; only exposure reaches the listener.
            @Override
            public void onADShow() {

            }

            @Override
            public void onError(AdError adError) {
                if (GdtRewardVideo.this.listener != null) {
                    // The SDK code and message are passed through unchanged.
                    GdtRewardVideo.this.listener.onFailed(new LEError(adError.getErrorCode(), adError.getErrorMsg()));
                }
            }

            @Override
            public void onReward(Map<String, Object> map) {
                if (GdtRewardVideo.this.listener != null) {
                    GdtRewardVideo.this.listener.onReward();
                }
            }

            @Override
            public void onVideoCached() {
                if (GdtRewardVideo.this.listener != null) {
                    GdtRewardVideo.this.listener.onVideoCached();
                }
            }

            @Override
            public void onVideoComplete() {
                if (GdtRewardVideo.this.listener != null) {
                    GdtRewardVideo.this.listener.onVideoComplete();
                }
            }
        });
    }

    @Override
    public void destroy() {
        // Drops the references without calling into the SDK ad.
        gdtAd = null;
        listener = null;
    }

    @Override
    public long getExpireTimestamp() {
        return gdtAd.getExpireTimestamp();
    }

    @Override
    public boolean hasShown() {
        return gdtAd.hasShown();
    }

    @Override
    public void loadAD() {
        if (gdtAd != null) {
            gdtAd.loadAD();
        }
    }

    @Override
    public void showAD() {
        gdtAd.showAD();
    }
}
