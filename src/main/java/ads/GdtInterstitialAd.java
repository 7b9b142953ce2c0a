/*
 * Adapts the SDK's UnifiedInterstitialAD to the InterstitialAd interface, creating it during
 * construction through initAd and forwarding SDK events to an InterstitialADListener. A null
 * activity or an empty ad id from AdConfigUtil for source 1 is reported through the listener and
 * leaves unifiedAd null, which turns loadAD, show and close into no-ops.
 */
package ads;

import android.app.Activity;
import android.text.TextUtils;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.zh.pocket.ads.interstitial.InterstitialADListener;
import com.zh.pocket.base.bean.LEError;

public class GdtInterstitialAd implements InterstitialAd {
    public final String serviceType;
    public UnifiedInterstitialAD unifiedAd;
    public InterstitialADListener listener;
    public GdtInterstitialAd(String serviceType, Activity activity, InterstitialADListener listener) {
        this.serviceType = serviceType;
        this.listener = listener;
        this.initAd(activity);
    }
    @Override
    public void loadAD() {
        if (unifiedAd != null) {
            unifiedAd.loadAD();
        }
    }

    /**
     * Relays go through this accessor so they read the current field and stop once destroy clears
     * it.
     */
    private InterstitialADListener getListener(){
        return listener;
    }

    @Override
    public void show() {
        if(unifiedAd != null){
            unifiedAd.show();
        }
    }

    @Override
    public void close() {
        if(unifiedAd != null){
            unifiedAd.close();
        }
    }

    @Override
    public void destroy() {
        // Only drops the references; afterwards loadAD, show and close do nothing because
        // unifiedAd is null.
        unifiedAd = null;
        listener = null;
    }

    private void initAd(Activity activity) {
        if (activity == null) {
            if (listener != null) {
                listener.onFailed(AdErrorCode.PARAM_NULL.getError());
            }
            return;
        }
        if (unifiedAd == null) {
            // The id depends on serviceType, which must be assigned before initAd runs, as the
            // constructor does.
            String codeId = AdConfigUtil.getInterstitialAdId(1, serviceType);
            if (TextUtils.isEmpty(codeId)) {
                if (listener != null) {
                    listener.onFailed(AdErrorCode.AD_ID_NULL.getError());
                }
                return;
            }
            unifiedAd = new UnifiedInterstitialAD(activity, codeId, new UnifiedInterstitialADListener() {
                @Override
                public void onADReceive() {
                    if (getListener() != null) {
                        getListener().onADReceive();
                    }
                }

                // Video caching and leaving the app are not forwarded to the listener.
                @Override
                public void onVideoCached() {

                }

                @Override
                public void onNoAD(AdError adError) {
                    if (getListener() != null) {
                        // The SDK error code and message pass through unchanged in an LEError.
                        getListener().onFailed(new LEError(adError.getErrorCode(), adError.getErrorMsg()));
                    }
                }

                // Opening the ad is what the listener sees as success.
                @Override
                public void onADOpened() {
                    if (getListener() != null) {
                        getListener().onSuccess();
                    }
                }

                @Override
                public void onADExposure() {
                    if (getListener() != null) {
                        getListener().onADExposure();
                    }
                }

                @Override
                public void onADClicked() {
                    if (getListener() != null) {
                        getListener().onADClicked();
                    }
                }

                @Override
                public void onADLeftApplication() {

                }

                @Override
                public void onADClosed() {
                    if (getListener() != null) {
                        getListener().onADClosed();
                    }
                }
            });
            // Applied right after the SDK ad is created, before any load.
            unifiedAd.setMaxVideoDuration(30);
        }
    }
}
