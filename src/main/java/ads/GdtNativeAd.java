/*
 * Loads one GDT native express ad for provider code 1 at full width and automatic height. loadAD
 * looks up the id and reports AD_ID_NULL when it is empty. Otherwise it creates a NativeExpressAD
 * whose listener forwards no-ad, exposure, click and close to the NativeADListener, then requests
 * a single ad. The first view received replaces the container's content and is kept in adView so
 * destroy can release it.
 */
package ads;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADListener;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.zh.pocket.ads.nativ.NativeADListener;
import com.zh.pocket.base.bean.LEError;

import java.util.List;

/**
 * Native ad for source 1. It fills the container with a single GDT native express view.
 */
public class GdtNativeAd implements NativeAd {

    public ViewGroup container;
    public String serviceType;
    public int nativeAdType;
    public NativeADListener listener;
    /**
     * The view currently in the container; null before load and after destroy.
     */
    public NativeExpressADView adView;

    /**
     * An empty serviceType, a null container or a null activity throws at construction, as in
     * KsNativeAd.
     */
    public GdtNativeAd(String serviceType, Activity activity, ViewGroup container, int nativeAdType, NativeADListener adListener) {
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

    @Override
    public void loadAD() {
        // Provider code 1 selects the GDT id. An empty id fails through the listener and sends no
        // request.
        String adId = AdConfigUtil.getNativeAdId(1, nativeAdType, serviceType);
        if (TextUtils.isEmpty(adId)) {
            if (listener != null) {
                listener.onFailed(AdErrorCode.AD_ID_NULL.getError());
            }
            return;
        }
        // The container's context is used because the activity is checked but not stored.
        NativeExpressAD nativeExpressAD = new NativeExpressAD(container.getContext(),
                new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT), adId, new NativeExpressADListener() {
            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                // A null or empty list returns without a callback, so the caller gets neither
                // success nor failure.
                if (list == null || list.isEmpty()) {
                    return;
                }
                // Only the first ad is used; it replaces whatever the container held.
                adView = list.get(0);
                container.removeAllViews();
                container.addView(adView);
            }

            @Override
            public void onNoAD(AdError adError) {
                if (getListener() != null) {
                    // A no-fill is reported with the SDK's own code and message.
                    getListener().onFailed(new LEError(adError.getErrorCode(), adError.getErrorMsg()));
                }
            }

            @Override
            public void onADExposure(NativeExpressADView view) {
                if (getListener() != null) {
                    getListener().onADExposure();
                }
            }

            @Override
            public void onADClicked(NativeExpressADView view) {
                if (getListener() != null) {
                    getListener().onADClicked();
                }
            }

            @Override
            public void onADClosed(NativeExpressADView view) {
                if (getListener() != null) {
                    getListener().onADClosed();
                }
            }
        });
        // The argument 1 requests one ad, which matches onADLoaded using only the first.
        nativeExpressAD.loadAD(1);
    }

    @Override
    public void destroy() {
        // Repeat calls do nothing once adView is null. The listener is kept.
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
    }
}
