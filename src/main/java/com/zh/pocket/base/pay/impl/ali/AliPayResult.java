/*
 * Alipay outcome holder with a numeric resultStatus plus result and memo strings; of the three,
 * only resultStatus has a getter.
 */
package com.zh.pocket.base.pay.impl.ali;

/**
 * @description: 支付宝支付结果
 */
public class AliPayResult {

    private int resultStatus;
    private String result;
    private String memo;

    public int getResultStatus() {
        return resultStatus;
    }

    public void setResultStatus(int resultStatus) {
        this.resultStatus = resultStatus;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }
}
