/*
 * Builds the native-ad object for a requested source. It picks GdtNativeAd, ByteNativeAd or
 * KsNativeAd only when ClassUtil reports that SDK as integrated, and otherwise returns a
 * DefaultNativeAd.
 */
package ads;

import android.app.Activity;
import android.view.ViewGroup;

import com.zh.pocket.ads.nativ.NativeADListener;
import com.zh.pocket.base.utils.ClassUtil;

/**
 * 默认的适配器
 */
public class DefaultAdProviderFactory implements AdProviderFactory {

    @Override
    public NativeAd createNativeAd(int source,
                                   String serviceType,
                                   Activity activity,
                                   ViewGroup container,
                                   int nativeAdType,
                                   NativeADListener adListener) {
        // 未集成对应SDK时依次回退到下一个渠道
        switch (source) {
            // The cases have no break. So source 1 without GDT but with Byte yields a
            // ByteNativeAd, and source 2 with neither Byte nor KS yields a DefaultNativeAd.
            case 1: {
                if (ClassUtil.integrateGdtAd()) {
                    return new GdtNativeAd(
                            serviceType, activity, container, nativeAdType, adListener
                    );
                }
            }
            case 2: {
                if (ClassUtil.integrateByteAd()) {
                    return new ByteNativeAd(
                            serviceType, activity, container, nativeAdType, adListener
                    );
                }
            }
            case 3: {
                if (ClassUtil.integrateKsAd()) {
                    return new KsNativeAd(
                            serviceType, activity, container, nativeAdType, adListener
                    );
                }
            }
            // Any other source, such as 0 or -1, lands here directly; DefaultNativeAd receives no
            // serviceType.
            default: {
                return new DefaultNativeAd(
                        activity, container, nativeAdType, adListener
                );
            }
        }
    }
}
