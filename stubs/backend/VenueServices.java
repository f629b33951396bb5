/*
 * Part of the backend stand-in (see BackendServer): the venue services (list, search, detail), the
 * booking and ticket orders ("venueOrders", "ticketOrders"; one id sequence for both) and their
 * sports vouchers ("vouchers", made when a paid order is first looked at) with refunds to the
 * user's balance. Order status in the store: "0" unpaid, "1" paid, "2" cancelled, "3" refunded,
 * "4" paid and waiting for the venue (a venue whose auto_commit is "0" takes its orders by hand;
 * such an order has no vouchers yet); the answers carry the app's codes (0 to pay, 7 waiting for the
 * venue, 9 to use, 5 expired, 3 refunded, 10 cancelled).
 * Also the small helpers that the match, news and draw services share (paging, time, money).
 */
package backend;

import backend.BackendServer.Call;

import org.json.JSONArray;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;

public class VenueServices {

	static final int ROWS = 10;
	static final String UNPAID = "0", PAID = "1", CANCELLED = "2", REFUNDED = "3", WAITING = "4";
	static final String USABLE = "可用", REFUNDED_TEXT = "已退款", EXPIRED = "已过期";
	static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

	public static void register(BackendServer server) {
		server.register("listVenues", VenueServices::listVenues);
		server.register("searchVenues", VenueServices::searchVenues);
		server.register("viewVenues", VenueServices::viewVenues);
		server.register("getSportCommodity", VenueServices::getSportCommodity);
		server.register("getReserveInfo", VenueServices::getReserveInfo);
		server.register("createReserveOrder", VenueServices::createReserveOrder);
		server.register("getComboCommodity", VenueServices::getComboCommodity);
		server.register("createTicketOrder", VenueServices::createTicketOrder);
		server.register("viewOrderStatus", VenueServices::viewOrderStatus);
		server.register("viewMpOrder", VenueServices::viewMpOrder);
		server.register("searchCgOrders", VenueServices::searchCgOrders);
		server.register("cgCancelOrder", VenueServices::cgCancelOrder);
		server.register("viewCgOrder", VenueServices::viewCgOrder);
		server.register("adWebServiceCheckIfOvertime", VenueServices::checkIfOvertime);
		server.register("tm_ordervolumeService", VenueServices::orderVolumes);
		server.register("tm_volumelstService", VenueServices::userVolumes);
		server.register("tm_volumesmsService", VenueServices::sendVolumeSms);
		server.register("lstCanRefundVolume", VenueServices::refundableVolumes);
		server.register("cgRefundMoney", VenueServices::refundMoney);
	}

	// ---- shared helpers ----

	static String now() {
		return LocalDateTime.now().format(TIME);
	}

	static String today() {
		return LocalDate.now().toString();
	}

	static String money(double value) {
		return String.format("%.2f", value);
	}

	static List<JSONObject> all(Store store, String key) {
		List<JSONObject> items = new ArrayList<>();
		JSONArray array = store.list(key);
		for (int i = 0; i < array.length(); i++) items.add(array.optJSONObject(i));
		return items;
	}

	static List<String> strings(JSONArray array) {
		List<String> out = new ArrayList<>();
		for (int i = 0; array != null && i < array.length(); i++) out.add(array.optString(i));
		return out;
	}

	/** Makes one answer row of a stored item. */
	interface Row {
		JSONObject of(JSONObject item) throws Exception;
	}

	/** Puts one page (0-based, as every screen counts) of the items, as rows, into data. */
	static JSONObject page(JSONObject data, List<JSONObject> items, int pageNo, Row row,
			String indexKey, String countKey, String listKey) throws Exception {
		JSONArray rows = new JSONArray(), items0 = Store.page(items, pageNo + 1, ROWS);
		for (int i = 0; i < items0.length(); i++) rows.put(row.of(items0.getJSONObject(i)));
		return data.put(indexKey, pageNo).put(countKey, Math.max(1, (items.size() + ROWS - 1) / ROWS)).put(listKey, rows);
	}

