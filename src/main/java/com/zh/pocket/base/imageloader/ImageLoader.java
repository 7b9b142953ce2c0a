package com.zh.pocket.base.imageloader;

import android.content.Context;
import android.widget.ImageView;

/**
 * desc   : 图片加载接口，自定义加载工具需实现它
 */
public interface ImageLoader {

    /**
     * @param url 图片地址或其他加载器支持的来源
     * @param placePic 加载中显示的资源
     * @param errPic 加载失败显示的资源
     * @param thumbnail 缩略图大小倍数（0到1）
     */
    void display(Context context, ImageView imageView, Object url, int placePic, int errPic, float thumbnail);
}
