/*
 * Receives WeChat's result intents and routes each response by kind: auth results go to the
 * WxLogin singleton, pay results go to the WxPay singleton, and anything else is dropped.
 * WxLogin.login stores the callback beforehand, so this activity only forwards. WXPayEntryActivity
 * reuses all of this by subclassing. The activity finishes after each request or response that it
 * handles.
 */
package uni.UNI88AD096.login.impl.wx;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zh.pocket.base.common.config.LEConfig;
import com.zh.pocket.base.pay.impl.wx.WxPay;

/**
 * 微信回调页：WeChat starts it (as wxapi.WXEntryActivity for login, wxapi.WXPayEntryActivity for
 * pay) with its response, which goes on to WxLogin or WxPay; then it finishes.
 */
public class WXLoginActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI mWXApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the same LEConfig.sWxAppId that WxLogin registers.
        mWXApi = WXAPIFactory.createWXAPI(this, LEConfig.sWxAppId);
        mWXApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() pointing at the latest result when an existing instance is
        // reused.
        setIntent(intent);
        mWXApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests coming from WeChat are not handled; the activity just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Auth results are matched by class and checked first; pay results are matched by command
        // type.
        if (resp instanceof SendAuth.Resp) {
            WxLogin.getInstance().onResponse((SendAuth.Resp) resp);
        } else if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Only errCode and errStr are passed on to WxPay.
            WxPay.getInstance().onResponse(resp.errCode, resp.errStr);
        }
        finish();
    }
}
