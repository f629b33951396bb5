/*
 * Part of the backend stand-in (see BackendServer): the services of the start (cities, areas, sport
 * items, recommended venues, ads, service phone), of the account (login, register, verification
 * codes, passwords, profile and picture, about and agreement pages, feedback), of the wallet and points
 * (pay password, recharge, pay with balance, histories, sign-in), of messages and of favourites.
 * Users ("users") keep balance and points; their changes are kept in "balanceRecords" and
 * "integralRecords". Verification codes by use_of: "1" register, "2" bind or change a phone and
 * reset the login password, "3" the pay password.
 */
package backend;

import backend.BackendServer.Call;

import org.json.JSONArray;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;
import static backend.VenueServices.all;
import static backend.VenueServices.money;
import static backend.VenueServices.now;
import static backend.VenueServices.page;
import static backend.VenueServices.strings;
import static backend.VenueServices.today;

public class AccountServices {

	/** Points worth one yuan. */
	static final int INTEGRAL_RATE = 100;
	/** Wrong pay-password tries after which the pay password must be set anew by SMS. */
	static final int PAYPWD_TRIES = 3;
	static final String PICTURE_URL = "http://api.example:8116/sportsmapi/userPicture?user_id=";
	/** The order list of each pay type of the pay screen, with the label of the balance record. */
	static final String[][] ORDER_TYPES = {{"0", "venueOrders", "场馆预定"}, {"1", "drawOrders", "欢乐GO"},
			{"2", "ticketOrders", "门票"}, {"3", "matchOrders", "报名"}};

	private static final Random random = new Random();

	public static void register(BackendServer s) {
		s.register("loadCitys", AccountServices::loadCitys);
		s.register("loadAreas", AccountServices::loadAreas);
		s.register("loadSportItems", AccountServices::loadSportItems);
		s.register("loadRecommend", AccountServices::loadRecommend);
		s.register("adWebService", AccountServices::adWebService);
		s.register("adMiddleWebService", AccountServices::adMiddleWebService);
		s.register("getServicePhone", AccountServices::getServicePhone);
		s.register("tm_hasmsgService", AccountServices::hasMessage);
		s.register("checkVersion", AccountServices::checkVersion);
		s.register("tm_loginService", AccountServices::login);
		s.register("tm_getvcodeService", AccountServices::getCode);
		s.register("tm_checkvcodeService", AccountServices::checkCode);
		s.register("tm_registerService", AccountServices::registerUser);
		s.register("tm_resetpwdService", AccountServices::resetPassword);
		s.register("tm_bindPhone", AccountServices::bindPhone);
		s.register("tm_updpwdService", AccountServices::updatePassword);
		s.register("tm_updateUserService", AccountServices::updateUser);
		s.register("tm_selectUserService", AccountServices::selectUser);
		s.register("uploadFile", AccountServices::uploadFile);
		s.register("userPicture", AccountServices::userPicture);
		s.register("news05WebService", AccountServices::about);
		s.register("news06WebService", AccountServices::agreement);
		s.register("webPage", AccountServices::webPage);
		s.register("tm_feedbackService", AccountServices::feedback);
		s.register("tm_checkpaypwdService", AccountServices::checkPayPassword);
		s.register("tm_setpaypwdService", AccountServices::setPayPassword);
		s.register("tm_updpaypwdService", AccountServices::updatePayPassword);
		s.register("tm_forgetpaypwdService", AccountServices::setPayPassword);
		s.register("tm_currbalanceService", AccountServices::currentBalance);
		s.register("tm_balancehisService", AccountServices::balanceHistory);
		s.register("tm_prerecharge", AccountServices::preRecharge);
		s.register("tm_confirm_recharge", AccountServices::confirmRecharge);
		s.register("tm_balancepayService", AccountServices::balancePay);
		s.register("tm_confirm_pay", AccountServices::confirmPay);
		s.register("tm_integralhisService", AccountServices::integralHistory);
		s.register("tm_signinService", AccountServices::signIn);
		s.register("tm_accountsinforService", AccountServices::accountInfo);
		s.register("tm_sysmsgService", AccountServices::sysMessages);
		s.register("tm_senmsgService", AccountServices::senMessages);
		s.register("tm_updsysmsgService", AccountServices::readSysMessages);
		s.register("tm_updsenmsgService", AccountServices::readSenMessages);
		s.register("tm_delsysmsgService", AccountServices::deleteSysMessages);
		s.register("tm_delsenmsgService", AccountServices::deleteSenMessages);
		s.register("tm_collectlstService", AccountServices::collectList);
		s.register("tm_tocollectService", AccountServices::toCollect);
		s.register("tm_collectdelService", AccountServices::deleteCollects);
	}

	// ---- the start

