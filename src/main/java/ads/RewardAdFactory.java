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
    public IRewardAd createRewardAd(int mask, String androdaid, int render, Activity context, RewardVideoADListener listener);
}
