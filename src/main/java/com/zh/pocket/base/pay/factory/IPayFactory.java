/*
 * Creates the IPay implementation that handles the given payment type string.
 */
package com.zh.pocket.base.pay.factory;

import com.zh.pocket.base.pay.impl.IPay;

/**
 * @description: 支付工厂，按支付类型创建IPay
 */
public interface IPayFactory {
    IPay createPay(String payType);
}
