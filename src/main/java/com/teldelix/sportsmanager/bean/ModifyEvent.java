/*
 * Carries which profile field changed and its new value. Both are set only in the constructor and
 * read through getters.
 */
package com.teldelix.sportsmanager.bean;

/**
 * EventBus 事件：个人资料某一栏被修改
 */
public class ModifyEvent {
	private String modifyTag;
	private String modifyValue;

	public ModifyEvent(String modifyTag, String modifyValue) {
		this.modifyTag = modifyTag;
		this.modifyValue = modifyValue;
	}

	public String getModifyTag() {
		return modifyTag;
	}

	public String getModifyValue() {
		return modifyValue;
	}
}