	static JSONObject loadCitys(Call c) throws Exception {
		JSONArray citys = new JSONArray();
		JSONObject def = null;
		for (JSONObject city : all(c.store, "cities")) {
			citys.put(new JSONObject().put("city_code", city.getString("code")).put("city_name", city.getString("name")));
			if (def == null || city.optBoolean("default")) def = city;
		}
		return ok(new JSONObject().put("def_code", def.getString("code")).put("def_name", def.getString("name")).put("citys", citys));
	}

	static JSONObject loadAreas(Call c) throws Exception {
		JSONArray areas = new JSONArray();
		for (JSONObject area : c.store.findAll("areas", "city_code", c.param("city_code")))
			areas.put(new JSONObject().put("area_code", area.getString("id")).put("area_name", area.getString("name")));
		return ok(new JSONObject().put("areas", areas));
	}

	/** isshow "1": the items shown on the start page; otherwise every item. */
	static JSONObject loadSportItems(Call c) throws Exception {
		JSONArray items = new JSONArray();
		for (JSONObject item : all(c.store, "sportItems"))
			if (!c.param("isshow").equals("1") || item.optString("isshow").equals("1"))
				items.put(new JSONObject().put("item_id", item.getString("id")).put("item_name", item.getString("name"))
						.put("img_url", item.getString("image")));
		return ok(new JSONObject().put("sport_items", items));
	}

	/** The city's venues (the request has no position: the app measures and orders them, nearest first). */
	static JSONObject loadRecommend(Call c) throws Exception {
		JSONArray out = new JSONArray();
		for (JSONObject v : c.store.findAll("venues", "city_code", c.param("city_code"))) out.put(VenueServices.venueItem(v, 0, 0));
		return ok(new JSONObject().put("venues", out));
	}

	/** The banner ads of a tab (ad_type); the venues tab's middle ads are those with a position_id. */
	static JSONObject adWebService(Call c) throws Exception {
		JSONArray ads = new JSONArray();
		for (JSONObject ad : c.store.findAll("ads", "ad_type", c.param("ad_type")))
			if (ad.optString("position_id").isEmpty())
				ads.put(new JSONObject().put("ad_url", ad.getString("url")).put("ad_photo_url", ad.getString("photo_url")));
		return ok(new JSONObject().put("ad_list", ads));
	}

	static JSONObject adMiddleWebService(Call c) throws Exception {
		JSONArray ads = new JSONArray();
		for (JSONObject ad : all(c.store, "ads"))
			if (!ad.optString("position_id").isEmpty())
				ads.put(new JSONObject().put("ad_url", ad.getString("url")).put("ad_photo_url", ad.getString("photo_url"))
						.put("ad_position_id", ad.getInt("position_id")));
		return ok(new JSONObject().put("ad_middle_list", ads));
	}

	/** The phone of customer service, at the top level where the screens read it. */
	static JSONObject getServicePhone(Call c) throws Exception {
		return ok(null).put("phones", servicePhone(c));
	}

	static String servicePhone(Call c) throws Exception {
		return c.store.list("servicePhones").getJSONObject(0).getString("phone");
	}

	static JSONObject hasMessage(Call c) throws Exception {
		boolean inform = unreadSys(c) > 0, recommend = unreadSen(c) > 0;
		return ok(new JSONObject().put("has_new_message", inform || recommend).put("has_new_inform", inform)
				.put("has_new_recommend", recommend));
	}

	/** The newest version of the app (app_code) for its channel. */
	static JSONObject checkVersion(Call c) throws Exception {
		for (JSONObject v : c.store.findAll("appVersions", "app_code", c.param("app_code")))
			if (v.getString("channel").equals(c.param("channel")))
				return ok(new JSONObject().put("version_code", v.getInt("version_code")).put("download_url", v.getString("download_url"))
						.put("force_update", v.getString("force_update")));
		return fail("没有该应用的版本信息");
	}

	// ---- account

	/** The log-in field's user_name: the login name, or else the user's current phone. */
	static JSONObject login(Call c) throws Exception {
		JSONObject u = userByLogin(c, c.param("user_name"));
		if (u == null || !u.getString("password").equals(c.param("password"))) return fail("用户名或密码错误");
		return ok(new JSONObject().put("user_id", u.getString("id")).put("is_sign", signedToday(u) ? "1" : "0")
				.put("user_seriessignintimes", u.optString("sign_times", "0")).put("user_currentintegral", u.getString("integral"))
				.put("new_message", unreadSys(c.store, u.getString("id")) > 0 ? "1" : "0")
				.put("has_paypass", u.optString("pay_password").isEmpty() ? "0" : "1").put("mobile", u.optString("phone")));
	}

	static JSONObject getCode(Call c) throws Exception {
		c.store.newSmsCode(c.param("code"), c.param("use_of"));
		return ok(null);
	}

