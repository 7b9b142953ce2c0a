/*
 * Reads the screen size and density from a Context's resources, and converts between dp and px
 * with the system resources' density, rounding to the nearest value.
 */
package com.zh.pocket.base.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * 屏幕尺寸与单位换算
 */
public class DisplayUtil {

    public static int getDisplayWidthInPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getDisplayHeightInPx(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    /**
     * 按系统资源的像素密度换算
     */
    public static int dp2px(int dp) {
        // Adding 0.5 before the int cast rounds positive values to the nearest value: 10 dp at
        // density 2.75 is 27.5 + 0.5, which gives 28 px. Negative values are truncated toward zero
        // instead.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dp(int px) {
        return (int) (px / Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
