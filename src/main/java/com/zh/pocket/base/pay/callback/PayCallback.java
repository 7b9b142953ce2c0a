package com.zh.pocket.base.pay.callback;

import com.zh.pocket.base.pay.common.bean.PayError;

/**
 * @description: 支付结果回调
 */
public interface PayCallback {

    /**
     * 支付成功
     */
    void onPaySuccess();

    /**
     * 用户取消支付
     */
    void onPayCancel();

    /**
     * 支付失败
     *
     * @param error 失败原因，未知状态码时可能为null
     */
    void onPayFailure(PayError error);
}
