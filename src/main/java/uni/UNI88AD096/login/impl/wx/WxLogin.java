package uni.UNI88AD096.login.impl.wx;

import android.app.Activity;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zh.pocket.base.common.config.LEConfig;

import uni.UNI88AD096.login.callback.LoginCallback;
import uni.UNI88AD096.login.impl.ILogin;

/**
 * 微信登录。login stores the callback and WXLoginActivity hands it the response, so a second login
 * before the response replaces the first callback.
 */
public class WxLogin implements ILogin {

    private static volatile WxLogin sInstance;

    private LoginCallback mCallback;

    private WxLogin() {

    }

    public static WxLogin getInstance() {
        if (sInstance == null) {
            synchronized (WxLogin.class) {
                if (sInstance == null) {
                    sInstance = new WxLogin();
                }
            }
        }
        return sInstance;
    }

    /**
     * The WeChat app id is LEConfig.sWxAppId, which the host app sets.
     */
    @Override
    public void login(Activity activity, LoginCallback callback) {
        this.mCallback = callback;
        IWXAPI api = WXAPIFactory.createWXAPI(activity.getApplicationContext(), LEConfig.sWxAppId);
        if (!api.isWXAppInstalled()) {
            if (callback != null) {
                callback.onFailure(BaseResp.ErrCode.ERR_UNSUPPORT, "未安装微信");
            }
            return;
        }
        api.registerApp(LEConfig.sWxAppId);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wx_login";
        api.sendReq(req);
    }

    /**
     * Delivers at most one result per login: 0 成功，-2 用户取消，其余为失败.
     */
    void onResponse(SendAuth.Resp resp) {
        if (mCallback == null) {
            return;
        }
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            mCallback.onSuccess(resp.code);
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            mCallback.onCancel();
        } else {
            mCallback.onFailure(resp.errCode, resp.errStr);
        }
        mCallback = null;
    }
}
