/*
 * Implements ImageLoader on top of Glide: each call sets the placeholder and error drawables, then
 * starts loading the given source into the view.
 */
package com.zh.pocket.base.imageloader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * desc   : Glide加载图片实现类
 */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void display(Context context, ImageView imageView, Object url, int placePic, int errPic,float thumbnail) {
        RequestOptions requestOptions = new RequestOptions().placeholder(placePic).error(errPic);
        // Glide treats thumbnail as a size multiplier for a preview load; ImageLoaderHelper passes
        // 1.0f unless the caller gives another value.
        Glide.with(context).load(url).thumbnail(thumbnail).apply(requestOptions).into(imageView);
    }
}
