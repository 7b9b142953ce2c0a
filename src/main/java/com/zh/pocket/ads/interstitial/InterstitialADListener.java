/*
 * Callbacks for an interstitial ad; failures arrive through onFailed as an LEError.
 */
package com.zh.pocket.ads.interstitial;

import com.zh.pocket.base.bean.LEError;

/**
 * 插屏广告回调
 */
public interface InterstitialADListener {
    void onADClicked();

    void onADClosed();

    void onADExposure();

    void onADReceive();

    void onFailed(LEError error);

    void onSuccess();
}
