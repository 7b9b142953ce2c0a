package ads;

import android.app.Activity;
import android.view.ViewGroup;

import com.zh.pocket.ads.nativ.NativeADListener;

/**
 * Builds a native ad wrapper from a source code.
 */
public interface AdProviderFactory {

    NativeAd createNativeAd(int source, String serviceType, Activity activity, ViewGroup container,
                            int nativeAdType, NativeADListener adListener);
}
