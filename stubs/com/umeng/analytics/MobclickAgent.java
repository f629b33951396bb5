package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Stand-in for Umeng analytics (not served by any registry). Nothing is sent anywhere: with debug
 * mode on, each page, session, profile and event call is written to the log (tag "MobclickAgent").
 * As no report leaves the device there are no crashes to report and nothing to encrypt.
 */
public class MobclickAgent {

    private static boolean debug;

    private static void log(String message) {
        if (debug) Log.d("MobclickAgent", message);
    }

    public static void setDebugMode(boolean debugMode) {
        debug = debugMode;
    }

    public static void setCatchUncaughtExceptions(boolean enabled) {
    }

    public static void enableEncrypt(boolean enabled) {
    }

    public static void onResume(Context context) {
        log("onResume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        log("onPause " + context.getClass().getSimpleName());
    }

    public static void onPageStart(String page) {
        log("onPageStart " + page);
    }

    public static void onPageEnd(String page) {
        log("onPageEnd " + page);
    }

    public static void onProfileSignIn(String userId) {
        log("onProfileSignIn " + userId);
    }

    public static void onProfileSignOff() {
        log("onProfileSignOff");
    }

    public static void onEvent(Context context, String eventId, Map<String, String> attributes) {
        log("onEvent " + eventId + " " + attributes);
    }
}