	static JSONObject checkCode(Call c) throws Exception {
		return c.store.checkSmsCode(c.param("code"), c.param("use_of"), c.param("check_code")) ? ok(null) : fail("验证码错误");
	}

	/** data.exist "1" when the phone is registered already. */
	static JSONObject registerUser(Call c) throws Exception {
		String mobile = c.param("mobile");
		if (c.store.find("users", "phone", mobile) != null || c.store.find("users", "user_name", mobile) != null)
			return fail("该手机号已注册").put("data", new JSONObject().put("exist", "1"));
		if (!c.store.checkSmsCode(mobile, "1", c.param("check_code")))
			return fail("验证码错误").put("data", new JSONObject().put("exist", "0"));
		c.store.list("users").put(new JSONObject().put("id", c.store.nextId("users")).put("user_name", mobile).put("phone", mobile)
				.put("password", c.param("password")).put("pay_password", "").put("nickname", "").put("balance", "0.00")
				.put("integral", "0").put("sign_date", "").put("sign_times", "0").put("parent_tel", c.param("user_parent_tel")));
		return ok(new JSONObject().put("exist", "0"));
	}

	static JSONObject resetPassword(Call c) throws Exception {
		JSONObject u = c.store.find("users", "phone", c.param("mobile"));
		if (u == null) return fail("该手机号未注册");
		if (!c.store.checkSmsCode(c.param("mobile"), "2", c.param("check_code"))) return fail("验证码错误");
		u.put("password", c.param("password"));
		return ok(null).put("message", "密码重置成功，请登录");
	}

	static JSONObject bindPhone(Call c) throws Exception {
		JSONObject u = userOf(c), other = c.store.find("users", "phone", c.param("mobile"));
		if (u == null) return fail("用户不存在");
		if (other != null && other != u) return fail("该手机号已被绑定");
		if (!c.store.checkSmsCode(c.param("mobile"), "2", c.param("ckCode"))) return fail("验证码错误");
		u.put("phone", c.param("mobile"));
		return ok(null);
	}

	static JSONObject updatePassword(Call c) throws Exception {
		JSONObject u = userOf(c);
		if (u == null || !u.getString("password").equals(c.param("old_pass"))) return fail("原密码错误");
		u.put("password", c.param("new_pass"));
		return ok(null);
	}

	/** Sets the profile fields that the request carries; sex is kept as "1" (男) or "0". */
	static JSONObject updateUser(Call c) throws Exception {
		JSONObject u = userOf(c), other = userByLogin(c, c.param("user_tel"));
		if (u == null) return fail("用户不存在");
		if (other != null && other != u) return fail("该手机号已被绑定");
		String[][] fields = {{"user_nickname", "nickname"}, {"user_sex", "sex"}, {"user_age", "age"}, {"user_realname", "realname"},
				{"user_idcard", "idcard"}, {"user_tel", "phone"}, {"user_email", "email"}};
		for (String[] f : fields)
			if (c.params.has(f[0])) u.put(f[1], c.param(f[0]));
		return ok(null).put("message", "资料修改成功");
	}

	/** The profile; sex as the text that the profile screen shows and sends back. */
	static JSONObject selectUser(Call c) throws Exception {
		JSONObject u = userOf(c);
		if (u == null) return fail("用户不存在");
		String sex = u.optString("sex");
		return ok(new JSONObject().put("img_url", u.optString("avatar")).put("user_tel", u.optString("phone"))
				.put("user_idcard", u.optString("idcard")).put("user_realname", u.optString("realname"))
				.put("user_nickname", u.optString("nickname")).put("user_sex", sex.equals("1") ? "男" : sex.equals("0") ? "女" : "")
				.put("user_age", u.optString("age")).put("user_email", u.optString("email")).put("user_name", u.getString("user_name")));
	}

	/** Multipart: a field userId and one file part, kept as the user's picture (avatar: its URL). */
	static JSONObject uploadFile(Call c) throws Exception {
		String text = new String(c.body, StandardCharsets.ISO_8859_1), userId = "";
		byte[] file = null;
		String boundary = "--" + c.contentType.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
		for (String part : text.split(Pattern.quote(boundary))) {
			int head = part.indexOf("\r\n\r\n");
			if (head < 0) continue;
			String content = part.substring(head + 4, Math.max(head + 4, part.length() - 2));
			Matcher name = Pattern.compile("\\bname=\"([^\"]*)\"").matcher(part.substring(0, head));
			if (part.substring(0, head).contains("filename=")) file = content.getBytes(StandardCharsets.ISO_8859_1);
			else if (name.find() && name.group(1).equals("userId")) userId = content.trim();
		}
		JSONObject u = c.store.find("users", "id", userId);
		if (u == null || file == null) return fail("上传失败");
		u.put("picture", Base64.getEncoder().encodeToString(file)).put("avatar", PICTURE_URL + userId);
		return ok(new JSONObject().put("img_url", u.getString("avatar")));
	}

