/*
 * Collects device facts: build fields, battery readings, CPU details, the SIM operator and an
 * emulator guess. Every battery getter goes through batteryExtra, which reads the sticky battery
 * broadcast, so each call is a fresh snapshot. The CPU name and maximum frequency come from kernel
 * text files read by firstLine, which stops at the first matching line. Lookups that can fail
 * return -1, an empty string or Build.HARDWARE instead of throwing.
 */
package com.zh.pocket.base.utils;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * 设备信息：型号、电池（粘性的 ACTION_BATTERY_CHANGED 广播）、CPU（/proc 与 /sys）、运营商
 */
public class DeviceUtils {

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * 电池电压（mV），取不到时为 -1
     */
    public static int getVoltage(Context context) {
        return batteryExtra(context, BatteryManager.EXTRA_VOLTAGE);
    }

    /**
     * 电池温度（0.1 摄氏度），取不到时为 -1
     */
    public static int getTemperature(Context context) {
        return batteryExtra(context, BatteryManager.EXTRA_TEMPERATURE);
    }

    /**
     * BatteryManager.BATTERY_STATUS_*，取不到时为 -1
     */
    public static int getBatteryStatus(Context context) {
        return batteryExtra(context, BatteryManager.EXTRA_STATUS);
    }

    /**
     * BatteryManager.BATTERY_HEALTH_*，取不到时为 -1
     */
    public static int getBatteryHealth(Context context) {
        return batteryExtra(context, BatteryManager.EXTRA_HEALTH);
    }

    /**
     * 电量百分比，取不到时为 -1
     */
    public static int getBatteryLevel(Context context) {
        int level = batteryExtra(context, BatteryManager.EXTRA_LEVEL);
        int scale = batteryExtra(context, BatteryManager.EXTRA_SCALE);
        // Level and scale come from two separate broadcast reads. Multiplying before dividing
        // keeps integer precision: level 3 with scale 5 gives 300 / 5 = 60. A missing level, or a
        // scale of zero or less, returns -1, so there is no division by zero.
        return level < 0 || scale <= 0 ? -1 : level * 100 / scale;
    }

    private static int batteryExtra(Context context, String name) {
        // A null receiver registers nothing; the call only returns the current sticky
        // ACTION_BATTERY_CHANGED intent, or null when there is none.
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        return battery == null ? -1 : battery.getIntExtra(name, -1);
    }

    /**
     * CPU 最高频率（kHz），读不到时为空字符串
     */
    public static String getCpuMaxFreq() {
        String freq = firstLine("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq", null);
        return freq == null ? "" : freq.trim();
    }

    public static int getCpuNum() {
        return Runtime.getRuntime().availableProcessors();
    }

    /**
     * /proc/cpuinfo 中的 Hardware 或 model name，读不到时为 Build.HARDWARE
     */
    public static String getCpuName() {
        String line = firstLine("/proc/cpuinfo", "Hardware");
        if (line == null) {
            line = firstLine("/proc/cpuinfo", "model name");
        }
        // Keeps the text after the first colon, so "Hardware\t: abc" becomes "abc". If there is no
        // colon, indexOf gives -1 and the whole trimmed line is kept.
        return line == null ? Build.HARDWARE : line.substring(line.indexOf(':') + 1).trim();
    }

    /**
     * 支持的 ABI，逗号分隔
     */
    public static String getCpuABIs() {
        return TextUtils.join(",", Build.SUPPORTED_ABIS);
    }

    /**
     * SIM 卡运营商的 MCC+MNC，没有时为空字符串
     */
    public static String getOperatorCode(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = manager == null ? null : manager.getSimOperator();
        return operator == null ? "" : operator;
    }

    /**
     * 按系统构建信息与网络运营商名判断是否为模拟器
     */
    public static boolean isEmulator(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // One match is enough. The fingerprint, model, hardware and product strings are checked
        // first; the operator name "android" (any case) is checked only when a TelephonyManager
        // exists.
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.contains("emulator")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for")
                || Build.HARDWARE.equals("goldfish")
                || Build.HARDWARE.equals("ranchu")
                || Build.PRODUCT.startsWith("sdk")
                || (manager != null && "android".equalsIgnoreCase(manager.getNetworkOperatorName()));
    }

    /**
     * 文件中第一行以 prefix 开头的行（prefix 为 null 时即第一行）；读不到时为 null
     */
    private static String firstLine(String path, String prefix) {
        // try-with-resources closes the reader on the early return as well. A missing file throws
        // FileNotFoundException, which is an IOException, so it also ends in null.
        try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
            for (String line; (line = reader.readLine()) != null; ) {
                if (prefix == null || line.startsWith(prefix)) {
                    return line;
                }
            }
        } catch (IOException e) {
            // 不可读
        }
        return null;
    }
}
