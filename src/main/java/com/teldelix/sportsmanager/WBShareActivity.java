package com.teldelix.sportsmanager;

import com.umeng.socialize.media.WBShareCallBackActivity;

//用于处理微博分享后的回调
public class WBShareActivity extends WBShareCallBackActivity {
}
