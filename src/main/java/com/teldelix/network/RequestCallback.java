package com.teldelix.network;

import com.teldelix.callback.RequestListener;

/**
 * HttpRequest 的回调，与 RequestListener 相同
 */
public interface RequestCallback extends RequestListener {
}
