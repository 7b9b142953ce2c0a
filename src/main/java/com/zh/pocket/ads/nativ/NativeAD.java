/*
 * Loads one native ad into a caller-supplied container at a given ad position. It fetches ad info
 * through the inherited loader, then creates a provider-specific native ad through the shared
 * factory. loadAD starts the chain, and onAdInfoLoaded creates and loads the platform ad. Wrapped
 * callbacks forward to the caller's listener and add click and exposure reporting; the first
 * failure re-requests once with the stored adId, and later failures reach the listener. The
 * Activity is held weakly, and destroy clears it so that info arriving afterwards creates no ad.
 */
package com.zh.pocket.ads.nativ;

import ads.AdErrorCode;
import ads.NativeAd;
import ads.AdConfigUtil;
import ads.AdBaseLoader;
import ads.AdManager;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.zh.pocket.base.bean.LEError;
import com.zh.pocket.base.utils.LoggerUtil;
import com.zh.pocket.http.bean.response.ADInfoBean;

import java.lang.ref.WeakReference;

public class NativeAD extends AdBaseLoader implements NativeAd {
    public String adId;
    public final ViewGroup container;
    /**
     * Passed unchanged both to the ad id lookup in loadAD and to the platform factory.
     */
    public final int adPosition;
    public NativeAd platformAd;
    public NativeADListener listener;
    /**
     * Held weakly so this loader does not keep the Activity alive; it is null after destroy().
     */
    public WeakReference<Activity> activityRef;

    public NativeAD(Activity activity, ViewGroup container, int adPosition, NativeADListener nativeADListener) {
        this.activityRef = new WeakReference<>(activity);
        this.container = container;
        this.adPosition = adPosition;
        this.listener = nativeADListener;
    }


    @Override
    public void onAdInfoLoaded(ADInfoBean info) {
        if (TextUtils.isEmpty(info.getRequest_token())) {
            LoggerUtil.e("获取到的广告信息异常，联系平台客服");
            return;
        }
        // Returns without telling the listener when the Activity has been collected or destroy()
        // has already run.
        if (activityRef == null || activityRef.get() == null)
            return;
        requestToken = info.getRequest_token();
        // info.getSource() selects the provider, while the container and ad position pass through
        // unchanged.
        platformAd = AdManager.getInstance().getFactory().createNativeAd(info.getSource(), getServiceType(),
                activityRef.get(), container, adPosition, new NativeADListener() {
                    @Override
                    public void onADClicked() {
                        if (listener != null) {
                            listener.onADClicked();
                        }
                        reportClick();
                    }

                    @Override
                    public void onADClosed() {
                        if (listener != null) {
                            listener.onADClosed();
                        }
                    }

                    @Override
                    public void onADExposure() {
                        if (listener != null) {
                            listener.onADExposure();
                        }
                        reportExposure();
                    }

                    @Override
                    public void onFailed(LEError error) {
                        reportAdEvent(reRequested, error.getCode(), error.getMessage());
                        // The first failure sets reRequested and re-requests with the stored
                        // adId. Any later failure reaches the caller's listener.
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
                });
        // No callback in this wrapper shows the ad on receipt, unlike the interstitial loader;
        // only loading starts here.
        platformAd.loadAD();
    }

    @Override
    public void destroy() {
        if (platformAd != null)
            platformAd.destroy();
        // Clearing and nulling the reference makes a later onAdInfoLoaded return early instead of
        // building an ad.
        if (activityRef != null) {
            activityRef.clear();
            activityRef = null;
        }
        this.listener = null;
    }

    @Override
    public void onLoadFailed() {
        if (listener != null) {
            // Loader-level failures reach the caller as the REQUEST_AD_FAIL error rather than as a
            // provider error.
            listener.onFailed(AdErrorCode.REQUEST_AD_FAIL.getError());
        }
    }

    @Override
    public void loadAD() {
        // adId is kept so that the failure path can request again with the same id.
        adId = AdConfigUtil.getAdsenseIdByType(adPosition, getServiceType());
        loadAdInfo(adId);
    }

}
