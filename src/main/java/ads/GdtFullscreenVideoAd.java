/*
 * Wraps the GDT unified interstitial SDK as a full-screen video ad. The constructor stores the
 * listener and builds the SDK ad at once; loadAD then asks it to fetch a full-screen ad and showAD
 * displays it on the given activity. SDK events are passed on to the FullscreenVideoADListener,
 * and both a missing ad and a video failure are turned into an LEError. After destroy, loadAD and
 * showAD do nothing and no further events reach the listener.
 */
package ads;

import android.app.Activity;
import android.text.TextUtils;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;
import com.zh.pocket.ads.fullscreen_video.FullscreenVideoADListener;
import com.zh.pocket.base.bean.LEError;

/**
 * <p>
 * 广点通 全屏视频广告
 */
public class GdtFullscreenVideoAd implements FullscreenVideoAd {

    /**
     * Stays null when the ad id is empty or the activity is null, which is why loadAD and showAD
     * check it first.
     */
    private UnifiedInterstitialAD interstitialAd;
    private FullscreenVideoADListener listener;
    private Activity activity;
    private String serviceType;

    /**
     * serviceType is stored and the SDK ad is created immediately.
     */
    public GdtFullscreenVideoAd(String serviceType, Activity activity, FullscreenVideoADListener listener) {
        this.serviceType = serviceType;
        this.listener = listener;
        this.activity = activity;
        initAd();
    }

    private void initAd() {
        if (interstitialAd == null) {
            // Provider code 1 selects the GDT id for this service type.
            final String adSenseId = AdConfigUtil.getFullscreenVideoAdId(1, serviceType);
            // An empty id is reported as AD_ID_NULL while the constructor is still running, so the
            // listener must already be set.
            if(TextUtils.isEmpty(adSenseId)){
                if(listener != null){
                    listener.onError(AdErrorCode.AD_ID_NULL.getError());
                }
                return;
            }
            // A null activity returns without telling the listener.
            if(activity == null){
                return;
            }
            interstitialAd = new UnifiedInterstitialAD(activity, adSenseId, new UnifiedInterstitialADListener() {
                @Override
                public void onADClicked() {
                    if(listener != null){
                        listener.onADClicked();
                    }
                }

                @Override
                public void onADClosed() {
                    if(listener != null){
                        listener.onADClosed();
                    }
                }

                @Override
                public void onADExposure() {
                    if(listener != null){
                        listener.onADExposure();
                    }
                }

                // Leaving the app and opening are not passed to the listener.
                @Override
                public void onADLeftApplication() {

                }

                @Override
                public void onADOpened() {

                }

                @Override
                public void onADReceive() {
                    if(listener != null){
                        listener.onPreload();
                    }
                }

                @Override
                public void onNoAD(AdError adError) {
                    // Turns the SDK error into an LEError with the same code and message, as
                    // onVideoError does below.
                    if(listener != null){
                        listener.onError(new LEError(adError.getErrorCode(),adError.getErrorMsg()));
                    }
                }

                @Override
                public void onVideoCached() {
                    if(listener != null){
                        listener.onVideoCached();
                    }
                }
            });
        }

        // Reached only once the ad exists, because both failure paths above return early.
        interstitialAd.setMediaListener(new UnifiedInterstitialMediaListener() {
            @Override
            public void onVideoComplete() {
                if(listener!=null){
                    listener.onVideoComplete();
                }
            }

            @Override
            public void onVideoError(AdError adError) {
                if(listener!=null){
                    listener.onError(new LEError(adError.getErrorCode(),adError.getErrorMsg()));
                }
            }

            @Override
            public void onVideoInit() {

            }

            @Override
            public void onVideoLoading() {

            }

            @Override
            public void onVideoPageClose() {

            }

            @Override
            public void onVideoPageOpen() {

            }

            @Override
            public void onVideoPause() {

            }

            @Override
            public void onVideoReady(long l) {

            }

            @Override
            public void onVideoStart() {

            }
        });
        interstitialAd.setMaxVideoDuration(60);
    }

    /**
     * Does nothing; the ad is displayed through showAD(activity).
     */
    @Override
    public void show() {

    }

    /**
     * Clearing the listener silences later SDK events, and clearing the ad turns loadAD and showAD
     * into no-ops.
     */
    @Override
    public void destroy() {
        interstitialAd = null;
        listener = null;
    }

    /**
     * Expiry is not tracked, so this is always 0.
     */
    @Override
    public long getExpireTimestamp() {
        return 0;
    }

    /**
     * Display is not tracked, so this is always false.
     */
    @Override
    public boolean hasShown() {
        return false;
    }

    @Override
    public void loadAD() {
        if(interstitialAd != null){
            interstitialAd.loadFullScreenAD();
        }
    }

    @Override
    public void showAD(Activity activity) {
        if(interstitialAd != null) {
            interstitialAd.showFullScreenAD(activity);
        }
    }
}
