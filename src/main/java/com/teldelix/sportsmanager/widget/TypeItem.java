package com.teldelix.sportsmanager.widget;

/**
 * One option of the type filter: the shown name and the value sent with the request.
 */
public class TypeItem {
    public String name;
    public String value;
}
