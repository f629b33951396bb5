/*
 * Part of the backend stand-in (see BackendServer): the match services. Matches ("matches", of the
 * kinds in "matchTypes", with the signup form rows of "enrollFills") take signups as orders in
 * "matchOrders" (status "0" unpaid, "1" paid, "2" cancelled); a free match is paid at once, a paid
 * one waits for the pay service. Each unpaid or paid signup takes one place. A paid signup gets a
 * sports voucher ("vouchers", kind "2"). Applications to host a match go to "matchApplications".
 */
package backend;

import backend.BackendServer.Call;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;
import static backend.VenueServices.CANCELLED;
import static backend.VenueServices.PAID;
import static backend.VenueServices.UNPAID;
import static backend.VenueServices.all;
import static backend.VenueServices.money;
import static backend.VenueServices.now;
import static backend.VenueServices.page;
import static backend.VenueServices.user;

public class MatchServices {

	public static void register(BackendServer server) {
		server.register("matchTypeService", MatchServices::matchList);
		server.register("matchAllService", MatchServices::matchTypes);
		server.register("matchDetailService", MatchServices::matchDetail);
		server.register("matchAllEnrollService", MatchServices::enrolls);
		server.register("matchEnrollFillRecordService", MatchServices::fills);
		server.register("matchEnrollOrderService", MatchServices::enroll);
		server.register("matchEnrollResultService", MatchServices::enrollResult);
		server.register("matchUserService", MatchServices::userMatches);
		server.register("matchCancelService", MatchServices::cancel);
		server.register("matchEnrollDetailService", MatchServices::enrollDetail);
		server.register("matchApplyService", MatchServices::apply);
	}

	static List<JSONObject> signups(Store store, String matchId) {
		List<JSONObject> taken = new ArrayList<>();
		for (JSONObject o : store.findAll("matchOrders", "match_id", matchId)) {
			if (UNPAID.equals(o.optString("status")) || PAID.equals(o.optString("status"))) taken.add(o);
		}
		return taken;
	}

	/** "0" signup open, "1" full, "2" signup closed. */
	static String status(Store store, JSONObject m) {
		if (m.optString("bmjz_date").compareTo(now()) < 0) return "2";
		return signups(store, m.optString("id")).size() >= m.optInt("limit_num") ? "1" : "0";
	}

