/*
 * Carries the settings that the log package reads through LogManager, such as the tag, the level,
 * the line length limit, the formatters and the output printers. Values are set on the nested
 * Builder, which starts from defaults, and the constructor copies them across once. The config
 * itself offers getters only, so a built instance changes only through the printer list it shares
 * with its builder.
 */
package com.zh.pocket.base.log;

import android.util.Log;

import com.zh.pocket.base.common.impl.StackTraceFormatter;
import com.zh.pocket.base.common.impl.ThreadFormatter;
import com.zh.pocket.base.common.interfaces.JsonParser;
import com.zh.pocket.base.common.interfaces.ObjectFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   : 日志配置
 */
public class LogConfig {
    /**
     * 全局Tag
     */
    private String mGlobalTag;

    /**
     * 日志是否开启
     */
    private boolean mEnable;

    /**
     * 是否使用线程
     */
    private boolean mIncludeThread;

    /**
     * 日志等级
     */
    private int mLevel;

    /**
     * 最大显示日志长度
     */
    private int maxLength;

    /**
     * 堆栈跟踪深度
     */
    private int mStackTraceDepth;

    /**
     * JsonParser
     */
    private JsonParser mJsonParser;

    /**
     * 线程格式化器
     */
    private ObjectFormatter<Thread> mThreadFormatter;

    /**
     * 堆栈格式化器
     */
    private ObjectFormatter<StackTraceElement[]> mStackTraceFormatter;

    /**
     * 日志输出器，支持多个输出器
     */
    private List<LogPrinter> mPrinters;

    public String getGlobalTag() {
        return mGlobalTag;
    }

    public boolean isEnable() {
        return mEnable;
    }

    public boolean isIncludeThread() {
        return mIncludeThread;
    }

    public int getLevel() {
        return mLevel;
    }

    /**
     * ConsolePrinter splits each message into chunks of this many characters and divides by it, so
     * the value must be above zero; with the default 512, a 1024-character message prints as
     * exactly two lines and no remainder line.
     */
    public int getMaxLength() {
        return maxLength;
    }

    public int getStackTraceDepth() {
        return mStackTraceDepth;
    }

    /**
     * The Builder sets no default parser, so this returns null unless setJsonParser was called.
     */
    public JsonParser getJsonParser() {
        return mJsonParser;
    }

    public ObjectFormatter<Thread> getThreadFormatter() {
        return mThreadFormatter;
    }

    public ObjectFormatter<StackTraceElement[]> getStackTraceFormatter() {
        return mStackTraceFormatter;
    }

    /**
     * Returns the list object itself, the same one the building Builder holds, not a copy.
     */
    public List<LogPrinter> getPrinters() {
        return mPrinters;
    }

    /**
     * Each builder value is assigned directly; the printer list is the same object, so printers
     * added to the builder after build also appear in this config.
     */
    public LogConfig(Builder builder) {
        mGlobalTag = builder.mGlobalTag;
        mEnable = builder.mEnable;
        mIncludeThread = builder.mIncludeThread;
        mLevel = builder.mLevel;
        maxLength = builder.maxLength;
        mStackTraceDepth = builder.mStackTraceDepth;
        mJsonParser = builder.mJsonParser;
        mThreadFormatter = builder.mThreadFormatter;
        mStackTraceFormatter = builder.mStackTraceFormatter;
        mPrinters = builder.mPrinters;
    }

    /**
     * Every field except the JSON parser has a default, so build() works with no setters at all,
     * but a config built that way has an empty printer list and so no output.
     */
    public static class Builder {
        /**
         * 全局Tag
         */
        private String mGlobalTag = "POCKET-LOG";

        /**
         * 日志是否开启
         */
        private boolean mEnable = true;

        /**
         * 是否使用线程
         */
        private boolean mIncludeThread = true;

        /**
         * 日志等级
         */
        private int mLevel = Log.VERBOSE;

        /**
         * 最大显示日志长度
         */
        private int maxLength = 512;

        /**
         * 堆栈跟踪深度
         */
        private int mStackTraceDepth = 5;

        /**
         * JsonParser
         */
        private JsonParser mJsonParser;

        /**
         * 线程格式化器
         */
        private ObjectFormatter<Thread> mThreadFormatter = new ThreadFormatter();

        /**
         * 堆栈格式化器
         */
        private ObjectFormatter<StackTraceElement[]> mStackTraceFormatter = new StackTraceFormatter();

        /**
         * 日志输出器，支持多个输出器
         */
        private List<LogPrinter> mPrinters = new ArrayList<>();


        public Builder setGlobalTag(String mGlobalTag) {
            this.mGlobalTag = mGlobalTag;
            return this;
        }

        public Builder setEnable(boolean mEnable) {
            this.mEnable = mEnable;
            return this;
        }

        public Builder setIncludeThread(boolean mIncludeThread) {
            this.mIncludeThread = mIncludeThread;
            return this;
        }

        public Builder setLevel(int mLevel) {
            this.mLevel = mLevel;
            return this;
        }

        public Builder setMaxLength(int maxLength) {
            this.maxLength = maxLength;
            return this;
        }

        public Builder setStackTraceDepth(int mStackTraceDepth) {
            this.mStackTraceDepth = mStackTraceDepth;
            return this;
        }

        public Builder setJsonParser(JsonParser mJsonParser) {
            this.mJsonParser = mJsonParser;
            return this;
        }

        public Builder setThreadFormatter(ObjectFormatter<Thread> mThreadFormatter) {
            this.mThreadFormatter = mThreadFormatter;
            return this;
        }

        public Builder setStackTraceFormatter(ObjectFormatter<StackTraceElement[]> mStackTraceFormatter) {
            this.mStackTraceFormatter = mStackTraceFormatter;
            return this;
        }

        /**
         * Replaces the list by reference, so later addPrinters calls write into the caller's own
         * list, and the default empty list is dropped.
         */
        public Builder setPrinters(List<LogPrinter> mPrinters) {
            this.mPrinters = mPrinters;
            return this;
        }

        public Builder addPrinters(LogPrinter printer) {
            this.mPrinters.add(printer);
            return this;
        }
        /**
         * build can be called more than once; every config built this way shares the same printer
         * list object.
         */
        public LogConfig build() {
            return new LogConfig(this);
        }
    }

}
