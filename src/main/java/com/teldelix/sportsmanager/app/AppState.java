package com.teldelix.sportsmanager.app;

/**
 * 运行期间的全局状态
 */
public class AppState {
    /** 首页是否弹出签到框 */
    public static boolean needSign;
}
