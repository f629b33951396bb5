/*
 * Robolectric tests walk the prize draw: its home list, an item's details, buying shares, paying,
 * the user's draw orders, and a won prize's address and shipping. Tests seed or edit the
 * drawOrders, drawPeriods and drawItems lists in backend.store, open screens with taps, then
 * assert both on screen text and on the store. await advances the main looper between polls, and
 * backTo replays a pause and resume so screens that refresh on return reload. home and myOrders
 * log in and are the usual entry points; newOrder adds orders that other buyers or earlier
 * sessions would have made.
 */
package com.teldelix.sportsmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.teldelix.sportsmanager.activity.AddressActivity;
import com.teldelix.sportsmanager.activity.AllUserActivity;
import com.teldelix.sportsmanager.activity.CodeDetailsActivity;
import com.teldelix.sportsmanager.activity.EnjoyResultActivity;
import com.teldelix.sportsmanager.activity.JoinCodeActivity;
import com.teldelix.sportsmanager.activity.LookLogisticsActivity;
import com.teldelix.sportsmanager.activity.MyOneOrderActivity;
import com.teldelix.sportsmanager.activity.ODetailsActivity;
import com.teldelix.sportsmanager.activity.OneFirmOrderActivity;
import com.teldelix.sportsmanager.activity.OnePayActivity;
import com.teldelix.sportsmanager.activity.OneResultActivity;
import com.teldelix.sportsmanager.activity.OnepayDetailsActivity;
import com.teldelix.sportsmanager.activity.OpenPrizeActivity;
import com.teldelix.sportsmanager.activity.PastActivity;
import com.teldelix.sportsmanager.activity.PayActivity;
import com.teldelix.sportsmanager.activity.SetPayPassActivity;
import com.teldelix.sportsmanager.activity.WebActivity;
import com.teldelix.sportsmanager.activity.WinningActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.time.LocalDateTime;
import java.util.function.BooleanSupplier;

/** The prize draw (欢乐Go): its home, an item, buying shares, my draw orders and a won prize, from the Mine tab. */
public class DrawJobsTest extends AppTestBase {

	/** Like waitUntil, but lets the main looper's clock run too, so the screens' delayed refreshes happen. */
	private static void await(BooleanSupplier condition) {
		waitUntil(() -> {
			// Each poll moves the clock on by 100 ms, so delayed refreshes fire.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			return condition.getAsBoolean();
		});
	}

	/** Back on a screen that another one covered: the host pauses and resumes it. */
	private static void backTo(Activity screen) {
		// performPause and performResume are called by reflection to replay the pause and resume
		// of returning to a screen. The resume call takes a boolean and a reason string.
		ReflectionHelpers.callInstanceMethod(screen, "performPause");
		ReflectionHelpers.callInstanceMethod(screen, "performResume", ClassParameter.from(boolean.class, false), ClassParameter.from(String.class, "back"));
	}

	private static int rows(Activity on, int list) {
		// getCount counts the adapter's items, including rows not drawn on the screen.
		return ((ListView) on.findViewById(list)).getCount();
	}

	private static View row(Activity on, int list, int index) {
		ListView view = on.findViewById(list);
		// Idling lets the list lay out before a child is read. The child index is the position
		// minus the first visible position.
		shadowOf(Looper.getMainLooper()).idle();
		return view.getChildAt(index - view.getFirstVisiblePosition());
	}

	private <T extends Activity> T tapRow(Activity on, int list, int index, Class<T> next) {
		ListView view = on.findViewById(list);
		// The position and id are both the index, so the list's item listener fires as on a real
		// tap.
		view.performItemClick(row(on, list, index), index, index);
		return follow(next);
	}

	private static void tapIn(View row, int id) {
		tap(row.findViewById(id));
		// Idling after the tap runs the handlers that the tap posted.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String text(Activity on, int id) {
		return ((TextView) on.findViewById(id)).getText().toString();
	}

