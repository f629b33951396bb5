/*
 * Builds Universal Image Loader display options from one shared instance: placeholder variants
 * cached in memory and on disk, one with rounded corners, and a variant with both caches off. Each
 * call starts from a fresh builder, so the options returned never share builder state.
 */
package com.teldelix.sportsmanager.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

/**
 * ImageLoader.displayImage 用的显示选项
 */
public class ImageOptions {

    private static final ImageOptions instance = new ImageOptions();

    public static ImageOptions getInstance(Context context) {
        return instance;
    }

    /** 圆角 radius 像素，加载中、无地址和失败时显示 placeholder */
    public DisplayImageOptions build(int radius, Drawable placeholder) {
        // Adds a RoundedBitmapDisplayer with the radius in pixels on top of the cached placeholder
        // options.
        return withPlaceholder(placeholder).displayer(new RoundedBitmapDisplayer(radius)).build();
    }

    /** 加载中、无地址和失败时显示 placeholder */
    public DisplayImageOptions optionsWithDrawable(Drawable placeholder) {
        return withPlaceholder(placeholder).build();
    }

    /** 头像：同一地址会换成新上传的图片，所以不缓存 */
    public DisplayImageOptions noDiskCacheOptions() {
        // Sets no placeholder images, unlike the other two builders.
        return new DisplayImageOptions.Builder().cacheInMemory(false).cacheOnDisk(false).build();
    }

    /**
     * Shared base: the same drawable fills the loading, empty-address and failure states.
     */
    private DisplayImageOptions.Builder withPlaceholder(Drawable placeholder) {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(placeholder)
                .showImageForEmptyUri(placeholder)
                .showImageOnFail(placeholder)
                .cacheInMemory(true)
                .cacheOnDisk(true);
    }
}
