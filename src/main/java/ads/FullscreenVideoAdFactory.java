/*
 * Picks the fullscreen video ad implementation for a numeric source code: 1 builds
 * GdtFullscreenVideoAd, 2 TtFullscreenVideoAd and 3 KsFullscreenVideoAd, each only when the
 * matching ClassUtil check is true.
 */
package ads;

import android.app.Activity;

import com.zh.pocket.ads.fullscreen_video.FullscreenVideoADListener;
import com.zh.pocket.base.utils.ClassUtil;

public class FullscreenVideoAdFactory implements FullscreenAdFactory{

    @Override
    public FullscreenVideoAd createAd(int source, String serviceType, Activity activity, FullscreenVideoADListener listener) {

        switch (source) {
            //广点通
            case 1:
                if (ClassUtil.integrateGdtAd()) {
                    return new GdtFullscreenVideoAd(serviceType, activity, listener);
                }
                // A recognised source whose check fails returns null instead of falling back, so
                // callers must handle null.
                return null;
            //头条
            case 2:
                if (ClassUtil.integrateByteAd()) {
                    return new TtFullscreenVideoAd(serviceType, activity, listener);
                }
                return null;
            //快手
            case 3:
                if (ClassUtil.integrateKsAd()) {
                    return new KsFullscreenVideoAd(serviceType, activity, listener);
                }
                return null;
        }
        // Any other source, including 0 or a negative value, gets DefaultFullscreenVideoAd.
        return new DefaultFullscreenVideoAd(activity, listener);
    }
}
