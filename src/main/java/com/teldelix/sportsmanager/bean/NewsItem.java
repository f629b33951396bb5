package com.teldelix.sportsmanager.bean;

/**
 * 通知或推荐消息；type/orderId/matchId/url 取自 tip1..tip4（与推送的跳转种类 1..4 相同），
 * fifth 为 tip5 的消息文字
 */
public class NewsItem {
	public String id;
	public boolean read;
	public String date;
	public String title;
	public String content;
	public String connType;
	/**
	 * All of these start null, and nothing here checks them.
	 */
	public String type;
	public String orderId;
	public String matchId;
	public String url;
	public String fifth;
}