	static JSONObject user(Store store, String userId) {
		return store.find("users", "id", userId);
	}

	static String nickname(Store store, String userId) {
		JSONObject user = user(store, userId);
		if (user == null) return "";
		String name = user.optString("nickname");
		return name.isEmpty() ? user.optString("user_name") : name;
	}

	/** The part of an order's price paid from the balance (the pay service sets pay_type "balance"). */
	static double byBalance(JSONObject order) {
		return "balance".equals(order.optString("pay_type")) ? order.optDouble("price", 0) : 0;
	}

	/** The third-party pay channel of a paid order ("1" Alipay, "2" WeChat), "" when paid from the balance. */
	static String channel(JSONObject order) {
		return "balance".equals(order.optString("pay_type")) ? "" : order.optString("pay_type");
	}

	/** Whether the user keeps the thing (collect_type 1 venue, 2 news, 3 match) among the favourites. */
	static boolean favourite(Store store, String userId, String type, String proId) {
		for (JSONObject f : store.findAll("favourites", "user_id", userId)) {
			if (type.equals(f.optString("collect_type")) && proId.equals(f.optString("pro_id"))) return true;
		}
		return false;
	}

	// ---- venues ----

	static double distance(JSONObject venue, double lat, double lon) {
		double la1 = Math.toRadians(lat), la2 = Math.toRadians(venue.optDouble("lat"));
		double dLa = la2 - la1, dLo = Math.toRadians(venue.optDouble("lng") - lon);
		double h = Math.sin(dLa / 2) * Math.sin(dLa / 2) + Math.cos(la1) * Math.cos(la2) * Math.sin(dLo / 2) * Math.sin(dLo / 2);
		return 2 * 6371000 * Math.asin(Math.sqrt(h));
	}

	static JSONObject venueItem(JSONObject v, double lat, double lon) throws Exception {
		return new JSONObject().put("venue_id", v.optString("id")).put("venue_name", v.optString("name"))
				.put("img_url", v.optString("image")).put("price", v.optString("low_price"))
				.put("low_price", v.optString("low_price")).put("lon", v.optString("lng")).put("lat", v.optString("lat"))
				.put("distance", String.valueOf(Math.round(distance(v, lat, lon))));
	}

	static long sales(Store store, String venueId) {
		return orders(store).stream().filter(o -> venueId.equals(o.optString("venue_id"))
				&& !UNPAID.equals(o.optString("status")) && !CANCELLED.equals(o.optString("status"))).count();
	}

	static JSONObject listVenues(Call c) throws Exception {
		double lat = c.params.optDouble("lat", 0), lon = c.params.optDouble("lon", 0);
		String city = c.param("city_code"), item = c.param("sport_item_id"), area = c.param("area");
		String meters = c.param("distance").replaceAll("\\D", "");
		List<JSONObject> venues = all(c.store, "venues").stream()
				.filter(v -> city.isEmpty() || city.equals(v.optString("city_code")))
				.filter(v -> item.isEmpty() || strings(v.optJSONArray("sport_items")).contains(item))
				.filter(v -> area.isEmpty() || area.equals(v.optString("area_id")))
				.filter(v -> meters.isEmpty() || distance(v, lat, lon) <= Double.parseDouble(meters))
				.collect(Collectors.toList());
		Comparator<JSONObject> order;
		switch (c.param("sort_type")) {
			case "1": order = Comparator.comparingDouble(v -> distance(v, lat, lon)); break;
			case "2": order = Comparator.comparingLong(v -> -sales(c.store, v.optString("id"))); break;
			case "3": order = Comparator.comparingDouble(v -> v.optDouble("low_price")); break;
			case "4": order = Comparator.comparingInt(v -> -v.optInt("hot")); break;
			case "5": order = Comparator.comparingLong(v -> -v.optLong("id")); break;
			default: order = Comparator.comparingLong(v -> v.optLong("id"));
		}
		venues.sort(order);
		return ok(page(new JSONObject(), venues, c.intParam("page_index", 0), v -> venueItem(v, lat, lon),
				"page_index", "page_count", "venues"));
	}

