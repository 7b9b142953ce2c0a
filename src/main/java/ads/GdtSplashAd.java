/*
 * Shows a splash ad from the com.qq.e SDK inside a caller's container, puts a custom countdown
 * skip button on top, and passes SDK events on to a SplashADListener. show validates the
 * container, looks up the slot id for provider code 1, and checks the activity. It then adds a
 * full-size FrameLayout host and a RelativeLayout holding the skip TextView. It creates the SDK
 * SplashAD with the skip view, a 4000 ms timeout and a SplashZoomOutListener, and hands it the
 * host frame once that frame has been laid out. destroy clears the ad, the listener and the
 * activity reference.
 */
package ads;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.comm.util.AdError;
import com.zh.pocket.R;
import com.zh.pocket.ads.splash.SplashADListener;
import com.zh.pocket.base.bean.LEError;
import com.zh.pocket.base.utils.DisplayUtil;

import java.lang.ref.WeakReference;

public class GdtSplashAd implements SplashAd {
    public final static int TIMEOUT_MS = 4000;
    public final String serviceType;
    public WeakReference<Activity> activityRef;
    public SplashAD splashAd;
    public SplashADListener listener;
    /**
     * Handed to SplashAD as its skip control and restyled on every tick; a new one is created on
     * each show.
     */
    public TextView skipView;

    public GdtSplashAd(String serviceType, Activity activity, SplashADListener listener) {
        this.serviceType = serviceType;
        this.activityRef = new WeakReference<>(activity);
        this.listener = listener;
    }

    private Activity getActivity() {
        // Returns null after destroy() or once the activity has been collected.
        return activityRef != null ? activityRef.get() : null;
    }

    private SplashAD getSplashAd() {
        return splashAd;
    }

    private SplashADListener getListener() {
        return listener;
    }

    private TextView getSkipView() {
        return skipView;
    }

    @Override
    public void destroy() {
        // SDK callbacks that arrive after this find a null listener and pass nothing on.
        splashAd = null;
        listener = null;
        if (activityRef != null) {
            activityRef.clear();
            activityRef = null;
        }
    }

    @Override
    public void show(final ViewGroup container) {
        if (container == null) {
            // A null container throws instead of being reported through the listener.
            throw new IllegalArgumentException("Container of splashAd can't null");
        }
        String codeId = AdConfigUtil.getSplashAdId(1, serviceType);
        if (TextUtils.isEmpty(codeId)) {
            if (listener != null) {
                listener.onFailed(AdErrorCode.AD_ID_NULL.getError());
            }
            return;
        }
        final Activity activity = getActivity();
        // Unlike a missing id, a lost activity returns without any listener callback.
        if (activity == null) {
            return;
        }
        // One dp in pixels; it is multiplied by 16 below to give the skip button's top and right
        // margins.
        final int padding = DisplayUtil.dp2px(1);
        final FrameLayout frameLayout = new FrameLayout(activity);
        // showAd waits for the first global layout so the host frame has its real size, and the
        // listener removes itself so showAd runs once. The callback relies on splashAd having been
        // assigned further down, before that layout pass.
        frameLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getSplashAd().showAd(frameLayout);
                frameLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container.addView(frameLayout);
        RelativeLayout skipLayout = new RelativeLayout(activity);
        skipView = new TextView(activity);
        skipView.setGravity(Gravity.CENTER);
        skipView.setTextSize(12f);
        skipView.setText("跳过");
        // The text starts fully transparent (alpha 00), so the button stays invisible until the
        // first tick turns it white.
        skipView.setTextColor(Color.parseColor("#00ffffff"));
        // The button height is half of one seventh of the screen width: a 1080 px wide display
        // gives 1080 / 7 = 154, then 154 / 2 = 77 px.
        int destHeight = DisplayUtil.getDisplayWidthInPx(activity) / 7;
        RelativeLayout.LayoutParams skipParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, destHeight / 2);
        skipParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        skipParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        skipParams.setMargins(0, padding * 16, padding * 16, 0);
        skipView.setLayoutParams(skipParams);
        skipLayout.addView(skipView);
        // Added after the frame so that, in default child drawing order, the skip layout draws
        // above the ad.
        container.addView(skipLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        frameLayout.setVisibility(View.VISIBLE);
        // The skip view is passed to the SDK as its skip control, together with the slot id and
        // the timeout.
        splashAd = new SplashAD(activity, skipView, codeId, new SplashZoomOutListener() {
            @Override
            public void onADDismissed() {
                if (getListener() != null) {
                    getListener().onADDismissed();
                }
            }
            @Override
            public void onNoAD(AdError adError) {
                if (getListener() != null) {
                    getListener().onFailed(new LEError(adError.getErrorCode(), adError.getErrorMsg()));
                }
            }

            @Override
            public void onADPresent() {
            }

            @Override
            public void onADClicked() {
                if (getListener() != null) {
                    getListener().onADClicked();
                }
            }

            // millisUntilFinished is rounded to whole seconds for the label. For example,
            // 2600 shows "跳过 3".
            @Override
            public void onADTick(long millisUntilFinished) {
                if (getListener() != null) {
                    getListener().onADTick(millisUntilFinished);
                }
                // The first tick reveals the button with white text on the circle background.
                getSkipView().setTextColor(Color.parseColor("#ffffff"));
                getSkipView().setBackground(ContextCompat.getDrawable(frameLayout.getContext(), R.drawable.le_background_circle));
                if (getSkipView() != null) {
                    getSkipView().setText(String.format("跳过 %d", Math.round(millisUntilFinished / 1000f)));
                }
            }

            @Override
            public void onADExposure() {
                if (getListener() != null) {
                    getListener().onADExposure();
                }
            }

            @Override
            public void onADLoaded(long expireTimestamp) {
            }
        }, TIMEOUT_MS);
    }
}
