/*
 * Looks up app ids and adsense ids in the cached ADConfigBean. Getters that take a source pass it
 * with an ad type to getAdsenseId, which scans the adsense entries inside the matching source_list
 * items. Getters without a source pass only a type to getAdsenseListId, which scans the top-level
 * adsense_list. Each getter fixes its type number; for example, getSplashAdId passes 1 and
 * getNativeAdId passes 4. A lookup returns null when the config or a match is missing, and
 * AdBaseLoader.loadConfig replaces adConfig at runtime.
 */
package ads;

import android.text.TextUtils;

import com.zh.pocket.base.utils.LoggerUtil;
import com.zh.pocket.base.utils.SharedPreferencesHelper;
import com.zh.pocket.http.bean.response.ADConfigBean;

/**
 * 广告配置工具类
 */
public class AdConfigUtil {

    // 广告配置
    public static ADConfigBean adConfig = SharedPreferencesHelper.getObject("ad_config",
            ADConfigBean.class);


    /**
     * 获取头条的appId
     */
    public static String getByteAppId() {
        return getAppIdBySource(2);
    }

    /**
     * 根据渠道获取appId
     */
    public static String getAppIdBySource(int source) {
        // Returns the app_id of the first source_list entry whose source equals the argument, so
        // later duplicates are ignored; getGdtAppId, getByteAppId and getKsAppId pass 1, 2 and 3.
        if (adConfig != null && adConfig.getSource_list() != null) {
            for (ADConfigBean.SourceListBean sourceListBean : adConfig.getSource_list()) {
                if (source == sourceListBean.getSource()) {
                    return sourceListBean.getApp_id();
                }
            }
        }
        return null;
    }

    /**
     * 获取服务类型下的广告ID
     */
    public static String getAdIdByType(int type, String serviceType) {
        return getAdsenseListId(type , -1 , serviceType);
    }

    /**
     * 根据类型获取广告id
     */
    public static String getAdsenseId(int source, int type, int nativeAdType, String serviceType) {
        // Example: getNativeAdId(3, 2, "ad") becomes getAdsenseId(3, 4, 2, "ad"), which returns
        // the id of the first adsense under a source-3 entry with type 4, native_ad_type 2 and
        // service_type "ad". TextUtils.equals also treats two nulls as equal.
        if (adConfig != null && adConfig.getSource_list() != null) {
            for (ADConfigBean.SourceListBean bean : adConfig.getSource_list()) {
                if (bean.getSource() == source && bean.getAdsense() != null) {
                    for (ADConfigBean.SourceListBean.AdsenseBean adsense : bean.getAdsense()) {
                        // A nativeAdType of -1 acts as a wildcard here, so getAdIdByTypeNoNative
                        // matches on type and service type alone.
                        if (
                                (nativeAdType == -1 || nativeAdType == adsense.getNative_ad_type()) &&
                                        type == adsense.getType() &&
                                        (TextUtils.equals(serviceType, adsense.getService_type()))
                        ) {
                            return adsense.getId();
                        } else if (type == adsense.getType()
                                && type == 4
                                && nativeAdType == adsense.getNative_ad_type()
                                && (TextUtils.equals(serviceType, adsense.getService_type()))
                        ) {
                            return adsense.getId();
                        }
                    }
                }
            }
            // Reached only when a config is loaded but no entry matched; a missing config returns
            // null without this log.
            LoggerUtil.e("获取的配置错误，联系平台客服");
        }
        return null;
    }

    public static String getAdsenseListId(int type , int nativeAdType, String serviceType) {
        // Unlike getAdsenseId, this path re-reads the SharedPreferences copy when the in-memory
        // config is missing, and it requires a non-null source_list even though it only reads
        // adsense_list.
        if (adConfig == null || adConfig.getSource_list() == null) {
            // 从本地缓存中重新读取配置
            adConfig = SharedPreferencesHelper.getObject("ad_config", ADConfigBean.class);
            if (adConfig == null || adConfig.getSource_list() == null) {
                return null;
            }
        }
        if (adConfig.getAdsense_list() == null) {
            return null;
        }
        for (ADConfigBean.AdsenseListBean adsense : adConfig.getAdsense_list()) {
            // Any native_ad_type matches when nativeAdType is -1; otherwise only type 4 with an
            // equal native_ad_type matches, so getAdsenseListId(1, 2, "ad") always returns null.
            if (
                    (nativeAdType == -1 && type == adsense.getType() &&
                    (TextUtils.equals(serviceType, adsense.getService_type())))
            ) {
                return adsense.getId();
            } else if (type == adsense.getType()
                    && type == 4
                    && nativeAdType == adsense.getNative_ad_type()
                    && (TextUtils.equals(serviceType, adsense.getService_type()))
            ) {
                return adsense.getId();
            }
        }
        return null;
    }

