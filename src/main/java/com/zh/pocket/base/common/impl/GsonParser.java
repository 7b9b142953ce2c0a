/*
 * Wraps one shared Gson instance as a JsonParser and adds a Type-based fromJson, which ApiFactory
 * uses to read generic responses.
 */
package com.zh.pocket.base.common.impl;

import com.google.gson.Gson;
import com.zh.pocket.base.common.interfaces.JsonParser;

import java.lang.reflect.Type;

/**
 * Gson 实现的 Json 解析器
 */
public class GsonParser implements JsonParser {

    private static final Gson GSON = new Gson();

    @Override
    public String toJson(Object src) {
        return GSON.toJson(src);
    }

    public <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
