/*
 * Native ad callbacks; failures are reported through onFailed as an LEError.
 */
package com.zh.pocket.ads.nativ;

import com.zh.pocket.base.bean.LEError;

/**
 * 信息流广告回调
 */
public interface NativeADListener {
    void onADClicked();

    void onADClosed();

    void onADExposure();

    void onFailed(LEError error);
}
