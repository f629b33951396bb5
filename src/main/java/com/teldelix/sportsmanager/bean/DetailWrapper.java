/*
 * Groups two nested types under DetailData: DetailOption holds a label and DetailRecord holds a
 * value. Only DetailRecord is Serializable.
 */
package com.teldelix.sportsmanager.bean;

import java.io.Serializable;

/**
 * 欢乐GO详情：图片与参与码
 */
public class DetailWrapper {
	public static class DetailData {
		public static class DetailOption {
			private String label;

			public String getLabel() { return label; }
			public void setLabel(String label) { this.label = label; }
		}

		public static class DetailRecord implements Serializable {
			private String value;

			public String getValue() { return value; }
			public void setValue(String value) { this.value = value; }
		}
	}
}
