/*
 * Keeps the SDK's data in one private preferences file: objects as JSON strings under names the
 * caller picks, and a device id under a fixed key. Every call fetches the Application through
 * AppGlobals, so each one needs that lookup to return non-null.
 */
package com.zh.pocket.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.zh.pocket.base.common.impl.GsonParser;

/**
 * SDK 的本地存储：缓存的对象（JSON）与设备 id
 */
public class SharedPreferencesHelper {

    private static final String NAME = "le_sdk";
    private static final String KEY_ANDROID_ID = "android_id";

    private static SharedPreferences preferences() {
        return AppGlobals.getApplication().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * @param json 对象的 JSON 文本
     */
    public static void putObject(String key, String json) {
        // apply() updates the in-memory copy at once and writes to disk in the background, so a
        // later read in this process already sees the value.
        preferences().edit().putString(key, json).apply();
    }

    /**
     * 没有存过时为 null
     */
    public static <T> T getObject(String key, Class<T> clazz) {
        String json = preferences().getString(key, null);
        // The stored text is parsed into the given class with GsonParser; the tests read the ad
        // config back this way under "ad_config".
        return json == null ? null : new GsonParser().fromJson(json, clazz);
    }

    /**
     * 没有存过时为空字符串
     */
    public static String getAndroidId() {
        return preferences().getString(KEY_ANDROID_ID, "");
    }

    public static void setAndroidId(String androidId) {
        preferences().edit().putString(KEY_ANDROID_ID, androidId).apply();
    }
}
