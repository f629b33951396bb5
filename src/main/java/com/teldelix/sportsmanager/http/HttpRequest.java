/*
 * Subclass of HttpTask that adds nothing and passes the context, progress flag and callback
 * straight to the parent constructor.
 */
package com.teldelix.sportsmanager.http;

import android.content.Context;

import com.teldelix.callback.HttpTask;
import com.teldelix.network.RequestCallback;

/**
 * 不加密的请求（正文为明文 JSON）
 */
public class HttpRequest extends HttpTask {

    public HttpRequest(Context context, boolean progressEnabled, RequestCallback callback) {
        super(context, progressEnabled, callback);
    }
}
