/*
 * Stores and reads strings in the private "config" SharedPreferences file. saveString commits with
 * apply, so the disk write happens in the background while reads in the same process see the new
 * value at once.
 */
package com.teldelix.sportsmanager.util;

import android.content.Context;

/**
 * 应用设置（所选城市、定位结果等）
 */
public class PrefsUtil {

    private static final String NAME = "config";

    public static void saveString(Context context, String key, String value) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /** 未保存过时为 "" */
    public static String getString(Context context, String key) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, "");
    }
}
