/*
 * Picks the reward video wrapper for a provider code. It falls through from Gdt (1) to Byte (2) to
 * Ks (3) when an SDK is not integrated, and ends at a no-op wrapper.
 */
package ads;

import android.app.Activity;

import com.zh.pocket.ads.reward_video.RewardVideoADListener;
import com.zh.pocket.base.utils.ClassUtil;

public class RewardVideoAdFactory implements RewardAdFactory {

    @Override
    public IRewardAd createRewardAd(int provider, String serviceType, int adSource, Activity activity, RewardVideoADListener listener) {
        // 未集成对应 SDK 时依次回退到下一个渠道
        switch (provider) {
            case 1:
                if (ClassUtil.integrateGdtAd()) {
                    // Within Gdt, adSource picks the variant: SOURCE_CODE_SECOND gives the plain
                    // reward video, and any other value gives the express one.
                    if (adSource == AdSourceCodes.SOURCE_CODE_SECOND) {
                        return new GdtRewardVideo(serviceType, activity, listener);
                    } else {
                        return new GdtExpressRewardVideo(serviceType, activity, listener);
                    }
                }
            case 2:
                if (ClassUtil.integrateByteAd()) {
                    return new TtRewardVideoAd(serviceType, activity, listener);
                }
            case 3:
                if (ClassUtil.integrateKsAd()) {
                    return new KsRewardVideo(serviceType, activity, listener);
                }
            default:
                break;
        }
        // Reached for unknown codes, or when no remaining SDK is integrated, for example provider
        // 2 with neither Byte nor Ks present.
        return new NoOpRewardVideoAd(activity, listener);
    }

}
