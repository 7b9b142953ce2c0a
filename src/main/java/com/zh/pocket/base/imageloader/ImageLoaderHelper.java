/*
 * Gives static entry points for showing images in ImageViews, and every overload ends in the
 * six-argument display, which reads the one shared config stored by init. The shorter overloads
 * fill in whatever the caller leaves out with the config's placeholder or error id and a thumbnail
 * of 1.0f. init must come first, and calling it again swaps the config for all later calls.
 */
package com.zh.pocket.base.imageloader;

import android.content.Context;
import android.widget.ImageView;

/**
 * desc   : 图片加载帮助类
 */
public class ImageLoaderHelper {

    private static ImageLoaderHelper sInstance;

    private ImageLoaderConfig mImageLoaderConfig;

    public static ImageLoaderHelper getInstance() {
        if (sInstance == null) {
            synchronized (ImageLoaderHelper.class) {
                if (sInstance == null) {
                    sInstance = new ImageLoaderHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * 初始化配置
     */
    public static void init(ImageLoaderConfig imageLoaderConfig) {
        getInstance().mImageLoaderConfig = imageLoaderConfig;
    }

    /**
     * 加载图片
     */
    public static void display(Context context, ImageView imageView, Object url) {
        // The placeholder and error ids come from the shared config, so init must already have
        // run.
        display(context, imageView, url, getInstance().mImageLoaderConfig.getPlacePicRes(),getInstance().mImageLoaderConfig.getErrorPicRes(),1.0f);
    }

    public static void display(Context context, ImageView imageView, Object url,float thumbnail) {
        display(context, imageView, url, getInstance().mImageLoaderConfig.getPlacePicRes(),getInstance().mImageLoaderConfig.getErrorPicRes(),thumbnail);
    }
    /**
     * 加载图片
     */
    public static void displayWithPlace(Context context, ImageView imageView, Object url, int placePicRes) {
        display(context, imageView, url, placePicRes, getInstance().mImageLoaderConfig.getErrorPicRes(),1.0f);
    }

    /**
     * 加载图片
     */
    public static void displayWithError(Context context, ImageView imageView, Object url, int errorPicRes) {
        display(context, imageView, url, getInstance().mImageLoaderConfig.getPlacePicRes(), errorPicRes,1.0f);
    }

    /**
     * 加载图片
     */
    public static void display(Context context, ImageView imageView, Object url, int placePicRes, int errorPicRes) {
        display(context, imageView, url,  placePicRes, errorPicRes,1.0f);
    }

    /**
     * 加载图片
     */
    public static void display(Context context, ImageView imageView, Object url, int placePicRes, int errorPicRes, float thumbnail) {
        ImageLoaderConfig config = getInstance().mImageLoaderConfig;
        // Catches a direct six-argument call made before init.
        if (config == null) {
            throw new IllegalStateException("Please call init() initialization");
        }

        // When the switch is false, the call returns without touching the view, so neither a
        // placeholder nor an image is shown.
        if (!config.isNoWifiEnable()) {
            return;
        }
        // A config built without a loader turns every display into a silent no-op.
        if (config.getImageLoader() != null) {
            config.getImageLoader().display(context, imageView, url, placePicRes, errorPicRes,thumbnail);
        }
    }
}
