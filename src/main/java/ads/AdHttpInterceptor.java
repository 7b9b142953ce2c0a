/*
 * Interceptor for the ad HTTP client that works in two phases of one chain. In the request phase
 * it stamps each request with a millisecond timestamp, a token computed by EncryptUtils from the
 * parameters present at that moment, and a cached map of app, device, battery, CPU and network
 * values. In the response phase, when a response exists, it builds a readable dump of method, URL,
 * optional headers, parameters and raw response body and writes it with Logger.e. The common map
 * is built once and then reused on every request.
 */
package ads;

import android.app.Application;
import android.text.TextUtils;

import com.zh.pocket.base.http.restful.YaInterceptor;
import com.zh.pocket.base.http.restful.YaRequest;
import com.zh.pocket.base.http.restful.YaResponse;
import com.zh.pocket.base.log.Logger;
import com.zh.pocket.base.utils.AppGlobals;
import com.zh.pocket.base.utils.AppInfoUtils;
import com.zh.pocket.base.utils.DeviceUtils;
import com.zh.pocket.base.utils.DisplayUtil;
import com.zh.pocket.base.utils.EncryptUtils;
import com.zh.pocket.base.utils.NetWorkUtil;
import com.zh.pocket.base.utils.SharedPreferencesHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * 广告请求拦截
 */

public class AdHttpInterceptor implements YaInterceptor {

    /**
     * Lazily built common parameters, shared by every request this interceptor handles; null until
     * the first request phase.
     */
    private Map<String, String> params;
    //控制header是否打印
    public boolean logHeaders = false;

    /**
     * Maps the request's method flag to a label used only for the log: flag 0 gives GET,
     * YaRequest.POST gives POST, and anything else gives an empty string.
     */
    private String httpMethodName(int httpMethodFlag) {
        switch (httpMethodFlag) {
            case 0: {
                return "GET";
            }
            case YaRequest.POST: {
                return "POST";
            }
            default:
                return "";
        }
    }

    /**
     * 通用的请求参数
     */
    private Map<String, String> commonParams() {
        // Built once, so the device, battery and network values are those read at the first
        // request and are not refreshed for later requests.
        if (params == null) {
            Application application = AppGlobals.getApplication();
            params = new HashMap<>();
            //SDK版本
            params.put("sdk_version_code", "10");
            //应用包名
            params.put("app_package_name", AppInfoUtils.getPackageName(application));
            //应用名称
            params.put("app_name", AppInfoUtils.getAppName(application));
            //应用版本
            params.put("app_version_code", String.valueOf(AppInfoUtils.getVersionCode(application)));
            //应用版本名称
            params.put("app_version_name", AppInfoUtils.getVersionName(application));
            //设备id
            params.put("device_id", SharedPreferencesHelper.getAndroidId());
            //设备制造商
            params.put("device_manufacturer", DeviceUtils.getManufacturer());
            //设备型号
            params.put("device_model", DeviceUtils.getModel());
            //设备系统
            params.put("device_system", "Android");
            //屏幕宽度
            params.put("device_width", String.valueOf(DisplayUtil.getDisplayWidthInPx(application)));
            //屏幕高度
            params.put("device_height", String.valueOf(DisplayUtil.getDisplayHeightInPx(application)));
            //屏幕像素密度
            params.put("device_density", String.valueOf(DisplayUtil.getDensity(application)));
            //电池电压
            params.put("device_voltage", String.valueOf(DeviceUtils.getVoltage(application)));
            //设备温度
            params.put("device_temperature", String.valueOf(DeviceUtils.getTemperature(application)));
            //电池状态
            params.put("battery_status", String.valueOf(DeviceUtils.getBatteryStatus(application)));
            //电池健康度
            params.put("battery_health", String.valueOf(DeviceUtils.getBatteryHealth(application)));
            //电池电量
            params.put("battery_level", String.valueOf(DeviceUtils.getBatteryLevel(application)));
            //cpu最高频率
            params.put("cpu_max_freq", DeviceUtils.getCpuMaxFreq());
            //cpu核心数
            params.put("cpu_num", String.valueOf(DeviceUtils.getCpuNum()));
            //cpu名称
            params.put("cpu_name", DeviceUtils.getCpuName());
            //cpu_abi
            params.put("cpu_abi", DeviceUtils.getCpuABIs());
            //运营商
            params.put("operator", DeviceUtils.getOperatorCode(application));
            //网络状态
            params.put("net_connect_type", String.valueOf(NetWorkUtil.getNetworkState(application)));
            //设备是否是模拟器
            params.put("x", String.valueOf(DeviceUtils.isEmulator(application)));
        }
        // device_id is the one value rechecked on every call: if the earlier read gave null or
        // empty, it is fetched again so a later request can carry it.
        String deviceId = params.get("device_id");
        if (TextUtils.isEmpty(deviceId)) {
            params.put("device_id", SharedPreferencesHelper.getAndroidId());
        }
        return params;
    }

    @Override
    public boolean intercept(Chain chain) {
        YaRequest request = chain.request();
        YaResponse response = chain.response();
        if (chain.isRequestPeriod()) {
            // Order matters here: the timestamp is added before the token so getToken sees it, and
            // the common map is added after, so its entries are not among the parameters passed to
            // getToken.
            request.addParameter("timestamp", String.valueOf(System.currentTimeMillis()));
            request.addParameter("token", EncryptUtils.getToken(request.getParameters()));
            request.addParameters(commonParams());
        } else {
            // Logging needs a response; a response phase with a null response logs nothing.
            if (response != null) {
                // 打印请求与响应数据
                StringBuilder builder = new StringBuilder();
                String method = httpMethodName(request.getHttpMethod());
                String url = request.endPointUrl();
                builder.append("\n").append(method).append(" : ").append(url);
                // Headers are written only when logHeaders has been set to true.
                if (request.getHeaders() != null && logHeaders) {
                    builder.append("\n【headers ===>\n");
                    for (Map.Entry<String, String> entry :
                            request.getHeaders().entrySet()) {
                        builder.append(entry.getKey()).append(":").append(entry.getValue()).append("\n");
                    }
                    builder.append("===> headers】");
                }
                builder.append("\n");
                // The parameters block is left out when the map is null or empty.
                if (request.getParameters() != null && !request.getParameters().isEmpty()) {
                    builder.append("【parameters ===>\n");
                    for (Map.Entry<String, String> entry :
                            request.getParameters().entrySet()) {
                        builder.append(entry.getKey()).append(":").append(entry.getValue()).append("\n");
                    }
                    builder.append("===> parameters】\n");
                }
                builder.append("【response ===> \n").append(response.getRawData()).append("\n").append("===> response】\n");
                Logger.e("BizInterceptor Http", builder.toString());
            }
        }
        // The same false result is returned in both phases.
        return false;
    }
}
