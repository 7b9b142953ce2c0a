/*
 * Loads a full-screen video ad through the com.kwad SDK, plays it at once, and passes playback
 * events on to a FullscreenVideoADListener. loadAD looks up the slot id for provider code 3,
 * builds a KsScene from it and requests the ad. The first ad returned is stored in ksAd and passed
 * straight to showVideo with a null play config. showVideo attaches the interaction listener and
 * starts playback on the stored activity. destroy clears the ad and the listener, after which
 * callbacks pass nothing on.
 */
package ads;

import android.app.Activity;
import android.text.TextUtils;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.zh.pocket.ads.fullscreen_video.FullscreenVideoADListener;
import com.zh.pocket.base.bean.LEError;

import java.util.List;

public class KsFullscreenVideoAd implements FullscreenVideoAd {
    public final String serviceType;
    public FullscreenVideoADListener listener;
    /**
     * Strong reference used both as a precondition for loading and as the host for playback.
     */
    public Activity activity;
    /**
     * Null until a load succeeds, and null again after destroy().
     */
    public KsFullScreenVideoAd ksAd;

    public KsFullscreenVideoAd(String serviceType, Activity activity, FullscreenVideoADListener listener) {
        this.serviceType = serviceType;
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public void loadAD() {
        final String codeId = AdConfigUtil.getFullscreenVideoAdId(3, serviceType);
        if (TextUtils.isEmpty(codeId)) {
            if (listener != null) {
                listener.onError(AdErrorCode.AD_ID_NULL.getError());
            }
            return;
        }

        // A null activity stops the load after the id check, with no listener callback.
        if (activity == null) {
            return;
        }
        // The slot id must be numeric text; otherwise Long.parseLong throws NumberFormatException,
        // which propagates out of loadAD.
        KsScene ksScene = new KsScene.Builder(Long.parseLong(codeId)).build();
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(ksScene, new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                if (null != listener) {
                    LEError error = new LEError(code, message);
                    listener.onError(error);
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> list) {
                // A null or empty list ends the load with no callback.
                if (null != list && !list.isEmpty()) {
                    // setKsAd stores the ad and returns it, so the field and the null check below
                    // refer to the same object.
                    ksAd = setKsAd(list.get(0));
                    if (ksAd != null) {
                        // Playback starts right after loading, with null passed as the play
                        // config.
                        showVideo(null);
                    }
                }
            }

            @Override
            public void onRequestResult(int i) {

            }
        });

    }

    @Override
    public void destroy() {
        ksAd = null;
        listener = null;
    }

    @Override
    public boolean hasShown() {
        return false;
    }

    @Override
    public long getExpireTimestamp() {
        return 0;
    }

    @Override
    public void showAD(Activity activity) {

    }

    @Override
    public void show() {

    }


    private KsFullScreenVideoAd setKsAd(KsFullScreenVideoAd ksAd) {
        this.ksAd = ksAd;
        return ksAd;
    }

    private FullscreenVideoADListener getListener() {
        return listener;
    }

    /**
     * @param config 视频播放配置
     */
    private void showVideo(KsVideoPlayConfig config) {
        // Nothing plays, and nothing is reported, if the ad is missing or isAdEnable() returns
        // false.
        if (null != ksAd && ksAd.isAdEnable()) {
            ksAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    if (getListener() != null) {
                        getListener().onADClicked();
                    }
                }

                @Override
                public void onPageDismiss() {
                    if (getListener() != null) {
                        getListener().onADClosed();
                    }
                }

                @Override
                public void onSkippedVideo() {
                    if (getListener() != null) {
                        getListener().onSkippedVideo();
                    }
                }

                // A natural end reports onVideoComplete, while a skip reports onSkippedVideo
                // instead.
                @Override
                public void onVideoPlayEnd() {
                    if (getListener() != null) {
                        getListener().onVideoComplete();
                    }
                }

                // The SDK's two error ints are dropped; every playback error reaches the listener
                // as AD_VIDEO_PLAY_ERROR.
                @Override
                public void onVideoPlayError(int i, int i1) {
                    if (getListener() != null) {
                        getListener().onError(AdErrorCode.AD_VIDEO_PLAY_ERROR.getError());
                    }
                }

                // Exposure is reported when playback starts.
                @Override
                public void onVideoPlayStart() {
                    if(getListener() != null){
                        getListener().onADExposure();
                    }
                }
            });
            ksAd.showFullScreenVideoAd(activity, config);
        }
    }
}
