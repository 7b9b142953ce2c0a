/*
 * Runs the ad loading code against a local stub server. Each test starts a fresh AdServerStub,
 * calls initSDK with the stub's app id, points LEConfig.sServerUrl at the stub, and clears the
 * cached ad config and the common parameters held by the first shared interceptor, so no earlier
 * test affects the requests. Answers arrive on other threads, so the tests wait with Await.until
 * on the lists that the loader callbacks fill. The tests cover moving through ad sources, the
 * signed exposure report with its device fields, and failure delivery when the server is gone or
 * unset.
 */
package com.zh.pocket.base.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import android.os.Looper;

import com.zh.pocket.base.LESdk;
import com.zh.pocket.base.common.config.LEConfig;
import com.zh.pocket.base.http.impl.ApiFactory;
import com.zh.pocket.base.http.restful.YaCallback;
import com.zh.pocket.base.http.restful.YaResponse;
import com.zh.pocket.base.utils.EncryptUtils;
import com.zh.pocket.base.utils.OAIDHelper;
import com.zh.pocket.base.utils.SharedPreferencesHelper;
import com.zh.pocket.http.bean.response.ADConfigBean;
import com.zh.pocket.http.bean.response.ADInfoBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import adserver.AdServerStub;
import ads.AdApi;
import ads.AdBaseLoader;
import ads.AdConfigUtil;
import ads.AdHttpInterceptor;
import testutil.Await;

@RunWith(RobolectricTestRunner.class)
public class AdServerRequestTest {

    /**
     * Adsense id passed to every loadAdInfo call in these tests.
     */
    private static final String SPLASH_ADSENSE = "10101";

    private AdServerStub server;
    /**
     * infos collects each loaded ad info and results gets one "failed" per failed load; their
     * combined size counts the answers so far.
     */
    private final List<ADInfoBean> infos = new ArrayList<>();
    private final List<String> results = new ArrayList<>();

    private final AdBaseLoader loader = new AdBaseLoader() {
        @Override
        public void onAdInfoLoaded(ADInfoBean info) {
            infos.add(info);
        }

        @Override
        public void onLoadFailed() {
            results.add("failed");
        }
    };

    @Before
    public void setUp() throws Exception {
        server = AdServerStub.start(0);
        // As an app starts the SDK
        LESdk.initSDK("test", server.appId());
        LEConfig.sServerUrl = server.baseUrl();
        AdConfigUtil.adConfig = null;
        // The shared interceptor keeps its common parameters for the process: start without them
        Field interceptors = ApiFactory.class.getDeclaredField("INTERCEPTORS");
        Field params = AdHttpInterceptor.class.getDeclaredField("params");
        interceptors.setAccessible(true);
        params.setAccessible(true);
        // The interceptor list is a static field of ApiFactory. Setting params to null on its
        // first entry makes the next request cache the parameters again, and the device id test
        // depends on that.
        params.set(((List<?>) interceptors.get(null)).get(0), null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void adInfoMovesToTheNextSourceUntilNoneIsLeft() {
        // Three loads run one after another, and each answer is awaited before the next load, so
        // the answers stay in order: two infos with sources 1 and 2, then one failure when no
        // source is left.
        for (int i = 1; i <= 3; i++) {
            loader.loadAdInfo(SPLASH_ADSENSE);
            final int answers = i;
            Await.until(() -> infos.size() + results.size() == answers);
        }
        assertEquals(1, infos.get(0).getSource());
        assertEquals(2, infos.get(1).getSource());
        // Each answer carries its own request token.
        assertNotEquals(infos.get(0).getRequest_token(), infos.get(1).getRequest_token());
        assertEquals("[failed]", results.toString());
    }

    @Test
    public void reportCarriesTimestampTokenAndTheStoredDeviceId() {
        // The first request caches the common parameters while no device id is stored yet
        loader.loadAdInfo(SPLASH_ADSENSE);
        Await.until(() -> infos.size() == 1);
        // initDeviceIds stores the id on another thread, so the test waits until the stored value
        // is non-empty.
        OAIDHelper.initDeviceIds(RuntimeEnvironment.getApplication());
        Await.until(() -> !SharedPreferencesHelper.getAndroidId().isEmpty());
        String deviceId = SharedPreferencesHelper.getAndroidId();
        assertFalse(deviceId.isEmpty());

        // The exposure report reuses the token from the first answer; the stub records the fields
        // of each call under its path.
        loader.requestToken = infos.get(0).getRequest_token();
        loader.reportExposure();
        Await.until(() -> !server.received("ad/exposure").isEmpty());
        Map<String, String> sent = server.received("ad/exposure").get(0);
        // The device id stored after the first request still reaches the report, even though the
        // common parameters were cached before the id existed.
        assertEquals(deviceId, sent.get("device_id"));
        assertEquals("Android", sent.get("device_system"));
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), sent.get("app_package_name"));
        // The token signs the call's own fields and the timestamp
        Map<String, String> signed = new HashMap<>();
        signed.put("request_token", loader.requestToken);
        signed.put("timestamp", sent.get("timestamp"));
        assertEquals(EncryptUtils.getToken(signed), sent.get("token"));
    }

    @Test
    public void unreachableOrMissingServerReachesOnFailed() {
        List<Throwable> errors = new ArrayList<>();
        YaCallback<ADConfigBean> callback = new YaCallback<ADConfigBean>() {
            @Override
            public void onSuccess(YaResponse<ADConfigBean> response) {
                fail("no answer expected");
            }

            @Override
            public void onFailed(Throwable e) {
                assertSame(Looper.getMainLooper(), Looper.myLooper());
                errors.add(e);
            }
        };
        // A stub that is started and stopped at once leaves a URL with nothing listening on it.
        AdServerStub gone = AdServerStub.start(0);
        LEConfig.sServerUrl = gone.baseUrl();
        gone.stop();
        ApiFactory.create(AdApi.class).fetchAdConfig(LEConfig.sAppId).enqueue(callback);
        // A null server URL is the second failing case; both calls must reach onFailed on the main
        // looper and never onSuccess.
        LEConfig.sServerUrl = null;
        ApiFactory.create(AdApi.class).fetchAdConfig(LEConfig.sAppId).enqueue(callback);
        Await.until(() -> errors.size() == 2);
        assertEquals(2, errors.size());
    }
}
