/*
 * Loads and displays one interstitial ad in two steps: it fetches ad info through the inherited
 * loader, then builds a provider-specific ad through the interstitial factory. show() starts the
 * chain, and onAdInfoLoaded creates and loads the platform ad, which then shows itself when it is
 * received. The wrapping listener forwards each callback to the caller's listener and adds click
 * and exposure reporting. On the first failure it re-requests once with the stored adId.
 */
package com.zh.pocket.ads.interstitial;

import ads.AdErrorCode;
import ads.AdConfigUtil;
import ads.AdBaseLoader;
import ads.InterstitialAd;
import ads.InterstitialAdManager;

import android.app.Activity;
import android.text.TextUtils;

import com.zh.pocket.base.bean.LEError;
import com.zh.pocket.base.utils.LoggerUtil;
import com.zh.pocket.http.bean.response.ADInfoBean;

public class InterstitialAD extends AdBaseLoader {
    /**
     * Set by show() and reused by the failure path for its single re-request; it stays null until
     * show() has run.
     */
    public String adId;

    public Activity activity;
    public InterstitialADListener listener;
    /**
     * Set true by requestAd and never cleared in this class, so once a platform ad exists show()
     * only re-shows it.
     */
    public boolean loading = false;
    public InterstitialAd platformAd;

    public InterstitialAD(Activity activity) {
        this(activity, null);
    }

    public InterstitialAD(Activity activity, InterstitialADListener interstitialADListener) {
        this.activity = activity;
        this.listener = interstitialADListener;
    }


    /**
     * Replaces platformAd with a new ad for the given provider but does not load it; the caller
     * must call loadAD afterwards, as onAdInfoLoaded does.
     */
    private void requestAd(int provider) {
        loading = true;
        platformAd = InterstitialAdManager.getInstance().getFactory().createAd(provider, getServiceType(), activity, new InterstitialADListener() {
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
            public void onADReceive() {
                if (listener != null) {
                    listener.onADReceive();
                }
                // Showing on receipt means the show() call that started the load needs no second
                // call.
                platformAd.show();
            }

            @Override
            public void onFailed(LEError error) {
                reportAdEvent(reRequested, error.getCode(), error.getMessage());
                // The inherited reRequested flag allows exactly one re-request with the same
                // adId. A second failure goes to the caller's listener instead.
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
            public void onSuccess() {
                source = -1;
                if (listener != null) {
                    listener.onSuccess();
                }
            }
        });
    }

    @Override
    public void onAdInfoLoaded(ADInfoBean info) {
        // An empty token ends the flow with only a log line, and the caller's listener gets no
        // onFailed.
        if (TextUtils.isEmpty(info.getRequest_token())) {
            LoggerUtil.e("获取到的广告信息异常，联系平台客服");
            return;
        }
        requestToken = info.getRequest_token();
        // requestAd must run before loadAD because it assigns the platformAd that is loaded.
        requestAd(info.getSource());
        platformAd.loadAD();
    }

    public void close() {
        if (platformAd != null)
            platformAd.close();
    }

    public void destroy() {
        if (platformAd != null)
            platformAd.destroy();
        // Dropping the listener stops later callbacks from being forwarded, but click and exposure
        // reports from the wrapper still run.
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

    public void show() {
        // Example: on the first call loading is false, so the ad id is looked up and info is
        // requested; on a later call after requestAd has run, platformAd.show() is called
        // directly.
        if (!loading || platformAd == null) {
            adId = AdConfigUtil.getInterstitialAdId(getServiceType());
            loadAdInfo(adId);
        } else {
            platformAd.show();
        }
    }
}
