/*
 * Part of the backend stand-in (see BackendServer): the prize draw ("欢乐GO"). An item
 * ("drawItems": price of one share, shares per period, prize type "0" sports voucher, "1" goods
 * sent by post, "2" card code) is sold period by period ("drawPeriods"). Orders ("drawOrders",
 * status "0" unpaid, "1" paid, "2" cancelled, "3" refunded) get their join codes (10000001 up)
 * when they are first looked at after the pay service marked them paid; shares beyond what the
 * period has left are refunded to the balance. When a period is sold out the winner is drawn:
 * value A is the sum of the last 50 join times on the whole site (HHmmssSSS), the lucky number is
 * A modulo the share count plus 10000001; it is shown DRAW_DELAY seconds later, and the next
 * period opens. Shipping addresses are kept per user in "drawAddresses".
 */
package backend;

import backend.BackendServer.Call;

import org.json.JSONArray;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;
import static backend.VenueServices.CANCELLED;
import static backend.VenueServices.PAID;
import static backend.VenueServices.REFUNDED;
import static backend.VenueServices.UNPAID;
import static backend.VenueServices.all;
import static backend.VenueServices.money;
import static backend.VenueServices.nickname;
import static backend.VenueServices.now;
import static backend.VenueServices.page;
import static backend.VenueServices.user;

public class DrawServices {

	static final int DRAW_DELAY = 60;
	static final long FIRST_CODE = 10000001;
	static final DateTimeFormatter JOIN_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSS");
	private static final Random random = new Random();

	public static void register(BackendServer server) {
		server.register("activityListService", DrawServices::activityList);
		server.register("activityDrawService", DrawServices::recentDraws);
		server.register("activityDrawSendService", DrawServices::lastDraw);
		server.register("activityDetailService", DrawServices::detail);
		server.register("activityAllJoinService", DrawServices::joins);
		server.register("activityDrawDetailService", DrawServices::drawDetail);
		server.register("activityLastFiftyService", DrawServices::lastFifty);
		server.register("activityPastDrawService", DrawServices::pastDraws);
		server.register("activityCreateOrderService", DrawServices::createOrder);
		server.register("activityPayResultService", DrawServices::payResult);
		server.register("activityMyOrderService", DrawServices::myOrders);
		server.register("activityCancelService", DrawServices::cancel);
		server.register("activityOrderDetailService", DrawServices::orderDetail);
		server.register("vircardService", DrawServices::card);
		server.register("activityAddressService", DrawServices::saveAddress);
		server.register("activityUserAddrService", DrawServices::userAddress);
		server.register("activityExpressService", DrawServices::express);
		server.register("activityPage", DrawServices::itemPage);
	}

	// ---- periods, joining and the draw

	static JSONObject item(Store store, String id) {
		return store.find("drawItems", "id", id);
	}

	/** The period of an item by its number, or its latest period when the number is empty. */
	static JSONObject period(Store store, String itemId, String number) {
		JSONObject found = null;
		for (JSONObject p : store.findAll("drawPeriods", "item_id", itemId)) {
			if (number.isEmpty() ? found == null || p.optInt("periods") > found.optInt("periods") : number.equals(p.optString("periods"))) found = p;
		}
		return found;
	}

	static boolean selling(Store store, JSONObject p) {
		return p.optInt("sold") < item(store, p.optString("item_id")).optInt("total");
	}

	/** Drawn and past the countdown. */
	static boolean shown(JSONObject p) {
		return !p.optString("draw_time").isEmpty() && p.optString("draw_time").compareTo(now()) <= 0;
	}

	/** "1" selling, "0" sold out and counting down to the draw, "2" drawn. */
	static String state(Store store, JSONObject p) {
		return selling(store, p) ? "1" : shown(p) ? "2" : "0";
	}

	static List<JSONObject> orders(Store store, JSONObject p) {
		List<JSONObject> list = new ArrayList<>();
		for (JSONObject o : store.findAll("drawOrders", "item_id", p.optString("item_id"))) {
			if (o.optString("periods").equals(p.optString("periods"))) list.add(o);
		}
		return list;
	}

