/* Stand-in for the GDT SDK: the splash listener with its zoom-out callbacks. */
package com.qq.e.ads.splash;

import com.qq.e.comm.util.AdError;

public interface SplashADZoomOutListener {
    void onADDismissed();

    void onNoAD(AdError adError);

    void onADPresent();

    void onADClicked();

    /**
     * @param millisUntilFinished time left before the splash dismisses itself
     */
    void onADTick(long millisUntilFinished);

    void onADExposure();

    void onADLoaded(long expireTimestamp);

    void onZoomOut();

    void onZoomOutPlayFinish();

    boolean isSupportZoomOut();
}