	static JSONObject searchVenues(Call c) throws Exception {
		String city = c.param("city_code"), word = c.param("search_str").trim();
		List<JSONObject> venues = all(c.store, "venues").stream()
				.filter(v -> city.isEmpty() || city.equals(v.optString("city_code")))
				.filter(v -> v.optString("name").contains(word) || v.optString("address").contains(word))
				.collect(Collectors.toList());
		return ok(page(new JSONObject(), venues, c.intParam("page_index", 0), v -> venueItem(v, 0, 0),
				"page_index", "page_count", "venues"));
	}

	static JSONArray phones(JSONObject venue) throws Exception {
		JSONArray out = new JSONArray();
		for (String phone : strings(venue.optJSONArray("phones"))) out.put(new JSONObject().put("mobile", phone));
		return out;
	}

	static JSONObject viewVenues(Call c) throws Exception {
		JSONObject v = c.store.find("venues", "id", c.param("venue_id"));
		if (v == null) return fail("场馆不存在");
		JSONArray images = new JSONArray(), facilities = new JSONArray(), items = new JSONArray();
		for (String url : strings(v.optJSONArray("images"))) images.put(new JSONObject().put("img_url", url));
		JSONArray fs = v.optJSONArray("facilities");
		for (int i = 0; fs != null && i < fs.length(); i++) {
			JSONObject f = fs.getJSONObject(i);
			facilities.put(new JSONObject().put("facility_id", f.optString("id")).put("facility_name", f.optString("name"))
					.put("img_url", f.optString("image")));
		}
		for (String itemId : strings(v.optJSONArray("sport_items"))) {
			JSONObject item = c.store.find("sportItems", "id", itemId);
			JSONArray products = new JSONArray();
			for (JSONObject p : c.store.findAll("commodities", "venue_id", v.optString("id"))) {
				if (!itemId.equals(p.optString("sport_item_id"))) continue;
				products.put(new JSONObject().put("bus_id", v.optString("id")).put("commodity_id", p.optString("id"))
						.put("commodity_name", p.optString("name")).put("commodity_type", p.optString("type"))
						.put("sell_price", p.optString("sell_price")).put("fyi_price", p.optString("fyi_price")));
			}
			items.put(new JSONObject().put("sport_item_id", itemId)
					.put("sport_item_name", item == null ? "" : item.optString("name")).put("commoditys", products));
		}
		return ok(new JSONObject().put("venue_id", v.optString("id")).put("venue_name", v.optString("name"))
				.put("address", v.optString("address")).put("brief", v.optString("brief"))
				.put("lon", v.optString("lng")).put("lat", v.optString("lat")).put("man", v.optString("hours"))
				.put("venue_share_url", "http://www.example.com/share/venue/" + v.optString("id"))
				.put("venue_share_photo", v.optString("image")).put("venue_share_title", v.optString("name"))
				.put("venue_share_synopsis", v.optString("brief"))
				.put("collected", favourite(c.store, c.param("user_id"), "1", v.optString("id")) ? 1 : 0)
				.put("phone_list", phones(v)).put("images", images).put("facilitys", facilities).put("sport_items", items));
	}

	// ---- commodities and booking ----

	static JSONObject venueOf(Store store, JSONObject commodity) {
		return store.find("venues", "id", commodity.optString("venue_id"));
	}

	static JSONObject getSportCommodity(Call c) throws Exception {
		JSONObject p = c.store.find("commodities", "id", c.param("commodity_id"));
		if (p == null) return fail("商品不存在");
		JSONObject v = venueOf(c.store, p);
		JSONArray weeks = new JSONArray();
		for (int i = 0; i < 7; i++) {
			LocalDate day = LocalDate.now().plusDays(i);
			weeks.put(new JSONObject().put("week_id", String.valueOf(i)).put("week_name", weekday(day))
					.put("week_date", day.format(DateTimeFormatter.ofPattern("MM-dd"))).put("full_date", day.toString()));
		}
		return ok(new JSONObject().put("brief", p.optString("brief", v.optString("brief")))
				.put("venue_name", v.optString("name")).put("venue_image", v.optString("image"))
				.put("address", v.optString("address")).put("weeks", weeks));
	}

