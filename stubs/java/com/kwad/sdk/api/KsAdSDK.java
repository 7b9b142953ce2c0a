/* Stand-in for the Kuaishou ad SDK: its entry point, the class ClassUtil looks for. */
package com.kwad.sdk.api;

import android.content.Context;
import android.text.TextUtils;

/**
 * Records the app id. The stand-in ads load only while it is set.
 */
public class KsAdSDK {
    /**
     * Code of the error a load answers with when there is no app id or the position id is 0.
     */
    public static final int NO_AD = 40003;
    public static final String NO_AD_MESSAGE = "no app id or empty position id";
    private static volatile String appId;
    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();

    /**
     * Each call replaces the app id recorded before.
     */
    public static boolean init(Context context, SdkConfig config) {
        appId = config.appId;
        return !TextUtils.isEmpty(appId);
    }

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }

    static boolean canLoad(KsScene scene) {
        return !TextUtils.isEmpty(appId) && scene.posId != 0;
    }
}
