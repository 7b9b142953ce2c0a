/*
 * Maps the SDK's own failure cases to fixed codes 1001 to 1006 with fixed messages. getError wraps
 * a case as a new LEError that listeners receive through onFailed or onError.
 */
package ads;

import com.zh.pocket.base.bean.LEError;

/**
 * SDK 自身的错误码
 */
public enum AdErrorCode {

    AD_ID_NULL(1001, "广告位id为空"),
    PARAM_NULL(1002, "参数为空"),
    REQUEST_AD_TIMEOUT(1003, "请求广告超时"),
    AD_VIDEO_PLAY_ERROR(1004, "视频播放失败"),
    REQUEST_AD_FAIL(1005, "请求广告失败"),
    REQUEST_AD_CONFIG_ERR(1006, "请求广告配置失败");

    private final int code;
    private final String message;

    AdErrorCode(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * Each call builds a new LEError, so no instance is shared between callers.
     */
    public LEError getError() {
        return new LEError(code, message);
    }
}
