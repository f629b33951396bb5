/*
 * Event carrying one tag string, set by the constructor and still publicly writable.
 */
package com.teldelix.sportsmanager.bean;

/**
 * EventBus 事件：刷新
 */
public class RefreshEvent {
	public String tag;

	public RefreshEvent(String tag) {
		this.tag = tag;
	}
}
