package com.zh.pocket.ads.reward_video;

import ads.AdErrorCode;
import ads.AdConfigUtil;
import ads.AdBaseLoader;
import ads.AdApi;
import ads.IRewardAd;
import ads.AdProviderHolder;

import android.app.Activity;
import android.text.TextUtils;

import com.zh.pocket.base.bean.LEError;
import com.zh.pocket.base.http.impl.ApiFactory;
import com.zh.pocket.base.utils.LoggerUtil;
import com.zh.pocket.http.bean.response.ADInfoBean;

import java.lang.ref.WeakReference;

/**
 * Reward video loader. For type 1 the fromPage value is picked in up to two local attempts before
 * the shared single re-request is used.
 */
public class RewardVideoAD extends AdBaseLoader implements IRewardAd {
    public IRewardAd platformAd;
    public WeakReference<Activity> activityRef;
    public RewardVideoADListener listener;
    public String requestSource;
    /**
     * 是否尝试请求备选广告
     */
    public boolean retryFlag = false;

    public int adType;

    public RewardVideoAD(Activity activity, RewardVideoADListener listener) {
        this.activityRef = new WeakReference<>(activity);
        this.listener = listener;
    }

    /**
     * Returns false, creating no platform ad, when the activity is gone or destroy() has run.
     */
    private boolean requestAd(int adType) {
        if (activityRef == null || activityRef.get() == null)
            return false;
        this.adType = adType;
        // fromPage stays 0 for every type other than 1.
        int fromPage = 0;
        if (adType == 1) {
            // For type 1 the first attempt uses 27 when a feed ad id for 27 exists. Otherwise
            // retryFlag is set and the recursive call takes the 25 branch. Recursion stops after
            // one level because retryFlag is then true.
            if (retryFlag) {//有无重试过
                fromPage = 25;
            } else {
                String promotionId = AdConfigUtil.getRewardVideoAdId(1, 27, "ad");
                if (TextUtils.isEmpty(promotionId)) {
                    retryFlag = true;
                    return requestAd(1);
                } else {
                    fromPage = 27;
                }
            }
        }
        platformAd = AdProviderHolder.getInstance().getProvider().createRewardAd(adType, getLogTag(), fromPage, activityRef.get(), new RewardVideoADListener() {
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
            public void onFailed(LEError ADError) {
                reportAdEvent(loaded, ADError.getCode(), ADError.getMessage());
                // Type 1 after its retry, and type 2, use the loaded flag: one re-request, then
                // the caller is told. Any other case, including type 1 before its retry, switches
                // to a type-1 request with fromPage 25 and loads it without telling the caller.
                if ((RewardVideoAD.this.adType == 1 && retryFlag) || RewardVideoAD.this.adType == 2) {
                    if (!loaded) {
                        loaded = true;
                        loadAdInfo(requestSource);
                        LoggerUtil.e("加载广告失败，切换其他平台广告，错误信息是：" + ADError.toString());
                    } else {
                        if (listener != null) {
                            listener.onFailed(ADError);
                        }
                    }
                } else {
                    retryFlag = true;
                    if (requestAd(1)) {
                        platformAd.loadAD();
                    }
                    LoggerUtil.e("加载广告失败，切换其他平台广告，错误信息是：" + ADError.toString());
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
                RewardVideoAD.this.adType = -1;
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
                ApiFactory.create(AdApi.class).reportRewardComplete(adId)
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

        adId = info.getRequest_token();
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
        // Resetting both flags gives each load a fresh type-1 retry and a fresh single re-request.
        loaded = false;
        retryFlag = false;
        requestSource = AdConfigUtil.getRewardVideoAdId(getLogTag());
        loadAdInfo(requestSource);
    }

    @Override
    public void showAD() {
        platformAd.showAD();
    }
}
