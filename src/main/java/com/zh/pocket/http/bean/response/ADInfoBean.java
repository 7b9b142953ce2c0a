/*
 * Carries the chosen platform's code and a per-request token; they stay 0 and null when the JSON
 * leaves them out.
 */
package com.zh.pocket.http.bean.response;

/**
 * ad/info 的应答：选中的广告平台与本次请求的 token
 */
public class ADInfoBean {

    private int source;
    private String request_token;

    public int getSource() {
        return source;
    }

    public String getRequest_token() {
        return request_token;
    }
}
