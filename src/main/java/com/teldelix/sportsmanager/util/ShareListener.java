/*
 * Receives the share request text exactly as the page sent it.
 */
package com.teldelix.sportsmanager.util;

/**
 * 网页发起分享：json 含 title、desc、shareUrl、imageUrl、shareType
 */
public interface ShareListener {
    void onShare(String json);
}