	static String weekday(LocalDate day) {
		return String.valueOf("一二三四五六日".charAt(day.getDayOfWeek().getValue() - 1));
	}

	/** Places of one slot held by unpaid or paid orders of the commodity on the date (less their refunded vouchers). */
	static int held(Store store, String commodityId, String date, String time) throws Exception {
		int count = 0;
		for (JSONObject o : store.findAll("venueOrders", "commodity_id", commodityId)) {
			String status = o.optString("status");
			if (!date.equals(o.optString("date")) || !(UNPAID.equals(status) || PAID.equals(status) || WAITING.equals(status))) continue;
			JSONArray slots = o.getJSONArray("slots");
			for (int i = 0; i < slots.length(); i++) {
				if (time.equals(slots.getJSONObject(i).optString("order_time"))) count += slots.getJSONObject(i).optInt("order_count");
			}
			for (JSONObject v : vouchers(store, o)) if (time.equals(v.optString("time")) && REFUNDED_TEXT.equals(v.optString("status"))) count--;
		}
		return count;
	}

	static JSONObject getReserveInfo(Call c) throws Exception {
		JSONObject p = c.store.find("commodities", "id", c.param("commodity_id"));
		if (p == null) return fail("商品不存在");
		String date = LocalDate.now().plusDays(c.intParam("week_id", 0)).toString();
		JSONArray slots = p.getJSONArray("slots"), list = new JSONArray();
		for (int i = 0; i < slots.length(); i++) {
			JSONObject s = slots.getJSONObject(i);
			int stock = Math.max(0, s.optInt("stock") - held(c.store, p.optString("id"), date, s.optString("time_name")));
			list.put(new JSONObject().put("time_name", s.optString("time_name")).put("price", money(s.optDouble("price")))
					.put("stock", String.valueOf(stock)));
		}
		return ok(new JSONObject().put("time_quantum", p.optString("time_quantum")).put("now", now()).put("time_list", list));
	}

	static String newOrderId(Store store) {
		return String.valueOf(Math.max(Long.parseLong(store.nextId("venueOrders")), Long.parseLong(store.nextId("ticketOrders"))));
	}

	static JSONObject createReserveOrder(Call c) throws Exception {
		JSONObject p = c.store.find("commodities", "id", c.param("commodity_id"));
		if (p == null) return fail("商品不存在");
		if (user(c.store, c.param("user_id")) == null) return fail("请先登录");
		JSONArray details = new JSONArray(c.param("details")), slots = new JSONArray(), defined = p.getJSONArray("slots");
		if (details.length() == 0) return fail("请选择预定时间");
		String date = details.getJSONObject(0).optString("order_date");
		double total = 0;
		int count = 0;
		for (int i = 0; i < details.length(); i++) {
			JSONObject d = details.getJSONObject(i);
			JSONObject slot = null;
			for (int j = 0; j < defined.length(); j++) {
				if (defined.getJSONObject(j).optString("time_name").equals(d.optString("order_time"))) slot = defined.getJSONObject(j);
			}
			int n = d.optInt("order_count");
			if (slot == null || n < 1 || slot.optInt("stock") - held(c.store, p.optString("id"), date, slot.optString("time_name")) < n) {
				return fail("库存不足");
			}
			total += slot.optDouble("price") * n;
			count = n;
			slots.put(new JSONObject().put("order_time", slot.optString("time_name")).put("order_count", String.valueOf(n))
					.put("price", slot.optString("price")));
		}
		String id = newOrderId(c.store);
		c.store.list("venueOrders").put(new JSONObject().put("id", id).put("user_id", c.param("user_id"))
				.put("commodity_id", p.optString("id")).put("venue_id", p.optString("venue_id")).put("type", "1")
				.put("status", UNPAID).put("price", money(total)).put("count", count).put("date", date)
				.put("slots", slots).put("create_time", now()));
		return ok(new JSONObject().put("order_id", id));
	}

