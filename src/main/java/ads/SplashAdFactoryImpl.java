/*
 * Picks a SplashAd implementation from a provider code, and builds a provider splash only when
 * ClassUtil reports that SDK as integrated.
 */
package ads;

import android.app.Activity;

import com.zh.pocket.ads.splash.SplashADListener;
import com.zh.pocket.base.utils.ClassUtil;

/**
 * Maps provider codes 1 and 2 to GDT and Bytedance splashes; anything else gets EmptySplashAd.
 */
public class SplashAdFactoryImpl implements SplashAdFactory {

    @Override
    public SplashAd createAd(int provider, String serviceType, Activity activity, SplashADListener listener) {
        switch (provider) {
            case 1:
                if (ClassUtil.integrateGdtAd()) {
                    return new GdtSplashAd(serviceType, activity, listener);
                }
            case 2:
                if (ClassUtil.integrateByteAd()) {
                    return new ByteSplashAd(serviceType, activity, listener);
                }
        }
        // Reached whenever no case returns, so callers always get a non-null SplashAd, with
        // EmptySplashAd for unknown codes.
        return new EmptySplashAd(activity, listener);
    }
}
