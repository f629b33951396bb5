/*
 * Shows short or long toasts through the application object from MyApplication.getInstance, so
 * callers need no context of their own; showShortRes takes a string resource id.
 */
package com.teldelix.sportsmanager.util;

import android.widget.Toast;

import com.teldelix.sportsmanager.app.MyApplication;

/**
 * 提示
 */
public class ToastUtil {

    public static void showShort(String msg) {
        Toast.makeText(MyApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showShortRes(int resId) {
        Toast.makeText(MyApplication.getInstance(), resId, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(String msg) {
        Toast.makeText(MyApplication.getInstance(), msg, Toast.LENGTH_LONG).show();
    }
}
