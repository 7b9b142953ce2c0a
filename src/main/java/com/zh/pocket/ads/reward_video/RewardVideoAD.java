package com.zh.pocket.ads.reward_video;

import ads.AdErrorCode;
import ads.AdConfigUtil;
import ads.AdBaseLoader;
import ads.AdApi;
import ads.IRewardAd;
import ads.AdProviderHolder;
import ads.AdSourceCodes;
import ads.AdTypeNames;

import android.app.Activity;
import android.text.TextUtils;

import com.zh.pocket.base.bean.LEError;
import com.zh.pocket.base.http.impl.ApiFactory;
import com.zh.pocket.base.utils.LoggerUtil;
import com.zh.pocket.http.bean.response.ADInfoBean;

import java.lang.ref.WeakReference;

/**
 * Reward video loader. For provider 1 the adSource value is picked in up to two local attempts
 * before the shared single re-request is used.
 */
public class RewardVideoAD extends AdBaseLoader implements IRewardAd {
    public IRewardAd platformAd;
    public WeakReference<Activity> activityRef;
    public RewardVideoADListener listener;
    public String adId;
    /**
     * 是否尝试请求备选广告
     */
    public boolean retryFlag = false;

    public int provider;

    public RewardVideoAD(Activity activity, RewardVideoADListener listener) {
        this.activityRef = new WeakReference<>(activity);
        this.listener = listener;
    }

    /**
     * Returns false, creating no platform ad, when the activity is gone or destroy() has run.
     */
    private boolean requestAd(int provider) {
        if (activityRef == null || activityRef.get() == null)
            return false;
        this.provider = provider;
        // adSource stays 0 for every provider other than 1.
        int adSource = 0;
        if (provider == 1) {
            // For provider 1 the first attempt uses 27 when a reward video ad id for 27 exists.
            // Otherwise retryFlag is set and the recursive call takes the 25 branch. Recursion stops
            // after one level because retryFlag is then true.
            if (retryFlag) {//有无重试过
                adSource = AdSourceCodes.SOURCE_CODE_SECOND;
            } else {
                String adsenseId = AdConfigUtil.getRewardVideoAdId(1, AdSourceCodes.SOURCE_CODE_FIRST, AdTypeNames.AD_TYPE);
                if (TextUtils.isEmpty(adsenseId)) {
                    retryFlag = true;
                    return requestAd(1);
                } else {
                    adSource = AdSourceCodes.SOURCE_CODE_FIRST;
                }
            }
        }
        platformAd = AdProviderHolder.getInstance().getProvider().createRewardAd(provider, getServiceType(), adSource, activityRef.get(), new RewardVideoADListener() {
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
            public void onADExpose() {
                if (listener != null) {
                    listener.onADExpose();
                }
                reportExposure();
            }

            @Override
            public void onADLoad() {
                if (listener != null) {
                    listener.onADLoad();
                }
                // The video is shown automatically once loaded.
                platformAd.showAD();
            }

            @Override
            public void onADShow() {
                if (listener != null) {
                    listener.onADShow();
                }
            }

            @Override
            public void onFailed(LEError error) {
                reportAdEvent(reRequested, error.getCode(), error.getMessage());
                // Provider 1 after its retry, and provider 2, use the reRequested flag: one
                // re-request, then the caller is told. Any other case, including provider 1 before
                // its retry, switches to a provider-1 request with adSource 25 and loads it without
                // telling the caller.
                if ((RewardVideoAD.this.provider == 1 && retryFlag) || RewardVideoAD.this.provider == 2) {
                    if (!reRequested) {
                        reRequested = true;
                        loadAdInfo(adId);
                        LoggerUtil.e("加载广告失败，切换其他平台广告，错误信息是：" + error.toString());
                    } else {
                        if (listener != null) {
                            listener.onFailed(error);
                        }
                    }
                } else {
                    retryFlag = true;
                    if (requestAd(1)) {
                        platformAd.loadAD();
                    }
                    LoggerUtil.e("加载广告失败，切换其他平台广告，错误信息是：" + error.toString());
                }
            }

            @Override
            public void onPreload() {
                if (listener != null) {
                    listener.onPreload();
                }
            }

            @Override
            public void onReward() {
                if (listener != null) {
                    listener.onReward();
                }
            }

            @Override
            public void onSkippedVideo() {
                if (listener != null) {
                    listener.onSkippedVideo();
                }
            }

            @Override
            public void onSuccess() {
                RewardVideoAD.this.provider = -1;
                if (listener != null) {
                    listener.onSuccess();
                }
            }

            @Override
            public void onVideoCached() {
                if (listener != null) {
                    listener.onVideoCached();
                }
            }

            @Override
            public void onVideoComplete() {
                if (listener != null) {
                    listener.onVideoComplete();
                }
                // Completion is reported with the request token. enqueue(null) passes no callback
                // for the result.
                ApiFactory.create(AdApi.class).reportRewardComplete(requestToken)
                        .enqueue(null);
            }
        });
        return true;
    }

    @Override
    public void onAdInfoLoaded(ADInfoBean info) {
        if (TextUtils.isEmpty(info.getRequest_token())) {
            LoggerUtil.e("获取到的广告信息异常，联系平台客服");
            return;
        }

        requestToken = info.getRequest_token();
        // requestAd creates no platformAd when the Activity is gone, and nothing is loaded then.
        if (requestAd(info.getSource())) {
            platformAd.loadAD();
        }
    }

    @Override
    public void destroy() {
        if (platformAd != null)
            platformAd.destroy();
        if (activityRef != null) {
            activityRef.clear();
            activityRef = null;
        }
        this.listener = null;
    }

    @Override
    public void onLoadFailed() {
        if (listener != null) {
            listener.onFailed(AdErrorCode.REQUEST_AD_FAIL.getError());
        }
    }

    @Override
    public long getExpireTimestamp() {
        // Valid only after an ad has been created, since platformAd is null until then.
        return platformAd.getExpireTimestamp();
    }

    @Override
    public boolean hasShown() {
        return platformAd.hasShown();
    }

    @Override
    public void loadAD() {
        // Resetting both flags gives each load a fresh provider-1 retry and a fresh single re-request.
        reRequested = false;
        retryFlag = false;
        adId = AdConfigUtil.getRewardVideoAdId(getServiceType());
        loadAdInfo(adId);
    }

    @Override
    public void showAD() {
        platformAd.showAD();
    }
}
