/*
 * Accepts the union_pay type, but its pay body is empty, so it neither starts a payment nor calls
 * the callback.
 */
package com.zh.pocket.base.pay.impl.union;

import android.app.Activity;

import com.zh.pocket.base.pay.callback.PayCallback;
import com.zh.pocket.base.pay.impl.IPay;

/**
 * @description: 银联支付
 */
public class UnionPay implements IPay {

    @Override
    public void pay(Activity activity, Object payInfo, PayCallback payCallback) {

    }
}
