package com.zh.pocket.base.log;

/**
 * desc   : 日志输出器
 */
public interface LogPrinter {

    /**
     * @param level 日志等级，同{@link android.util.Log}
     * @param tag 日志Tag
     * @param log 已格式化的日志内容
     */
    void print(int level, String tag, String log);
}
