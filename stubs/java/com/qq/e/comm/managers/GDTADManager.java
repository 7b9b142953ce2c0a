/* Stand-in for the GDT SDK: its manager, the class ClassUtil looks for. */
package com.qq.e.comm.managers;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qq.e.comm.util.AdError;

/**
 * Records the app id. The stand-in ads load only while it is set; the static helpers serve them.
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

    /**
     * Puts a clickable plain view with the word on the activity's content and returns it.
     */
    public static View showView(Activity activity, String word, View.OnClickListener onClick) {
        TextView view = new TextView(activity);
        view.setText(word);
        view.setOnClickListener(onClick);
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content != null) {
            content.addView(view);
        }
        return view;
    }

    /**
     * Takes the view off the screen.
     */
    public static void removeView(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
