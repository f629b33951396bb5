package com.teldelix.callback;

/**
 * 请求结果回调，全部在主线程执行
 */
public interface RequestListener {

    /** 服务器应答（已经过 parseResponse，若有 JsonHandler 则已解析） */
    void onSuccess(String json);

    /** HTTP 状态码不是 2xx */
    void onHttpError(int statusCode);

    /** 没有网络或连接/读取失败 */
    void onNoNetwork();

    /** 应答不是 JSON */
    void onParseError();

    /** JsonHandler.handleJson 抛出异常 */
    void onHandleError();
}
