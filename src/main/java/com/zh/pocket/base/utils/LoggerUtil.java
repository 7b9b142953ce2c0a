/*
 * Wraps android.util.Log with one pair of methods per level: a short form using the LE_SDK tag and
 * a "t" form taking a tag. Every call ends in log, which drops the message unless
 * LEConfig.enableLogger() returns true.
 */
package com.zh.pocket.base.utils;

import android.util.Log;

import com.zh.pocket.base.common.config.LEConfig;

public class LoggerUtil {
    public static final String DEFAULT_TAG = "LE_SDK";

    public static void v(String msg) {
        vt(DEFAULT_TAG, msg);
    }

    public static void vt(String tag, String msg) {
        log(Log.VERBOSE, tag, msg);
    }

    public static void d(String msg) {
        dt(DEFAULT_TAG, msg);
    }

    public static void dt(String tag, String msg) {
        log(Log.DEBUG, tag, msg);
    }

    public static void i(String msg) {
        it(DEFAULT_TAG, msg);
    }

    public static void it(String tag, String msg) {
        log(Log.INFO, tag, msg);
    }

    public static void e(String msg) {
        et(DEFAULT_TAG, msg);
    }

    public static void et(String tag, String msg) {
        log(Log.ERROR, tag, msg);
    }

    public static void log(int level, String tag, String msg) {
        if (!LEConfig.enableLogger()) {
            return;
        }
        // Log.println takes the priority constant directly, so one method serves every level.
        Log.println(level, tag, msg);
    }

}
