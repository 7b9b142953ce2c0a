/*
 * Drives the WeChat login through the login factory and checks every callback event in order.
 * First the login is started on a plain Robolectric activity and its immediate answer is checked.
 * Then a SendAuth response is handed straight to a separately built WXEntryActivity, and that
 * answer must reach the same callback.
 */
package uni.UNI88AD096.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.zh.pocket.base.common.config.LEConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import uni.UNI88AD096.login.callback.LoginCallback;
import uni.UNI88AD096.login.common.def.LoginType;
import uni.UNI88AD096.login.factory.LoginFactoryHelper;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    /** Without WeChat login fails at once; a login response WeChat hands over later reaches the callback. */
    @Test
    public void wxLoginResponseReachesCallback() {
        LEConfig.sWxAppId = "wx_app";
        // Each callback appends a tagged string, so a single toString comparison checks both which
        // callbacks fired and their order, e.g. "[failure:-5, success:auth_code]".
        final List<String> events = new ArrayList<>();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoginFactoryHelper.getInstance().getPayFactory().createPay(LoginType.WX).login(activity, new LoginCallback() {
            @Override
            public void onSuccess(String code) {
                events.add("success:" + code);
            }

            @Override
            public void onCancel() {
                events.add("cancel");
            }

            @Override
            public void onFailure(int code, String message) {
                events.add("failure:" + code);
            }
        });
        // The looper is never idled here, so the failure must arrive synchronously inside login().
        assertEquals("[failure:-5]", events.toString());

        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = "auth_code";
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        // The response goes to a new entry activity, yet the test expects it at the callback given
        // to the earlier login() call.
        entry.onResp(resp);
        assertEquals("[failure:-5, success:auth_code]", events.toString());
        // Handling the response must also finish the entry activity.
        assertTrue(entry.isFinishing());
    }
}