	static JSONObject getComboCommodity(Call c) throws Exception {
		JSONObject p = c.store.find("commodities", "id", c.param("commodity_id"));
		if (p == null) return fail("商品不存在");
		JSONObject v = venueOf(c.store, p);
		return ok(new JSONObject().put("opening_date_from", p.optString("date_from")).put("opening_date_to", p.optString("date_to"))
				.put("brief", p.optString("brief", v.optString("brief"))).put("venue_name", v.optString("name"))
				.put("address", v.optString("address")).put("venue_image", v.optString("image")));
	}

	static JSONObject createTicketOrder(Call c) throws Exception {
		JSONObject p = c.store.find("commodities", "id", c.param("commodity_id"));
		if (p == null) return fail("商品不存在");
		if (user(c.store, c.param("user_id")) == null) return fail("请先登录");
		int count = c.intParam("order_count", 0);
		if (count < 1) return fail("数量至少为1");
		String id = newOrderId(c.store);
		c.store.list("ticketOrders").put(new JSONObject().put("id", id).put("user_id", c.param("user_id"))
				.put("commodity_id", p.optString("id")).put("venue_id", p.optString("venue_id")).put("type", "5")
				.put("status", UNPAID).put("price", money(p.optDouble("sell_price") * count)).put("count", count)
				.put("create_time", now()));
		return ok(new JSONObject().put("order_id", id));
	}

	// ---- orders ----

	static List<JSONObject> orders(Store store) {
		List<JSONObject> orders = all(store, "venueOrders");
		orders.addAll(all(store, "ticketOrders"));
		return orders;
	}

	static JSONObject order(Call c, String orderId) {
		JSONObject o = c.store.find("venueOrders", "id", orderId);
		if (o == null) o = c.store.find("ticketOrders", "id", orderId);
		return o;
	}

	/** The order of the calling user, or null. */
	static JSONObject userOrder(Call c) {
		JSONObject o = order(c, c.param("order_id"));
		return o != null && o.optString("user_id").equals(c.param("user_id")) ? o : null;
	}

	static boolean paid(JSONObject order) {
		return PAID.equals(order.optString("status")) || REFUNDED.equals(order.optString("status")) || WAITING.equals(order.optString("status"));
	}

	/** The status of an order just paid: waiting when its venue takes orders by hand (auto_commit "0"). */
	static String paidStatus(Store store, JSONObject order) {
		JSONObject v = store.find("venues", "id", order.optString("venue_id"));
		return v != null && "0".equals(v.optString("auto_commit")) ? WAITING : PAID;
	}

	/** Points given for an order: one per whole yuan paid. */
	static String points(JSONObject order) {
		return String.valueOf((long) order.optDouble("price"));
	}

	/** The app's status code of a venue or ticket order. */
	static String appStatus(Store store, JSONObject o) throws Exception {
		switch (o.optString("status")) {
			case UNPAID: return "0";
			case CANCELLED: return "10";
			case REFUNDED: return "3";
			case WAITING: return "7";
		}
		for (JSONObject v : vouchers(store, o)) if (USABLE.equals(volStatus(v))) return "9";
		return "5";
	}

	/** The user's orders in the app's status (every one when empty), newest first: a tab of the order list. */
	static List<JSONObject> userOrders(Store store, String userId, String status) throws Exception {
		List<JSONObject> list = new ArrayList<>();
		for (JSONObject o : orders(store)) {
			if (o.optString("user_id").equals(userId) && (status.isEmpty() || status.equals(appStatus(store, o)))) list.add(o);
		}
		list.sort(Comparator.comparingLong(o -> -o.optLong("id")));
		return list;
	}

	static JSONObject searchCgOrders(Call c) throws Exception {
		return ok(page(new JSONObject(), userOrders(c.store, c.param("user_id"), c.param("status")), c.intParam("page_index", 0),
				o -> orderSummary(c.store, o), "page_index", "page_count", "order_list"));
	}

