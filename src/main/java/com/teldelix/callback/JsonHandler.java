package com.teldelix.callback;

import org.json.JSONObject;

/**
 * 应答 JSON 的解析钩子，由 HttpTask 在 onSuccess 之前调用
 */
public class JsonHandler {

    public JsonHandler() {
    }

    /**
     * Runs on the request's worker thread. The default does nothing.
     */
    protected void handleJson(JSONObject json) throws Exception {
    }
}