	/** Days left to sign up. */
	static String daysLeft(JSONObject m) {
		long days = ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(m.optString("bmjz_date").substring(0, 10)));
		return String.valueOf(Math.max(0, days));
	}

	static JSONObject matchList(Call c) throws Exception {
		int fb = c.intParam("fb_status", 0);
		String type = c.param("item_name");
		List<JSONObject> list = new ArrayList<>();
		for (JSONObject m : all(c.store, "matches")) {
			if ((fb == 0 || status(c.store, m).equals(String.valueOf(fb - 1)))
					&& (type.isEmpty() || "0".equals(type) || "-1".equals(type) || type.equals(m.optString("type_id")))) list.add(m);
		}
		list.sort(Comparator.comparing((JSONObject m) -> m.optString("fb_date")).reversed());
		return ok(page(new JSONObject(), list, c.intParam("page_no", 0), m -> new JSONObject().put("id", m.optString("id"))
				.put("match_name", m.optString("name")).put("match_image", m.optString("image"))
				.put("start_date", m.optString("start_date")).put("limit_num", m.optString("limit_num"))
				.put("match_status", status(c.store, m)).put("syts", daysLeft(m)), "current_no", "total_no", "match_list"));
	}

	static JSONObject matchTypes(Call c) throws Exception {
		JSONArray list = new JSONArray();
		for (JSONObject t : all(c.store, "matchTypes")) list.put(new JSONObject().put("item_id", t.optString("id")).put("item_name", t.optString("name")));
		return ok(new JSONObject().put("match_item_list", list));
	}

	/** The user's signup that still holds a place, or null. */
	static JSONObject signup(Store store, String matchId, String userId) {
		for (JSONObject o : signups(store, matchId)) if (o.optString("user_id").equals(userId)) return o;
		return null;
	}

	static JSONObject matchDetail(Call c) throws Exception {
		JSONObject m = c.store.find("matches", "id", c.param("match_id"));
		if (m == null) return fail("赛事不存在");
		JSONArray images = new JSONArray();
		for (String url : VenueServices.strings(m.optJSONArray("images"))) images.put(new JSONObject().put("image_url", url));
		JSONObject mine = signup(c.store, m.optString("id"), c.param("user_id"));
		return ok(new JSONObject().put("image_list", images).put("match_name", m.optString("name"))
				.put("units_image", m.optString("units_image")).put("units_name", m.optString("units_name"))
				.put("fb_date", m.optString("fb_date")).put("bmjz_date", m.optString("bmjz_date")).put("price", m.optString("price"))
				.put("addr", m.optString("addr")).put("start_date", m.optString("start_date")).put("limit_num", m.optString("limit_num"))
				.put("ybmrs", String.valueOf(signups(c.store, m.optString("id")).size())).put("match_intro", m.optString("intro"))
				.put("pay_explain", m.optString("pay_explain")).put("enroll_notice", m.optString("enroll_notice"))
				.put("sfysc", VenueServices.favourite(c.store, c.param("user_id"), "3", m.optString("id")) ? "1" : "0")
				.put("lon", m.optString("lng")).put("lat", m.optString("lat"))
				.put("sfybm", mine == null ? "0" : PAID.equals(mine.optString("status")) ? "1" : "2")
				.put("match_status", status(c.store, m)).put("share_title", m.optString("name"))
				.put("share_synopsis", m.optString("intro")).put("share_photo", m.optString("image"))
				.put("share_url", "http://www.example.com/share/match/" + m.optString("id")));
	}

	/** The paid signups, newest first: all when page_size is 0, else the first page_no of them. */
	static JSONObject enrolls(Call c) throws Exception {
		int limit = c.params.has("page_size") ? c.intParam("page_size", 0) : c.intParam("page_no", 0);
		JSONArray list = new JSONArray();
		List<JSONObject> paid = c.store.findAll("matchOrders", "match_id", c.param("match_id"));
		paid.sort(Comparator.comparing((JSONObject o) -> o.optString("pay_time")).reversed());
		for (JSONObject o : paid) {
			if (!PAID.equals(o.optString("status")) || (limit > 0 && list.length() >= limit)) continue;
			JSONObject u = user(c.store, o.optString("user_id"));
			list.put(new JSONObject().put("enroll_name", enrollName(c.store, o)).put("enroll_url", u == null ? "" : u.optString("img_name")));
		}
		return ok(new JSONObject().put("enroll_list", list));
	}

	static String enrollName(Store store, JSONObject order) throws Exception {
		JSONArray form = order.optJSONArray("enroll_list");
		for (int i = 0; form != null && i < form.length(); i++) {
			if ("0001".equals(form.getJSONObject(i).optString("name_id"))) return form.getJSONObject(i).optString("value");
		}
		return VenueServices.nickname(store, order.optString("user_id"));
	}

	static JSONObject fills(Call c) throws Exception {
		JSONObject m = c.store.find("matches", "id", c.param("match_id"));
		if (m == null) return fail("赛事不存在");
		JSONArray list = new JSONArray();
		for (String id : VenueServices.strings(m.optJSONArray("fills"))) {
			list.put(new JSONObject().put("fill_id", id).put("sjxmc", c.store.find("enrollFills", "id", id).optString("name")));
		}
		return ok(new JSONObject().put("enrollFill_list", list));
	}

	static JSONObject enroll(Call c) throws Exception {
		JSONObject m = c.store.find("matches", "id", c.param("match_id"));
		if (m == null) return fail("赛事不存在");
		if (user(c.store, c.param("user_id")) == null) return fail("请先登录");
		String status = status(c.store, m);
		if ("2".equals(status)) return fail("报名已截止");
		if ("1".equals(status)) return fail("报名人数已满");
		if (signup(c.store, m.optString("id"), c.param("user_id")) != null) return fail("您已报名该赛事");
		boolean free = m.optDouble("price", 0) == 0;
		String id = c.store.nextId("matchOrders");
		JSONArray form = c.params.optJSONArray("enroll_list");
		c.store.list("matchOrders").put(new JSONObject().put("id", id).put("user_id", c.param("user_id"))
				.put("match_id", m.optString("id")).put("price", money(m.optDouble("price", 0))).put("status", free ? PAID : UNPAID)
				.put("enroll_list", form == null ? new JSONArray() : form).put("create_time", now()).put("pay_time", free ? now() : ""));
		return ok(new JSONObject().put("order_id", id));
	}

	/** The sports voucher of a paid signup (made on first look), or null. */
	static JSONObject voucher(Store store, JSONObject order) throws Exception {
		for (JSONObject v : store.findAll("vouchers", "order_id", order.optString("id"))) if ("2".equals(v.optString("kind"))) return v;
		if (!PAID.equals(order.optString("status"))) return null;
		JSONObject m = store.find("matches", "id", order.optString("match_id"));
		String day = m.optString("start_date").substring(0, 10);
		return VenueServices.newVoucher(store, "2", order, m.optString("name"), m.optString("name"), order.optString("price"),
				day, day, m.optString("start_date"));
	}

	static JSONObject userOrder(Call c, String key) {
		JSONObject o = c.store.find("matchOrders", "id", c.param(key));
		return o != null && o.optString("user_id").equals(c.param("user_id")) ? o : null;
	}

	static String points(JSONObject order) {
		return String.valueOf((long) order.optDouble("price"));
	}

	static JSONObject enrollResult(Call c) throws Exception {
		JSONObject o = userOrder(c, "order_id");
		if (o == null || !PAID.equals(o.optString("status"))) return fail("报名未支付成功");
		return ok(new JSONObject().put("mobile", user(c.store, o.optString("user_id")).optString("phone"))
				.put("sport_ticket", voucher(c.store, o).optString("vol_code")).put("zsjf", points(o))
				.put("match_name", c.store.find("matches", "id", o.optString("match_id")).optString("name")));
	}

	/** The app's code: "0" to attend, "1" attended, "2" unpaid, "3" cancelled. */
	static String appStatus(Store store, JSONObject o) {
		if (UNPAID.equals(o.optString("status"))) return "2";
		if (!PAID.equals(o.optString("status"))) return "3";
		return store.find("matches", "id", o.optString("match_id")).optString("start_date").compareTo(now()) < 0 ? "1" : "0";
	}

	/** Tab "0": paid signups still to come; tab "1": all signups. Newest first. */
	static JSONObject userMatches(Call c) throws Exception {
		List<JSONObject> list = new ArrayList<>();
		for (JSONObject o : c.store.findAll("matchOrders", "user_id", c.param("user_id"))) {
			if (!"0".equals(c.param("order_status")) || "0".equals(appStatus(c.store, o))) list.add(o);
		}
		list.sort(Comparator.comparingLong((JSONObject o) -> -o.optLong("id")));
		return ok(page(new JSONObject(), list, c.intParam("page_no", 0), o -> {
			JSONObject m = c.store.find("matches", "id", o.optString("match_id"));
			JSONObject v = voucher(c.store, o);
			return new JSONObject().put("id", m.optString("id")).put("order_id", o.optString("id"))
					.put("match_name", m.optString("name")).put("match_image", m.optString("image"))
					.put("start_date", m.optString("start_date")).put("addr", m.optString("addr")).put("price", o.optString("price"))
					.put("order_status", appStatus(c.store, o)).put("syts", daysLeft(m)).put("vol_code", v == null ? "" : v.optString("vol_code"));
		}, "current_no", "total_no", "match_user_list"));
	}

	static JSONObject cancel(Call c) throws Exception {
		JSONObject o = userOrder(c, "id");
		if (o == null || !UNPAID.equals(o.optString("status"))) return fail("该报名不能取消");
		o.put("status", CANCELLED).put("cancel_time", now());
		return ok(null).put("message", "取消成功");
	}

	static JSONObject enrollDetail(Call c) throws Exception {
		JSONObject o = userOrder(c, "id");
		if (o == null) return fail("报名订单不存在");
		JSONObject m = c.store.find("matches", "id", o.optString("match_id"));
		JSONObject v = voucher(c.store, o);
		String status = appStatus(c.store, o);
		boolean paid = PAID.equals(o.optString("status"));
		return ok(new JSONObject().put("fb_status", "0").put("zsjf", points(o)).put("order_id", o.optString("id"))
				.put("enroll_date", o.optString("create_time")).put("jfzfsl", "0")
				.put("yezfsl", money(VenueServices.byBalance(o))).put("method", VenueServices.channel(o))
				.put("pay_date", o.optString("pay_time")).put("come_date", "1".equals(status) ? m.optString("start_date") : "")
				.put("cancel_date", o.optString("cancel_time")).put("real_pay", money(paid ? o.optDouble("price") - VenueServices.byBalance(o) : 0))
				.put("order_status", status).put("image_url", m.optString("image")).put("match_id", m.optString("id"))
				.put("match_name", m.optString("name")).put("start_date", m.optString("start_date")).put("addr", m.optString("addr"))
				.put("price", o.optString("price")).put("vol_code", v == null ? "" : v.optString("vol_code")).put("syts", daysLeft(m)));
	}

	static JSONObject apply(Call c) throws Exception {
		c.store.list("matchApplications").put(new JSONObject().put("id", c.store.nextId("matchApplications"))
				.put("lxr", c.param("lxr")).put("mobile", c.param("mobile")).put("sbdw", c.param("sbdw")).put("create_time", now()));
		return ok(null).put("message", "申请已提交");
	}
}
