package com.zh.pocket.base.pay;

import android.app.Activity;

import com.zh.pocket.base.pay.callback.PayCallback;
import com.zh.pocket.base.pay.factory.PayFactoryHelper;
import com.zh.pocket.base.pay.impl.IPay;
import com.zh.pocket.base.pay.impl.ali.AliPayInfo;
import com.zh.pocket.base.pay.impl.wx.WxPayInfo;

/**
 * @description: Pay帮助类
 */
public class PayHelper {

    private static PayHelper instance;

    private PayHelper() {

    }

    /**
     * Lazily creates the one shared helper. The second null check inside the lock stops two racing
     * threads from each building an instance.
     */
    public static PayHelper getInstance() {
        if (instance == null) {
            synchronized (PayHelper.class) {
                if (instance == null) {
                    instance = new PayHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 支付宝支付
     *
     * @param activity      当前页的activity用于绘制支付Ui
     * @param aliPayInfo    支付宝必要的请求参数
     * @param payCallback   此次支付的回调
     */
    public void aliPay(Activity activity, AliPayInfo aliPayInfo, PayCallback payCallback) {
        doPay("ali_pay", activity, aliPayInfo, payCallback);
    }

    /**
     * 微信支付
     *
     * @param activity      当前页的activity用于绘制支付Ui
     * @param wxPayInfo     微信支付必要的请求参数
     * @param payCallback   此次支付的回调
     */
    public void wxPay(Activity activity, WxPayInfo wxPayInfo, PayCallback payCallback) {
        doPay("wx_pay", activity, wxPayInfo, payCallback);
    }

    /**
     * Pay统一支付类型
     *
     * @param payType       支付类型
     * @param activity      当前页的activity
     * @param payInfo       请求参数
     * @param payCallback   回调
     */
    private void doPay(String payType, Activity activity, Object payInfo, PayCallback payCallback) {
        // The factory can be replaced through PayFactoryHelper.setPayFactory, so the type strings
        // passed here must match the keys the active factory accepts.
        IPay pay = PayFactoryHelper.getInstance().getPayFactory().createPay(payType);
        pay.pay(activity, payInfo, payCallback);
    }
}