	/** GET userPicture?user_id=: the bytes of the user's uploaded picture. */
	static JSONObject userPicture(Call c) throws Exception {
		JSONObject u = userOf(c);
		if (u == null || u.optString("picture").isEmpty()) return fail("没有头像");
		c.rawAnswer = Base64.getDecoder().decode(u.getString("picture"));
		c.rawType = "image/jpeg";
		return null;
	}

	static JSONObject about(Call c) throws Exception {
		JSONObject a = c.store.data.getJSONObject("about");
		return ok(new JSONObject().put("share_url", a.getString("share_url")).put("share_photo", a.getString("share_photo"))
				.put("share_title", a.getString("share_title")).put("share_synopsis", a.getString("share_synopsis"))
				.put("html_url", a.getString("html_url")));
	}

	/** type "1" the user agreement, "2" the one-yuan purchase agreement. */
	static JSONObject agreement(Call c) throws Exception {
		JSONObject a = c.store.find("agreements", "type", c.param("type"));
		return a == null ? fail("没有该协议") : ok(new JSONObject().put("agreement_url", a.getString("agreement_url")));
	}

	/** GET webPage?name=: a stored HTML page (about, agreements, ad and message pages). */
	static JSONObject webPage(Call c) throws Exception {
		JSONObject page = c.store.find("pages", "name", c.param("name"));
		if (page == null) return fail("没有该页面");
		c.rawAnswer = page.getString("html").getBytes(StandardCharsets.UTF_8);
		c.rawType = "text/html; charset=UTF-8";
		return null;
	}

	/** Keeps the user's feedback, with how to reach them, in "feedbacks". */
	static JSONObject feedback(Call c) throws Exception {
		c.store.list("feedbacks").put(new JSONObject().put("id", c.store.nextId("feedbacks")).put("user_id", c.param("user_id"))
				.put("content", c.param("content")).put("contact", c.param("contact")).put("date", now()));
		return ok(null).put("message", "感谢您的反馈");
	}

	// ---- pay password

	/** checkStatus 0 right, 1 wrong, 2 too many wrong tries (to be set anew by SMS). */
	static JSONObject checkPayPassword(Call c) throws Exception {
		JSONObject u = userOf(c);
		if (u == null) return fail("用户不存在");
		int status = payPasswordStatus(u, c.param("paypass_old"));
		String[] messages = {"验证通过", "支付密码错误", "支付密码错误次数过多，请找回支付密码"};
		return ok(new JSONObject().put("checkStatus", status)).put("message", messages[status]);
	}

	static int payPasswordStatus(JSONObject u, String password) throws Exception {
		int errors = u.optInt("paypwd_errors");
		if (errors >= PAYPWD_TRIES) return 2;
		if (!u.optString("pay_password").isEmpty() && u.getString("pay_password").equals(password)) {
			u.put("paypwd_errors", 0);
			return 0;
		}
		u.put("paypwd_errors", ++errors);
		return errors >= PAYPWD_TRIES ? 2 : 1;
	}

	/** Sets (or, forgotten, sets anew) the pay password with the code sent to the user's phone. */
	static JSONObject setPayPassword(Call c) throws Exception {
		JSONObject u = userOf(c);
		if (u == null) return fail("用户不存在");
		if (!c.store.checkSmsCode(u.optString("phone"), "3", c.param("check_code"))) return fail("验证码错误");
		u.put("pay_password", c.param("paypass_new")).put("paypwd_errors", 0);
		return ok(null).put("message", "支付密码设置成功");
	}

	static JSONObject updatePayPassword(Call c) throws Exception {
		JSONObject u = userOf(c);
		if (u == null || payPasswordStatus(u, c.param("paypass_old")) != 0) return fail("原支付密码错误");
		u.put("pay_password", c.param("paypass_new"));
		return ok(null).put("message", "支付密码修改成功");
	}

	// ---- wallet and points

	/** c_ the current balance and points, o_ what was spent so far, m_integral the points' worth in yuan. */
	static JSONObject currentBalance(Call c) throws Exception {
		JSONObject u = userOf(c);
		if (u == null) return fail("用户不存在");
		double spent = 0;
		for (JSONObject r : c.store.findAll("balanceRecords", "user_id", u.getString("id")))
			if (r.getString("oper_type").equals("2")) spent -= r.getDouble("balance_change");
		int used = 0;
		for (JSONObject r : c.store.findAll("integralRecords", "user_id", u.getString("id")))
			if (r.getString("integral_status").equals("0")) used -= r.getInt("integral_change");
		int integral = u.getInt("integral");
		return ok(new JSONObject().put("c_integral", String.valueOf(integral)).put("c_balance", u.getString("balance"))
				.put("o_balance", money(spent)).put("o_integral", String.valueOf(used))
				.put("integral_to_balance", String.valueOf(INTEGRAL_RATE)).put("m_integral", money((double) integral / INTEGRAL_RATE)));
	}

