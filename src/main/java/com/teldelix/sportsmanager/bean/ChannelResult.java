/*
 * Serves only as a namespace: ChannelData holds two nested classes, ChannelItem and ChannelGroup.
 * Each has a private id and name reached through a getter and setter pair. Neither outer class has
 * fields of its own.
 */
package com.teldelix.sportsmanager.bean;

/**
 * 资讯栏目标签
 */
public class ChannelResult {

	public static class ChannelData {

		public static class ChannelItem {
			private String id;
			private String name;

			public String getId() {
				return id;
			}

			public void setId(String id) {
				this.id = id;
			}

			public String getName() {
				return name;
			}

			public void setName(String name) {
				this.name = name;
			}
		}

		public static class ChannelGroup {
			private String id;
			private String name;

			public String getId() {
				return id;
			}

			public void setId(String id) {
				this.id = id;
			}

			public String getName() {
				return name;
			}

			public void setName(String name) {
				this.name = name;
			}
		}
	}
}
