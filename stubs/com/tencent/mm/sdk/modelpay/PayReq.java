package com.tencent.mm.sdk.modelpay;

/** Stand-in for the WeChat SDK (not served by any registry): a payment request. */
public class PayReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;
}
