/* Stand-in for the MSA OAID SDK: its native-library entry. */
package com.bun.miitmdid.core;

import android.content.Context;

public class JLibrary {
    /**
     * The stand-in has no native library to load.
     */
    public static void InitEntry(Context context) {
    }
}
