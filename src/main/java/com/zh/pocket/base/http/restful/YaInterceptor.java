package com.zh.pocket.base.http.restful;

/**
 * 请求拦截器：发送前调用一次，收到应答后再调用一次
 */
public interface YaInterceptor {

    /**
     * @return true 时不再调用后面的拦截器
     */
    boolean intercept(Chain chain);

    interface Chain {

        YaRequest request();

        /**
         * 发送前为 null
         */
        YaResponse response();

        /**
         * 发送前为 true，收到应答后为 false
         */
        boolean isRequestPeriod();
    }
}
