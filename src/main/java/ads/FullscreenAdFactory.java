package ads;

import android.app.Activity;

import com.zh.pocket.ads.fullscreen_video.FullscreenVideoADListener;

/**
 * Builds a full-screen video wrapper from a source code.
 */
public interface FullscreenAdFactory {

    FullscreenVideoAd createAd(int source, String serviceType, Activity activity, FullscreenVideoADListener listener);
}
