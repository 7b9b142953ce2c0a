/*
 * Holds the image settings that ImageLoaderHelper reads on each display: placeholder and error
 * drawable ids, a switch that stops all loading, and the loader that does the work. It is created
 * only through the nested Builder, and since it has getters only, its values stay fixed after
 * build.
 */
package com.zh.pocket.base.imageloader;

/**
 * desc   : 图片加载配置类
 */
public class ImageLoaderConfig {

    /**
     * 默认显示资源
     */
    private int mPlacePicRes;

    /**
     * 错误显示资源
     */
    private int mErrorPicRes;

    /**
     * 是否允许加载图片，为false时不加载
     */
    private boolean mNoWifiEnable;

    /**
     * 默认加载工具类
     */
    private ImageLoader mImageLoader;

    /**
     * Private, so the Builder is the only way to get an instance.
     */
    private ImageLoaderConfig(Builder builder) {
        mPlacePicRes    = builder.mPlacePicRes;
        mErrorPicRes    = builder.mErrorPicRes;
        mNoWifiEnable   = builder.mNoWifiEnable;
        mImageLoader    = builder.mImageLoader;
    }

    public int getPlacePicRes() {
        return mPlacePicRes;
    }

    public int getErrorPicRes() {
        return mErrorPicRes;
    }

    public boolean isNoWifiEnable() {
        return mNoWifiEnable;
    }

    public ImageLoader getImageLoader() {
        return mImageLoader;
    }

    public static class Builder {

        private int mPlacePicRes;
        private int mErrorPicRes;
        /**
         * Loading is on unless setNoWifiEnable(false) is called; the placeholder and error ids
         * default to 0 and the loader to null, and with a null loader ImageLoaderHelper.display
         * does nothing.
         */
        private boolean mNoWifiEnable = true;
        private ImageLoader mImageLoader;

        public Builder setPlacePicRes(int placePicRes) {
            mPlacePicRes = placePicRes;
            return this;
        }

        public Builder setErrorPicRes(int errorPicRes) {
            mErrorPicRes = errorPicRes;
            return this;
        }

        public Builder setNoWifiEnable(boolean noWifiEnable) {
            mNoWifiEnable = noWifiEnable;
            return this;
        }

        public Builder setImageLoader(ImageLoader imageLoader) {
            mImageLoader = imageLoader;
            return this;
        }

        /**
         * Each call makes a new config from the builder's current values, so one builder can yield
         * several configs.
         */
        public ImageLoaderConfig build() {
            return new ImageLoaderConfig(this);
        }
    }
}
