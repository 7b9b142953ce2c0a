package ads;

import android.app.Activity;

import com.zh.pocket.ads.interstitial.InterstitialADListener;

/**
 * Builds an interstitial wrapper from a provider code and unit id.
 */
public interface InterstitialAdFactory {

    InterstitialAd createAd(int provider, String unitId, Activity activity, InterstitialADListener listener);
}
