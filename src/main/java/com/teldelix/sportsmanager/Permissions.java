package com.teldelix.sportsmanager;

/**
 * AndroidManifest.xml里使用的权限声明
 */
public final class Permissions {
    public static final class JPush {
        /**
         * Must match the permission name used in AndroidManifest.xml, character for character.
         */
        public static final String JPUSH_MESSAGE = "com.teldelix.sportsmanager.permission.JPUSH_MESSAGE";
    }
}
