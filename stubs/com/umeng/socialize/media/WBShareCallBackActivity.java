package com.umeng.socialize.media;

import android.app.Activity;

/**
 * Stand-in for Umeng share (not served by any registry): the activity that receives Weibo's answer
 * after a share; the stand-in shares nothing to Weibo, so it is a plain Activity.
 */
public class WBShareCallBackActivity extends Activity {
}
