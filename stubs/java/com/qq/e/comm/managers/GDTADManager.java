/* Stand-in for the GDT SDK: its manager, the class ClassUtil looks for. */
package com.qq.e.comm.managers;

import android.content.Context;
import android.text.TextUtils;

import com.qq.e.comm.util.AdError;

/**
 * Records the app id. The stand-in ads load only while it is set.
 */
public class GDTADManager {
    /**
     * Code of the error a load answers with when there is no app id or the position id is empty.
     */
    public static final int NO_AD = 5004;
    private static final GDTADManager INSTANCE = new GDTADManager();
    private volatile String appId;

    public static GDTADManager getInstance() {
        return INSTANCE;
    }

    /**
     * Each call replaces the app id recorded before.
     */
    public boolean initWith(Context context, String appId) {
        this.appId = appId;
        return !TextUtils.isEmpty(appId);
    }

    /**
     * The error a load gives, or null when the ad can be loaded.
     */
    public static AdError loadError(String posId) {
        if (TextUtils.isEmpty(INSTANCE.appId) || TextUtils.isEmpty(posId)) {
            return new AdError(NO_AD, "no app id or empty position id");
        }
        return null;
    }
}
