package com.zh.pocket.base.pay.impl;

import android.app.Activity;

import com.zh.pocket.base.pay.callback.PayCallback;

/**
 * @description: 支付方式
 */
public interface IPay {

    /**
     * The result comes back through payCallback, not a return value.
     *
     * @param activity      当前页的activity
     * @param payInfo       请求参数，类型由具体支付方式决定
     * @param payCallback   回调
     */
    void pay(Activity activity, Object payInfo, PayCallback payCallback);
}
