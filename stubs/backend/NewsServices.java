/*
 * Part of the backend stand-in (see BackendServer): the news services. Articles ("news") belong to
 * a channel (1 sport courses, 2 sport plans, 3 sport tips) and carry one label ("newsLabels", hot
 * or not, of a channel). Readers' attitudes (love, speechless, angry; one per user and article)
 * are kept in "newsAttitudes" and counted on the article.
 */
package backend;

import backend.BackendServer.Call;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;
import static backend.VenueServices.all;

public class NewsServices {

	static final String[] ATTITUDES = {"", "love", "speechless", "angry"};
	static final String PAGE_URL = "http://api.example:8116/sportsmapi/newsPage?news_id=";

	public static void register(BackendServer server) {
		server.register("news01WebService", NewsServices::labels);
		server.register("news02WebService", NewsServices::newsList);
		server.register("news03WebService", NewsServices::article);
		server.register("news04WebService", NewsServices::attitude);
		server.register("newsPage", NewsServices::page);
	}

	/** The labels of a channel (all labels when news_channel_id is empty), hot ones apart. */
	static JSONObject labels(Call c) throws Exception {
		String channel = c.param("news_channel_id");
		JSONArray hot = new JSONArray(), normal = new JSONArray();
		for (JSONObject l : all(c.store, "newsLabels")) {
			if (!channel.isEmpty() && !channel.equals(l.optString("channel_id"))) continue;
			if ("1".equals(l.optString("hot"))) {
				hot.put(new JSONObject().put("news_label_hot_id", l.optString("id")).put("news_label_hot_name", l.optString("name")));
			} else {
				normal.put(new JSONObject().put("news_label_nothot_id", l.optString("id")).put("news_label_nothot_name", l.optString("name")));
			}
		}
		return ok(new JSONObject().put("news_label_hot_list", hot).put("news_label_nothot_list", normal));
	}

	static List<JSONObject> newest(Store store) {
		List<JSONObject> news = all(store, "news");
		news.sort(Comparator.comparing((JSONObject n) -> n.optString("create_time")).reversed());
		return news;
	}

	/**
	 * One page of articles, newest first, of a channel and label, or with the keyword in title or
	 * synopsis. if_video_news "0" marks a video article (the lists show the play icon for "0").
	 */
	static JSONObject newsList(Call c) throws Exception {
		String channel = c.param("news_channel_id"), label = c.param("news_label_id"), word = c.param("news_key_word").trim();
		List<JSONObject> list = new ArrayList<>();
		for (JSONObject n : newest(c.store)) {
			if ((channel.isEmpty() || channel.equals(n.optString("channel_id"))) && (label.isEmpty() || label.equals(n.optString("label_id")))
					&& (word.isEmpty() || n.optString("title").contains(word) || n.optString("synopsis").contains(word))) list.add(n);
		}
		return ok(VenueServices.page(new JSONObject(), list, c.intParam("news_page_no", 0), n -> new JSONObject()
				.put("news_id", n.optString("id")).put("news_title", n.optString("title")).put("news_photo_url", n.optString("photo"))
				.put("news_synopsis", n.optString("synopsis")).put("if_video_news", "1".equals(n.optString("video")) ? "0" : "1"),
				"news_page_no", "news_pageno_total", "news_list"));
	}

	/** An article, with two recommendations: others of its label first, then of its channel. */
	static JSONObject article(Call c) throws Exception {
		JSONObject n = c.store.find("news", "id", c.param("news_id"));
		if (n == null) return fail("文章不存在");
		JSONArray recommend = new JSONArray();
		for (String field : new String[]{"label_id", "channel_id"}) {
			for (JSONObject r : newest(c.store)) {
				if (recommend.length() < 2 && r != n && r.optString(field).equals(n.optString(field)) && !recommended(recommend, r)) {
					recommend.put(new JSONObject().put("news_recommend_id", r.optString("id")).put("news_recommend_photo", r.optString("photo"))
							.put("news_recommend_synopsis", r.optString("synopsis")).put("news_recommend_title", r.optString("title")));
				}
			}
		}
		// The screens take "0" for an article that the user keeps among the favourites.
		boolean kept = VenueServices.favourite(c.store, c.param("user_id"), "2", n.optString("id"));
		return ok(counts(n).put("news_title", n.optString("title")).put("news_createtime", n.optString("create_time"))
				.put("news_author_name", n.optString("author")).put("news_content_url", PAGE_URL + n.optString("id"))
				.put("news_share_url", PAGE_URL + n.optString("id")).put("news_share_photo", n.optString("photo"))
				.put("news_share_title", n.optString("title")).put("news_share_synopsis", n.optString("synopsis"))
				.put("news_if_collected", kept ? "0" : "1").put("news_recommend_list", recommend));
	}

	static boolean recommended(JSONArray recommend, JSONObject n) throws Exception {
		for (int i = 0; i < recommend.length(); i++) {
			if (recommend.getJSONObject(i).optString("news_recommend_id").equals(n.optString("id"))) return true;
		}
		return false;
	}

	static JSONObject counts(JSONObject n) throws Exception {
		return new JSONObject().put("news_love_count", n.optInt("love"))
				.put("news_speechless_count", n.optInt("speechless")).put("news_angry_count", n.optInt("angry"));
	}

	/** news_attitude_no 1 love, 2 speechless, 3 angry: counted once per user and article. */
	static JSONObject attitude(Call c) throws Exception {
		JSONObject n = c.store.find("news", "id", c.param("news_id"));
		int no = c.intParam("news_attitude_no", 0);
		if (n == null || no < 1 || no > 3) return fail("参数错误");
		if (VenueServices.user(c.store, c.param("user_id")) == null) return fail("请先登录");
		for (JSONObject a : c.store.findAll("newsAttitudes", "news_id", n.optString("id"))) {
			if (a.optString("user_id").equals(c.param("user_id"))) return fail("您已经表过态了");
		}
		c.store.list("newsAttitudes").put(new JSONObject().put("id", c.store.nextId("newsAttitudes")).put("news_id", n.optString("id"))
				.put("user_id", c.param("user_id")).put("attitude", String.valueOf(no)).put("date", VenueServices.now()));
		n.put(ATTITUDES[no], n.optInt(ATTITUDES[no]) + 1);
		JSONObject data = counts(n).put("news_id", n.optString("id"));
		for (String key : new String[]{"news_love_count", "news_speechless_count", "news_angry_count"}) data.put(key, data.optString(key));
		return ok(data).put("message", "评论成功");
	}

	/** GET newsPage?news_id=: the article's text as the page that the detail screens show. */
	static JSONObject page(Call c) throws Exception {
		JSONObject n = c.store.find("news", "id", c.param("news_id"));
		if (n == null) return fail("文章不存在");
		StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>").append(n.optString("title"))
				.append("</title></head><body>");
		for (String paragraph : n.optString("content").split("\n")) html.append("<p>").append(paragraph).append("</p>");
		c.rawAnswer = html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8);
		c.rawType = "text/html; charset=UTF-8";
		return null;
	}
}
