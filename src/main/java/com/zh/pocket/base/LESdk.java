/*
 * Sets up the SDK's shared state through static calls. initSDK stores the channel and app id in
 * LEConfig and configures logging, while setImageLoader installs the global image-loader settings
 * around the given loader.
 */
package com.zh.pocket.base;

import android.text.TextUtils;
import android.util.Log;

import com.zh.pocket.base.common.config.LEConfig;
import com.zh.pocket.base.imageloader.ImageLoader;
import com.zh.pocket.base.imageloader.ImageLoaderConfig;
import com.zh.pocket.base.imageloader.ImageLoaderHelper;
import com.zh.pocket.base.log.ConsolePrinter;
import com.zh.pocket.base.log.LogConfig;
import com.zh.pocket.base.log.LogManager;

public class LESdk {

    /**
     * 初始化SDK
     * @param channel 渠道信息
     * @param appId   平台标识
     */
    public static void initSDK(String channel, String appId) {
        // A null or empty appId throws before any field is written, so the earlier config stays as
        // it was.
        if (TextUtils.isEmpty(appId)) throw new NullPointerException("appId is empty");
        LEConfig.sChannel = channel;
        LEConfig.sAppId = appId;
        initLog();//初始化日志的打印配置
    }

    /**
     * 设置图片加载器的方式和配置信息
     * @param imgLoader 图片加载器
     */
    public static void setImageLoader(ImageLoader imgLoader) {
        // The placeholder and the error image are the same drawable, and loading is enabled off
        // Wi-Fi.
        ImageLoaderConfig config = new ImageLoaderConfig.Builder()
                .setNoWifiEnable(true)
                .setPlacePicRes(R.drawable.le_def_img)
                .setErrorPicRes(R.drawable.le_def_img)
                .setImageLoader(imgLoader)
                .build();
        ImageLoaderHelper.init(config);
    }

    /**
     * 初始化日志
     */
    private static void initLog() {
        // Logs at every level from VERBOSE up, to the console, with a stack trace depth of 1.
        LogConfig config = new LogConfig.Builder()
                .setStackTraceDepth(1)
                .setLevel(Log.VERBOSE)
                .setEnable(true)
                .addPrinters(new ConsolePrinter())
                .build();
        LogManager.init(config);
    }

}
