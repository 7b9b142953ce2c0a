package ads;

import android.app.Activity;

import com.zh.pocket.ads.splash.SplashADListener;
import com.zh.pocket.base.utils.ClassUtil;

/**
 * Maps provider codes 1 and 2 to GDT and Bytedance splashes; anything else gets EmptySplashAd.
 */
public class SplashAdFactoryImpl implements SplashAdFactory {

    @Override
    public SplashAd createAd(int provider, String unitId, Activity activity, SplashADListener listener) {
        switch (provider) {
            case 1:
                if (ClassUtil.integrateGdtAd()) {
                    return new GdtSplashAd(unitId, activity, listener);
                }
            case 2:
                if (ClassUtil.integrateByteAd()) {
                    return new ByteSplashAd(unitId, activity, listener);
                }
        }
        return new EmptySplashAd(activity, listener);
    }
}
