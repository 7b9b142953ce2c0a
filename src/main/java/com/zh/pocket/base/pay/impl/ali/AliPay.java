/*
 * Runs one Alipay payment. pay stores the activity, order info and callback in fields, then calls
 * the SDK's blocking payV2 on a new background thread. parse turns the returned map into an
 * AliPayResult, and processResult posts back to the UI thread to pick the callback.
 * SimplePayFactory creates a new AliPay for each payment, so these fields belong to a single
 * payment.
 */
package com.zh.pocket.base.pay.impl.ali;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.zh.pocket.base.pay.callback.PayCallback;
import com.zh.pocket.base.pay.common.PayEnum;
import com.zh.pocket.base.pay.impl.IPay;

import java.util.Map;
import java.util.Objects;

public class AliPay implements IPay {

    private Activity mActivity;
    private PayCallback mPayCallback;
    private AliPayInfo mAliPayInfo;

    @Override
    public void pay(Activity activity, Object payInfo, PayCallback payCallback) {
        if (payInfo instanceof AliPayInfo) {
            this.mActivity = activity;
            this.mAliPayInfo = (AliPayInfo) payInfo;
            this.mPayCallback = payCallback;

            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    PayTask payTask = new PayTask(mActivity);
                    Map<String, String> resultMap = payTask.payV2(mAliPayInfo.getOrderInfo(), true);
                    processResult(resultMap);
                }
            };
            // payV2 blocks until the user finishes in the SDK's screen, so it runs off the main
            // thread. pay returns at once, and the outcome arrives later through the callback.
            new Thread(payRunnable).start();

        } else {
            // A payInfo of the wrong type reports ALI_PAY_INFO_ERR right away on the caller's
            // thread, and no thread is started.
            if (payCallback != null) {
                payCallback.onPayFailure(PayEnum.ALI_PAY_INFO_ERR.toPayError());
            }
        }
    }

    private void processResult(Map<String, String> resultMap) {
        if (mActivity == null || mPayCallback == null) {
            return;
        }
        // 解析转换结果
        AliPayResult result = parse(resultMap);
        // The callback runs on the UI thread. Status 9000 means success and 6001 means cancel. Any
        // other status goes through getPayError: for example, 4000 gives the ALI_PAY_FAIL error,
        // and a code with no constant gives a null error.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int ret = result.getResultStatus();
                if (ret == PayEnum.ALI_PAY_SUCCESS.getCode()) {
                    // 成功回调
                    mPayCallback.onPaySuccess();
                } else if (ret == PayEnum.ALI_PAY_CANCEL.getCode()) {
                    // 取消回调
                    mPayCallback.onPayCancel();
                } else {
                    // 失败回调
                    mPayCallback.onPayFailure(PayEnum.getPayError(ret));
                }
            }
        });
    }

    private AliPayResult parse(Map<String, String> resultMap) {
        if (resultMap == null) {
            return null;
        }
        // 解析Map
        AliPayResult payResult = new AliPayResult();
        // Only resultStatus, result and memo are read, and other keys are ignored. The status
        // string goes through Integer.parseInt, so "6001" becomes 6001.
        for (String key : resultMap.keySet()) {
            if (TextUtils.equals(key, "resultStatus") && resultMap.get(key) != null) {
                payResult.setResultStatus(Integer.parseInt(Objects.requireNonNull(resultMap.get(key))));
            } else if (TextUtils.equals(key, "result")) {
                payResult.setResult(resultMap.get(key));
            } else if (TextUtils.equals(key, "memo")) {
                payResult.setMemo(resultMap.get(key));
            }
        }
        return payResult;
    }

}
