/*
 * Starts WeChat payments through the WeChat open SDK and reports their outcome later. pay checks
 * the WxPayInfo fields, creates an IWXAPI for the app id and sends a PayReq built from the same
 * fields. The result comes back only when outside code calls onResponse, which maps the error code
 * onto the callback that pay stored. There is one shared instance, so mWXApi and mPayCallback
 * belong to whichever payment started last.
 */
package com.zh.pocket.base.pay.impl.wx;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zh.pocket.base.pay.callback.PayCallback;
import com.zh.pocket.base.pay.common.PayEnum;
import com.zh.pocket.base.pay.common.bean.PayError;
import com.zh.pocket.base.pay.impl.IPay;

/**
 * @description: 微信支付
 */
public class WxPay implements IPay {

    private static WxPay instance;

    private IWXAPI mWXApi;
    private PayCallback mPayCallback;

    private WxPay() {

    }

    public static WxPay getInstance() {
        if (instance == null) {
            synchronized (WxPay.class) {
                if (instance == null) {
                    instance = new WxPay();
                }
            }
        }
        return instance;
    }

    @Override
    public void pay(Activity activity, Object payInfo, PayCallback payCallback) {
        if (payInfo instanceof WxPayInfo) {
            WxPayInfo wxPayInfo = (WxPayInfo) payInfo;
            // The callback is stored before the checks, so it stays set even when pay fails early.
            // A second pay before onResponse replaces it, and then only the newer caller is
            // notified.
            this.mPayCallback = payCallback;
            // All seven fields must be non-empty, since each one is copied into the PayReq. Any
            // null or empty field ends the call with WX_PAY_ILLEGAL_ARGUE.
            if (TextUtils.isEmpty(wxPayInfo.getAppid()) || TextUtils.isEmpty(wxPayInfo.getPartnerid()) ||
                    TextUtils.isEmpty(wxPayInfo.getPrepayId()) || TextUtils.isEmpty(wxPayInfo.getPackageValue()) ||
                    TextUtils.isEmpty(wxPayInfo.getNonceStr()) || TextUtils.isEmpty(wxPayInfo.getTimestamp()) ||
                    TextUtils.isEmpty(wxPayInfo.getSign())) {
                // 回调
                if (payCallback != null) {
                    payCallback.onPayFailure(PayEnum.WX_PAY_ILLEGAL_ARGUE.toPayError());
                }
                return;
            }
            // A new IWXAPI is created on every payment from the application context rather than
            // the activity. getWXApi returns the one made by the latest call.
            initWXApi(activity.getApplicationContext(), wxPayInfo.getAppid());
            if (!isSupport()) {
                if (payCallback != null) {
                    payCallback.onPayFailure(PayEnum.WX_PAY_UN_SUPPORT.toPayError());
                }
            }
            // 参数
            PayReq req = new PayReq();
            req.appId = wxPayInfo.getAppid();
            req.partnerId = wxPayInfo.getPartnerid();
            req.prepayId = wxPayInfo.getPrepayId();
            req.packageValue = wxPayInfo.getPackageValue();
            req.nonceStr = wxPayInfo.getNonceStr();
            req.timeStamp = wxPayInfo.getTimestamp();
            req.sign = wxPayInfo.getSign();
            // 请求支付,如果不支持，告诉前台不支持
            mWXApi.sendReq(req);
        } else {
            if (payCallback != null) {
                payCallback.onPayFailure(PayEnum.WX_PAY_INFO_ERR.toPayError());
            }
        }
    }

    private void initWXApi(Context context, String appId) {
        mWXApi = WXAPIFactory.createWXAPI(context, appId);
    }

    private boolean isSupport() {
        // 已安装微信且微信版本支持支付
        return mWXApi.isWXAppInstalled() &&
                mWXApi.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT;
    }

    public IWXAPI getWXApi() {
        return mWXApi;
    }

    /**
     * Delivers at most one outcome per stored callback: once it has been called, mPayCallback is
     * cleared, so a repeated response is ignored. Codes other than success and cancel become a
     * PayError that carries the raw code and message.
     */
    public void onResponse(int errorCode, String errorMessage) {
        if (mPayCallback == null) {
            return;
        }
        // 0 成功，-2 用户取消，其余为失败
        if (errorCode == BaseResp.ErrCode.ERR_OK) {
            mPayCallback.onPaySuccess();
        } else if (errorCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            mPayCallback.onPayCancel();
        } else {
            mPayCallback.onPayFailure(new PayError(errorCode, errorMessage));
        }
        mPayCallback = null;
    }
}