    /**
     * 获取服务类型下的广告ID
     *
     * @param serviceType 服务类型
     * @return 广告id
     */
    public static String getServiceAdId(String serviceType) {
        // Passes type 5 to the top-level list with no native filter; getRewardAdId uses the same
        // type number per source.
        return getAdIdByType(5, serviceType);
    }

    public static String getGdtAppId() {
        return getAppIdBySource(1);
    }

    /**
     * 获取信息流广告ID
     *
     * @param source         广告渠道
     * @param nativeAdType   广告样式
     * @param serviceType    广告位类型
     * @return 广告id
     */
    public static String getNativeAdId(int source, int nativeAdType, String serviceType) {
        return getAdsenseId(source, 4, nativeAdType, serviceType);
    }

    /**
     * 获取激励视频广告ID
     */
    public static String getRewardAdId(int source, String serviceType) {
        return getAdIdByTypeNoNative(source, 5, serviceType);
    }

    /**
     * 根据渠道id、广告类型、服务类型获取广告id
     */
    public static String getAdIdByTypeNoNative(int source, int type, String serviceType) {
        return getAdsenseId(source, type, -1, serviceType);
    }

    /**
     * 获取全屏视频广告Id
     *
     * @param serviceType 广告位类型
     * @return 广告id
     */
    public static String getFullscreenVideoAdId(String serviceType) {
        return getAdIdByType(2, serviceType);
    }

    public static String getKsAppId() {
        return getAppIdBySource(3);
    }

    /**
     * 获取插屏广告ID
     *
     * @return 广告id
     */
    public static String getInterstitialAdId(String serviceType) {
        return getAdIdByType(6, serviceType);
    }

    /**
     * 获取激励视频广告ID
     *
     * @return 广告id
     */
    public static String getRewardVideoAdId(int source, int nativeAdType, String serviceType) {
        return getAdsenseId(source, 3, nativeAdType, serviceType);
    }

    /**
     * 获取插屏广告ID
     */
    public static String getFullscreenAdId(int source, String serviceType) {
        return getAdIdByTypeNoNative(source, 7, serviceType);
    }

    /**
     * 获取启动间隔时间
     */
    public static long getLaunchIntervalTime() {
        // Returns 0 when no config has been cached or loaded.
        return adConfig != null ? adConfig.getLaunch_interval_time() : 0L;
    }

    public static String getFullscreenVideoAdId(int source, String serviceType) {
        return getAdIdByTypeNoNative(source, 2, serviceType);
    }

    /**
     * 获取激励视频广告ID
     */
    public static String getRewardVideoAdId(String serviceType) {
        return getAdIdByType(3, serviceType);
    }

    public static String getInterstitialAdId(int source, String serviceType) {
        return getAdIdByTypeNoNative(source, 6, serviceType);
    }

    public static String getSplashAdId(String serviceType) {
        // Example: getSplashAdId("ad") resolves to getAdsenseListId(1, -1, "ad"), the first
        // top-level adsense with type 1 and service_type "ad".
        return getAdIdByType(1, serviceType);
    }

    public static String getAdsenseIdByType(int nativeAdType, String serviceType) {
        // Native ids from the top-level list need an exact native_ad_type, except that -1 matches
        // any type-4 entry with the right service type.
        return getAdsenseListId(4, nativeAdType, serviceType);
    }

    public static String getRewardVideoAdId(int source, String serviceType) {
        return getAdIdByTypeNoNative(source, 3, serviceType);
    }

    /**
     * 获取开屏广告ID
     *
     * @return 广告id
     */
    public static String getSplashAdId(int source, String serviceType) {
        return getAdIdByTypeNoNative(source, 1, serviceType);
    }
}
