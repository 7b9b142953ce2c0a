/* Stand-in for the Pangle SDK: a loaded splash ad. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

/**
 * Its splash view is a plain clickable view. Once attached to a window it reports onAdShow and
 * counts down COUNTDOWN_MS, then reports onAdTimeOver.
 */
public class TTSplashAd {
    public static final long COUNTDOWN_MS = 5000;
    /**
     * Interaction type handed to onAdShow and onAdClicked.
     */
    public static final int INTERACTION_TYPE = 1;
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdInteractionListener listener;
    private View splashView;
    private boolean shown;

    TTSplashAd(Context context) {
        this.context = context;
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Kept for the SDK's shape: the stand-in has no click-eye mode.
     */
    public void setSplashClickEyeListener(ISplashClickEyeListener listener) {
    }

    public View getSplashView() {
        if (splashView == null) {
            TextView view = new TextView(context);
            view.setText("Pangle splash");
            splashView = view;
            splashView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAdClicked(v, INTERACTION_TYPE);
                }
            });
            splashView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (shown) {
                        return;
                    }
                    shown = true;
                    if (listener != null) {
                        listener.onAdShow(v, INTERACTION_TYPE);
                    }
                    handler.postDelayed(() -> {
                        if (listener != null) {
                            listener.onAdTimeOver();
                        }
                    }, COUNTDOWN_MS);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
        return splashView;
    }
}