	/** oper_type: "" all, "1" recharges, "2" payments, "4" refunds. */
	static JSONObject balanceHistory(Call c) throws Exception {
		return ok(pageOf(c, history(c, "balanceRecords")));
	}

	static JSONObject integralHistory(Call c) throws Exception {
		return ok(pageOf(c, history(c, "integralRecords")));
	}

	/** The user's records of the type oper_type (all when empty), newest first. */
	static List<JSONObject> history(Call c, String key) {
		List<JSONObject> records = c.store.findAll(key, "user_id", c.param("user_id"));
		records.removeIf(r -> !c.param("oper_type").isEmpty() && !r.optString("oper_type").equals(c.param("oper_type")));
		Collections.reverse(records);
		return records;
	}

	/** A recharge order, unpaid until the app confirms it after its payment app reported it paid. */
	static JSONObject preRecharge(Call c) throws Exception {
		JSONObject u = userOf(c);
		double amount = c.params.optDouble("balance_change", 0);
		if (u == null || !(amount > 0)) return fail("充值金额不正确");
		String id = c.store.nextId("recharges"), nonce = Long.toHexString(random.nextLong());
		c.store.list("recharges").put(new JSONObject().put("id", id).put("user_id", u.getString("id")).put("pay_type", c.param("pay_type"))
				.put("amount", money(amount)).put("status", "0"));
		return ok(new JSONObject().put("order_id", id).put("timestamp", String.valueOf(System.currentTimeMillis() / 1000))
				.put("noncestr", nonce).put("partnerid", "sportsmanager").put("prepayid", "wx" + nonce + id)
				.put("sign", Integer.toHexString((id + nonce).hashCode()))
				.put("order_str", "out_trade_no=" + id + "&total_amount=" + money(amount) + "&subject=余额充值"));
	}

	/**
	 * The app confirms a recharge only after its payment app reported it paid: then the amount is
	 * added, once. A confirmation by another pay type than the order's is no payment (state "0").
	 */
	static JSONObject confirmRecharge(Call c) throws Exception {
		JSONObject r = c.store.find("recharges", "id", c.param("order_id"));
		if (r == null) return fail("充值订单不存在");
		if (!r.getString("pay_type").equals(c.param("pay_type"))) return ok(new JSONObject().put("state", "0")).put("message", "充值未完成");
		if (r.getString("status").equals("0")) {
			r.put("status", "1");
			addBalance(c, c.store.find("users", "id", r.getString("user_id")), new BigDecimal(r.getString("amount")), "1", "充值", "充值");
		}
		return ok(new JSONObject().put("state", "1")).put("message", "充值成功");
	}

	/**
	 * Pays an unpaid order of the list named by type from the balance, after checking the pay
	 * password; a venue, ticket or match order gives its points (one a yuan). Answers the left balance.
	 */
	static JSONObject balancePay(Call c) throws Exception {
		JSONObject u = userOf(c);
		String[] type = null;
		for (String[] t : ORDER_TYPES) if (t[0].equals(c.param("type"))) type = t;
		if (u == null || type == null) return fail("参数错误");
		if (u.optString("pay_password").isEmpty()) return fail("请先设置支付密码");
		int status = payPasswordStatus(u, c.param("paypwd"));
		if (status != 0) return fail(status == 1 ? "支付密码错误" : "支付密码错误次数过多，请找回支付密码");
		JSONObject order = c.store.find(type[1], "id", c.param("order_id"));
		if (order == null || !order.getString("user_id").equals(u.getString("id")) || !order.getString("status").equals("0"))
			return fail("订单不存在或已支付");
		double price = order.getDouble("price");
		if (u.getDouble("balance") < price) return fail("余额不足");
		addBalance(c, u, new BigDecimal(order.getString("price")).negate(), "2", orderName(c.store, order), type[2]);
		markPaid(c, u, type, order, "balance");
		return ok(new JSONObject().put("state", "1").put("left_money", u.getString("balance")).put("order_id", order.getString("id")));
	}

