/*
 * Rescales the display metrics of both the application and the given activity, so that dp sizes
 * scale with the screen width.
 */
package com.zh.pocket.base.utils;

import android.app.Activity;
import android.app.Application;
import android.util.DisplayMetrics;

/**
 * 屏幕适配：按屏幕宽度修改density，使设计稿宽度（360dp）正好占满屏幕宽度
 */
public class ScreenAdaptationUtil {

    /**
     * 设计稿宽度，单位dp
     */
    private static final float DESIGN_WIDTH_DP = 360f;

    /**
     * 修改application和activity的DisplayMetrics；需在setContentView之前调用。
     * 例如宽1080px的屏幕：density 3.0，densityDpi 480，scaledDensity与density保持原有比例（字体缩放）
     */
    public static void setDensityByWidth(Activity activity, Application application) {
        DisplayMetrics appMetrics = application.getResources().getDisplayMetrics();
        // widthPixels follows the current orientation. A 720 px wide screen gives 720 / 360 = 2.0.
        float targetDensity = appMetrics.widthPixels / DESIGN_WIDTH_DP;
        // Keeps the user's font scale: if scaledDensity was 1.15 times density, it stays 1.15
        // times the new density.
        float targetScaledDensity = targetDensity * (appMetrics.scaledDensity / appMetrics.density);
        // DENSITY_DEFAULT is 160, so a density of 2.0 gives 320; the cast drops any fraction.
        int targetDensityDpi = (int) (targetDensity * DisplayMetrics.DENSITY_DEFAULT);

        appMetrics.density = targetDensity;
        appMetrics.scaledDensity = targetScaledDensity;
        appMetrics.densityDpi = targetDensityDpi;

        // The same three values go into the activity's metrics as well, so both Resources objects
        // agree.
        DisplayMetrics activityMetrics = activity.getResources().getDisplayMetrics();
        activityMetrics.density = targetDensity;
        activityMetrics.scaledDensity = targetScaledDensity;
        activityMetrics.densityDpi = targetDensityDpi;
    }
}
