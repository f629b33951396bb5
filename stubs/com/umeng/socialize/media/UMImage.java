package com.umeng.socialize.media;

import android.content.Context;

/** Stand-in for Umeng share (not served by any registry): a share thumbnail given by its URL. */
public class UMImage {

    public final String url;

    public UMImage(Context context, String url) {
        this.url = url;
    }
}