	/**
	 * Marks the order paid with its points and notice, as a payment does; pay_type "balance" or the
	 * channel. A venue or ticket order of a venue that takes its orders by hand waits for the venue.
	 */
	static void markPaid(Call c, JSONObject u, String[] type, JSONObject order, String payType) throws Exception {
		boolean venue = type[1].equals("venueOrders") || type[1].equals("ticketOrders");
		order.put("status", venue ? VenueServices.paidStatus(c.store, order) : "1").put("pay_time", now()).put("pay_type", payType);
		if (!type[1].equals("drawOrders"))
			addIntegral(c, u, Integer.parseInt(VenueServices.points(order)), "3", orderName(c.store, order), "消费赠送");
		String notice = type[0].equals("3") ? "2" : type[0].equals("1") ? "3" : "1";
		notify(c, u, "支付成功", type[2] + "订单" + order.getString("id") + "已支付" + money(order.getDouble("price")) + "元", notice, order);
	}

	/** The app confirms an order of the type after Alipay ("1", the one channel it confirms) reported it paid. */
	static JSONObject confirmPay(Call c) throws Exception {
		JSONObject u = userOf(c);
		String[] type = null;
		for (String[] t : ORDER_TYPES) if (t[0].equals(c.param("type"))) type = t;
		if (u == null || type == null) return fail("参数错误");
		JSONObject order = c.store.find(type[1], "id", c.param("order_id"));
		if (order == null || !order.getString("user_id").equals(u.getString("id")) || !order.getString("status").equals("0"))
			return fail("订单不存在或已支付");
		markPaid(c, u, type, order, "1");
		return ok(new JSONObject().put("state", "1").put("left_money", u.getString("balance")).put("order_id", order.getString("id")));
	}

	/** Sign-in once a day: 5 points, and 5 more on every seventh day in a row (the sign dialog: "连续7天签到额外+5积分"). */
	static JSONObject signIn(Call c) throws Exception {
		JSONObject u = userOf(c);
		if (u == null) return fail("用户不存在");
		if (signedToday(u)) return fail("今天已经签到过了");
		boolean inRow = LocalDate.now().minusDays(1).toString().equals(u.optString("sign_date"));
		int times = inRow ? u.optInt("sign_times") + 1 : 1;
		boolean seventh = times % 7 == 0;
		int points = seventh ? 10 : 5;
		u.put("sign_date", today()).put("sign_times", String.valueOf(times));
		addIntegral(c, u, points, "1", "签到", "签到");
		return ok(new JSONObject().put("g_integral", String.valueOf(points)).put("signtimes", String.valueOf(times))
				.put("c_integral", u.getString("integral")).put("isSevenTimes", seventh ? "1" : "0"));
	}

	/**
	 * The mine tab: picture, order counts (venue and ticket: what the order list's tabs 待付款 and 待接单
	 * list; one-yuan: waiting for the draw, won), flags.
	 */
	static JSONObject accountInfo(Call c) throws Exception {
		JSONObject u = userOf(c);
		if (u == null) return fail("用户不存在");
		String id = u.getString("id");
		int nopay = VenueServices.userOrders(c.store, id, "0").size();
		int wait = VenueServices.userOrders(c.store, id, "7").size();
		boolean inform = unreadSys(c) > 0, recommend = unreadSen(c) > 0;
		DrawServices.settle(c);
		return ok(new JSONObject().put("img_name", u.optString("avatar")).put("order_wait", wait).put("order_nopay", nopay)
				.put("one_wait", drawCount(c, id, "4")).put("one_win", drawCount(c, id, "2"))
				.put("has_new_message", inform || recommend).put("has_new_inform", inform).put("has_new_recommend", recommend)
				.put("today_isSignin", signedToday(u)).put("companytel", servicePhone(c)).put("c_integral", u.getString("integral"))
				.put("user_nickname", u.optString("nickname")).put("c_balance", u.getString("balance")));
	}

	/** The user's draw orders in one of the app's states (DrawServices.appStatus). */
	static int drawCount(Call c, String userId, String appStatus) {
		int n = 0;
		for (JSONObject o : c.store.findAll("drawOrders", "user_id", userId)) if (DrawServices.appStatus(c.store, o).equals(appStatus)) n++;
		return n;
	}

	// ---- messages: notifications (sys) are the user's own; recommendations (sen) go to everyone

