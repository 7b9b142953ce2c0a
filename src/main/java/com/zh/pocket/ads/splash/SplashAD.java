/*
 * Loads one splash ad into a caller-supplied container and forwards its events to a
 * SplashADListener. show stores the container and resolves the splash ad id, either from cached
 * config or after loadConfig succeeds, then calls loadAdInfo with it. onAdInfoLoaded takes the
 * returned ADInfoBean, asks the ad factory for a platform delegate keyed on the bean's source, and
 * shows it in the stored container. A wrapping listener passes events on, reports exposure and
 * click, and retries once through loadAdInfo when the delegate fails. destroy drops the activity,
 * the listener and the delegate.
 */
package com.zh.pocket.ads.splash;

import ads.AdBaseLoader;
import ads.AdConfigUtil;
import ads.AdErrorCode;
import ads.AdLoadCallback;
import ads.AdManager;
import ads.SplashAd;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.zh.pocket.ads.LEADSdk;
import com.zh.pocket.base.bean.LEError;
import com.zh.pocket.base.utils.LoggerUtil;
import com.zh.pocket.http.bean.response.ADInfoBean;

/*
 * 主要逻辑、功能如下：
 * 1、调用show方法后，加载广告信息
 * 2、加载广告信息成功后调用show方法加载指定的广告
 * 3、如果请求指定广告信息加载广告失败，即目标广告平台SDK请求广告失败，就请求其他广告平台对应的广告
 */
public class SplashAD extends AdBaseLoader implements SplashAd {

    public Activity activity;
    /**
     * Set by show and read later by onAdInfoLoaded, including on the retry, because the delegate
     * is created only after the ad info arrives.
     */
    public ViewGroup adContainer;
    public SplashAd delegate;//广告接口代理对象
    public SplashADListener listener;
    /**
     * Kept so the one retry in the delegate's onFailed reloads the same id.
     */
    public String adId;

    /**
     * With no listener every callback is dropped, since each forward checks listener for null
     * first.
     */
    public SplashAD(Activity activity) {
        this(activity, null);
    }

    public SplashAD(Activity activity, SplashADListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Requires a non-null container, otherwise it only logs and returns without telling the
     * listener. A cached ad id is used directly, after the ad platforms are initialised from the
     * cached config; the config is fetched only when that id is empty.
     */
    @Override
    public void show(ViewGroup container) {
        if (container == null) {
            LoggerUtil.e("ViewGroup容器不能为空");
            return;
        }
        adContainer = container;
        adId = AdConfigUtil.getSplashAdId(getServiceType());
        if (!TextUtils.isEmpty(adId)) {
            // Only this cached-id branch initialises the ad platforms here; the config-fetch
            // branch goes straight to loadAdInfo.
            LEADSdk.initAdPlatforms(activity.getApplication());
            loadAdInfo(adId);
        } else {
            loadConfig(new AdLoadCallback() {
                @Override
                public void onSuccess() {
                    adId = AdConfigUtil.getSplashAdId(getServiceType());
                    if (!TextUtils.isEmpty(adId)) {
                        loadAdInfo(adId);
                    } else {
                        if (listener != null) {
                            listener.onFailed(AdErrorCode.AD_ID_NULL.getError());
                        }
                    }
                }

                @Override
                public void onFailed() {
                    if (listener != null) {
                        listener.onFailed(AdErrorCode.REQUEST_AD_CONFIG_ERR.getError());
                    }
                }
            });
        }
    }

    @Override
    public void onAdInfoLoaded(ADInfoBean adBean) {
        // Without a request token the ad is neither created nor shown, and the listener is not
        // told.
        if (TextUtils.isEmpty(adBean.getRequest_token())) {
            LoggerUtil.e("获取到的广告信息异常，联系平台客服");
            return;
        }
        requestToken = adBean.getRequest_token();
        // The delegate is chosen by adBean.getSource() and gets a wrapper, so the caller's
        // listener never talks to the platform SDK directly.
        delegate = AdManager.getInstance().getAdFactory().createAd(adBean.getSource(), getServiceType(), activity, new SplashADListener() {
            @Override
            public void onADDismissed() {
                if (listener != null) {
                    listener.onADDismissed();
                }
            }

            @Override
            public void onFailed(LEError error) {
                // The first failure requests the ad info again once and sets reRequested so the retry
                // cannot repeat; a second failure is passed on to the listener.
                reportAdEvent(reRequested, error.getCode(), error.getMessage());
                if (!reRequested) {
                    reRequested = true;
                    loadAdInfo(adId);
                    LoggerUtil.e("加载广告失败，切换其他平台广告，错误信息是：" + error.toString());
                } else {
                    if (listener != null) {
                        listener.onFailed(error);
                    }
                }
            }

            @Override
            public void onADExposure() {
                source = -1;
                if (listener != null) {
                    listener.onADExposure();
                }
                // The listener hears of the exposure before it is reported.
                reportExposure();
            }

            @Override
            public void onADTick(long millisUntilFinished) {
                if (listener != null) {
                    listener.onADTick(millisUntilFinished);
                }
            }

            @Override
            public void onADClicked() {
                if (listener != null) {
                    listener.onADClicked();
                }
                reportClick();
            }
        });
        // Uses the container stored by show; a retry builds a new delegate and shows it in the
        // same container.
        delegate.show(adContainer);
    }

    @Override
    public void onLoadFailed() {
        if (listener != null) {
            listener.onFailed(AdErrorCode.REQUEST_AD_FAIL.getError());
        }
    }

    /**
     * 销毁、回收该对象
     */
    @Override
    public void destroy() {
        // After this, wrapper callbacks reach no listener because each forward checks listener for
        // null.
        activity = null;
        listener = null;
        if (delegate != null) {
            delegate.destroy();
            delegate = null;
        }
    }
}
