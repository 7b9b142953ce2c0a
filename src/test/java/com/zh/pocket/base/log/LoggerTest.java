/*
 * Tests Logger's rules against LogConfig settings. builder() makes a config with no thread line
 * and no stack frames that records each print as "tag:message", so the output can be compared
 * directly. One test covers the level threshold, the enable switch, the global tag and the JSON
 * parser; the other checks how ConsolePrinter splits long messages.
 */
package com.zh.pocket.base.log;

import static org.junit.Assert.assertEquals;

import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoggerTest {

    private final List<String> printed = new ArrayList<>();

    private LogConfig.Builder builder() {
        return new LogConfig.Builder().setIncludeThread(false).setStackTraceDepth(0)
                .addPrinters((level, tag, log) -> printed.add(tag + ":" + log));
    }

    @Test
    public void levelEnableAndJsonRules() {
        // With the level at WARN, Logger.i is dropped; Logger.e with its own tag "T" is kept under
        // that tag rather than the global "G".
        LogManager.init(builder().setLevel(Log.WARN).setGlobalTag("G").build());
        Logger.i("below the level");
        Logger.e("T", "kept");
        // A disabled config prints nothing, even at error level.
        LogManager.init(builder().setEnable(false).build());
        Logger.e("T", "disabled");
        assertEquals(List.of("T:kept"), printed);

        printed.clear();
        // strings stay as they are, other objects go through the JSON parser, parts joined by ";"
        LogManager.init(builder().setGlobalTag("G").setJsonParser(src -> "{json}").build());
        Logger.i("text", 42);
        LogManager.init(builder().setGlobalTag("G").build());
        Logger.i("text", 42);
        assertEquals(List.of("G:text;{json}", "G:text;42"), printed);
    }

    @Test
    public void consolePrinterPrintsEachChunkOnItsOwnLine() {
        // With a max length of 4, "abcdefghij" becomes "abcd", "efgh" and "ij", each logged at
        // INFO, while "abc" fits on one line.
        LogManager.init(new LogConfig.Builder().setMaxLength(4).build());
        ConsolePrinter printer = new ConsolePrinter();
        printer.print(Log.INFO, "C", "abcdefghij");
        printer.print(Log.WARN, "C", "abc");
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("C")) {
            lines.add(item.type + ":" + item.msg);
        }
        assertEquals(List.of(Log.INFO + ":abcd", Log.INFO + ":efgh", Log.INFO + ":ij", Log.WARN + ":abc"), lines);
    }
}
