/* Stand-in for the Pangle SDK: its entry point, the class ClassUtil looks for. */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

    /**
     * Puts a clickable plain view with the word on the activity's content and returns it.
     */
    static View showView(Activity activity, String word, View.OnClickListener onClick) {
        TextView view = new TextView(activity);
        view.setText(word);
        view.setOnClickListener(onClick);
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content != null) {
            content.addView(view);
        }
        return view;
    }

    static void removeView(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
