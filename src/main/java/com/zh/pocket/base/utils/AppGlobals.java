/*
 * Returns the running process's Application by reflectively calling the static
 * ActivityThread.currentApplication(), so code without a Context can reach one;
 * SharedPreferencesHelper gets every preferences file through it.
 */
package com.zh.pocket.base.utils;

import android.app.Application;

/**
 * 取得当前进程的 Application
 */
public class AppGlobals {

    /**
     * 通过 ActivityThread.currentApplication() 读取；取不到时为 null
     */
    public static Application getApplication() {
        // Any reflection failure (class, method or invocation) is caught, so callers must be ready
        // for null.
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
