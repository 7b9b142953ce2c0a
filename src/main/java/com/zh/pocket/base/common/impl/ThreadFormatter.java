/*
 * Renders only the current thread's name, which Logger places on the first log line.
 */
package com.zh.pocket.base.common.impl;

import com.zh.pocket.base.common.interfaces.ObjectFormatter;

/**
 * desc   : 线程格式化器，如 "Thread: main"
 */
public class ThreadFormatter implements ObjectFormatter<Thread> {

    @Override
    public String format(Thread data) {
        return "Thread: " + data.getName();
    }
}
