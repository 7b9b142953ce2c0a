/*
 * Runs every ad kind in the SDK against a locally started ad server under Robolectric and prints
 * each listener callback tagged with its ad kind. run starts the server, sets LEConfig.sServerUrl
 * to it and initializes the SDK. It then builds an activity with a FrameLayout content view and
 * goes through splash, interstitial, reward video, native and full-screen video in that order.
 * After each ad it calls pump, so background responses and main-looper work can finish before the
 * next ad starts. At the end it prints how many exposure, click and reward-complete requests the
 * server recorded, then stops the server.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import adserver.AdServerStub;
import ads.AdPositionCodes;
import ads.FullscreenVideoAdFactory;

/**
 * The host app's part, run under Robolectric by `mvn -Pexample test`: it starts the ad-server
 * stand-in, points the SDK at it and shows each kind of ad, printing every callback. Not a test.
 */
@RunWith(RobolectricTestRunner.class)
public class HostAppExample {

    @Test
    public void run() throws Exception {
        AdServerStub server = AdServerStub.start(0);
        // The static URL is assigned before initSDK, so anything read during initialization
        // already points at this server.
        LEConfig.sServerUrl = server.baseUrl();
        LESdk.initSDK("example", server.appId());

        // Robolectric's setup() takes the activity through create, start and resume, so the
        // container set below belongs to a live, visible activity.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);

        new SplashAD(activity, new SplashADListener() {
            public void onADDismissed() { print("splash", "onADDismissed"); }
            public void onFailed(LEError error) { print("splash", "onFailed " + error); }
            public void onADExposure() { print("splash", "onADExposure"); }
            public void onADTick(long millis) { print("splash", "onADTick " + millis); }
            public void onADClicked() { print("splash", "onADClicked"); }
        }).show(container);
        // Eight seconds of simulated looper time give the splash countdown room to run, so tick
        // and dismiss callbacks can print before the interstitial starts.
        pump(8);

        InterstitialAD interstitial = new InterstitialAD(activity, new InterstitialADListener() {
            public void onADClicked() { print("interstitial", "onADClicked"); }
            public void onADClosed() { print("interstitial", "onADClosed"); }
            public void onADExposure() { print("interstitial", "onADExposure"); }
            public void onADReceive() { print("interstitial", "onADReceive"); }
            public void onFailed(LEError error) { print("interstitial", "onFailed " + error); }
            public void onSuccess() { print("interstitial", "onSuccess"); }
        });
        interstitial.show();
        pump(2);
        // The interstitial is closed explicitly after two seconds, and the extra second lets the
        // close callback arrive.
        interstitial.close();
        pump(1);

        new RewardVideoAD(activity, new RewardVideoADListener() {
            public void onADClicked() { print("reward", "onADClicked"); }
            public void onADClosed() { print("reward", "onADClosed"); }
            public void onADExpose() { print("reward", "onADExpose"); }
            public void onADLoad() { print("reward", "onADLoad"); }
            public void onADShow() { print("reward", "onADShow"); }
            public void onFailed(LEError error) { print("reward", "onFailed " + error); }
            public void onPreload() { print("reward", "onPreload"); }
            public void onReward() { print("reward", "onReward"); }
            public void onSkippedVideo() { print("reward", "onSkippedVideo"); }
            public void onSuccess() { print("reward", "onSuccess"); }
            public void onVideoCached() { print("reward", "onVideoCached"); }
            public void onVideoComplete() { print("reward", "onVideoComplete"); }
        }).loadAD();
        pump(2);

        FrameLayout nativeContainer = new FrameLayout(activity);
        // The native ad gets a fixed 600 by 300 pixel child container inside the main one.
        container.addView(nativeContainer, 600, 300);
        new NativeAD(activity, nativeContainer, AdPositionCodes.POSITION_CODE_FIRST, new NativeADListener() {
            public void onADClicked() { print("native", "onADClicked"); }
            public void onADClosed() { print("native", "onADClosed"); }
            public void onADExposure() { print("native", "onADExposure"); }
            public void onFailed(LEError error) { print("native", "onFailed " + error); }
        }).loadAD();
        pump(2);
        // This runs only if the SDK has placed a view by now, so a no-fill ends without a click.
        // The click drives the click callback and the server's click request.
        if (nativeContainer.getChildCount() > 0) {
            nativeContainer.getChildAt(0).performClick();
        }
        pump(1);

        // The ad is built through the ads package factory with source 2 and service type "ad"
        // rather than through an SDK class.
        new FullscreenVideoAdFactory().createAd(2, "ad", activity, new FullscreenVideoADListener() {
            public void onError(LEError error) { print("fullscreen", "onError " + error); }
            public void onADClicked() { print("fullscreen", "onADClicked"); }
            public void onADClosed() { print("fullscreen", "onADClosed"); }
            public void onADExposure() { print("fullscreen", "onADExposure"); }
            public void onPreload() { print("fullscreen", "onPreload"); }
            public void onSkippedVideo() { print("fullscreen", "onSkippedVideo"); }
            public void onVideoCached() { print("fullscreen", "onVideoCached"); }
            public void onVideoComplete() { print("fullscreen", "onVideoComplete"); }
        }).loadAD();
        pump(2);

        // received(path) returns what the server recorded for that path, and only its size is
        // printed.
        System.out.println("server received: exposure " + server.received("ad/exposure").size()
                + ", click " + server.received("ad/click").size()
                + ", reward complete " + server.received("ad/reward_video_play_complete").size());
        server.stop();
    }

    /** Lets the SDK's background requests answer and runs the main looper for the given seconds. */
    private static void pump(int seconds) throws InterruptedException {
        // Each pass sleeps 20 ms of real time so background threads can respond, then advances the
        // main looper by 100 ms. For example, pump(2) makes 20 passes, about 2000 ms of looper
        // time and 400 ms of sleeping.
        for (int i = 0; i < seconds * 10; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /**
     * For example, print("native", "onADClicked") writes "[native] onADClicked".
     */
    private static void print(String ad, String callback) {
        System.out.println("[" + ad + "] " + callback);
    }
}
