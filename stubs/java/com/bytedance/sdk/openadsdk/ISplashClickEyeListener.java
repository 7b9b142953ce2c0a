/* Stand-in for the Pangle SDK: the splash's click-eye (small window) listener. The stand-in has no click-eye mode and never calls it. */
package com.bytedance.sdk.openadsdk;

public interface ISplashClickEyeListener {
    boolean isSupportSplashClickEye(boolean support);

    void onSplashClickEyeAnimationStart();

    void onSplashClickEyeAnimationFinish();
}
