/* Stand-in for the Pangle SDK: its entry point, the class ClassUtil looks for. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;

/**
 * Records the app id. The stand-in ads load only while it is set.
 */
public class TTAdSdk {
    /**
     * Code of the error a load answers with when there is no app id or the code id is empty.
     */
    public static final int NO_AD = 20001;
    public static final String NO_AD_MESSAGE = "no app id or empty code id";
    private static volatile String appId;
    private static final TTAdManager AD_MANAGER = new TTAdManager();

    /**
     * Each call replaces the app id recorded before.
     */
    public static void init(Context context, TTAdConfig config) {
        appId = config.appId;
    }

    public static TTAdManager getAdManager() {
        return AD_MANAGER;
    }

    static boolean canLoad(AdSlot adSlot) {
        return !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(adSlot.codeId);
    }
}
