package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelpay.PayReq;

/**
 * Stand-in for the WeChat SDK (not served by any registry). There is no WeChat app to hand a
 * payment to, so sendReq answers false (not sent) and nothing is paid; the app has no handler
 * for WeChat's answer, so there is nobody to report a result to.
 */
public class IWXAPI {

    /**
     * This always answers true; nothing is registered with WeChat.
     */
    public boolean registerApp(String appId) {
        return true;
    }

    public boolean sendReq(PayReq req) {
        return false;
    }
}
