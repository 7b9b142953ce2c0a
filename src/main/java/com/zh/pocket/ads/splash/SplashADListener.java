/*
 * Splash ad callbacks; errors arrive through onFailed as an LEError, and onADTick carries a long
 * millisecond count.
 */
package com.zh.pocket.ads.splash;

import com.zh.pocket.base.bean.LEError;

/**
 * 开屏广告回调
 */
public interface SplashADListener {
    void onADDismissed();

    void onFailed(LEError error);

    void onADExposure();

    void onADTick(long millisUntilFinished);

    void onADClicked();
}
