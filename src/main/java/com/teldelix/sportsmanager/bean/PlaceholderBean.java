package com.teldelix.sportsmanager.bean;

/**
 * EventBus 事件：重新打开场馆预订，已打开的预订页清空所选并重新加载
 */
public class PlaceholderBean {
}
