/*
 * Checks at runtime whether an optional library is packaged by trying to load one of its classes,
 * so callers can branch on which ad SDKs are bundled without linking to them.
 */
package com.zh.pocket.base.utils;

public class ClassUtil {

    public static boolean existClass(String className) {
        boolean isClass = true;
        try {
            // Class.forName also runs the class's static initializers; only ClassNotFoundException
            // is caught, so other loading errors still propagate.
            Class.forName(className);
        } catch (ClassNotFoundException e) {
            isClass = false;
        }
        return isClass;
    }

    /**
     * 集成穿山甲广告SDK
     */
    public static boolean integrateByteAd() {
        return existClass("com.bytedance.sdk.openadsdk.TTAdSdk");
    }

    /**
     * 集成快手广告SDK
     */
    public static boolean integrateKsAd() {
        return existClass("com.kwad.sdk.api.KsAdSDK");
    }

    /**
     * 集成百度广告SDK
     */
    public static boolean integrateBaiDuAd() {
        return existClass("com.baidu.mobads.AdView");
    }

    /**
     * 集成广点通广告SDK
     */
    public static boolean integrateGdtAd() {
        return existClass("com.qq.e.comm.managers.GDTADManager");
    }

}
