/*
 * onSuccess fires for any parsed reply, including nonzero codes, so check isSuccess.
 */
package com.zh.pocket.base.http.restful;

/**
 * 请求结果回调，运行在主线程
 */
public interface YaCallback<T> {

    void onSuccess(YaResponse<T> response);

    /**
     * 网络或解析失败
     */
    void onFailed(Throwable e);
}
