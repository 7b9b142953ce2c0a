/*
 * Maps a pay type string to an IPay. ali_pay and union_pay get a new object on each call, while
 * wx_pay returns the shared WxPay instance, so its callback state outlives the call.
 */
package com.zh.pocket.base.pay.factory;

import com.zh.pocket.base.pay.impl.IPay;
import com.zh.pocket.base.pay.impl.ali.AliPay;
import com.zh.pocket.base.pay.impl.union.UnionPay;
import com.zh.pocket.base.pay.impl.wx.WxPay;

/**
 * @description: 简单支付工厂
 */
public class SimplePayFactory implements IPayFactory {

    @Override
    public IPay createPay(String payType) {
        IPay pay = null;
        switch (payType) {
            case "ali_pay":
                pay = new AliPay();
                break;
            case "wx_pay":
                pay = WxPay.getInstance();
                break;
            case "union_pay":
                pay = new UnionPay();
                break;
            // Any other type yields null. A null payType throws NullPointerException from the
            // String switch.
            default:
                break;
        }
        return pay;
    }
}
