package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in for Umeng share (not served by any registry). ShareAction reports at once, so no share
 * flow waits for an activity result here.
 */
public class UMShareAPI {

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Activity activity) {
        return INSTANCE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
