/*
 * Holds the single LogConfig for the log package; getInstance throws until init has run, and each
 * init call replaces the instance along with its config.
 */
package com.zh.pocket.base.log;

/**
 * desc   : LogManager
 */
public class LogManager {

    private static LogManager sInstance;

    private LogConfig mLogConfig;

    private LogManager(LogConfig logConfig) {
        mLogConfig = logConfig;
    }

    public static LogManager getInstance() {
        if (sInstance == null) {
            throw new IllegalStateException("LogManager未初始化，请调用LogManager.init()进行初始化");
        }
        return sInstance;
    }

    public static void init(LogConfig logConfig) {
        sInstance = new LogManager(logConfig);
    }

    public LogConfig getConfig() {
        return mLogConfig;
    }
}
