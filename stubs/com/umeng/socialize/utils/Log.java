package com.umeng.socialize.utils;

/** Stand-in for Umeng share's log helper (not served by any registry): writes to the Android log. */
public class Log {
    public static void d(String tag, String message) {
        android.util.Log.d(tag, message);
    }
}
