package com.zh.pocket.base.http.restful;

/**
 * 一次接口调用
 */
public interface YaCall<T> {

    /**
     * 在后台线程发送请求，结果在主线程回调；callback 为 null 时只发送
     */
    void enqueue(YaCallback<T> callback);
}
