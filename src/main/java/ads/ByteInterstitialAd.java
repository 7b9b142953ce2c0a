/*
 * Loads one express interstitial ad through the Bytedance open ad SDK, shows it as soon as it
 * renders, and passes SDK events on to an InterstitialADListener. loadAD looks up the slot id for
 * provider code 2, requests one ad, stores it in ttAd, attaches the interaction listener and calls
 * render(). A successful render calls showInteractionExpressAd and then onSuccess, so display
 * happens inside the load flow itself. destroy releases the stored ad.
 */
package ads;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.zh.pocket.ads.interstitial.InterstitialADListener;
import com.zh.pocket.base.bean.LEError;

import java.util.List;

public class ByteInterstitialAd implements InterstitialAd {
    /**
     * Key passed with provider code 2 to AdConfigUtil to find the slot id.
     */
    public String serviceType;
    public Activity activity;
    public InterstitialADListener listener;
    /**
     * Set only after a load returns at least one ad; it stays null before that.
     */
    public TTNativeExpressAd ttAd;

    public ByteInterstitialAd(String serviceType, Activity activity, InterstitialADListener listener) {
        this.serviceType = serviceType;
        this.activity = activity;
        this.listener = listener;
    }

    private void setTtAd(TTNativeExpressAd ttAd) {
        this.ttAd = ttAd;
    }

    private TTNativeExpressAd getTtAd() {
        return ttAd;
    }

    private InterstitialADListener getListener() {
        return listener;
    }


    @Override
    public void loadAD() {
        // An empty or null id ends the load with AD_ID_NULL, and no SDK request is made.
        String codeId = AdConfigUtil.getInterstitialAdId(2, serviceType);
        if (TextUtils.isEmpty(codeId)) {
            if (listener != null) {
                listener.onFailed(AdErrorCode.AD_ID_NULL.getError());
            }
            return;
        }
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(activity);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)                                                                      //广告位id
                .setSupportDeepLink(true)                                                               //支持deeplink
                .setAdCount(1)                                                                          //请求广告数量
                .setExpressViewAcceptedSize(300, 450)       //期望模板广告view的size
                .build();
        //请求广告
        adNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                if (getListener() != null) {
                    getListener().onFailed(new LEError(code, message));
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // A null or empty result returns with no listener callback, so the caller hears
                // neither success nor failure.
                if (list == null || list.isEmpty()) return;
                // Only the first ad is kept, which matches the single ad requested by
                // setAdCount(1).
                setTtAd(list.get(0));
                getTtAd().setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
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
                        // Display is requested before onSuccess fires, so the listener is told of
                        // success only after the ad has been asked to show.
                        getTtAd().showInteractionExpressAd(activity);
                        if (getListener() != null) {
                            getListener().onSuccess();
                        }
                    }
                });
                // Results come back through onRenderSuccess or onRenderFail above, which continue
                // the flow.
                getTtAd().render();
            }
        });
    }

    @Override
    public void show() {

    }

    @Override
    public void close() {

    }

    @Override
    public void destroy() {
        // The guard is needed because ttAd stays null if loading never produced an ad.
        if (ttAd != null) {
            ttAd.destroy();
        }
    }
}
