/*
 * Mutable request description: the URL parts and the method are fixed at construction, while the
 * parameter and header maps are exposed directly so interceptors and ApiFactory can fill them in
 * place.
 */
package com.zh.pocket.base.http.restful;

import java.util.HashMap;
import java.util.Map;

/**
 * 一次请求：地址、方法、表单参数与请求头
 */
public class YaRequest {

    public static final int POST = 1;

    private final String baseUrl;
    private final String relativeUrl;
    private final int httpMethod;
    private final Map<String, String> parameters = new HashMap<>();
    private final Map<String, String> headers = new HashMap<>();

    public YaRequest(String baseUrl, String relativeUrl, int httpMethod) {
        this.baseUrl = baseUrl;
        this.relativeUrl = relativeUrl;
        this.httpMethod = httpMethod;
    }

    public void addParameter(String key, String value) {
        // A repeated key replaces the earlier value.
        parameters.put(key, value);
    }

    public void addParameters(Map<String, String> params) {
        parameters.putAll(params);
    }

    public Map<String, String> getParameters() {
        return parameters;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    /**
     * 0 GET，1 POST
     */
    public int getHttpMethod() {
        return httpMethod;
    }

    public String endPointUrl() {
        // Plain concatenation with no slash handling, so the base URL and the path must join
        // correctly exactly as given.
        return baseUrl + relativeUrl;
    }
}
