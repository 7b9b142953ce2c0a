/*
 * Kept at runtime so ApiFactory can read the path, which it appends to LEConfig.sServerUrl without
 * adding a separator.
 */
package com.zh.pocket.base.http.restful.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 以表单 POST 发送的接口，value 为相对服务器地址的路径
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface POST {
    String value();
}
