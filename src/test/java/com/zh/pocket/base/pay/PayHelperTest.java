/*
 * Exercises PayHelper's two payment paths with a Recorder callback that keeps each outcome and the
 * last PayError. aliPay answers later, so the test polls the main looper until an event arrives.
 * wxPay rejects an empty field with WX_PAY_ILLEGAL_ARGUE and reports WX_PAY_UN_SUPPORT when the
 * payment app is absent. A PayResp handed to WXPayEntryActivity.onResp is then turned into
 * success, cancel or failure for the callback registered by the preceding wxPay call.
 */
package com.zh.pocket.base.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.tencent.mm.opensdk.modelpay.PayResp;
import com.zh.pocket.base.pay.callback.PayCallback;
import com.zh.pocket.base.pay.common.PayEnum;
import com.zh.pocket.base.pay.common.bean.PayError;
import com.zh.pocket.base.pay.factory.PayFactoryHelper;
import com.zh.pocket.base.pay.impl.ali.AliPayInfo;
import com.zh.pocket.base.pay.impl.wx.WxPayInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import uni.UNI88AD096.wxapi.WXPayEntryActivity;

@RunWith(RobolectricTestRunner.class)
public class PayHelperTest {

    /** Records each callback as "success", "cancel" or "failure". */
    static class Recorder implements PayCallback {
        final List<String> events = new ArrayList<>();
        /**
         * The error from the last onPayFailure call; it stays null until a failure arrives.
         */
        PayError error;

        @Override
        public void onPaySuccess() {
            events.add("success");
        }

        @Override
        public void onPayCancel() {
            events.add("cancel");
        }

        @Override
        public void onPayFailure(PayError error) {
            events.add("failure");
            this.error = error;
        }
    }

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Builds a complete WxPayInfo in which only the sign varies, so passing "" leaves exactly one
     * field empty.
     */
    private static WxPayInfo wxPayInfo(String sign) {
        WxPayInfo info = new WxPayInfo();
        info.setAppid("wx_app");
        info.setPartnerid("partner");
        info.setPrepayId("prepay");
        info.setPackageValue("Sign=WXPay");
        info.setNonceStr("nonce");
        info.setTimestamp("1700000000");
        info.setSign(sign);
        return info;
    }

    @Test
    public void aliPayReportsAlipayStatusAsFailure() throws Exception {
        AliPayInfo info = new AliPayInfo();
        info.setOrderInfo("app_id=1&biz_content={}&sign=x");
        Recorder recorder = new Recorder();
        PayHelper.getInstance().aliPay(activity, info, recorder);
        // Polls up to 300 times at 50 ms each (15 s), idling the main looper so the callback
        // posted there can run.
        for (int i = 0; i < 300 && recorder.events.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("[failure]", recorder.events.toString());
        // Unpaid here: the served SDK answers 5000 (repeat guard) or 4000, never 9000 or 6001.
        PayError expected = PayEnum.getPayError(recorder.error.getCode());
        assertNotNull(expected);
        assertTrue(recorder.error.toString(), recorder.error.getCode() == 5000 || recorder.error.getCode() == 4000);
        assertEquals(expected.getMessage(), recorder.error.getMessage());

        Recorder wrongType = new Recorder();
        // The factory's "ali_pay" payment, given a WxPayInfo, reports ALI_PAY_INFO_ERR to its
        // callback.
        PayFactoryHelper.getInstance().getPayFactory().createPay("ali_pay")
                .pay(activity, wxPayInfo("sign"), wrongType);
        assertEquals(PayEnum.ALI_PAY_INFO_ERR.getCode(), wrongType.error.getCode());
    }

    @Test
    public void wxPayChecksFieldsThenWeChat() {
        Recorder empty = new Recorder();
        // An empty sign fails the field check and gives WX_PAY_ILLEGAL_ARGUE.
        PayHelper.getInstance().wxPay(activity, wxPayInfo(""), empty);
        assertEquals(PayEnum.WX_PAY_ILLEGAL_ARGUE.getCode(), empty.error.getCode());

        Recorder noWeChat = new Recorder();
        // Every field is set, but no app can receive the request here, so the callback gets
        // WX_PAY_UN_SUPPORT once.
        PayHelper.getInstance().wxPay(activity, wxPayInfo("sign"), noWeChat);
        assertEquals("[failure]", noWeChat.events.toString());
        assertEquals(PayEnum.WX_PAY_UN_SUPPORT.getCode(), noWeChat.error.getCode());
    }

    /** A pay response that WeChat hands to WXPayEntryActivity reaches the callback once, by its errCode. */
    @Test
    public void wxPayResponsesReachCallbackThroughPayEntryActivity() {
        int[] codes = {0, -2, -1};
        String[] expected = {"[success]", "[cancel]", "[failure]"};
        Recorder recorder = null;
        for (int i = 0; i < codes.length; i++) {
            recorder = new Recorder();
            PayHelper.getInstance().wxPay(activity, wxPayInfo("sign"), recorder);
            // wxPay has already reported its own failure at this point, so the events are cleared
            // before the response is delivered.
            recorder.events.clear();

            PayResp resp = new PayResp();
            resp.errCode = codes[i];
            resp.errStr = "sent failed";
            WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
            entry.onResp(resp);
            // onResp runs twice, yet each list holds a single event, so the callback is reached
            // only once per payment.
            entry.onResp(resp);
            assertEquals(expected[i], recorder.events.toString());
            assertTrue(entry.isFinishing());
        }
        // In the last round, errCode -1 and errStr become the PayError's code and message.
        assertEquals(-1, recorder.error.getCode());
        assertEquals("sent failed", recorder.error.getMessage());
    }
}
