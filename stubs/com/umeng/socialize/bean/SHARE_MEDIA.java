package com.umeng.socialize.bean;

/** Stand-in for Umeng share (not served by any registry): the share platforms the app uses. */
public enum SHARE_MEDIA {
    QQ, WEIXIN, WEIXIN_CIRCLE
}
