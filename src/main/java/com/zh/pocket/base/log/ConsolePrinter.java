package com.zh.pocket.base.log;

import android.util.Log;

public class ConsolePrinter implements LogPrinter {

    @Override
    public void print(int level, String tag, String log) {
        int length = log.length();
        // Needs LogManager.init() first, otherwise getInstance() throws IllegalStateException.
        // maxLength must be positive, because 0 makes the division below throw
        // ArithmeticException.
        int max = LogManager.getInstance().getConfig().getMaxLength();
        // For example, length 1100 with max 512 gives countOfSub 2. The chunks 0-512 and 512-1024,
        // then the remainder 1024-1100, are printed one call each.
        int countOfSub = length / max;

        if (countOfSub > 0) {
            int index = 0;
            for (int i = 0; i < countOfSub; i++) {
                Log.println(level, tag, log.substring(index, index + max));
                index += max;
            }
            if (index != length) {
                Log.println(level, tag, log.substring(index, length));
            }
        } else {
            Log.println(level, tag, log);
        }
    }
}
