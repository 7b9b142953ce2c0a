/* Stand-in for the GDT SDK: the native express ad's listener. */
package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

import java.util.List;

public interface NativeExpressADListener {
    void onADLoaded(List<NativeExpressADView> list);

    void onNoAD(AdError adError);

    void onADExposure(NativeExpressADView view);

    void onADClicked(NativeExpressADView view);

    void onADClosed(NativeExpressADView view);
}
