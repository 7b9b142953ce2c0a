package com.zh.pocket.ads;

import android.app.Application;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;
import com.qq.e.comm.managers.GDTADManager;
import com.zh.pocket.base.utils.ClassUtil;

import ads.AdConfigUtil;

/**
 * 广告SDK初始化
 */
public class LEADSdk {

    /**
     * Initialises each integrated ad SDK with its app id from the cached config: GDT with source
     * 1's, Bytedance with source 2's, KS with source 3's.
     */
    public static void initAdPlatforms(Application application) {
        if (ClassUtil.integrateGdtAd()) {
            GDTADManager.getInstance().initWith(application, AdConfigUtil.getGdtAppId());
        }
        if (ClassUtil.integrateByteAd()) {
            TTAdSdk.init(application, new TTAdConfig.Builder()
                    .appId(AdConfigUtil.getByteAppId())
                    .build());
        }
        if (ClassUtil.integrateKsAd()) {
            KsAdSDK.init(application, new SdkConfig.Builder()
                    .appId(AdConfigUtil.getKsAppId())
                    .build());
        }
    }
}
