/*
 * Immutable code and message pair passed to PayCallback.onPayFailure; toString includes both
 * fields for logging.
 */
package com.zh.pocket.base.pay.common.bean;

/**
 * @description: 支付错误信息
 */
public class PayError {
    private final int code;
    private final String message;

    public PayError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "PayError{code=" + code + ", message='" + message + "'}";
    }
}
