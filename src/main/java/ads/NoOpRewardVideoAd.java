/*
 * Reward-video object whose load and show do nothing. It reports never shown and an expiry of 0,
 * and holds the activity weakly and the listener until destroy clears both.
 */
package ads;

import android.app.Activity;

import com.zh.pocket.ads.reward_video.RewardVideoADListener;

import java.lang.ref.WeakReference;

public class NoOpRewardVideoAd implements IRewardAd {

    public RewardVideoADListener listener;
    public WeakReference<Activity> activityRef;

    public NoOpRewardVideoAd(Activity activity, RewardVideoADListener listener) {
        activityRef = new WeakReference<>(activity);
        this.listener = listener;
    }

    @Override
    public void loadAD() {
        // 占位
    }

    @Override
    public void showAD() {
        // 占位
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
        listener = null;
        if (activityRef != null) {
            activityRef.clear();
            activityRef = null;
        }
    }
}
