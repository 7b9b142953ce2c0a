/*
 * Gson target for the server envelope; Gson fills the fields by reflection, so they need no
 * setters, and ApiFactory sets rawData afterwards.
 */
package com.zh.pocket.base.http.restful;

/**
 * 服务器的应答：{"code":0,"message":"...","data":{...}}，code 为 0 表示成功
 */
public class YaResponse<T> {

    private int code;
    private String message;
    private T data;
    // 原始应答文本，不参与解析
    private transient String rawData;

    public boolean isSuccess() {
        // A reply without a code field keeps the default 0 and counts as success.
        return code == 0;
    }

    public T getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getRawData() {
        return rawData;
    }

    public void setRawData(String rawData) {
        this.rawData = rawData;
    }
}
