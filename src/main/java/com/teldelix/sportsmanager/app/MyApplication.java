/*
 * Builds the app-wide objects once per process in onCreate: it stores itself for getInstance, sets
 * up the image loader with default settings, and creates the shared user store and view scaler.
 * These static fields stay null until onCreate has run.
 */
package com.teldelix.sportsmanager.app;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * 应用入口：图片加载器、用户信息和界面缩放工具
 */
public class MyApplication extends Application {

    private static MyApplication instance;

    /** 当前用户（保存在 SharedPreferences 中） */
    public static UserManager userManager;
    /** 按屏幕宽度缩放视图树 */
    public static ViewScaler viewScaler;
    /** 新版本安装包的下载地址，由 UpdateChecker 填写 */
    public static String downloadUrl;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        userManager = new UserManager(this);
        viewScaler = new ViewScaler(this);
    }
}