	static JSONObject sysMessages(Call c) throws Exception {
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject m : c.store.findAll("sysMessages", "user_id", c.param("user_id")))
			rows.add(tips(m, new JSONObject().put("id", m.getString("id")).put("is_read", m.optBoolean("is_read"))
					.put("news_date", m.getString("date")).put("news_content", m.getString("content")).put("news_title", m.getString("title"))));
		Collections.reverse(rows);
		return ok(pageOf(c, rows));
	}

	static JSONObject senMessages(Call c) throws Exception {
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject m : senFor(c))
			rows.add(tips(m, new JSONObject().put("id", m.getString("id")).put("is_read", has(m, "read_by", reader(c)))
					.put("send_date", m.getString("date")).put("message_content", m.getString("content"))
					.put("message_title", m.getString("title")).put("conn_type", m.optString("conn_type"))));
		Collections.reverse(rows);
		return ok(pageOf(c, rows));
	}

	/** tip1 the kind ("1" venue order, "2" match signup, "3" one-yuan order, "4" one-yuan page), tip2 order id, tip3 match id, tip4 url. */
	static JSONObject tips(JSONObject m, JSONObject row) throws Exception {
		return row.put("tip1", m.optString("type")).put("tip2", m.optString("order_id")).put("tip3", m.optString("match_id"))
				.put("tip4", m.optString("url")).put("tip5", "");
	}

	static JSONObject readSysMessages(Call c) throws Exception {
		for (JSONObject m : c.store.findAll("sysMessages", "user_id", c.param("user_id")))
			if (c.param("isreadall").equals("1") || m.getString("id").equals(c.param("news_id"))) m.put("is_read", true);
		return ok(null);
	}

	static JSONObject readSenMessages(Call c) throws Exception {
		for (JSONObject m : senFor(c))
			if ((c.param("isreadall").equals("1") || m.getString("id").equals(c.param("news_id"))) && !has(m, "read_by", reader(c)))
				m.getJSONArray("read_by").put(reader(c));
		return ok(null);
	}

	static JSONObject deleteSysMessages(Call c) throws Exception {
		List<String> ids = strings(c.params.optJSONArray("news_id"));
		removeIf(c, "sysMessages", m -> m.optString("user_id").equals(c.param("user_id")) && ids.contains(m.optString("id")));
		return ok(null).put("message", "删除成功");
	}

	static JSONObject deleteSenMessages(Call c) throws Exception {
		List<String> ids = strings(c.params.optJSONArray("news_id"));
		for (JSONObject m : senFor(c)) if (ids.contains(m.getString("id"))) m.getJSONArray("deleted_by").put(reader(c));
		return ok(null).put("message", "删除成功");
	}

	/** Who reads a recommendation: the user, or the device when nobody is logged in. */
	static String reader(Call c) {
		return c.param("user_id").isEmpty() ? "device:" + c.param("equipment_code") : c.param("user_id");
	}

	static boolean has(JSONObject m, String key, String value) {
		return strings(m.optJSONArray(key)).contains(value);
	}

	/** The recommendations that the reader has not deleted. */
	static List<JSONObject> senFor(Call c) throws Exception {
		List<JSONObject> list = all(c.store, "senMessages");
		for (JSONObject m : list) {
			if (!m.has("read_by")) m.put("read_by", new JSONArray());
			if (!m.has("deleted_by")) m.put("deleted_by", new JSONArray());
		}
		list.removeIf(m -> has(m, "deleted_by", reader(c)));
		return list;
	}

	static int unreadSys(Store store, String userId) {
		int n = 0;
		for (JSONObject m : store.findAll("sysMessages", "user_id", userId)) if (!m.optBoolean("is_read")) n++;
		return n;
	}

	static int unreadSys(Call c) {
		return unreadSys(c.store, c.param("user_id"));
	}

	static int unreadSen(Call c) throws Exception {
		int n = 0;
		for (JSONObject m : senFor(c)) if (!has(m, "read_by", reader(c))) n++;
		return n;
	}

	static void notify(Call c, JSONObject u, String title, String content, String type, JSONObject order) throws Exception {
		c.store.list("sysMessages").put(new JSONObject().put("id", c.store.nextId("sysMessages")).put("user_id", u.getString("id"))
				.put("title", title).put("content", content).put("date", now()).put("type", type).put("is_read", false)
				.put("order_id", order.getString("id")).put("match_id", order.optString("match_id")));
	}

	// ---- favourites ("favourites"): collect_type "1" venue, "2" news, "3" match; pro_id the thing's id

	static JSONObject toCollect(Call c) throws Exception {
		String user = c.param("user_id"), type = c.param("collect_type"), item = c.param("pro_id");
		removeIf(c, "favourites", f -> f.optString("user_id").equals(user) && f.optString("collect_type").equals(type)
				&& f.optString("pro_id").equals(item));
		if (c.param("iscollect").equals("1"))
			c.store.list("favourites").put(new JSONObject().put("id", c.store.nextId("favourites")).put("user_id", user)
					.put("collect_type", type).put("pro_id", item).put("date", now()));
		return ok(null).put("message", c.param("iscollect").equals("1") ? "收藏成功" : "取消收藏");
	}

	/** One page of the user's favourites of a type, newest first; id is the favourite's own id. */
	static JSONObject collectList(Call c) throws Exception {
		String type = c.param("collect_type");
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject f : c.store.findAll("favourites", "user_id", c.param("user_id"))) {
			if (!f.getString("collect_type").equals(type)) continue;
			JSONObject row = new JSONObject().put("id", f.getString("id")).put("collect_type_id", f.getString("pro_id"));
			if (type.equals("1")) {
				JSONObject v = c.store.find("venues", "id", f.getString("pro_id"));
				if (v != null) rows.add(row.put("collect_title", v.getString("name")).put("img_name", v.optString("image"))
						.put("collect_price", v.getString("low_price")));
			} else if (type.equals("2")) {
				JSONObject n = c.store.find("news", "id", f.getString("pro_id"));
				if (n != null) rows.add(row.put("collect_title", n.getString("title")).put("img_name", n.optString("photo"))
						.put("collect_desc", n.optString("synopsis")).put("collect_status", "1".equals(n.optString("video")) ? "0" : "1"));
			} else {
				JSONObject m = c.store.find("matches", "id", f.getString("pro_id"));
				if (m == null) continue;
				String status = MatchServices.status(c.store, m);
				rows.add(row.put("collect_title", m.getString("name")).put("img_name", m.optString("image"))
						.put("collect_status", status.equals("1") ? "2" : status.equals("2") ? "1" : "0")
						.put("collect_start_date", m.optString("start_date"))
						.put("enroll_num", String.valueOf(MatchServices.signups(c.store, m.getString("id")).size()))
						.put("begin_msg", "仅剩" + MatchServices.daysLeft(m) + "天"));
			}
		}
		Collections.reverse(rows);
		return ok(pageOf(c, rows));
	}

	/** pro_id: the ids of favourites (the id of a row of tm_collectlstService). */
	static JSONObject deleteCollects(Call c) throws Exception {
		List<String> ids = strings(c.params.optJSONArray("pro_id"));
		removeIf(c, "favourites", f -> ids.contains(f.optString("id")));
		return ok(null).put("message", "删除成功");
	}

	// ---- helpers

	static JSONObject userOf(Call c) {
		return c.store.find("users", "id", c.param("user_id"));
	}

	/** The user who logs in by the name: the one of that login name, or else the one of that phone. */
	static JSONObject userByLogin(Call c, String name) {
		JSONObject u = c.store.find("users", "user_name", name);
		return u != null || name.isEmpty() ? u : c.store.find("users", "phone", name);
	}

	static void removeIf(Call c, String key, Predicate<JSONObject> drop) throws Exception {
		JSONArray kept = new JSONArray();
		for (JSONObject item : all(c.store, key)) if (!drop.test(item)) kept.put(item);
		c.store.data.put(key, kept);
	}

	/** One page of rows as the list screens read it: page_no from 0, echoed as page_index. */
	static JSONObject pageOf(Call c, List<JSONObject> rows) throws Exception {
		return page(new JSONObject(), rows, c.intParam("page_no", 0), r -> r, "page_index", "page_count", "datas");
	}

	static boolean signedToday(JSONObject u) {
		return today().equals(u.optString("sign_date"));
	}

	/** What the order was for, as a user reads it: its venue, match or draw item. */
	static String orderName(Store store, JSONObject order) {
		if (order.has("venue_id")) return store.find("venues", "id", order.optString("venue_id")).optString("name");
		if (order.has("match_id")) return store.find("matches", "id", order.optString("match_id")).optString("name");
		return store.find("drawItems", "id", order.optString("item_id")).optString("name");
	}

	/** Moves the balance and keeps the record: oper_type "1" recharge, "2" payment, "4" refund; its name and kind as shown. */
	static void addBalance(Call c, JSONObject u, BigDecimal change, String type, String name, String label) throws Exception {
		u.put("balance", money(u.getDouble("balance") + change.doubleValue()));
		String time = now();
		c.store.list("balanceRecords").put(new JSONObject().put("id", c.store.nextId("balanceRecords")).put("user_id", u.getString("id"))
				.put("oper_type", type).put("balance_type", name).put("balance_type_desc", label).put("balance_change", (change.signum() > 0 ? "+" : "") + money(change.doubleValue()))
				.put("balance_status", change.signum() > 0 ? "1" : "0").put("change_date_day", time.substring(0, 10))
				.put("change_date_hour", time.substring(11, 16)));
	}

	/** Moves the points and keeps the record: oper_type "1" sign-in, "2" gift, "3" from a payment; status "1" earned, "0" spent. */
	static void addIntegral(Call c, JSONObject u, int change, String type, String name, String label) throws Exception {
		u.put("integral", String.valueOf(u.getInt("integral") + change));
		String time = now();
		c.store.list("integralRecords").put(new JSONObject().put("id", c.store.nextId("integralRecords")).put("user_id", u.getString("id"))
				.put("oper_type", type).put("integral_type", name).put("integral_type_desc", label).put("integral_change", (change > 0 ? "+" : "") + change)
				.put("integral_status", change > 0 ? "1" : "0").put("change_date_day", time.substring(0, 10))
				.put("change_date_hour", time.substring(11, 16)));
	}
}
