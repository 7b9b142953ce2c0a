/*
 * Alipay request bean that holds a single order string; if it is unset, getOrderInfo returns null.
 */
package com.zh.pocket.base.pay.impl.ali;

/**
 * @description: 支付宝支付参数
 */
public class AliPayInfo {

    // 服务端签好名的订单信息，原样交给支付宝
    private String orderInfo;

    public String getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }
}
