/*
 * Loads one Bytedance express native ad for provider code 2 and places it in the caller's
 * container. loadAD looks up the id through AdConfigUtil and reports AD_ID_NULL when the id is
 * empty. Otherwise it requests one ad as wide as the display in dp. When the ad arrives, an
 * interaction listener forwarding click, show, dismiss and render failure to the NativeADListener
 * is attached before render runs. The container's content is replaced only on render success. ttAd
 * keeps the loaded ad so destroy can release it.
 */
package ads;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.zh.pocket.ads.nativ.NativeADListener;
import com.zh.pocket.base.bean.LEError;
import com.zh.pocket.base.utils.DisplayUtil;

import java.util.List;

/**
 * Native ad for source 2. It renders a single Bytedance express ad and puts its view into the
 * container once rendering succeeds.
 */
public class ByteNativeAd implements NativeAd {

    public ViewGroup container;
    public String serviceType;
    public int nativeAdType;
    public NativeADListener listener;
    /**
     * Holds the loaded ad; null before an ad arrives and after destroy.
     */
    public TTNativeExpressAd ttAd;

    /**
     * An empty serviceType, a null container or a null activity throws at construction, as in
     * KsNativeAd.
     */
    public ByteNativeAd(String serviceType, Activity activity, ViewGroup container, int nativeAdType, NativeADListener adListener) {
        // TextUtils.isEmpty is true for both null and "", so either one throws here.
        if (TextUtils.isEmpty(serviceType)) {
            throw new NullPointerException("param serviceType can't null");
        }
        if (container == null) {
            throw new NullPointerException("param container can't null");
        }
        if (activity == null) {
            throw new NullPointerException("param activity can't null");
        }
        this.container = container;
        this.serviceType = serviceType;
        this.nativeAdType = nativeAdType;
        this.listener = adListener;
    }

    private NativeADListener getListener() {
        return listener;
    }

    private TTNativeExpressAd getTtAd() {
        return ttAd;
    }

    @Override
    public void loadAD() {
        // Provider code 2, the native type and the service type together choose the id. An empty
        // id fails through the listener and sends no request.
        String adId = AdConfigUtil.getNativeAdId(2, nativeAdType, serviceType);
        if (TextUtils.isEmpty(adId)) {
            if (listener != null) {
                listener.onFailed(AdErrorCode.AD_ID_NULL.getError());
            }
            return;
        }
        // The container's context is used because the activity is checked but not stored.
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(container.getContext());
        // One ad, as wide as the display in dp; height 0 lets the ad choose its own.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adId)
                .setAdCount(1)
                .setExpressViewAcceptedSize(DisplayUtil.px2dp(DisplayUtil.getDisplayWidthInPx(container.getContext())), 0)
                .build();
        adNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                if (getListener() != null) {
                    // SDK load errors pass through with the SDK's own code and message.
                    getListener().onFailed(new LEError(code, message));
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // A null or empty result returns without any callback, so the caller hears neither
                // success nor failure.
                if (list == null || list.isEmpty()) {
                    return;
                }
                ttAd = list.get(0);
                ttAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int i) {
                        if (getListener() != null) {
                            getListener().onADClicked();
                        }
                    }

                    @Override
                    public void onAdShow(View view, int i) {
                        if (getListener() != null) {
                            getListener().onADExposure();
                        }
                    }

                    @Override
                    public void onAdDismiss() {
                        if (getListener() != null) {
                            getListener().onADClosed();
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String message, int code) {
                        if (getListener() != null) {
                            getListener().onFailed(new LEError(code, message));
                        }
                    }

                    @Override
                    public void onRenderSuccess(View view, float v, float v1) {
                        // Clearing first leaves the rendered ad as the container's only child.
                        container.removeAllViews();
                        container.addView(getTtAd().getExpressAdView());
                    }
                });
                // Rendering starts only after the interaction listener is attached, so render
                // success or failure has a receiver.
                ttAd.render();
            }
        });
    }

    @Override
    public void destroy() {
        // A second destroy finds ttAd null and does nothing. The listener is kept.
        if (ttAd != null) {
            ttAd.destroy();
            ttAd = null;
        }
    }
}