	static JSONObject orderSummary(Store store, JSONObject o) throws Exception {
		JSONObject p = store.find("commodities", "id", o.optString("commodity_id"));
		JSONObject v = venueOf(store, p);
		double low = p.optDouble("sell_price");
		JSONArray slots = o.optJSONArray("slots");
		for (int i = 0; slots != null && i < slots.length(); i++) low = Math.min(i == 0 ? Double.MAX_VALUE : low, slots.getJSONObject(i).optDouble("price"));
		JSONArray volumes = new JSONArray();
		for (JSONObject vol : vouchers(store, o)) {
			volumes.put(new JSONObject().put("user_name", nickname(store, o.optString("user_id"))).put("vol_type", "1")
					.put("volume_id", vol.optString("id")).put("vol_name", vol.optString("vol_name"))
					.put("vol_code", vol.optString("vol_code")).put("venue_end_date", vol.optString("end"))
					.put("vol_status", volStatus(vol)));
		}
		return new JSONObject().put("order_id", o.optString("id")).put("order_type", o.optString("type"))
				.put("status", appStatus(store, o)).put("venue_id", v.optString("id")).put("venue_name", v.optString("name"))
				.put("venue_address", v.optString("address")).put("image_url", v.optString("image"))
				.put("order_name", p.optString("name")).put("order_count", o.optString("count"))
				.put("total_money", o.optString("price")).put("low_price", money(low)).put("volume", volumes);
	}

	static JSONObject cgCancelOrder(Call c) throws Exception {
		JSONObject o = userOrder(c);
		if (o == null || !UNPAID.equals(o.optString("status"))) return fail("该订单不能取消");
		o.put("status", CANCELLED).put("cancel_time", now());
		return ok(null).put("message", "订单已取消");
	}

	static JSONObject viewCgOrder(Call c) throws Exception {
		JSONObject o = userOrder(c);
		if (o == null) return fail("订单不存在");
		JSONObject p = c.store.find("commodities", "id", o.optString("commodity_id"));
		JSONObject v = venueOf(c.store, p);
		JSONArray slots = o.optJSONArray("slots");
		String week = o.has("date") ? weekday(LocalDate.parse(o.optString("date"))) : "";
		return ok(new JSONObject().put("order_id", o.optString("id")).put("state", appStatus(c.store, o)).put("week", week)
				.put("total_count", o.optString("count")).put("create_time", o.optString("create_time"))
				.put("p_integral", "0.00").put("p_balance", money(byBalance(o)))
				.put("p_other", money(paid(o) ? o.optDouble("price") - byBalance(o) : 0)).put("total_money", o.optString("price"))
				.put("integral_dec", paid(o) ? points(o) : "").put("pay_type", channel(o))
				.put("pay_time", o.optString("pay_time")).put("take_time", o.optString("pay_time"))
				.put("present_time", "").put("refund_time", o.optString("refund_time")).put("cancel_time", o.optString("cancel_time"))
				.put("venue_id", v.optString("id")).put("venue_name", v.optString("name")).put("venue_address", v.optString("address"))
				.put("image_url", v.optString("image")).put("commodity_id", p.optString("id")).put("commodity_name", p.optString("name"))
				.put("commodity_type", o.optString("type")).put("now_price", p.optString("sell_price"))
				.put("old_price", p.optString("fyi_price")).put("price", p.optString("sell_price"))
				.put("refund_money", o.optString("refund_money")).put("time_list", slots == null ? new JSONArray() : slots)
				.put("phone_list", phones(v)));
	}

	static JSONObject viewOrderStatus(Call c) throws Exception {
		JSONObject o = userOrder(c);
		if (o == null || !paid(o)) return fail("订单未支付成功");
		JSONObject v = c.store.find("venues", "id", o.optString("venue_id"));
		List<JSONObject> vols = vouchers(c.store, o);
		List<String> phones = strings(v.optJSONArray("phones"));
		return ok(new JSONObject().put("p_integral", "0.00").put("p_balance", money(byBalance(o)))
				.put("left_money", money(user(c.store, o.optString("user_id")).optDouble("balance", 0)))
				.put("venue_name", v.optString("name")).put("zsjf", points(o))
				.put("vol_code", vols.isEmpty() ? "" : vols.get(0).optString("vol_code")).put("auto_commit", v.optString("auto_commit", "1"))
				.put("venue_phone", phones.isEmpty() ? "" : phones.get(0)));
	}

