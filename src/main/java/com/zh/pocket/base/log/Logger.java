/*
 * Formats log entries using LogManager's current config and passes each finished string to every
 * configured printer. The config is read again on every call, so changes take effect at once. A
 * message is built from an optional thread line, then an optional caller stack, then the body,
 * joined by newlines.
 */
package com.zh.pocket.base.log;

import android.util.Log;

import com.zh.pocket.base.common.interfaces.JsonParser;

import java.util.Arrays;

/**
 * desc   : 日志门面，按LogManager的配置格式化后交给每个输出器；LogManager需已初始化
 * （LESdk.initSDK会初始化它）
 */
public class Logger {

    /**
     * INFO级别，使用全局Tag
     */
    public static void i(Object... contents) {
        log(Log.INFO, LogManager.getInstance().getConfig().getGlobalTag(), contents);
    }

    /**
     * ERROR级别，使用指定Tag
     */
    public static void e(String tag, String msg) {
        log(Log.ERROR, tag, msg);
    }

    /**
     * 日志关闭或level低于配置等级时不输出。内容依次为：线程信息（includeThread时）、
     * 调用处的stackTraceDepth帧堆栈（大于0时）、正文（非String对象在有JsonParser时转成JSON）
     */
    private static void log(int level, String tag, Object... contents) {
        LogConfig config = LogManager.getInstance().getConfig();
        // Levels follow the android.util.Log constants, where a higher value is more severe.
        if (!config.isEnable() || level < config.getLevel()) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        if (config.isIncludeThread() && config.getThreadFormatter() != null) {
            sb.append(config.getThreadFormatter().format(Thread.currentThread())).append("\n");
        }
        if (config.getStackTraceDepth() > 0 && config.getStackTraceFormatter() != null) {
            sb.append(config.getStackTraceFormatter().format(callerStack(config.getStackTraceDepth()))).append("\n");
        }
        sb.append(parseBody(config.getJsonParser(), contents));
        String log = sb.toString();
        for (LogPrinter printer : config.getPrinters()) {
            printer.print(level, tag, log);
        }
    }

    /**
     * 去掉Logger自身的帧，保留调用处起的depth帧
     */
    private static StackTraceElement[] callerStack(int depth) {
        StackTraceElement[] stack = new Throwable().getStackTrace();
        int start = 0;
        // Skips the leading run of Logger frames. Example: with frames callerStack, log, i,
        // Foo.bar and depth 2, the result keeps Foo.bar and its caller.
        while (start < stack.length && Logger.class.getName().equals(stack[start].getClassName())) {
            start++;
        }
        // min keeps the end inside the array when fewer than depth frames remain.
        return Arrays.copyOfRange(stack, start, Math.min(stack.length, start + depth));
    }

    /**
     * 多个内容以";"连接
     */
    private static String parseBody(JsonParser jsonParser, Object... contents) {
        StringBuilder sb = new StringBuilder();
        for (Object content : contents) {
            if (sb.length() > 0) sb.append(";");
            // Strings and null are appended as text, with null printing as "null"; other objects
            // become JSON only when a parser is configured, and otherwise use their toString.
            if (content instanceof String || content == null || jsonParser == null) {
                sb.append(content);
            } else {
                sb.append(jsonParser.toJson(content));
            }
        }
        return sb.toString();
    }
}
