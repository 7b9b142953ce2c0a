/*
 * Loads a splash ad through the Bytedance open ad SDK into a caller's container and passes its
 * events on to a SplashADListener. show checks that the weakly held activity is still alive and
 * that a slot id exists for provider code 2. It then requests the ad with a 4000 ms timeout. On
 * load it wires the click-eye and interaction listeners and swaps the splash view into the
 * container. destroy drops the activity reference and the listener, and every callback checks the
 * listener for null before using it.
 */
package ads;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.ISplashClickEyeListener;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.zh.pocket.ads.splash.SplashADListener;
import com.zh.pocket.base.bean.LEError;

import java.lang.ref.WeakReference;

public class ByteSplashAd implements SplashAd {
    /**
     * Passed as the load timeout; when it is exceeded the SDK calls onTimeout, which is reported
     * as REQUEST_AD_TIMEOUT.
     */
    public static final int TIMEOUT_MS = 4000;
    public String serviceType;
    /**
     * Held weakly so the wrapper does not keep the activity alive; get() can return null once the
     * activity has been collected.
     */
    public WeakReference<Activity> activityRef;
    public SplashADListener listener;
    /**
     * Kept from show so the load callback, which runs later, can place the splash view.
     */
    public ViewGroup container;

    public ByteSplashAd(String serviceType, Activity activity, SplashADListener listener) {
        this.serviceType = serviceType;
        this.activityRef = new WeakReference<>(activity);
        this.listener = listener;
    }

    private SplashADListener getListener() {
        return listener;
    }

    @Override
    public void show(final ViewGroup container) {
        this.container = container;
        // A collected activity, or a null reference after destroy(), fails with PARAM_NULL before
        // any request is made.
        final Activity activity = activityRef != null ? activityRef.get() : null;
        if (activity == null) {
            if (listener != null) {
                listener.onFailed(AdErrorCode.PARAM_NULL.getError());
            }
            return;
        }
        String codeId = AdConfigUtil.getSplashAdId(2, serviceType);
        if (TextUtils.isEmpty(codeId)) {
            if (listener != null) {
                listener.onFailed(AdErrorCode.AD_ID_NULL.getError());
            }
            return;
        }
        // The SDK object is created from the container's context, not from the activity.
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(container.getContext());
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setExpressViewAcceptedSize(1080, 1920)
                .build();
        adNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                if (getListener() != null) {
                    getListener().onFailed(new LEError(code, message));
                }
            }

            @Override
            public void onTimeout() {
                if (getListener() != null) {
                    getListener().onFailed(AdErrorCode.REQUEST_AD_TIMEOUT.getError());
                }
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ttSplashAd) {
                // A null ad returns with no listener callback.
                if (ttSplashAd == null) return;
                //设置SplashView的监听器
                ttSplashAd.setSplashClickEyeListener(new ISplashClickEyeListener() {
                    @Override
                    public boolean isSupportSplashClickEye(boolean b) {
                        // Returning true tells the SDK that click-eye is supported; the animation
                        // callbacks below do nothing.
                        return true;
                    }

                    @Override
                    public void onSplashClickEyeAnimationStart() {

                    }

                    @Override
                    public void onSplashClickEyeAnimationFinish() {

                    }
                });
                ttSplashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int i) {
                        if (getListener() != null) {
                            getListener().onADClicked();
                        }
                    }

                    @Override
                    public void onAdShow(View view, int i) {
                        if (getListener() != null) {
                            getListener().onADExposure();
                        }
                    }

                    // Skip and time-over both map to onADDismissed, so the listener cannot tell
                    // them apart.
                    @Override
                    public void onAdSkip() {
                        if (getListener() != null) {
                            getListener().onADDismissed();
                        }
                    }

                    @Override
                    public void onAdTimeOver() {
                        if (getListener() != null) {
                            getListener().onADDismissed();
                        }
                    }
                });
                View view = ttSplashAd.getSplashView();
                // The view is attached only if the container exists and the activity is not
                // finishing; otherwise the splash is reported as dismissed without being shown.
                if (ByteSplashAd.this.container != null && !activity.isFinishing()) {
                    // Clearing first leaves the splash view as the container's only child.
                    ByteSplashAd.this.container.removeAllViews();
                    ByteSplashAd.this.container.addView(view);
                } else {
                    if (getListener() != null) {
                        getListener().onADDismissed();
                    }
                }
            }
        }, TIMEOUT_MS);
    }

    @Override
    public void destroy() {
        // After this, a later show() stops at the activity check, and with the listener null it
        // reports nothing.
        if (activityRef != null) {
            activityRef.clear();
            activityRef = null;
        }
        listener = null;
    }

}