	static JSONObject viewMpOrder(Call c) throws Exception {
		JSONObject o = userOrder(c);
		if (o == null || !paid(o)) return fail("订单未支付成功");
		JSONObject v = c.store.find("venues", "id", o.optString("venue_id"));
		JSONObject data = new JSONObject().put("phone", user(c.store, o.optString("user_id")).optString("phone"))
				.put("venue_name", v.optString("name")).put("company_name", v.optString("name"))
				.put("integral", points(o)).put("vol_count", o.optString("count"));
		return ok(page(data, vouchers(c.store, o), c.intParam("page_index", 0),
				vol -> new JSONObject().put("vol_code", vol.optString("vol_code")), "page_index", "page_count", "volume_list"));
	}

	static JSONObject checkIfOvertime(Call c) throws Exception {
		String[] lists = {"", "venues", "drawItems", "matches", "news", "commodities"};
		int type = c.intParam("type", 0);
		JSONObject thing = type > 0 && type < lists.length ? c.store.find(lists[type], "id", c.param("id")) : null;
		boolean open = thing != null && (type != 5 || thing.optString("date_to").isEmpty() || thing.optString("date_to").compareTo(today()) >= 0);
		return ok(new JSONObject().put("state", open ? "1" : "0"));
	}

	// ---- vouchers ----

	/** The vouchers of a paid order (made on first look: one per place booked or ticket bought). */
	static List<JSONObject> vouchers(Store store, JSONObject o) throws Exception {
		List<JSONObject> found = new ArrayList<>();
		for (JSONObject v : store.findAll("vouchers", "order_id", o.optString("id"))) if ("1".equals(v.optString("kind"))) found.add(v);
		if (!found.isEmpty() || !paid(o) || WAITING.equals(o.optString("status"))) return found;
		JSONObject p = store.find("commodities", "id", o.optString("commodity_id"));
		String venue = venueOf(store, p).optString("name");
		JSONArray slots = o.optJSONArray("slots");
		if (slots == null) {
			for (int i = 0; i < o.optInt("count"); i++) {
				found.add(newVoucher(store, "1", o, venue, p.optString("name"), p.optString("sell_price"),
						p.optString("date_from", today()), p.optString("date_to", today()), ""));
			}
		}
		for (int i = 0; slots != null && i < slots.length(); i++) {
			JSONObject s = slots.getJSONObject(i);
			for (int n = 0; n < s.optInt("order_count"); n++) {
				found.add(newVoucher(store, "1", o, venue, p.optString("name"), s.optString("price"), o.optString("date"),
						o.optString("date"), s.optString("order_time")));
			}
		}
		return found;
	}

	static JSONObject newVoucher(Store store, String kind, JSONObject order, String volName, String proName, String price,
			String begin, String end, String time) throws Exception {
		String id = store.nextId("vouchers");
		JSONObject v = new JSONObject().put("id", id).put("kind", kind).put("order_id", order.optString("id"))
				.put("user_id", order.optString("user_id")).put("vol_code", String.format("8%011d", Long.parseLong(id) * 7919 % 100000000000L))
				.put("vol_name", volName).put("pro_name", proName).put("price", price).put("begin", begin).put("end", end)
				.put("time", time).put("status", USABLE);
		store.list("vouchers").put(v);
		return v;
	}

	static String volStatus(JSONObject v) {
		String status = v.optString("status");
		return USABLE.equals(status) && v.optString("end").compareTo(today()) < 0 ? EXPIRED : status;
	}

	static JSONObject volumeRow(JSONObject v) throws Exception {
		return new JSONObject().put("id", v.optString("id")).put("pro_name", v.optString("pro_name"))
				.put("vol_name", v.optString("vol_name")).put("vol_code", v.optString("vol_code")).put("vol_status", volStatus(v))
				.put("venue_begin_date", v.optString("begin")).put("venue_end_date", v.optString("end"))
				.put("sport_begin_date", v.optString("time"));
	}

