/* Stand-in for the Pangle SDK: a loaded express (template) ad, native or interstitial. */
package com.bytedance.sdk.openadsdk;

import adstub.PlainAdView;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * render answers onRenderSuccess on a later main-thread turn. Its view is a plain clickable view
 * that reports onAdShow once attached to a window or shown by showInteractionExpressAd; destroy
 * takes it off the screen and reports a shown ad dismissed.
 */
public class TTNativeExpressAd {
    /**
     * Interaction type handed to onAdShow and onAdClicked.
     */
    public static final int INTERACTION_TYPE = 2;
    private final Context context;
    private final float width;
    private final float height;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdInteractionListener listener;
    private View view;
    private boolean shown;
    private boolean destroyed;

    TTNativeExpressAd(Context context, float width, float height) {
        this.context = context;
        this.width = width;
        this.height = height;
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdDismiss();

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public void setExpressInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void render() {
        handler.post(() -> {
            if (listener != null && !destroyed) {
                listener.onRenderSuccess(getExpressAdView(), width, height);
            }
        });
    }

    public View getExpressAdView() {
        if (view == null) {
            TextView textView = new TextView(context);
            textView.setText("Pangle express");
            textView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAdClicked(v, INTERACTION_TYPE);
                }
            });
            textView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    show();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
            view = textView;
        }
        return view;
    }

    /**
     * Puts the ad's view on the activity's content.
     */
    public void showInteractionExpressAd(Activity activity) {
        View adView = getExpressAdView();
        if (adView.getParent() == null) {
            ViewGroup content = activity.findViewById(android.R.id.content);
            if (content != null) {
                content.addView(adView);
            }
        }
        show();
    }

    private void show() {
        if (shown || destroyed) {
            return;
        }
        shown = true;
        if (listener != null) {
            listener.onAdShow(view, INTERACTION_TYPE);
        }
    }

    public void destroy() {
        if (destroyed) {
            return;
        }
        destroyed = true;
        PlainAdView.remove(view);
        if (shown && listener != null) {
            listener.onAdDismiss();
        }
    }
}
