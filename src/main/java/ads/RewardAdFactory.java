package ads;

import android.app.Activity;

import com.zh.pocket.ads.reward_video.RewardVideoADListener;

/**
 * <p>
 * 激励广告创建工厂类
 */
public interface RewardAdFactory {

    /**
     * 获取激励广告
     */
    public IRewardAd createRewardAd(int provider, String serviceType, int adSource, Activity activity, RewardVideoADListener listener);
}
