/*
 * Fetches the remote ad configuration and per-slot ad info through AdApi, hands the results to
 * subclass hooks, and reports exposures and clicks back to the server. loadConfig stores the
 * config in SharedPreferences and in AdConfigUtil.adConfig before platform setup, so later id
 * lookups see it. loadAdInfo keeps the returned source, so this loader's next request sends it.
 * The report calls all send requestToken, which a subclass sets. Every network failure ends in a
 * log line via reportError, and only loadAdInfo also signals the subclass.
 */
package ads;

import android.text.TextUtils;

import com.zh.pocket.ads.LEADSdk;
import com.zh.pocket.base.common.config.LEConfig;
import com.zh.pocket.base.common.impl.GsonParser;
import com.zh.pocket.base.http.impl.ApiFactory;
import com.zh.pocket.base.http.impl.NullType;
import com.zh.pocket.base.http.restful.YaCallback;
import com.zh.pocket.base.http.restful.YaResponse;
import com.zh.pocket.base.log.Logger;
import com.zh.pocket.base.utils.AppGlobals;
import com.zh.pocket.base.utils.LoggerUtil;
import com.zh.pocket.base.utils.SharedPreferencesHelper;
import com.zh.pocket.http.bean.response.ADConfigBean;
import com.zh.pocket.http.bean.response.ADInfoBean;

/**
 * 广告下载
 */
public abstract class AdBaseLoader {

    /**
     * Sent with every ad-info request; it stays -1 until a successful loadAdInfo replaces it with
     * the source from the response.
     */
    public int source = -1;
    /**
     * Never assigned in this class; exposure, click and error reports send whatever value a
     * subclass stored there, or null if none.
     */
    public String requestToken;
    // 是否已重新请求广告
    public boolean reRequested = false;

    /**
     * 子类读取数据
     */
    public abstract void onAdInfoLoaded(ADInfoBean adInfoBean);

    /**
     * 子类加载失败
     */
    public abstract void onLoadFailed();

    public String getServiceType() {
        return AdTypeNames.AD_TYPE;
    }

    /**
     * 请求广告的配置
     */
    public void loadConfig(final AdLoadCallback adLoadCallback) {
        // A failed status, a null payload and a transport error all go to adLoadCallback.onFailed
        // and leave any earlier cached config in place.
        ApiFactory.create(AdApi.class).fetchAdConfig(LEConfig.sAppId).enqueue(new YaCallback<ADConfigBean>() {
            @Override
            public void onSuccess(YaResponse<ADConfigBean> response) {
                if (!response.isSuccess() || response.getData() == null) {
                    adLoadCallback.onFailed();
                } else {
                    // The JSON copy lets AdConfigUtil restore the config after a restart. The
                    // static field is set before initAdPlatforms runs, so platform setup and the
                    // success callback both see the new values.
                    SharedPreferencesHelper.putObject("ad_config", new GsonParser().toJson(response.getData()));
                    AdConfigUtil.adConfig = response.getData();
                    LEADSdk.initAdPlatforms(AppGlobals.getApplication());
                    adLoadCallback.onSuccess();
                }
            }

            @Override
            public void onFailed(Throwable e) {
                adLoadCallback.onFailed();
            }
        });
    }

    /**
     * 广告加载
     *
     * @param adId 广告id
     */
    public void loadAdInfo(String adId) {
        // An empty id logs and returns without calling onAdInfoLoaded or onLoadFailed, so a
        // subclass waiting on a callback gets none.
        if (TextUtils.isEmpty(adId)) {
            LoggerUtil.e("获取广告位配置失败");
            return;
        }
        ApiFactory.create(AdApi.class).queryAdInfo(adId, LEConfig.sChannel, source).enqueue(new YaCallback<ADInfoBean>() {
            @Override
            public void onSuccess(YaResponse<ADInfoBean> response) {
                if (response.isSuccess() && response.getData() != null) {
                    // Keeping the source means a repeated loadAdInfo on this loader asks for the
                    // same source again instead of -1.
                    source = response.getData().getSource();
                    onAdInfoLoaded(response.getData());
                } else {
                    reportError(AdBaseLoader.this, "获取广告信息失败：" + response.getMessage());
                    onLoadFailed();
                }
            }

            @Override
            public void onFailed(Throwable e) {
                reportError(AdBaseLoader.this, "获取广告信息失败：" + e.getMessage());
                onLoadFailed();
            }
        });
    }

    public void reportAdEvent(boolean reRequest, int errorCode, String msg) {
        // Passing null to enqueue means the outcome of this report is neither logged nor retried.
        ApiFactory.create(AdApi.class).reportError(requestToken, reRequest, errorCode, msg).enqueue(null);
    }

    /**
     * 广告曝光
     */
    public void reportExposure() {
        ApiFactory.create(AdApi.class).reportExposure(requestToken).enqueue(new YaCallback<NullType>() {
            @Override
            public void onSuccess(YaResponse<NullType> response) {
                if (response.isSuccess()) {
                    Logger.i("广告曝光成功");
                } else {
                    reportError(AdBaseLoader.this, "广告曝光失败：" + response.getMessage());
                }
            }

            @Override
            public void onFailed(Throwable e) {
                reportError(AdBaseLoader.this, "广告曝光失败：" + e.getMessage());
            }
        });
    }

    /**
     * 广告点击
     */
    public void reportClick() {
        ApiFactory.create(AdApi.class).reportClick(requestToken).enqueue(new YaCallback<NullType>() {
            @Override
            public void onSuccess(YaResponse<NullType> response) {
                if (!response.isSuccess()) {
                    reportError(AdBaseLoader.this, "加载广告失败：" + response.getMessage());
                }
            }

            @Override
            public void onFailed(Throwable e) {
                reportError(AdBaseLoader.this, "点击广告失败：" + e.getMessage());
            }
        });
    }

    /**
     * Both report helpers only log through LoggerUtil; nothing is sent to the server and nothing
     * is thrown.
     */
    private static void reportError(AdBaseLoader adLoader, String msg) {
        adLoader.logError(msg);
    }

    private void logError(String msg) {
        LoggerUtil.e(msg);
    }
}
