package com.teldelix.sportsmanager.util;

/**
 * 上传结果回调：status 0 完成（result 为服务器应答），1 失败
 */
public interface ResultCallback {
    /**
     * UploadTask calls this on the main thread. result is "" whenever status is 1.
     */
    void onResult(String result, int status);
}
