/*
 * Robolectric tests that drive the ad flows against AdServerStub, which is seeded with JSON config
 * data; listener callbacks are recorded as strings in events. Each test that uses the server calls
 * start first, and tearDown stops the server. Work finishes on other threads, so tests poll with
 * Await.until, awaitEvent or awaitReports before asserting, and they idle the main looper by hand
 * to run posted work. Data variants are made by string replacement or Gson edits of defaultData().
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.qq.e.comm.managers.GDTADManager;
import com.zh.pocket.ads.fullscreen_video.FullscreenVideoADListener;
import com.zh.pocket.ads.interstitial.InterstitialAD;
import com.zh.pocket.ads.interstitial.InterstitialADListener;
import com.zh.pocket.ads.nativ.NativeAD;
import com.zh.pocket.ads.nativ.NativeADListener;
import com.zh.pocket.ads.reward_video.RewardVideoAD;
import com.zh.pocket.ads.reward_video.RewardVideoADListener;
import com.zh.pocket.ads.splash.SplashAD;
import com.zh.pocket.ads.splash.SplashADListener;
import com.zh.pocket.base.LESdk;
import com.zh.pocket.base.bean.LEError;
import com.zh.pocket.base.common.config.LEConfig;
import com.zh.pocket.base.utils.SharedPreferencesHelper;
import com.zh.pocket.http.bean.response.ADConfigBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import adserver.AdServerStub;
import testutil.Await;

/**
 * The ad config, the splash, interstitial, reward, native and fullscreen video ads, and foreground
 * tracking, each started as an app starts it, through the ad-server stand-in and the ad SDK
 * stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class AdJobsTest {

    /**
     * These match only if defaultData writes the key and value exactly this way; tests replace
     * them with an empty app_id to make that platform fail.
     */
    private static final String GDT_APP_ID = "\"app_id\": \"1110010001\"";
    private static final String PANGLE_APP_ID = "\"app_id\": \"5020002\"";

    /**
     * Filled by the proxies from record in call order, and some tests compare the order too.
     */
    private final List<String> events = new ArrayList<>();
    private AdServerStub server;
    private Activity activity;
    private FrameLayout container;

    private void start(String data) {
        server = AdServerStub.start(0, data);
        LEConfig.sServerUrl = server.baseUrl();
        // Initialises the SDK with the server's own app id; wrongAppIdEndsInConfigError later
        // overrides it.
        LESdk.initSDK("test", server.appId());
        // Clearing the static config forces each test to load it again instead of reusing one left
        // by an earlier test in the same JVM.
        AdConfigUtil.adConfig = null;
        // setup() runs create, start and resume, so the activity is live before any ad is shown.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    /** Records each callback's name, with ":code" for an error. */
    private <T> T record(Class<T> type) {
        // A dynamic proxy implements any listener interface. Each call returns null, which throws
        // for a listener method with a primitive return type.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            String event = method.getName();
            // args is null for methods with no arguments, and only the first argument is checked:
            // onFailed with an LEError whose code is 1006 records "onFailed:1006".
            if (args != null && args[0] instanceof LEError) {
                event += ":" + ((LEError) args[0]).getCode();
            }
            events.add(event);
            return null;
        }));
    }

    private void loadConfig() {
        // A one-element array lets the anonymous callback set a flag that the Await lambda can
        // read; onFailed sets nothing.
        boolean[] done = {false};
        new SplashAD(activity).loadConfig(new AdLoadCallback() {
            @Override
            public void onSuccess() {
                done[0] = true;
            }

            @Override
            public void onFailed() {
            }
        });
        Await.until(() -> done[0]);
    }

    private void awaitEvent(String event) {
        Await.until(() -> events.contains(event));
        // Repeats the check, so a wait that ends without the event fails and prints the full event
        // list.
        assertTrue(events + " lacks " + event, events.contains(event));
    }

    /** Waits, without running it, for work that another thread posts to the main looper. */
    private static void awaitPosted() throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        // Returns as soon as the main looper has a queued task, without running it, or after 5
        // seconds of wall time with no failure.
        while (shadowOf(Looper.getMainLooper()).isIdle() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
    }

    private void awaitReports(String path, int count) {
        Await.until(() -> server.received(path).size() >= count);
        // Waits for at least count requests, then asserts exactly count, so duplicate reports fail
        // the test.
        assertEquals(path, count, server.received(path).size());
    }

    @Test
    public void firstSplashFetchesConfigCachesItAndInitsEachPlatform() {
        start(AdServerStub.defaultData());
        // No loadConfig beforehand, so the splash has to fetch the config itself.
        new SplashAD(activity, record(SplashADListener.class)).show(container);
        awaitEvent("onADExposure");

        assertNotNull(SharedPreferencesHelper.getObject("ad_config", ADConfigBean.class));
        // The in-memory config is cleared before the getters, to check that they still return the
        // cached values.
        AdConfigUtil.adConfig = null;
        assertEquals("10101", AdConfigUtil.getSplashAdId("ad"));
        assertEquals("1110010001", AdConfigUtil.getGdtAppId());
        assertEquals("5020002", AdConfigUtil.getByteAppId());
        assertEquals("530000003", AdConfigUtil.getKsAppId());
        assertEquals(30L, AdConfigUtil.getLaunchIntervalTime());
    }

    @Test
    public void laterStartWithCachedConfigInitsThePlatforms() {
        start(AdServerStub.defaultData());
        loadConfig();
        // a new process: the config is cached, the ad SDKs are not initialised yet
        Application app = activity.getApplication();
        GDTADManager.getInstance().initWith(app, null);
        TTAdSdk.init(app, new TTAdConfig.Builder().build());
        // Exposure here shows that the splash works from the cached config after both SDKs were
        // already initialised.
        new SplashAD(activity, record(SplashADListener.class)).show(container);
        awaitEvent("onADExposure");
    }

    @Test
    public void wrongAppIdEndsInConfigError() {
        start(AdServerStub.defaultData());
        // An app id other than the server's must make the splash fail with LEError code 1006.
        LESdk.initSDK("test", "another_app");
        new SplashAD(activity, record(SplashADListener.class)).show(container);
        awaitEvent("onFailed:1006");
    }

    @Test
    public void splashFillsContainerTicksReportsAndIsDismissed() {
        start(AdServerStub.defaultData());
        new SplashAD(activity, record(SplashADListener.class)).show(container);
        // By the first tick, the splash view is already in the container.
        awaitEvent("onADTick");
        // Expects the container's first child to be a ViewGroup whose own first child takes the
        // click.
        ViewGroup frame = (ViewGroup) container.getChildAt(0);
        frame.getChildAt(0).performClick();
        // Runs main-looper tasks scheduled within 6 seconds of simulated time, enough for the
        // countdown to end in onADDismissed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));

        // Only the first three events are fixed; more ticks may arrive before the last event.
        assertEquals(Arrays.asList("onADExposure", "onADTick", "onADClicked"), events.subList(0, 3));
        assertEquals("onADDismissed", events.get(events.size() - 1));
        awaitReports("ad/exposure", 1);
        awaitReports("ad/click", 1);
        assertFalse(server.received("ad/click").get(0).get("request_token").isEmpty());
    }

    @Test
    public void gameSplashLooksUpTheGameServiceType() {
        // Removing the "ad" splash slot 10101 leaves only slots of other service types, so
        // exposure shows that GameSplashAd found its own.
        start(AdServerStub.defaultData()
                .replace("{\"id\": \"10101\", \"type\": 1, \"native_ad_type\": 0, \"service_type\": \"ad\"},", ""));
        new GameSplashAd(activity, record(SplashADListener.class)).show(container);
        awaitEvent("onADExposure");
    }

    @Test
    public void failingSourceIsRetriedOnceOnTheNextSource() {
        // An empty GDT app id makes the first source fail; the splash must retry once on Pangle
        // and never call onFailed.
        start(AdServerStub.defaultData().replace(GDT_APP_ID, "\"app_id\": \"\""));
        new SplashAD(activity, record(SplashADListener.class)).show(container);
        awaitEvent("onADExposure");
        assertFalse(events.toString(), events.toString().contains("onFailed"));
        // The container's first child is a TextView reading "Pangle splash", which identifies the
        // source that filled it.
        assertEquals("Pangle splash", ((android.widget.TextView) container.getChildAt(0)).getText().toString());
        Map<String, String> error = server.received("ad/error_report").get(0);
        // The fields of the first error report are compared as strings: re_request "false" and
        // code "5004".
        assertEquals("false", error.get("re_request"));
        assertEquals("5004", error.get("code"));
    }

    @Test
    public void secondFailingSourceReachesOnFailed() {
        // With both app ids empty, the one retry fails too, so the listener gets code 20001 and no
        // exposure.
        start(AdServerStub.defaultData().replace(GDT_APP_ID, "\"app_id\": \"\"")
                .replace(PANGLE_APP_ID, "\"app_id\": \"\""));
        new SplashAD(activity, record(SplashADListener.class)).show(container);
        awaitEvent("onFailed:20001");
        assertFalse(events.contains("onADExposure"));
    }

    @Test
    public void interstitialIsReceivedShownClickedAndClosed() {
        start(AdServerStub.defaultData());
        loadConfig();
        InterstitialAD ad = new InterstitialAD(activity, record(InterstitialADListener.class));
        ad.show();
        awaitEvent("onADExposure");
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The interstitial view is the last child added to the content root, so that child is
        // clicked.
        content.getChildAt(content.getChildCount() - 1).performClick();
        ad.close();
        ad.destroy();

        // An exact list, so an extra or repeated callback, including one from destroy after close,
        // fails the test.
        assertEquals(Arrays.asList("onADReceive", "onSuccess", "onADExposure", "onADClicked", "onADClosed"), events);
        awaitReports("ad/exposure", 1);
        awaitReports("ad/click", 1);
    }

    @Test
    public void rewardVideoPlaysRewardsAndReportsCompletion() {
        start(AdServerStub.defaultData());
        loadConfig();
        // loadAD alone runs the whole video through to closing, with no further calls from the
        // test.
        new RewardVideoAD(activity, record(RewardVideoADListener.class)).loadAD();
        awaitEvent("onADClosed");

        // containsAll checks only that the events are present, not their order.
        assertTrue(events.toString(), events.containsAll(Arrays.asList("onADLoad", "onADShow", "onADExpose", "onVideoComplete", "onReward")));
        awaitReports("ad/reward_video_play_complete", 1);
        awaitReports("ad/exposure", 1);
    }

    @Test
    public void rewardVideoTakesThePlainGdtVideoWithoutAn27Id() {
        // Deleting the type-3 slot with native_ad_type 27 leaves no id for the express video.
        start(AdServerStub.defaultData()
                .replace("{\"id\": \"4010000327\", \"type\": 3, \"native_ad_type\": 27, \"service_type\": \"ad\"},", ""));
        loadConfig();
        new RewardVideoAD(activity, record(RewardVideoADListener.class)).loadAD();
        awaitEvent("onADClosed");

        // only the express video forwards onADShow
        assertFalse(events.contains("onADShow"));
        assertTrue(events.toString(), events.contains("onReward"));
    }

    @Test
    public void rewardVideoFromAFailingKuaishouFallsBackToThePlainGdtVideo() {
        // the server serves Kuaishou first, whose app id is missing
        JsonObject data = JsonParser.parseString(AdServerStub.defaultData()).getAsJsonObject();
        // Index 2 of source_list holds the Kuaishou entry in the default data; it is removed,
        // given an empty app id and put first.
        JsonObject kuaishou = data.getAsJsonArray("source_list").remove(2).getAsJsonObject();
        kuaishou.addProperty("app_id", "");
        JsonArray sources = new JsonArray();
        sources.add(kuaishou);
        // addAll appends the remaining sources behind it, in their original order.
        sources.addAll(data.getAsJsonArray("source_list"));
        data.add("source_list", sources);
        start(data.toString());
        loadConfig();
        new RewardVideoAD(activity, record(RewardVideoADListener.class)).loadAD();
        // onReward without onADShow means the plain GDT video served the reward.
        awaitEvent("onReward");
        assertFalse(events.contains("onADShow"));
    }

    @Test
    public void destroyWhileLoadingShowsNothingAndDoesNotCrash() throws InterruptedException {
        start(AdServerStub.defaultData());
        loadConfig();
        // Collects every view added to the content root from here on, so an ad shown after destroy
        // fails the final check.
        List<View> shown = new ArrayList<>();
        ((ViewGroup) activity.findViewById(android.R.id.content)).setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                shown.add(child);
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });

        // the ad info arrives after the loader was destroyed
        RewardVideoAD reward = new RewardVideoAD(activity, record(RewardVideoADListener.class));
        reward.loadAD();
        // Returns once the ad info is queued on the main looper but not yet run, so destroy lands
        // in between.
        awaitPosted();
        reward.destroy();
        shadowOf(Looper.getMainLooper()).idle();

        // the Kuaishou video arrives after destroy
        KsRewardVideo kuaishou = new KsRewardVideo("ad", activity, record(RewardVideoADListener.class));
        // Load and destroy back to back; the idle then runs whatever the SDK posted.
        kuaishou.loadAD();
        kuaishou.destroy();
        shadowOf(Looper.getMainLooper()).idle();

        // Pangle's cached videos are shown 50 ms later, after destroy
        TtRewardVideoAd pangleReward = new TtRewardVideoAd("ad", activity, record(RewardVideoADListener.class));
        pangleReward.loadAD();
        // This idle runs what the load posted; awaitPosted then waits for the delayed show to be
        // queued, so destroy comes before it runs.
        shadowOf(Looper.getMainLooper()).idle();
        awaitPosted();
        pangleReward.destroy();
        shadowOf(Looper.getMainLooper()).idle();
        TtFullscreenVideoAd pangleFullscreen = new TtFullscreenVideoAd("ad", activity, record(FullscreenVideoADListener.class));
        pangleFullscreen.loadAD();
        shadowOf(Looper.getMainLooper()).idle();
        awaitPosted();
        pangleFullscreen.destroy();
        shadowOf(Looper.getMainLooper()).idle();

        // GDT videos built without an activity
        GdtExpressRewardVideo express = new GdtExpressRewardVideo("ad", null, record(RewardVideoADListener.class));
        // Built with a null activity and destroyed right after loading.
        express.loadAD();
        express.destroy();
        // Never destroyed; its loadAD with no activity must still not crash.
        new GdtRewardVideo("ad", null, record(RewardVideoADListener.class)).loadAD();

        // Across all the loaders, exactly two onFailed:1002 events and nothing else are expected,
        // so the destroyed loaders must stay silent.
        assertEquals(Arrays.asList("onFailed:1002", "onFailed:1002"), events);
        assertTrue(shown.toString(), shown.isEmpty());
    }

    @Test
    public void nativeAdFillsContainerAndReportsExposureAndClick() {
        start(AdServerStub.defaultData());
        loadConfig();
        FrameLayout slot = new FrameLayout(activity);
        // The slot gets a size of 600 by 300 px before the ad loads into it.
        container.addView(slot, 600, 300);
        new NativeAD(activity, slot, AdPositionCodes.POSITION_CODE_FIRST, record(NativeADListener.class)).loadAD();
        awaitEvent("onADExposure");
        slot.getChildAt(0).performClick();

        assertEquals(Arrays.asList("onADExposure", "onADClicked"), events);
        awaitReports("ad/exposure", 1);
        awaitReports("ad/click", 1);
    }

    @Test
    public void fullscreenVideoShowsThroughEachSource() {
        start(AdServerStub.defaultData());
        loadConfig();
        // Loader code 1 preloads and reports onPreload, then waits for an explicit showAD.
        FullscreenVideoAd gdt = new FullscreenVideoAdFactory().createAd(1, "ad", activity, record(FullscreenVideoADListener.class));
        gdt.loadAD();
        awaitEvent("onPreload");
        gdt.showAD(activity);
        awaitEvent("onADClosed");
        assertTrue(events.toString(), events.containsAll(Arrays.asList("onADExposure", "onVideoComplete")));

        events.clear();
        // Loader code 2 shows by itself after loadAD, giving exactly three events.
        new FullscreenVideoAdFactory().createAd(2, "ad", activity, record(FullscreenVideoADListener.class)).loadAD();
        awaitEvent("onADClosed");
        assertEquals(Arrays.asList("onADExposure", "onVideoComplete", "onADClosed"), events);

        events.clear();
        // With service type "game", code 1 fails with onError:1001 before loadAD returns, so the
        // assert needs no wait.
        new FullscreenVideoAdFactory().createAd(1, "game", activity, record(FullscreenVideoADListener.class)).loadAD();
        assertEquals(Arrays.asList("onError:1001"), events);
    }

    @Test
    public void foregroundListenersHearBackgroundAndForegroundSwitches() {
        ForegroundTracker tracker = ForegroundTracker.getInstance();
        tracker.register(RuntimeEnvironment.getApplication());
        List<Boolean> changes = new ArrayList<>();
        tracker.addListener(changes::add);
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        // The activity that was just resumed is expected as the top activity.
        assertSame(controller.get(), tracker.getTopActivity(true));

        controller.pause().stop();
        controller.start().resume();
        // setup() on 1029 ran after addListener but added no entry; only the background and
        // foreground switches are recorded.
        assertEquals(Arrays.asList(false, true), changes);
    }
}
