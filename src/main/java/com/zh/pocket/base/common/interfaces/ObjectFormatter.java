/*
 * Strategy that Logger uses to render threads and stack frames.
 */
package com.zh.pocket.base.common.interfaces;

/**
 * desc   : 对象格式化器，把对象转成日志中的一段文字
 */
public interface ObjectFormatter<T> {
    String format(T data);
}
