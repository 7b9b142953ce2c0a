package ads;

import android.app.Activity;

import com.zh.pocket.ads.splash.SplashADListener;

/**
 * Creates a splash wrapper from a provider code and service type.
 */
public interface SplashAdFactory {

    SplashAd createAd(int provider, String serviceType, Activity activity, SplashADListener listener);
}
