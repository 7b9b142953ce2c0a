/*
 * Loads one KS feed ad for a service type and places its view in a container. loadAD looks up the
 * slot id for source 3 and type 4. If the container has not been measured yet, it waits on a
 * global layout listener until the width is non-zero before requesting. Load errors, clicks and
 * exposures reach the NativeADListener. destroy detaches a pending layout listener and drops the
 * NativeADListener so later SDK callbacks are ignored.
 */
package ads;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.zh.pocket.ads.nativ.NativeADListener;
import com.zh.pocket.base.bean.LEError;
import com.zh.pocket.base.utils.DisplayUtil;

import java.util.List;

public class KsNativeAd implements NativeAd {

    public ViewGroup container;
    public String serviceType;
    public int nativeAdType;
    public NativeADListener listener;
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    /**
     * Throws NullPointerException for an empty serviceType or a null container or activity; the
     * activity is only checked, never stored.
     */
    public KsNativeAd(String serviceType, Activity activity, ViewGroup container, int nativeAdType, NativeADListener adListener) {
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

    @Override
    public void loadAD() {
        // A missing id reports AD_ID_NULL and makes no request.
        String adId = AdConfigUtil.getNativeAdId(3, nativeAdType, serviceType);
        if (TextUtils.isEmpty(adId)) {
            if (listener != null) {
                listener.onFailed(AdErrorCode.AD_ID_NULL.getError());
            }
            return;
        }
        // A width of 0 means the container is not laid out yet, so the request waits until a
        // layout pass gives it a size.
        if (container.getWidth() == 0) {
            if (layoutListener == null) {
                // Created once and reused if loadAD runs again before layout. It unregisters
                // itself on the first pass with a non-zero width, then requests the feed.
                layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (container.getWidth() != 0) {
                            if (layoutListener != null) {
                                container.getViewTreeObserver().removeOnGlobalLayoutListener(getLayoutListener());
                            }
                            // The width is converted from pixels to dp before it is handed to
                            // loadFeed.
                            loadFeed(adId, DisplayUtil.px2dp(container.getWidth()));
                        }
                    }
                };
            }
            container.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        } else {
            loadFeed(adId, DisplayUtil.px2dp(container.getWidth()));
        }
    }

    @Override
    public void destroy() {
        // A layout listener still waiting for a width is removed, and later listener callbacks are
        // dropped.
        if (layoutListener != null) {
            container.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
        listener = null;
    }

    private void loadFeed(String adId, int width) {
        // Long.parseLong throws NumberFormatException if the configured id is not numeric;
        // adNum(1) asks for a single ad.
        KsScene scene = new KsScene.Builder(Long.parseLong(adId))
                .adNum(1)
                .build();
        KsAdSDK.getLoadManager().loadConfigFeedAd(scene, new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int code, String msg) {
                if (listener != null) {
                    LEError error = new LEError(code, msg);
                    listener.onFailed(error);
                }
            }

            @Override
            public void onFeedAdLoad(List<KsFeedAd> list) {
                // A null or empty result ends the load with no callback to the listener.
                if (list == null || list.isEmpty()) {
                    return;
                }
                KsFeedAd ksFeedAd = list.get(0);
                ksFeedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        if (listener != null) {
                            listener.onADClicked();
                        }
                    }

                    @Override
                    public void onAdShow() {
                        if (listener != null) {
                            listener.onADExposure();
                        }
                    }

                    @Override
                    public void onDislikeClicked() {

                    }
                });
                View feedView = ksFeedAd.getFeedView(container.getContext());
                // The container's existing children are cleared so the feed view is its only
                // child.
                container.removeAllViews();
                container.addView(feedView);
            }
        });
    }

    private ViewTreeObserver.OnGlobalLayoutListener getLayoutListener() {
        return layoutListener;
    }

}
