/*
 * Holds a parsed config response. The snake_case field names match the JSON keys, so the JSON is
 * bound by field name and a renamed field would stay empty. Only getters are exposed. source_list
 * pairs each platform's app id with its slots, adsense_list carries slots directly, and
 * launch_interval_time is a single number.
 */
package com.zh.pocket.http.bean.response;

import java.util.List;

/**
 * ad/config 的应答：各广告平台的 appId 与广告位，以及平台的广告位列表
 */
public class ADConfigBean {

    /**
     * Both lists stay null when the JSON leaves them out, so callers must check before iterating.
     */
    private List<SourceListBean> source_list;
    private List<AdsenseListBean> adsense_list;
    private long launch_interval_time;

    public List<SourceListBean> getSource_list() {
        return source_list;
    }

    public List<AdsenseListBean> getAdsense_list() {
        return adsense_list;
    }

    public long getLaunch_interval_time() {
        return launch_interval_time;
    }

    /**
     * 一个广告平台：1 广点通，2 穿山甲，3 快手
     */
    public static class SourceListBean {

        /**
         * Platform code, read the way the class comment above lists them.
         */
        private int source;
        private String app_id;
        private List<AdsenseBean> adsense;

        public int getSource() {
            return source;
        }

        public String getApp_id() {
            return app_id;
        }

        public List<AdsenseBean> getAdsense() {
            return adsense;
        }

        /**
         * 平台侧的广告位（代码位 id）
         */
        public static class AdsenseBean {

            private String id;
            /**
             * Slot kind; the reward-video tests use entries with type 3.
             */
            private int type;
            /**
             * The tests delete the entry with native_ad_type 27 to make the reward video fall back
             * to the plain GDT video.
             */
            private int native_ad_type;
            /**
             * Names the use of the slot, such as "ad" or "game" in the test data; GameSplashAd
             * looks slots up by it.
             */
            private String service_type;

            public String getId() {
                return id;
            }

            public int getType() {
                return type;
            }

            public int getNative_ad_type() {
                return native_ad_type;
            }

            public String getService_type() {
                return service_type;
            }
        }
    }

    /**
     * 平台的广告位，字段与平台侧的广告位相同
     */
    public static class AdsenseListBean extends SourceListBean.AdsenseBean {
    }
}
