/*
 * Thin wrappers over android.util.Log: error and info levels with the "sportsmanager" tag or a
 * caller's tag, and log for debug output under the default tag.
 */
package com.teldelix.sportsmanager.util;

import android.util.Log;

/**
 * 日志
 */
public class Logger {

    private static final String TAG = "sportsmanager";

    public static void error(String msg) {
        Log.e(TAG, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void log(String msg) {
        Log.d(TAG, msg);
    }
}
