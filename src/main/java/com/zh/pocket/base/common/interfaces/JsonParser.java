package com.zh.pocket.base.common.interfaces;

/**
 * 日志中对象转 Json 的解析器
 */
public interface JsonParser {
    String toJson(Object src);
}
