/*
 * Immutable pair of a numeric code and a message that describes an ad failure for the ad
 * listeners; toString shows both fields for logging.
 */
package com.zh.pocket.base.bean;

/**
 * 广告错误信息
 */
public class LEError {
    private final int code;
    private final String message;

    public LEError(int code, String message) {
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
        return "LEError{code=" + code + ", message='" + message + "'}";
    }
}
