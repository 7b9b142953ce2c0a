/*
 * Chooses the interstitial wrapper for a provider code: 1 Gdt, 2 Byte, 3 Ks, each only when its
 * SDK is integrated. Otherwise a case falls through to the next one.
 */
package ads;

import android.app.Activity;

import com.zh.pocket.ads.interstitial.InterstitialADListener;
import com.zh.pocket.base.utils.ClassUtil;

public class InterstitialAdFactoryImpl implements InterstitialAdFactory {

    @Override
    public InterstitialAd createAd(int provider, String serviceType, Activity activity, InterstitialADListener listener) {

        // 未集成对应 SDK 时依次回退到下一个渠道
        switch (provider) {
            case 1:
                if (ClassUtil.integrateGdtAd()) {
                    return new GdtInterstitialAd(serviceType, activity, listener);
                }
            case 2:
                if (ClassUtil.integrateByteAd()) {
                    return new ByteInterstitialAd(serviceType, activity, listener);
                }
            case 3:
                if (ClassUtil.integrateKsAd()) {
                    return new KsInterstitialAd(serviceType, activity, listener);
                }
        }
        // Reached when no case returns, for example provider 3 without the Ks SDK, or an unknown
        // code such as 0. The Byte wrapper is the final default.
        return new ByteInterstitialAd(serviceType, activity, listener);
    }

}
