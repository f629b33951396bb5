/*
 * Holds report data nested in ReportData: a tag with a label, a note with text, author and time,
 * and a section with a title, body and list of items. Each item carries record-style fields such
 * as name, date, place, host and remark.
 */
package com.teldelix.sportsmanager.bean;

import java.util.List;

/**
 * 场馆详情：图片、服务设施、运动项目及其商品
 */
public class ReportWrapper {
	public static class ReportData {
		public static class ReportTag {
			private String label;

			public String getLabel() { return label; }
			public void setLabel(String label) { this.label = label; }
		}

		public static class ReportNote {
			private String text;
			private String author;
			private String time;

			public String getText() { return text; }
			public void setText(String text) { this.text = text; }
			public String getAuthor() { return author; }
			public void setAuthor(String author) { this.author = author; }
			/**
			 * time has a setter but no getter, so it is write-only through this class.
			 */
			public void setTime(String time) { this.time = time; }
		}

		public static class ReportSection {
			/**
			 * index is public with no accessor, and nothing in this class sets it, so it stays 0
			 * until a caller assigns it.
			 */
			public int index;
			private String title;
			private String body;
			/**
			 * items has no initial value, so getItems returns null until setItems is called.
			 */
			private List<SectionItem> items;

			public String getTitle() { return title; }
			public void setTitle(String title) { this.title = title; }
			/**
			 * body is write-only here: it has a setter but no getter.
			 */
			public void setBody(String body) { this.body = body; }
			public List<SectionItem> getItems() { return items; }
			public void setItems(List<SectionItem> items) { this.items = items; }

			public static class SectionItem {
				private String code;
				private String name;
				private String date;
				private String place;
				private String host;
				private String remark;

				/**
				 * code has a setter only; every other item field has both a getter and a setter.
				 */
				public void setCode(String code) { this.code = code; }
				public String getName() { return name; }
				public void setName(String name) { this.name = name; }
				public String getDate() { return date; }
				public void setDate(String date) { this.date = date; }
				public String getPlace() { return place; }
				public void setPlace(String place) { this.place = place; }
				public String getHost() { return host; }
				public void setHost(String host) { this.host = host; }
				public String getRemark() { return remark; }
				public void setRemark(String remark) { this.remark = remark; }
			}
		}
	}
}
