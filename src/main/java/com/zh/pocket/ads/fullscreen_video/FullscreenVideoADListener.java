/*
 * Callbacks for a full-screen video ad; failures arrive through onError as an LEError, not as an
 * exception.
 */
package com.zh.pocket.ads.fullscreen_video;

import com.zh.pocket.base.bean.LEError;

/**
 * 全屏视频广告回调
 */
public interface FullscreenVideoADListener {
    void onError(LEError error);

    void onADClicked();

    void onADClosed();

    void onADExposure();

    void onPreload();

    void onSkippedVideo();

    void onVideoCached();

    void onVideoComplete();
}
