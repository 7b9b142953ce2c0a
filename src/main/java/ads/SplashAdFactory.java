package ads;

import android.app.Activity;

import com.zh.pocket.ads.splash.SplashADListener;

/**
 * Creates a splash wrapper from a provider code and unit id.
 */
public interface SplashAdFactory {

    SplashAd createAd(int provider, String unitId, Activity activity, SplashADListener listener);
}
