package com.baidu.mapapi;

import android.content.Context;

/** Stand-in for the Baidu map SDK (not served by any registry): the map stand-ins need no setup. */
public class SDKInitializer {
    public static void initialize(Context context) {
    }
}
