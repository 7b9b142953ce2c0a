package ads;

import android.app.Activity;

import com.zh.pocket.ads.interstitial.InterstitialADListener;

/**
 * Builds an interstitial wrapper from a provider code and service type.
 */
public interface InterstitialAdFactory {

    InterstitialAd createAd(int provider, String serviceType, Activity activity, InterstitialADListener listener);
}
