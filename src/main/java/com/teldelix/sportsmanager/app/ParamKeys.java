package com.teldelix.sportsmanager.app;

/**
 * 全局参数
 */
public class ParamKeys {
    /** 启动时自动登录是否成功 */
    public static boolean autoLoginSucceeded;
}
