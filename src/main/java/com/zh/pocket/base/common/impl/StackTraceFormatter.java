/*
 * Joins stack frames into tab-indented lines split by newlines, with no trailing newline; an empty
 * array gives an empty string, and Logger adds its own line break.
 */
package com.zh.pocket.base.common.impl;

import com.zh.pocket.base.common.interfaces.ObjectFormatter;

/**
 * desc   : 堆栈格式化器，每帧一行，如 "\tat a.B.c(B.java:10)"
 */
public class StackTraceFormatter implements ObjectFormatter<StackTraceElement[]> {

    @Override
    public String format(StackTraceElement[] data) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < data.length; i++) {
            if (i > 0) sb.append("\n");
            sb.append("\tat ").append(data[i]);
        }
        return sb.toString();
    }
}
