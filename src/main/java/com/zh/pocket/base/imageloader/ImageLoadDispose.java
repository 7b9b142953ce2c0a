/*
 * Sets a caller-supplied ImageLoader into ImageLoaderHelper, using the library's default drawable
 * as both placeholder and error image, so it must run before any display call.
 */
package com.zh.pocket.base.imageloader;

import com.zh.pocket.base.R;

public class ImageLoadDispose {
    public static void setImageLoader(ImageLoader imageLoader){
        ImageLoaderConfig config = new ImageLoaderConfig.Builder()
                .setNoWifiEnable(true)//允许加载图片
                .setPlacePicRes(R.drawable.le_def_img)//设置默认显示资源
                .setErrorPicRes(R.drawable.le_def_img)//错误显示资源
                .setImageLoader(imageLoader) //自定义图片加载工具类，需实现ImageLoader
                .build();
        ImageLoaderHelper.init(config);
    }
}
