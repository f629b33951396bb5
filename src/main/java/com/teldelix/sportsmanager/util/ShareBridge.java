/*
 * Exposes share to page JavaScript and forwards the raw JSON text to a ShareListener on the
 * activity's UI thread.
 */
package com.teldelix.sportsmanager.util;

import android.app.Activity;
import android.webkit.JavascriptInterface;

/**
 * 供网页调用的 JS 接口（以 "android" 注册）：网页调用 android.share(json) 发起分享
 */
public class ShareBridge {

    private final Activity activity;
    private final ShareListener listener;

    public ShareBridge(Activity activity, ShareListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @JavascriptInterface
    public void share(final String json) {
        // JavaScript interface calls arrive on a WebView background thread, so the listener is
        // posted to the UI thread before it can touch views.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listener.onShare(json);
            }
        });
    }
}
