/*
 * Returns true for null or a zero-length string; whitespace counts as text.
 */
package com.teldelix.sportsmanager.customview;

/**
 * The app's empty-string check.
 */
public class CommonUtils {

    public static boolean isNullOrEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
