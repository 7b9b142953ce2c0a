/*
 * Checks that LESdk.initSDK stores the channel and app id in LEConfig's static fields, rejects an
 * empty app id with a NullPointerException without overwriting the earlier values, and sets up
 * logging. A printer added to the shared LogManager config collects what Logger writes, so the
 * test can read the thread line, the caller frame and the message. ShadowLog shows what reached
 * logcat through the console printer and through LoggerUtil.
 */
package com.zh.pocket.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.util.Log;

import com.zh.pocket.base.common.config.LEConfig;
import com.zh.pocket.base.log.LogManager;
import com.zh.pocket.base.log.Logger;
import com.zh.pocket.base.utils.LoggerUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LESdkTest {

    @Test
    public void initSdkStoresIdsAndSetsUpLogging() {
        // The flag is static and is set before initSDK runs, so the SDK starts with the logger
        // switched on.
        LEConfig.sEnableLogger = true;
        LESdk.initSDK("store", "app-1");
        assertEquals("store", LEConfig.sChannel);
        assertEquals("app-1", LEConfig.sAppId);
        try {
            LESdk.initSDK("other", "");
            fail("empty appId must throw");
        } catch (NullPointerException expected) {
            // nothing written by the failed call
            assertEquals("store", LEConfig.sChannel);
            assertEquals("app-1", LEConfig.sAppId);
        }

        List<String> printed = new ArrayList<>();
        LogManager.getInstance().getConfig().getPrinters()
                .add((level, tag, log) -> printed.add(level + "|" + tag + "|" + log));
        Logger.i("exposed");
        Logger.e("Http", "failed");
        LoggerUtil.i("util");

        assertEquals(2, printed.size());
        // thread line, one stack frame (the caller), then the message
        String[] info = printed.get(0).split("\n");
        assertEquals(Log.INFO + "|POCKET-LOG|Thread: " + Thread.currentThread().getName(), info[0]);
        assertTrue(info[1], info[1].startsWith("\tat " + LESdkTest.class.getName() + ".initSdkStoresIdsAndSetsUpLogging("));
        assertEquals("exposed", info[2]);
        assertTrue(printed.get(1).startsWith(Log.ERROR + "|Http|") && printed.get(1).endsWith("\nfailed"));
        // the console printer LESdk installs reaches logcat, as does LoggerUtil
        assertTrue(printed.get(0).endsWith(ShadowLog.getLogsForTag("POCKET-LOG").get(0).msg));
        assertEquals("util", ShadowLog.getLogsForTag(LoggerUtil.DEFAULT_TAG).get(0).msg);
    }
}