	/** The text of a view in the latest dialog, null while there is none. */
	private static String dialogText(int id) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		TextView view = dialog == null ? null : dialog.findViewById(id);
		// Returns null when there is no dialog or the dialog has no view with that id, so it can
		// be polled safely.
		return view == null ? null : view.getText().toString();
	}

	/** Taps a view of the latest dialog. */
	private static void tapDialog(int id) {
		tap(ShadowDialog.getLatestDialog().findViewById(id));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Logs in and opens the draw orders from the Mine tab's entry; returns them once they show. */
	private Activity myOrders(int entry) throws Exception {
		Activity main = startApp();
		logIn(main, "13800000000", "123456");
		click(main, entry);
		Activity orders = follow(MyOneOrderActivity.class);
		// Returns once at least one row has loaded.
		await(() -> rows(orders, R.id.myoo_list) > 0);
		return orders;
	}

	private static void selectTab(Activity orders, int index) {
		((TabLayout) orders.findViewById(R.id.myoo_tab)).getTabAt(index).select();
	}

	/** The draw's home, through an order's "继续抢". */
	private Activity home() throws Exception {
		Activity orders = myOrders(R.id.my_onelay);
		// The second button of row 0 is the order's way back into the draw's home.
		tapIn(row(orders, R.id.myoo_list, 0), R.id.myoo_item_btn2);
		Activity home = follow(OnePayActivity.class);
		// The home is ready once all three items and the recent draws line are shown.
		await(() -> rows(home, R.id.onepay_list) == 3 && screenText(home).contains("体育迷 | 体育迷 | 智能运动手环"));
		return home;
	}

	/** Pays with the balance, typing the pay password into the dialog. */
	private static void payWithBalance(Activity pay, String password) {
		click(pay, R.id.pay_balance);
		((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.gpv_normal)).setText(password);
		settle();
	}

	private JSONObject order(String id) {
		return backend.store.find("drawOrders", "id", id);
	}

	/** An order of the user that the stand-in has not paid yet (or, with status "1", paid but not settled). */
	private JSONObject newOrder(String id, String item, String periods, int shares, String status) throws Exception {
		// The price is one per share; for example, 3 shares give "3.00".
		JSONObject o = new JSONObject().put("id", id).put("user_id", "1").put("item_id", item).put("periods", periods).put("cyrc", shares)
				.put("price", shares + ".00").put("status", status).put("create_time", "2024-06-02 10:00").put("pay_type", "balance");
		// A paid order (status 1) also gets a pay_time.
		backend.store.list("drawOrders").put("1".equals(status) ? o.put("pay_time", "2024-06-02 10:00") : o);
		return o;
	}

	@Test
	public void homeListsTheItemsAndRecentDrawsAndTheLastDrawLeadsToTheWonOrders() throws Exception {
		Activity main = startApp();
		logIn(main, "13800000000", "123456");
		click(main, R.id.re_venue_layout1);
		click(main, R.id.onePay);
		Activity home = follow(OnePayActivity.class);
		await(() -> rows(home, R.id.onepay_list) == 3 && screenText(home).contains("体育迷 | 体育迷 | 智能运动手环"));
		String shown = screenText(home);
		// Item 1's period 2 is 40% sold.
		assertTrue(shown, shown.contains("第2期 | 智能运动手环 | 40%") && shown.contains("游泳馆月卡") && shown.contains("羽毛球场地运动券"));
		assertTrue(shown, shown.contains("体育迷 | 体育迷 | 智能运动手环"));
		// Replaying a return to home, then 600 ms of clock and a settle, let any refresh it starts
		// finish before the taps.
		backTo(home);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		settle();
		// Three taps, 3 s apart, each open the details of period 1, whichever recent draw is
		// showing at the time.
		for (int i = 0; i < 3; i++) {
			click(home, R.id.switchViewGroup);
			assertEquals("1", follow(OnepayDetailsActivity.class).getIntent().getStringExtra("periods"));
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
		}
		click(home, R.id.center_name);
		Activity winning = follow(WinningActivity.class);
		await(() -> screenText(winning).contains("智能运动手环"));
		// Period 1 is drawn once. The OK button toasts and opens the won orders, which hold one
		// row.
		assertEquals("1", text(winning, R.id.win_num));
		click(winning, R.id.win_ok);
		assertEquals("去领奖", lastToast());
		Activity won = follow(MyOneOrderActivity.class);
		await(() -> rows(won, R.id.myoo_list) > 0);
		assertEquals(1, rows(won, R.id.myoo_list));
		assertTrue(texts(row(won, R.id.myoo_list, 0)).contains("已中奖"));
	}

	@Test
	public void homeTellsWhenNothingIsDrawnYetOrAnItemIsGone() throws Exception {
		Activity home = home();
		// A draw time one minute ahead, formatted as yyyy-MM-dd HH:mm:ss by replacing the ISO T
		// with a space and cutting to 19 characters, means nothing is drawn yet.
		backend.store.find("drawPeriods", "id", "1").put("draw_time", LocalDateTime.now().plusMinutes(1).toString().replace('T', ' ').substring(0, 19));
		click(home, R.id.center_name);
		follow(WinningActivity.class);
		await(() -> "暂无开奖信息".equals(lastToast()));
		JSONArray items = backend.store.list("drawItems");
		// Item 2 is removed after home has loaded, so its row is still shown. Tapping it gets the
		// toast that the period does not exist, while the details screen still shows its title.
		items.remove(2);
		Activity gone = tapRow(home, R.id.onepay_list, 2, OnepayDetailsActivity.class);
		await(() -> "该期不存在".equals(lastToast()));
		assertTrue(screenText(gone).contains("欢乐Go详情"));
	}

	@Test
	public void anItemShowsItsProgressItsJoinsItsPastDrawAndHowTheNumberWasDrawn() throws Exception {
		Activity item = tapRow(home(), R.id.onepay_list, 0, OnepayDetailsActivity.class);
		await(() -> rows(item, R.id.onedetails_list) == 1);
		String shown = screenText(item);
		// The user holds 4 shares in period 2, including codes 10000001 and 10000002. The period
		// is 40% sold and the bottom button offers to join.
		assertTrue(shown, shown.contains("您已参与4人次 | 10000001 | 10000002") && shown.contains("第2期 | 智能运动手环"));
		assertTrue(shown, shown.contains("40%") && shown.endsWith("立即参与"));
		click(item, R.id.onedetails_recordmorelay);
		Activity all = follow(AllUserActivity.class);
		await(() -> screenText(all).contains("体育迷 | 2024-06-01 12:00:00.000 | 4"));

		click(item, R.id.onedetails_oncelay);
		Activity past = follow(PastActivity.class);
		await(() -> rows(past, R.id.past_list) == 1);
		// Period 1 was drawn with number 10000009, won by a user who took all 10 shares.
		assertTrue(screenText(past).contains("第1期 | 揭晓时间：2024-05-22 08:46:59 | 体育迷 | 10000009 | 10次"));
		Activity drawn = tapRow(past, R.id.past_list, 0, OnepayDetailsActivity.class);
		await(() -> rows(drawn, R.id.onedetails_list) == 3);
		shown = screenText(drawn);
		// The ended period's button offers the latest period instead of joining.
		assertTrue(shown, shown.contains("共需10人次 | 10000009 | 体育迷 | 10 | 2024-05-22 08:46:59") && shown.endsWith("查看最新期"));
		click(drawn, R.id.onedetails_edlay);
		Activity prize = follow(OpenPrizeActivity.class);
		await(() -> rows(prize, R.id.open_list) == 3 && screenText(prize).contains("=10000009"));
		shown = screenText(prize);
		// The drawn number follows the rule checked in the purchase test: 376301368 mod 10 is 8,
		// and 8 plus 10000001 gives 10000009.
		assertTrue(shown, shown.contains("10000009 | 376301368 | 10") && shown.contains("=10000009"));
	}

	@Test
	public void buyingTheLastSharesPaysFromTheBalanceAndTheStandInDrawsTheWinner() throws Exception {
		backend.store.find("users", "id", "1").put("pay_password", "654321");
		Activity home = home();
		Activity item = tapRow(home, R.id.onepay_list, 0, OnepayDetailsActivity.class);
		await(() -> screenText(item).endsWith("立即参与"));
		click(item, R.id.bottom_layout);
		Activity confirm = follow(OneFirmOrderActivity.class);
		click(confirm, R.id.oo_agreement);
		Activity agreement = follow(WebActivity.class);
		assertEquals("http://api.example:8116/sportsmapi/webPage?name=onepay_agreement", agreement.getIntent().getStringExtra("ClickUrl"));
		// 10 shares exceed the 6 left, so the choice is refused and the amount stays at 6 shares ×
		// 1, shown as 6元.
		click(confirm, R.id.oo_10);
		assertEquals("商品剩余人次不足", lastToast());
		assertEquals("6元", text(confirm, R.id.oo_mon));
		click(confirm, R.id.oo_ok);
		// Confirming is refused until the agreement box is ticked.
		assertEquals("请勾选协议", lastToast());
		click(confirm, R.id.login_read);
		click(confirm, R.id.oo_ok);
		Activity pay = follow(PayActivity.class);
		payWithBalance(pay, "111111");
		// The wrong password keeps the user on the pay screen for the second try.
		await(() -> "支付密码错误".equals(lastToast()));
		payWithBalance(pay, "654321");
		Activity result = follow(OneResultActivity.class);
		await(() -> screenText(result).contains("参与成功！ | 请等待揭晓中奖名单"));

		// The new order takes the next free id, 5. Its 6 codes match the 6 shares bought, and
		// 200.00 − 6.00 leaves 194.00.
		JSONObject bought = order("5");
		assertEquals("1", bought.getString("status"));
		assertEquals(6, bought.getJSONArray("codes").length());
		assertEquals("194.00", backend.store.find("users", "id", "1").getString("balance"));
		JSONObject period = backend.store.find("drawPeriods", "id", "2");
		JSONArray last = period.getJSONArray("last_fifty");
		long a = 0;
		// Sums the time of day of each of the last five joins, read as digits; for example,
		// 12:00:00.000 gives 120000000. The lucky number is that sum mod 10 plus 10000001.
		for (int i = 0; i < last.length(); i++) a += Long.parseLong(last.getJSONObject(i).getString("join_time").substring(11).replaceAll("\\D", ""));
		assertEquals(5, last.length());
		assertEquals(String.valueOf(a % 10 + 10000001), period.getString("luck_num"));
		// Selling out adds period 3 as the item's third entry in drawPeriods.
		assertEquals("3", backend.store.findAll("drawPeriods", "item_id", "1").get(2).getString("periods"));

		Activity counting = tapRow(home, R.id.onepay_list, 0, OnepayDetailsActivity.class);
		await(() -> screenText(counting).endsWith("查看最新期"));
		// The ended period shows the user's 4 + 6 = 10 shares and a countdown in whole seconds.
		assertTrue(screenText(counting).contains("您已参与10人次"));
		assertTrue(text(counting, R.id.onedetails_will_time).matches("\\d+s"));
	}

	@Test
	public void sharesSoldMeanwhileAreRefundedToTheBalance() throws Exception {
		backend.store.find("users", "id", "1").put("pay_password", "654321");
		Activity item = tapRow(home(), R.id.onepay_list, 0, OnepayDetailsActivity.class);
		await(() -> screenText(item).endsWith("立即参与"));
		click(item, R.id.bottom_layout);
		Activity confirm = follow(OneFirmOrderActivity.class);
		// The user picks 5 shares. Before confirming, another paid order of 3 shares takes 3 of
		// the 6 left.
		click(confirm, R.id.oo_5);
		click(confirm, R.id.login_read);
		newOrder("5", "1", "2", 3, "1");
		click(confirm, R.id.oo_ok);
		payWithBalance(follow(PayActivity.class), "654321");
		Activity result = follow(OneResultActivity.class);
		// Only 3 shares succeed. The other 2.00 returns to the wallet, so the balance is 200.00 −
		// 3.00 = 197.00.
		await(() -> screenText(result).contains("您成功购买3人次!"));
		assertTrue(screenText(result).contains("剩余2元无法参与本期活动，已返还至您的钱包"));
		assertEquals("197.00", backend.store.find("users", "id", "1").getString("balance"));
		// The user's order is id 6, because id 5 is taken by the other order.
		assertEquals(3, order("6").getInt("success_rc"));
	}

	@Test
	public void anEndedPeriodOffersTheLatestOneAndPayingNeedsAPayPassword() throws Exception {
		Activity item = tapRow(home(), R.id.onepay_list, 0, OnepayDetailsActivity.class);
		await(() -> screenText(item).endsWith("立即参与"));
		click(item, R.id.bottom_layout);
		Activity confirm = follow(OneFirmOrderActivity.class);
		// A paid order for all 6 remaining shares ends period 2 before the user confirms.
		newOrder("5", "1", "2", 6, "1");
		click(confirm, R.id.login_read);
		click(confirm, R.id.oo_ok);
		await(() -> "本期已经截止，是否参与最新期？".equals(dialogText(R.id.one_dialog_txt)));
		tapDialog(R.id.one_dialog_confirm_layout);
		Activity latest = follow(OnepayDetailsActivity.class);
		await(() -> screenText(latest).endsWith("立即参与"));
		// Accepting the dialog opens period 3, the latest one.
		assertTrue(screenText(latest).contains("第3期"));
		click(latest, R.id.bottom_layout);
		Activity again = follow(OneFirmOrderActivity.class);
		click(again, R.id.login_read);
		click(again, R.id.oo_ok);
		Activity pay = follow(PayActivity.class);
		click(pay, R.id.pay_balance);
		assertEquals("请先设置支付密码", lastToast());
		follow(SetPayPassActivity.class);
		// Without a pay password, the order made for period 3 stays unpaid.
		assertEquals("0", order("6").getString("status"));
	}

	@Test
	public void myOrdersCountOnTheMineTabCancelPayShowCodesAndTheWonCard() throws Exception {
		backend.store.find("users", "id", "1").put("pay_password", "654321");
		// Two unpaid orders are added for item 3, and one paid order of 20 shares for item 2.
		newOrder("5", "3", "1", 1, "0");
		newOrder("6", "3", "1", 2, "0");
		newOrder("7", "2", "1", 20, "1");
		Activity main = startApp();
		logIn(main, "13800000000", "123456");
		// The Mine tab's badges refresh on resume; mine_red3's 2 matches the two unpaid orders.
		backTo(main);
		await(() -> "1".equals(text(main, R.id.mine_red4)));
		assertEquals("2", text(main, R.id.mine_red3));
		// Period 3 gets its draw time only after the badges are read.
		backend.store.find("drawPeriods", "id", "3").put("draw_time", "2024-06-02 10:01:00");

		click(main, R.id.my_onelay);
		Activity orders = follow(MyOneOrderActivity.class);
		// The four orders already stored plus the three new ones make seven rows, and none shows a
		// load failure.
		await(() -> rows(orders, R.id.myoo_list) == 7);
		assertFalse(screenText(orders).contains("加载失败"));
		// Row 1 is the unpaid order 6.
		View unpaid = row(orders, R.id.myoo_list, 1);
		assertTrue(texts(unpaid).contains("待付款"));
		tapIn(unpaid, R.id.myoo_item_btn2);
		tapDialog(R.id.layout_sure);
		// The wait needs both the toast and the row's new state, because the list reloads after
		// the toast.
		await(() -> "取消成功".equals(lastToast()) && texts(row(orders, R.id.myoo_list, 1)).contains("已取消"));
		assertEquals("2", order("6").getString("status"));

		Activity detail = tapRow(orders, R.id.myoo_list, 2, ODetailsActivity.class);
		await(() -> "待付款".equals(text(detail, R.id.od_state)));
		click(detail, R.id.myoo_item_btn1);
		payWithBalance(follow(PayActivity.class), "654321");
		Activity result = follow(EnjoyResultActivity.class);
		// The result is read only after the backend has given order 5 its codes. The panel for
		// shares that did not succeed stays hidden.
		await(() -> order("5").has("codes"));
		settle();
		assertTrue(screenText(result).contains("支付成功"));
		assertEquals(View.GONE, result.findViewById(R.id.re_nocg).getVisibility());
		assertEquals("1", order("5").getString("status"));

		selectTab(orders, 1);
		// Tab 1 holds the two paid orders still waiting for their draw.
		await(() -> rows(orders, R.id.myoo_list) == 2);
		Activity waiting = tapRow(orders, R.id.myoo_list, 1, ODetailsActivity.class);
		await(() -> "待开奖".equals(text(waiting, R.id.od_state)));
		click(waiting, R.id.odetail_code_layout);
		Activity codes = follow(JoinCodeActivity.class);
		String shown = screenText(codes);
		// The codes screen lists the user's four codes in order.
		assertTrue(shown, shown.contains("10000001 | 10000002 | 10000003 | 10000004"));

		selectTab(orders, 2);
		await(() -> rows(orders, R.id.myoo_list) == 2);
		View card = row(orders, R.id.myoo_list, 0);
		// Under tab 2 the first row is a card prize, whose button shows the card's number and
		// password.
		assertTrue(texts(card).contains("查看卡密"));
		tapIn(card, R.id.myoo_item_btn1);
		Activity cardScreen = follow(CodeDetailsActivity.class);
		String pass = order("7").getString("card_pass");
		await(() -> screenText(cardScreen).contains(pass));
		assertTrue(screenText(cardScreen).contains(order("7").getString("card_no")));
	}

	@Test
	public void cancellingAnOrderThatIsNoLongerUnpaidShowsTheServersMessage() throws Exception {
		newOrder("5", "3", "1", 1, "0");
		Activity orders = myOrders(R.id.my_onelay);
		// The status changes after the list has loaded, so the row still offers cancel and the
		// backend refuses it.
		order("5").put("status", "2");
		tapIn(row(orders, R.id.myoo_list, 0), R.id.myoo_item_btn2);
		tapDialog(R.id.layout_sure);
		await(() -> "该订单不能取消".equals(lastToast()));
	}

	@Test
	public void aWonPrizeGetsItsAddressAndShowsItsShipping() throws Exception {
		// Without an address or express entry, the won order offers collecting the prize.
		order("3").remove("address");
		order("3").remove("express");
		Activity won = myOrders(R.id.my_winninglay);
		View prize = row(won, R.id.myoo_list, 0);
		assertTrue(texts(prize).contains("去领奖"));
		tapIn(prize, R.id.myoo_item_btn1);
		Activity address = follow(AddressActivity.class);
		// The form opens already filled from the user's stored address.
		await(() -> "张伟".equals(text(address, R.id.add_name)));
		type(address, R.id.add_name, "李娜");
		type(address, R.id.add_address, "哈尔滨市道里区中央大街1号");
		click(address, R.id.save_btn);
		await(() -> "收货地址保存成功！我们会尽快为您发货！".equals(dialogText(R.id.adddialog_txt1)));
		// The backend keeps the recipient's name under lxr in drawAddresses.
		assertEquals("李娜", backend.store.find("drawAddresses", "user_id", "1").getString("lxr"));
		tapDialog(R.id.adddialog_sure);
		Activity back = follow(MyOneOrderActivity.class);
		await(() -> rows(back, R.id.myoo_list) == 1);
		View shipped = row(back, R.id.myoo_list, 0);
		assertTrue(texts(shipped).contains("查看物流"));

		tapIn(shipped, R.id.myoo_item_btn1);
		Activity waiting = follow(LookLogisticsActivity.class);
		// With no express entry, the logistics screen shows the waiting text and the address just
		// saved.
		await(() -> "正在等待快递公司揽件".equals(text(waiting, R.id.logistics_exp_name)));
		assertEquals("哈尔滨市道里区中央大街1号", text(waiting, R.id.logistics_address));
		// Once order 3 has an express entry, reopening the screen shows the carrier, the number
		// and the trace.
		order("3").put("express", new JSONObject().put("name", "顺丰速运").put("no", "SF1234567890")
				.put("traces", new JSONArray().put(new JSONObject().put("time", "2024-06-03 16:00:00").put("station", "快件已揽收"))));
		tapIn(shipped, R.id.myoo_item_btn1);
		Activity sent = follow(LookLogisticsActivity.class);
		await(() -> "顺丰速运".equals(text(sent, R.id.logistics_exp_name)));
		assertTrue(screenText(sent).contains("SF1234567890") && screenText(sent).contains("快件已揽收"));
	}

	@Test
	public void theAddressFormChecksItsFieldsAndTellsWhenTheServerRefuses() throws Exception {
		order("3").remove("address");
		order("3").remove("express");
		Activity won = myOrders(R.id.my_winninglay);
		tapIn(row(won, R.id.myoo_list, 0), R.id.myoo_item_btn1);
		Activity address = follow(AddressActivity.class);
		await(() -> "张伟".equals(text(address, R.id.add_name)));
		// Each case gives a field's id name, a bad value and the toast expected for it.
		String[][] cases = {
				{"add_name", "", "请输入收件人姓名"}, {"add_name", "Li", "收件人只能是汉字，最多4个汉字"},
				{"add_zipcode", "", "请输入邮政编码"}, {"add_zipcode", "1500", "邮政编码格式不正确"},
				{"add_phone", "", "请输入手机号码"}, {"add_phone", "12345", "手机号码格式不正确"},
				{"add_address", "", "请输入街道地址"}};
		for (String[] c : cases) {
			// The id name is turned into a resource id through the app's resources.
			int id = address.getResources().getIdentifier(c[0], "id", address.getPackageName());
			String kept = text(address, id);
			type(address, id, c[1]);
			click(address, R.id.save_btn);
			assertEquals(c[2], lastToast());
			// The field's old value is restored, so each case leaves only one field wrong.
			type(address, id, kept);
		}
		// While order 3 has an express entry, the save is refused and no address is stored.
		order("3").put("express", new JSONObject().put("name", "顺丰速运"));
		click(address, R.id.save_btn);
		await(() -> "哇哦，收货地址保存失败啦！".equals(dialogText(R.id.adddialog_txt1)));
		assertTrue(!order("3").has("address"));
		order("3").remove("express");
		// Once the express entry is removed, the failure dialog's confirm button sends the form
		// again, and it saves.
		tapDialog(R.id.adddialog_sure);
		await(() -> "收货地址保存成功！我们会尽快为您发货！".equals(dialogText(R.id.adddialog_txt1)));
		assertTrue(order("3").has("address"));
	}
}
