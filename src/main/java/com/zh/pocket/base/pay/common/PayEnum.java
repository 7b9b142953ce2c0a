/*
 * Pairs each payment outcome with a numeric code and a Chinese message: Alipay result statuses in
 * the 4000 to 9000 range, plus library errors numbered 10001 for Alipay and 20001 to 20003 for
 * WeChat. Any constant converts to a PayError for the callbacks.
 */
package com.zh.pocket.base.pay.common;

import com.zh.pocket.base.pay.common.bean.PayError;

/**
 * @description: Enum Error
 */
public enum PayEnum {

    ALI_PAY_SUCCESS(9000, "订单支付成功"),
    ALI_PAY_HANDLING(8000, "正在处理中"),
    ALI_PAY_REPEAT(5000, "重复请求"),
    ALI_PAY_FAIL(4000, "订单支付失败"),
    ALI_PAY_CANCEL(6001, "用户中途取消"),
    ALI_PAY_NETWORK(6002, "网络连接出错"),
    ALI_PAY_UNKNOWN(6002, "支付结果未知"),
    ALI_PAY_ERROR(6002, "未知错误"),


    ALI_PAY_INFO_ERR(10001, "支付宝支付参数payInfo类型必须是AliPayInfo"),
    WX_PAY_INFO_ERR(20001, "微信支付参数payInfo类型必须是WxPayInfo"),
    WX_PAY_UN_SUPPORT(20002, "未安装微信或者微信版本太低"),
    WX_PAY_ILLEGAL_ARGUE(20003, "订单参数不合法，payInfo的字段存在空参"),
    ;

    private final int code;
    private final String message;

    PayEnum(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Enum转换PayError
     *
     * @return {@link PayError}
     */
    public PayError toPayError() {
        return new PayError(code, message);
    }

    /**
     * Scans the constants in declaration order and returns the first match, so 6002 always yields
     * the ALI_PAY_NETWORK message. A code that no constant has, such as 1234, returns null.
     */
    public static PayError getPayError(int code) {
        for (PayEnum value : PayEnum.values()) {
            if (value.code == code) {
                return value.toPayError();
            }
        }
        return null;
    }
}