	/** Gives the paid orders that have none their join codes, refunds what they could not get, draws full periods. */
	static void settle(Call c) throws Exception {
		for (JSONObject o : all(c.store, "drawOrders")) {
			if (!PAID.equals(o.optString("status")) || o.has("codes")) continue;
			JSONObject p = period(c.store, o.optString("item_id"), o.optString("periods")), item = item(c.store, o.optString("item_id"));
			int sold = p.optInt("sold"), got = Math.min(o.optInt("cyrc"), item.optInt("total") - sold);
			JSONArray codes = new JSONArray();
			for (int i = 0; i < got; i++) codes.put(String.valueOf(FIRST_CODE + sold + i));
			String time = LocalDateTime.now().format(JOIN_TIME);
			o.put("codes", codes).put("success_rc", got).put("fail_rc", o.optInt("cyrc") - got).put("join_time", time);
			p.put("sold", sold + got);
			if (got < o.optInt("cyrc")) {
				double back = (o.optInt("cyrc") - got) * item.optDouble("price");
				AccountServices.addBalance(c, user(c.store, o.optString("user_id")), new BigDecimal(money(back)), "4", item.optString("name"), "退款");
				o.put("refund_money", money(back)).put("refund_time", now());
				if (got == 0) o.put("status", REFUNDED);
			}
			if (got > 0 && !selling(c.store, p)) draw(c.store, p, item, time);
		}
	}

	static long timeValue(String joinTime) {
		return Long.parseLong(joinTime.substring(11).replaceAll("\\D", ""));
	}

	static void draw(Store store, JSONObject p, JSONObject item, String lastTime) throws Exception {
		List<JSONObject> joined = new ArrayList<>();
		for (JSONObject o : all(store, "drawOrders")) {
			if (o.has("join_time") && o.optInt("success_rc") > 0 && o.optString("join_time").compareTo(lastTime) <= 0) joined.add(o);
		}
		joined.sort(Comparator.comparing((JSONObject o) -> o.optString("join_time")).reversed());
		JSONArray last = new JSONArray();
		long sum = 0;
		for (JSONObject o : joined.subList(0, Math.min(50, joined.size()))) {
			sum += timeValue(o.optString("join_time"));
			last.put(new JSONObject().put("join_time", o.optString("join_time")).put("user_id", o.optString("user_id")));
		}
		String luck = String.valueOf(sum % item.optInt("total") + FIRST_CODE);
		JSONObject winner = null;
		for (JSONObject o : orders(store, p)) if (VenueServices.strings(o.optJSONArray("codes")).contains(luck)) winner = o;
		String drawTime = LocalDateTime.parse(lastTime, JOIN_TIME).plusSeconds(DRAW_DELAY).format(VenueServices.TIME);
		p.put("last_time", lastTime).put("value_a", String.valueOf(sum)).put("luck_num", luck).put("last_fifty", last)
				.put("draw_time", drawTime).put("win_order_id", winner.optString("id")).put("win_user_id", winner.optString("user_id"));
		winner.put("won", true);
		if ("0".equals(item.optString("type"))) winner.put("vol_code", digits(12));
		if ("2".equals(item.optString("type"))) winner.put("card_no", digits(16)).put("card_pass", digits(8))
				.put("card_expiry", LocalDateTime.now().plusYears(1).toLocalDate().toString());
		if (p.optInt("periods") < item.optInt("max_periods")) {
			store.list("drawPeriods").put(new JSONObject().put("id", store.nextId("drawPeriods")).put("item_id", item.optString("id"))
					.put("periods", String.valueOf(p.optInt("periods") + 1)).put("sold", 0).put("start_time", now()));
		}
	}

