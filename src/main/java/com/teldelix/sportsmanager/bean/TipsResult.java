/*
 * Holds key, value and note strings, nested as TipGroup.TipEntry, each behind a plain getter and
 * setter.
 */
package com.teldelix.sportsmanager.bean;

/**
 * 参与用户
 */
public class TipsResult {
	public static class TipGroup {
		public static class TipEntry {
			/**
			 * No field is checked or initialized, so each getter returns null until set.
			 */
			private String key;
			private String value;
			private String note;

			public String getKey() { return key; }
			public void setKey(String key) { this.key = key; }
			public String getValue() { return value; }
			public void setValue(String value) { this.value = value; }
			public String getNote() { return note; }
			public void setNote(String note) { this.note = note; }
		}
	}
}
