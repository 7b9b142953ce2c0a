/*
 * Callbacks for a rewarded video ad, covering load, cache, display, reward, skip and completion;
 * failures arrive through onFailed as an LEError.
 */
package com.zh.pocket.ads.reward_video;

import com.zh.pocket.base.bean.LEError;

/**
 * 激励视频广告回调
 */
public interface RewardVideoADListener {
    void onADClicked();

    void onADClosed();

    void onADExpose();

    void onADLoad();

    void onADShow();

    void onFailed(LEError error);

    void onPreload();

    void onReward();

    void onSkippedVideo();

    void onSuccess();

    void onVideoCached();

    void onVideoComplete();
}