	static String digits(int n) {
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < n; i++) s.append(random.nextInt(10));
		return s.toString();
	}

	static int shares(JSONObject o) {
		return o.has("codes") ? o.optInt("success_rc") : o.optInt("cyrc");
	}

	/** The shares that the user holds in the period. */
	static int userShares(Store store, JSONObject p, String userId) {
		int n = 0;
		for (JSONObject o : orders(store, p)) if (o.optString("user_id").equals(userId) && o.has("codes")) n += o.optInt("success_rc");
		return n;
	}

	/** "1" when the item has a period on sale now. */
	static String onSale(Store store, String itemId) {
		JSONObject latest = period(store, itemId, "");
		return latest != null && selling(store, latest) ? "1" : "0";
	}

	static String winnerName(Store store, JSONObject p) {
		return shown(p) ? nickname(store, p.optString("win_user_id")) : "";
	}

	// ---- services

	static JSONObject activityList(Call c) throws Exception {
		settle(c);
		return ok(page(new JSONObject(), all(c.store, "drawItems"), c.intParam("page_no", 0), i -> {
			JSONObject p = period(c.store, i.optString("id"), "");
			return new JSONObject().put("hdsp_id", i.optString("id")).put("spmc", i.optString("name")).put("image_name", i.optString("image"))
					.put("price", i.optString("price")).put("cyrc", i.optString("total")).put("periods", p.optString("periods"))
					.put("cjrs", p.optString("sold")).put("sfghd", onSale(c.store, i.optString("id")));
		}, "current_no", "total_no", "activity_list"));
	}

	static List<JSONObject> drawn(Store store, String itemId) {
		List<JSONObject> list = new ArrayList<>();
		for (JSONObject p : all(store, "drawPeriods")) if (shown(p) && (itemId == null || itemId.equals(p.optString("item_id")))) list.add(p);
		list.sort(Comparator.comparing((JSONObject p) -> p.optString("draw_time")).reversed());
		return list;
	}

	static JSONObject recentDraws(Call c) throws Exception {
		settle(c);
		JSONArray list = new JSONArray();
		for (JSONObject p : drawn(c.store, null)) {
			if (list.length() == 10) break;
			list.put(new JSONObject().put("id", p.optString("id")).put("hdsp_id", p.optString("item_id")).put("periods", p.optString("periods"))
					.put("spmc", item(c.store, p.optString("item_id")).optString("name")).put("user_nickname", winnerName(c.store, p)));
		}
		return ok(new JSONObject().put("activityDraw_list", list));
	}

	static JSONObject lastDraw(Call c) throws Exception {
		settle(c);
		List<JSONObject> list = drawn(c.store, null);
		if (list.isEmpty()) return fail("暂无开奖信息");
		JSONObject p = list.get(0);
		return ok(new JSONObject().put("periods", p.optString("periods")).put("spmc", item(c.store, p.optString("item_id")).optString("name")));
	}

	static JSONObject detail(Call c) throws Exception {
		settle(c);
		JSONObject i = item(c.store, c.param("hdsp_id")), p = i == null ? null : period(c.store, i.optString("id"), c.param("periods"));
		if (p == null) return fail("该期不存在");
		String userId = c.param("user_id"), state = state(c.store, p);
		JSONArray images = new JSONArray(), codes = new JSONArray();
		for (String url : VenueServices.strings(i.optJSONArray("images"))) images.put(new JSONObject().put("image_url", url));
		for (JSONObject o : orders(c.store, p)) {
			if (!o.optString("user_id").equals(userId)) continue;
			for (String code : VenueServices.strings(o.optJSONArray("codes"))) codes.put(new JSONObject().put("cym_num", code));
		}
		JSONObject win = c.store.find("drawOrders", "id", p.optString("win_order_id"));
		long left = "0".equals(state) ? java.time.Duration.between(LocalDateTime.now(),
				LocalDateTime.parse(p.optString("draw_time"), VenueServices.TIME)).getSeconds() : 0;
		boolean shown = "2".equals(state);
		return ok(new JSONObject().put("spmc", i.optString("name")).put("spms", i.optString("desc")).put("image_name", i.optString("image"))
				.put("url", "http://api.example:8116/sportsmapi/activityPage?hdsp_id=" + i.optString("id"))
				.put("periods", p.optString("periods")).put("price", i.optString("price")).put("cyrc", i.optString("total"))
				.put("total", money(i.optDouble("price") * i.optInt("total"))).put("peoplenum", p.optString("sold"))
				.put("sycyrc", String.valueOf(i.optInt("total") - p.optInt("sold"))).put("sfghd", onSale(c.store, i.optString("id")))
				.put("order_cyrc", String.valueOf(userShares(c.store, p, userId))).put("hd_status", state)
				.put("djs", "0".equals(state) ? String.valueOf(Math.max(0, left)) : "")
				.put("luck_num", shown ? p.optString("luck_num") : "").put("user_nickname", winnerName(c.store, p))
				.put("draw_cyrc", shown ? String.valueOf(userShares(c.store, p, win.optString("user_id"))) : "")
				.put("kj_date", shown ? p.optString("draw_time") : "").put("share_title", i.optString("name"))
				.put("share_synopsis", i.optString("desc")).put("share_photo", i.optString("image"))
				.put("share_url", "http://www.example.com/share/onepay/" + i.optString("id"))
				.put("image_list", images).put("cy_num_list", codes));
	}

	/** The joins of a period, newest first. */
	static JSONObject joins(Call c) throws Exception {
		settle(c);
		JSONObject p = period(c.store, c.param("hdsp_id"), c.param("periods"));
		if (p == null) return fail("该期不存在");
		List<JSONObject> list = new ArrayList<>();
		for (JSONObject o : orders(c.store, p)) if (o.optInt("success_rc") > 0) list.add(o);
		list.sort(Comparator.comparing((JSONObject o) -> o.optString("join_time")).reversed());
		return ok(page(new JSONObject(), list, c.intParam("page_no", 0), o -> new JSONObject().put("user_cyrc", o.optString("success_rc"))
				.put("user_nickname", nickname(c.store, o.optString("user_id"))).put("pay_date", o.optString("join_time")),
				"current_no", "total_no", "user_list"));
	}

	static JSONObject shownPeriod(Call c) throws Exception {
		settle(c);
		JSONObject p = period(c.store, c.param("hdsp_id"), c.param("periods"));
		return p != null && shown(p) ? p : null;
	}

	static JSONObject drawDetail(Call c) throws Exception {
		JSONObject p = shownPeriod(c);
		if (p == null) return fail("尚未开奖");
		return ok(new JSONObject().put("value_a", p.optString("value_a")).put("cyrs", item(c.store, p.optString("item_id")).optString("total"))
				.put("last_time", p.optString("last_time")).put("luck_num", p.optString("luck_num")));
	}

	static JSONObject lastFifty(Call c) throws Exception {
		JSONObject p = shownPeriod(c);
		if (p == null) return fail("尚未开奖");
		List<JSONObject> list = new ArrayList<>();
		JSONArray last = p.getJSONArray("last_fifty");
		for (int i = 0; i < last.length(); i++) list.add(last.getJSONObject(i));
		return ok(page(new JSONObject(), list, c.intParam("page_no", 0), r -> new JSONObject()
				.put("sf_time", r.optString("join_time").substring(0, 10)).put("time", r.optString("join_time").substring(11))
				.put("user_nickname", nickname(c.store, r.optString("user_id"))), "current_no", "total_no", "last_fifty_list"));
	}

	static JSONObject pastDraws(Call c) throws Exception {
		settle(c);
		return ok(page(new JSONObject(), drawn(c.store, c.param("hdsp_id")), c.intParam("page_no", 0), p -> new JSONObject()
				.put("periods", p.optString("periods")).put("luck_num", p.optString("luck_num")).put("kj_date", p.optString("draw_time"))
				.put("user_nickname", winnerName(c.store, p)).put("cyrc", String.valueOf(userShares(c.store, p, p.optString("win_user_id")))),
				"current_no", "total_no", "pastDraw_list"));
	}

	/** An unpaid order for shares of a period on sale; message "1" or "0" tells an ended period with or without a newer one. */
	static JSONObject createOrder(Call c) throws Exception {
		settle(c);
		JSONObject i = item(c.store, c.param("hdsp_id")), p = i == null ? null : period(c.store, i.optString("id"), c.param("periods"));
		if (user(c.store, c.param("user_id")) == null) return fail("请先登录");
		if (p == null || !selling(c.store, p)) return fail(i != null && "1".equals(onSale(c.store, i.optString("id"))) ? "1" : "0");
		int count = c.intParam("cyrc", 0);
		if (count < 1) return fail("数量至少为1");
		String id = c.store.nextId("drawOrders");
		c.store.list("drawOrders").put(new JSONObject().put("id", id).put("user_id", c.param("user_id")).put("item_id", i.optString("id"))
				.put("periods", p.optString("periods")).put("cyrc", count).put("price", money(count * i.optDouble("price")))
				.put("status", UNPAID).put("create_time", now()));
		return ok(new JSONObject().put("order_id", id));
	}

	static JSONObject userOrder(Call c, String key) throws Exception {
		settle(c);
		JSONObject o = c.store.find("drawOrders", "id", c.param(key));
		return o != null && o.optString("user_id").equals(c.param("user_id")) ? o : null;
	}

	static JSONObject payResult(Call c) throws Exception {
		JSONObject o = userOrder(c, "order_id");
		if (o == null || !o.has("codes")) return fail("支付未完成");
		return ok(new JSONObject().put("success_rc", o.optString("success_rc")).put("fail_rc", o.optString("fail_rc")));
	}

	/** The app's code: "0" unpaid, "5" cancelled, "3" refunded, "4" waiting for the draw, "2" won, "1" not won. */
	static String appStatus(Store store, JSONObject o) {
		switch (o.optString("status")) {
			case UNPAID: return "0";
			case CANCELLED: return "5";
			case REFUNDED: return "3";
		}
		JSONObject p = period(store, o.optString("item_id"), o.optString("periods"));
		return !shown(p) ? "4" : o.optBoolean("won") ? "2" : "1";
	}

	static JSONObject myOrders(Call c) throws Exception {
		settle(c);
		String status = c.param("order_status");
		List<JSONObject> list = new ArrayList<>();
		for (JSONObject o : c.store.findAll("drawOrders", "user_id", c.param("user_id"))) {
			if ("6".equals(status) || status.equals(appStatus(c.store, o))) list.add(o);
		}
		list.sort(Comparator.comparingLong((JSONObject o) -> -o.optLong("id")));
		return ok(page(new JSONObject(), list, c.intParam("page_no", 0), o -> {
			JSONObject i = item(c.store, o.optString("item_id"));
			return new JSONObject().put("order_id", o.optString("id")).put("hdsp_id", i.optString("id")).put("spmc", i.optString("name"))
					.put("image_name", i.optString("image")).put("periods", o.optString("periods")).put("cyrc", String.valueOf(shares(o)))
					.put("price", o.optString("price")).put("order_status", appStatus(c.store, o)).put("type", i.optString("type"))
					.put("sftxdz", o.has("address") ? "1" : "0").put("vol_code", o.optString("vol_code"));
		}, "current_no", "total_no", "order_list"));
	}

	static JSONObject cancel(Call c) throws Exception {
		JSONObject o = userOrder(c, "id");
		if (o == null || !UNPAID.equals(o.optString("status"))) return fail("该订单不能取消");
		o.put("status", CANCELLED).put("cancel_time", now());
		return ok(null).put("message", "取消成功");
	}

	static JSONObject orderDetail(Call c) throws Exception {
		JSONObject o = userOrder(c, "id");
		if (o == null) return fail("订单不存在");
		JSONObject i = item(c.store, o.optString("item_id")), p = period(c.store, o.optString("item_id"), o.optString("periods"));
		boolean shown = shown(p);
		JSONArray codes = new JSONArray();
		for (String code : VenueServices.strings(o.optJSONArray("codes"))) codes.put(new JSONObject().put("cym_num", code));
		double balance = VenueServices.byBalance(o);
		boolean paid = o.has("pay_time") && !UNPAID.equals(o.optString("status")) && !CANCELLED.equals(o.optString("status"));
		return ok(new JSONObject().put("order_id", o.optString("id")).put("order_date", o.optString("create_time"))
				.put("hdsp_id", i.optString("id")).put("spmc", i.optString("name")).put("image_url", i.optString("image"))
				.put("periods", o.optString("periods")).put("price", o.optString("price")).put("type", i.optString("type"))
				.put("my_cyrc", String.valueOf(shares(o))).put("order_status", appStatus(c.store, o))
				.put("mobile", user(c.store, o.optString("user_id")).optString("phone")).put("method", VenueServices.channel(o))
				.put("pay_date", o.optString("pay_time")).put("yedx", money(balance))
				.put("real_pay", money(paid ? o.optDouble("price") - balance : 0)).put("tkje", o.optString("refund_money", "0"))
				.put("tk_date", o.optString("refund_time")).put("cancel_date", o.optString("cancel_time"))
				.put("luck_num", shown ? p.optString("luck_num") : "").put("kj_date", shown ? p.optString("draw_time") : "")
				.put("user_nickname", winnerName(c.store, p))
				.put("cyrc", shown ? String.valueOf(userShares(c.store, p, p.optString("win_user_id"))) : "")
				.put("sftxdz", o.has("address") ? "1" : "0").put("fb_status", "0").put("vol_code", o.optString("vol_code"))
				.put("cym_list", codes));
	}

	static JSONObject card(Call c) throws Exception {
		JSONObject o = userOrder(c, "order_id");
		if (o == null || !o.has("card_no") || !"2".equals(appStatus(c.store, o))) return fail("没有可查看的卡密");
		return ok(new JSONObject().put("goods_name", item(c.store, o.optString("item_id")).optString("name"))
				.put("card_no", o.optString("card_no")).put("card_pass", o.optString("card_pass")).put("expiry_date", o.optString("card_expiry")));
	}

	/** The shipping address of a won prize of goods; it is kept as the user's address for the next time. */
	static JSONObject saveAddress(Call c) throws Exception {
		JSONObject o = userOrder(c, "order_id");
		if (o == null || !"2".equals(appStatus(c.store, o)) || !"1".equals(item(c.store, o.optString("item_id")).optString("type"))) {
			return fail("该订单不能填写收货地址");
		}
		if (o.has("express")) return fail("奖品已发货，不能修改收货地址");
		JSONObject address = new JSONObject().put("user_id", c.param("user_id")).put("lxr", c.param("lxr")).put("addr", c.param("addr"))
				.put("yzbm", c.param("yzbm")).put("mobile", c.param("mobile"));
		o.put("address", new JSONObject(address.toString()).put("save_date", now()));
		JSONObject kept = c.store.find("drawAddresses", "user_id", c.param("user_id"));
		if (kept == null) c.store.list("drawAddresses").put(address);
		else for (String key : new String[]{"lxr", "addr", "yzbm", "mobile"}) kept.put(key, address.optString(key));
		return ok(null).put("message", "收货地址已提交");
	}

	static JSONObject userAddress(Call c) throws Exception {
		JSONObject a = c.store.find("drawAddresses", "user_id", c.param("user_id"));
		if (a == null) a = new JSONObject();
		return ok(new JSONObject().put("lxr", a.optString("lxr")).put("addr", a.optString("addr")).put("yzbm", a.optString("yzbm"))
				.put("mobile", a.optString("mobile")));
	}

	/** The shipping of a prize: "sh_status" "1" once the order has an express (set when the goods are sent). */
	static JSONObject express(Call c) throws Exception {
		settle(c);
		JSONObject o = c.store.find("drawOrders", "id", c.param("id"));
		if (o == null || !o.has("address")) return fail("尚未填写收货地址");
		JSONObject a = o.getJSONObject("address"), e = o.optJSONObject("express");
		JSONArray traces = new JSONArray();
		JSONArray steps = e == null ? null : e.optJSONArray("traces");
		for (int i = 0; steps != null && i < steps.length(); i++) {
			traces.put(new JSONObject().put("AcceptTime", steps.getJSONObject(i).optString("time"))
					.put("AcceptStation", steps.getJSONObject(i).optString("station")));
		}
		return ok(new JSONObject().put("lxr", a.optString("lxr")).put("addr", a.optString("addr")).put("mobile", a.optString("mobile"))
				.put("save_date", a.optString("save_date")).put("sh_status", e == null ? "0" : "1")
				.put("exp_name", e == null ? "" : e.optString("name")).put("wlbh", e == null ? "" : e.optString("no")).put("traces_list", traces));
	}

	/** GET activityPage?hdsp_id=: the picture and text page of an item. */
	static JSONObject itemPage(Call c) throws Exception {
		JSONObject i = item(c.store, c.param("hdsp_id"));
		if (i == null) return fail("商品不存在");
		StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>").append(i.optString("name"))
				.append("</title></head><body><h3>").append(i.optString("name")).append("</h3><p>").append(i.optString("desc")).append("</p>");
		for (String url : VenueServices.strings(i.optJSONArray("images"))) html.append("<img src=\"").append(url).append("\" width=\"100%\"/>");
		c.rawAnswer = html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8);
		c.rawType = "text/html; charset=UTF-8";
		return null;
	}
}