	static JSONObject orderVolumes(Call c) throws Exception {
		JSONObject o = order(c, c.param("order_no"));
		if (o == null) return fail("订单不存在");
		return ok(page(new JSONObject(), vouchers(c.store, o), c.intParam("page_no", 0), VenueServices::volumeRow,
				"page_index", "page_count", "datas"));
	}

	/** The user's usable vouchers of one kind (vol_type 1 venues, 2 matches), one group per voucher name. */
	static JSONObject userVolumes(Call c) throws Exception {
		String userId = c.param("user_id"), kind = c.param("vol_type");
		for (JSONObject o : orders(c.store)) if (userId.equals(o.optString("user_id"))) vouchers(c.store, o);
		for (JSONObject o : c.store.findAll("matchOrders", "user_id", userId)) MatchServices.voucher(c.store, o);
		List<JSONObject> groups = new ArrayList<>();
		for (JSONObject v : c.store.findAll("vouchers", "user_id", userId)) {
			if (!kind.equals(v.optString("kind")) || !USABLE.equals(volStatus(v))) continue;
			JSONObject group = groups.stream().filter(g -> g.optString("vol_name").equals(v.optString("vol_name"))).findFirst().orElse(null);
			if (group == null) groups.add(group = new JSONObject().put("vol_name", v.optString("vol_name")).put("pro_lst", new JSONArray()));
			group.getJSONArray("pro_lst").put(volumeRow(v));
		}
		return ok(page(new JSONObject(), groups, c.intParam("page_no", 0), g -> g, "page_index", "page_count", "datas"));
	}

	static JSONObject sendVolumeSms(Call c) throws Exception {
		JSONObject v = c.store.find("vouchers", "id", c.param("volume_id"));
		if (v == null || !USABLE.equals(volStatus(v))) return fail("运动券不可用");
		String phone = user(c.store, v.optString("user_id")).optString("phone");
		System.out.println("[backend] SMS to " + phone + ": 运动券 " + v.optString("pro_name") + " 券码 " + v.optString("vol_code"));
		return ok(null).put("message", "运动券已发送至" + phone);
	}

	static JSONObject refundableVolumes(Call c) throws Exception {
		JSONObject o = userOrder(c);
		if (o == null) return fail("订单不存在");
		List<JSONObject> usable = vouchers(c.store, o).stream().filter(v -> USABLE.equals(volStatus(v))).collect(Collectors.toList());
		// The refund screen reads the status as a code: "1" usable.
		return ok(page(new JSONObject(), usable, c.intParam("page_index", 0), v -> volumeRow(v).put("vol_status", "1"),
				"page_index", "page_count", "volume_list"));
	}

	/** Refunds the usable vouchers named: their price goes back to the user's balance. */
	static JSONObject refundMoney(Call c) throws Exception {
		JSONObject user = user(c.store, c.param("user_id"));
		List<String> codes = strings(c.params.optJSONArray("vol_codes"));
		double total = 0;
		String name = "";
		for (JSONObject v : c.store.findAll("vouchers", "kind", "1")) {
			if (user == null || !codes.contains(v.optString("vol_code")) || !v.optString("user_id").equals(c.param("user_id"))
					|| !USABLE.equals(volStatus(v))) continue;
			v.put("status", REFUNDED_TEXT);
			total += v.optDouble("price");
			JSONObject o = order(c, v.optString("order_id"));
			name = AccountServices.orderName(c.store, o);
			o.put("refund_money", money(o.optDouble("refund_money", 0) + v.optDouble("price"))).put("refund_time", now());
			if (vouchers(c.store, o).stream().allMatch(x -> REFUNDED_TEXT.equals(x.optString("status")))) o.put("status", REFUNDED);
		}
		if (total == 0) return fail("没有可退款的运动券");
		AccountServices.addBalance(c, user, new BigDecimal(money(total)), "4", name, "退款");
		return ok(new JSONObject().put("refund_money", money(total))).put("message", "退款成功");
	}
}
