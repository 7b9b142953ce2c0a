package ads;

import android.app.Activity;
import android.text.TextUtils;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.zh.pocket.ads.interstitial.InterstitialADListener;
import com.zh.pocket.base.bean.LEError;

import java.util.List;

/**
 * KS interstitial. loadAD requests it and reports onADReceive; show displays it. The KS SDK has no
 * close call, so close does nothing.
 */
public class KsInterstitialAd implements InterstitialAd {
    public final String serviceType;
    public Activity activity;
    public InterstitialADListener listener;
    public com.kwad.sdk.api.KsInterstitialAd ksAd;

    public KsInterstitialAd(String serviceType, Activity activity, InterstitialADListener listener) {
        this.serviceType = serviceType;
        this.activity = activity;
        this.listener = listener;
    }

    private InterstitialADListener getListener() {
        return listener;
    }

    @Override
    public void loadAD() {
        if (activity == null) {
            if (listener != null) {
                listener.onFailed(AdErrorCode.PARAM_NULL.getError());
            }
            return;
        }
        // Provider code 3 selects the KS id.
        String codeId = AdConfigUtil.getInterstitialAdId(3, serviceType);
        if (TextUtils.isEmpty(codeId)) {
            if (listener != null) {
                listener.onFailed(AdErrorCode.AD_ID_NULL.getError());
            }
            return;
        }
        // The id must parse as a long, or this throws NumberFormatException.
        KsScene scene = new KsScene.Builder(Long.parseLong(codeId)).build();
        KsAdSDK.getLoadManager().loadInterstitialAd(scene, new KsLoadManager.InterstitialAdListener() {
            @Override
            public void onError(int code, String msg) {
                if (getListener() != null) {
                    getListener().onFailed(new LEError(code, msg));
                }
            }

            @Override
            public void onRequestResult(int adNumber) {

            }

            @Override
            public void onInterstitialAdLoad(List<com.kwad.sdk.api.KsInterstitialAd> list) {
                // Only the first ad is used. A null or empty list produces no callback.
                if (list == null || list.isEmpty()) {
                    return;
                }
                ksAd = list.get(0);
                ksAd.setAdInteractionListener(new com.kwad.sdk.api.KsInterstitialAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        if (getListener() != null) {
                            getListener().onADClicked();
                        }
                    }

                    // Being shown is what is reported as onSuccess, then as exposure.
                    @Override
                    public void onAdShow() {
                        if (getListener() != null) {
                            getListener().onSuccess();
                            getListener().onADExposure();
                        }
                    }

                    @Override
                    public void onAdClosed() {
                        if (getListener() != null) {
                            getListener().onADClosed();
                        }
                    }
                });
                if (getListener() != null) {
                    getListener().onADReceive();
                }
            }
        });
    }

    @Override
    public void show() {
        if (ksAd != null && activity != null) {
            // A null play config is passed to the SDK, as in the other KS wrappers.
            ksAd.showInterstitialAd(activity, null);
        }
    }

    @Override
    public void close() {

    }

    /**
     * Clearing the listener silences later SDK callbacks.
     */
    @Override
    public void destroy() {
        ksAd = null;
        listener = null;
    }
}
