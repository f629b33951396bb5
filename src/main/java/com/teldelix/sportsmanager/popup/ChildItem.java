package com.teldelix.sportsmanager.popup;

/**
 * One choice in a filter popup.
 */
public class ChildItem {
    /**
     * code is what the popup reports; name is only displayed.
     */
    public String code;
    public String name;
}
