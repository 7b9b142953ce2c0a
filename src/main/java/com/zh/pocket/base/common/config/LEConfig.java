package com.zh.pocket.base.common.config;

/**
 * SDK 全局配置
 */
public class LEConfig {
    // 平台标识
    public static String sAppId;
    // 渠道信息
    public static String sChannel;
    // 广告服务器地址，如 http://host:port/ ，由接入方设置
    public static String sServerUrl;
    // 微信开放平台的 appId，由接入方设置
    public static String sWxAppId;
    // 是否打印日志
    public static boolean sEnableLogger = true;

    public static boolean enableLogger() {
        return sEnableLogger;
    }
}
