/*
 * Robolectric tests drive the booking, ticket, payment, venue order, voucher and refund screens by
 * tapping through them, then check both what the screens show and the rows in backend.store. Each
 * test seeds or edits the store, logs in, and walks from screen to screen with follow. The helpers
 * find views by their visible text, and await polls while it advances the main looper's clock, so
 * delayed refreshes can run. The balance and status asserts show that user 1 starts with 200.00
 * and that status 0 is unpaid, 1 is paid and 2 is cancelled.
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
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.teldelix.sportsmanager.activity.BookingActivity;
import com.teldelix.sportsmanager.activity.BookingConfirmActivity;
import com.teldelix.sportsmanager.activity.DoVolumeActivity;
import com.teldelix.sportsmanager.activity.FailActivity;
import com.teldelix.sportsmanager.activity.LookTicketActivity;
import com.teldelix.sportsmanager.activity.MotionVolumeActivity;
import com.teldelix.sportsmanager.activity.PayActivity;
import com.teldelix.sportsmanager.activity.PayFailActivity;
import com.teldelix.sportsmanager.activity.PayResultActivity;
import com.teldelix.sportsmanager.activity.RefundListActivity;
import com.teldelix.sportsmanager.activity.SetPayPassActivity;
import com.teldelix.sportsmanager.activity.TicketActivity;
import com.teldelix.sportsmanager.activity.TicketConfirmActivity;
import com.teldelix.sportsmanager.activity.VenueInfoMoreActivity;
import com.teldelix.sportsmanager.activity.VenueManResultActivity;
import com.teldelix.sportsmanager.activity.VenueOrderInfoActivity;
import com.teldelix.sportsmanager.activity.VenueOrderListActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;
import java.time.LocalDate;
import java.util.function.BooleanSupplier;

/** Booking a venue, buying tickets, paying, the venue orders, vouchers and refunds. */
public class BookingJobsTest extends AppTestBase {

	@Test
	public void bookTwoConsecutiveSlotsTomorrowTwiceAndPayFromTheBalance() throws Exception {
		// The pay password goes into the store before the app starts, so every balance payment
		// below can use 654321.
		Activity main = loggedInWithPayPassword();
		Activity booking = openProduct(main, "南岗体育馆", "羽毛球场地预订", BookingActivity.class);
		showTomorrow(booking);
		// Tomorrow's 10:00 hour starts with 8 places. Booking 2 places below brings it to the 6
		// checked at the end of this part.
		assertEquals("8", text(slot(booking, "10:00"), R.id.surplus));
		// Two places in each of two consecutive hours at 40.00 give the 160.00 total on the
		// confirm screen: 2 × 2 × 40.
		type(booking, R.id.edit_num, "2");
		tap(slot(booking, "10:00"));
		tap(slot(booking, "11:00"));
		click(booking, R.id.buy_layout);
		Activity confirm = follow(BookingConfirmActivity.class);
		assertTrue(screenText(confirm), screenText(confirm).contains("160.00"));
		click(confirm, R.id.buy_layout);
		Activity pay = follow(PayActivity.class);
		payWithBalance(pay, "654321");
		follow(PayResultActivity.class);
		// For this venue the generic pay result is passed through, and the venue's own result
		// screen follows it.
		Activity result = follow(VenueManResultActivity.class);
		JSONObject order = backend.store.find("venueOrders", "user_id", "1");
		// Status 1 is paid. The starting 200.00 minus the 160.00 leaves 40.00.
		assertEquals("1", order.getString("status"));
		assertEquals("40.00", backend.store.find("users", "id", "1").getString("balance"));
		String shown = screenText(result);
		// Both the venue's success text and the voucher code that the backend created for this
		// order must be on the screen.
		assertTrue(shown, shown.contains("南岗体育馆预订成功")
				&& shown.contains(backend.store.find("vouchers", "order_id", order.getString("id")).getString("vol_code")));
		// Showing tomorrow again reloads the grid, so the surplus reflects the two places just
		// taken.
		showTomorrow(booking);
		assertEquals("6", text(slot(booking, "10:00"), R.id.surplus));

		// a venue that takes its orders by hand: the pay result's own panel, the order under 待接单
		Activity byHand = openProduct(main, "松北网球中心", "羽毛球场地预订", BookingActivity.class);
		showTomorrow(byHand);
		tap(slot(byHand, "10:00"));
		click(byHand, R.id.buy_layout);
		click(follow(BookingConfirmActivity.class), R.id.buy_layout);
		payWithBalance(follow(PayActivity.class), "654321");
		View panel = follow(PayResultActivity.class).findViewById(R.id.resultlay1);
		// The panel is laid out after a delay. Waiting until it is shown and has a height keeps
		// the text check from reading it too early.
		await(() -> panel.isShown() && panel.getHeight() > 0);
		assertTrue(texts(panel).contains("支付成功，订单等待场馆确认"));
		// One hour at this venue costs 35.00, which takes the balance from 40.00 to 5.00.
		assertEquals("5.00", backend.store.find("users", "id", "1").getString("balance"));
		click(main, R.id.re_mine_layout4);
		click(main, R.id.my_acceptlay);
		AdapterView<?> orders = follow(VenueOrderListActivity.class).findViewById(R.id.venue_list);
		// Only the order that waits for the venue's acceptance is listed here, so exactly one row
		// is expected.
		await(() -> orders.getAdapter().getCount() == 1);
		assertTrue(texts(row(orders, "待接单")).contains("松北网球中心"));
	}

	@Test
	public void bookingRefusedWithoutASlotForSlotsApartOrOverTheStock() throws Exception {
		Activity booking = openProduct(loggedInWithPayPassword(), "南岗体育馆", "篮球场地预订", BookingActivity.class);
		showTomorrow(booking);
		// With no hour tapped, the screen refuses to go on.
		click(booking, R.id.buy_layout);
		assertEquals("请选择预定时间", lastToast());
		tap(slot(booking, "10:00"));
		// 10:00 and 12:00 leave the 11:00 hour between them, which the screen rejects as not
		// consecutive.
		tap(slot(booking, "12:00"));
		assertEquals("请选择连续时间", lastToast());
		type(booking, R.id.edit_num, "5");
		// Asking for more places than the stock is refused.
		assertEquals("库存不足", lastToast());
		// After the refusal the count field is put back to 1.
		assertEquals("1", text(booking.getWindow().getDecorView(), R.id.edit_num));
	}

	@Test
	public void buyTwoTicketsAndPayWithAlipay() throws Exception {
		Activity ticket = openProduct(loggedInWithPayPassword(), "南岗体育馆", "乒乓球单次票", TicketActivity.class);
		click(ticket, R.id.button_add);
		click(ticket, R.id.buy_layout);
		Activity confirm = follow(TicketConfirmActivity.class);
		assertTrue(screenText(confirm), screenText(confirm).contains("50.00"));
		click(confirm, R.id.buy_layout);
		Activity pay = follow(PayActivity.class);
		// PayTask.paid makes the Alipay task report success. The flag is static, so the finally
		// block resets it and later tests see a failing payment again.
		PayTask.paid = true;
		try {
			click(pay, R.id.pay_alipay);
			Activity result = follow(LookTicketActivity.class);
			await(() -> screenText(result).contains("购买成功"));
			assertTrue(screenText(result), screenText(result).contains("南岗体育馆2张购买成功"));
		} finally {
			PayTask.paid = false;
		}
		// Commodity 3 is the table tennis ticket.
		JSONObject order = backend.store.find("ticketOrders", "commodity_id", "3");
		assertEquals("1", order.getString("status"));
		// Alipay pays outside the app, so the balance stays at its starting 200.00.
		assertEquals("200.00", backend.store.find("users", "id", "1").getString("balance"));
	}

	@Test
	public void ticketsRefusedForACountOfNought() throws Exception {
		Activity ticket = openProduct(loggedInWithPayPassword(), "南岗体育馆", "乒乓球单次票", TicketActivity.class);
		// A count of 0 is refused before any order reaches the backend, which the empty findAll
		// below proves.
		type(ticket, R.id.edit_num, "0");
		click(ticket, R.id.buy_layout);
		assertEquals("数量至少为1", lastToast());
		assertTrue(backend.store.findAll("ticketOrders", "commodity_id", "3").isEmpty());
	}

	@Test
	public void payRefusedWithoutPayPasswordAndWhenAlipayOrWeChatLeaveItUnpaid() throws Exception {
		// This test logs in directly rather than through loggedInWithPayPassword, so user 1 has no
		// pay password.
		putBooking("2");
		Activity main = startApp();
		logIn(main, "13800000000", "123456");
		Activity pay = payFromTheOrderList(main);
		click(pay, R.id.pay_balance);
		assertEquals("请先设置支付密码", lastToast());
		// The missing-password toast sends the user to set one. The pay screen stays open for the
		// next taps.
		follow(SetPayPassActivity.class);
		// PayTask.paid is false here, so Alipay fails; WeChat fails too, and both lead to the fail
		// screen.
		click(pay, R.id.pay_alipay);
		assertTrue(screenText(follow(PayFailActivity.class)).contains("支付失败"));
		click(pay, R.id.pay_wechat);
		follow(PayFailActivity.class);
		// After every refused attempt, order 2 is still unpaid.
		assertEquals("0", backend.store.find("venueOrders", "id", "2").getString("status"));
	}

	@Test
	public void balancePayRefusedForAWrongPasswordOrTooLowABalance() throws Exception {
		putBooking("2");
		// 50.00 is below the order's 80.00, so even the right password meets a balance that is too
		// low.
		backend.store.find("users", "id", "1").put("balance", "50.00");
		Activity pay = payFromTheOrderList(loggedInWithPayPassword());
		// The wrong password is reported first; the balance check only comes with the right one.
		payWithBalance(pay, "111111");
		assertEquals("支付密码错误", lastToast());
		payWithBalance(pay, "654321");
		assertEquals("余额不足", lastToast());
		assertEquals("0", backend.store.find("venueOrders", "id", "2").getString("status"));
		// Neither refusal touched the balance.
		assertEquals("50.00", backend.store.find("users", "id", "1").getString("balance"));
	}

	@Test
	public void venueOrdersByTabAndAnUnpaidOneCancelled() throws Exception {
		putBooking("2");
		// An unpaid ticket order at 25.00 sits beside the booking, so both kinds of order appear
		// in the lists.
		backend.store.list("ticketOrders").put(new JSONObject().put("id", "3").put("user_id", "1").put("commodity_id", "3")
				.put("venue_id", "1").put("type", "5").put("status", "0").put("price", "25.00").put("count", 1).put("create_time", "2024-06-01 10:00:00"));
		Activity main = loggedInWithPayPassword();
		click(main, R.id.my_venuelay);
		Activity list = follow(VenueOrderListActivity.class);
		AdapterView<?> orders = list.findViewById(R.id.venue_list);
		// The three orders are the store's paid swimming ticket order and the two added above.
		await(() -> orders.getAdapter().getCount() == 3);
		settle();
		TabLayout tabs = list.findViewById(R.id.xm_tab_layout);
		// None of these orders belongs under tab 2, so the list shows its empty notice.
		tabs.getTabAt(2).select();
		await(() -> list.findViewById(R.id.venuelist_nodata).getVisibility() == View.VISIBLE);
		assertEquals("暂无此类型订单", text(list.getWindow().getDecorView(), R.id.venuelist_nodata));
		tabs.getTabAt(1).select();
		// Tab 1 lists the two unpaid orders.
		await(() -> orders.getAdapter().getCount() == 2);
		tap(row(orders, "乒乓球单次票").findViewById(R.id.bt_txt_state2));
		// The cancel button opens a confirmation dialog; layout_sure confirms it.
		tap(ShadowDialog.getLatestDialog().findViewById(R.id.layout_sure));
		await(() -> orders.getAdapter().getCount() == 1);
		assertEquals("订单已取消", lastToast());
		// The cancelled ticket order is marked with status 2 in the store.
		assertEquals("2", backend.store.find("ticketOrders", "id", "3").getString("status"));
		click(list, R.id.right_search);
		// The search menu at the top right lists the draw's orders as its second entry.
		assertEquals("欢乐Go订单", text(list.getWindow().getDecorView(), R.id.menu_txt2));
	}

	@Test
	public void unpaidBookingOrdersCancelledOrPaidFromTheirDetailThenBookedAgain() throws Exception {
		putBooking("2");
		putBooking("3");
		Activity main = loggedInWithPayPassword();
		click(main, R.id.my_paylay);
		Activity list = follow(VenueOrderListActivity.class);
		AdapterView<?> orders = list.findViewById(R.id.venue_list);
		// my_paylay opens the unpaid orders, which are bookings 2 and 3.
		await(() -> orders.getAdapter().getCount() == 2);
		// Row 0 is booking 3, which the assert below finds cancelled.
		clickRow(orders, 0);
		Activity cancelled = follow(VenueOrderInfoActivity.class);
		await(() -> screenText(cancelled).contains("待付款"));
		click(cancelled, R.id.bt_txt_state2);
		tap(ShadowDialog.getLatestDialog().findViewById(R.id.layout_sure));
		// Cancelling from the detail screen closes that screen.
		await(cancelled::isFinishing);
		assertEquals("订单已取消", lastToast());
		assertEquals("2", backend.store.find("venueOrders", "id", "3").getString("status"));
		clickRow(orders, 1);
		Activity info = follow(VenueOrderInfoActivity.class);
		await(() -> screenText(info).contains("待付款"));
		assertTrue(screenText(info), screenText(info).contains("10:00-11:00") && screenText(info).contains("篮球场地预订"));
		// The detail shows only the first hour until the look-more row is tapped.
		assertFalse(screenText(info).contains("11:00-12:00"));
		click(info, R.id.layout_look_more_times);
		assertTrue(screenText(info), screenText(info).contains("11:00-12:00"));
		click(info, R.id.bt_txt_state);
		payWithBalance(follow(PayActivity.class), "654321");
		follow(PayResultActivity.class);
		follow(VenueManResultActivity.class);
		assertEquals("1", backend.store.find("venueOrders", "id", "2").getString("status"));
		// 200.00 minus the 80.00 booking leaves 120.00.
		assertEquals("120.00", backend.store.find("users", "id", "1").getString("balance"));
		// From the paid detail, the venue row reopens the booking screen and the venue name opens
		// the venue's page.
		click(info, R.id.layout_venue);
		follow(BookingActivity.class);
		click(info, R.id.layout_venue_name);
		Activity venue = follow(VenueInfoMoreActivity.class);
		await(() -> screenText(venue).contains("南岗体育馆"));
	}

	@Test
	public void bookingAgainAProductNoLongerSoldShowsTheFailScreen() throws Exception {
		// Moving commodity 4's sale end into the past makes booking it again fail.
		backend.store.find("commodities", "id", "4").put("date_to", "2020-01-01");
		Activity main = loggedInWithPayPassword();
		click(main, R.id.my_venuelay);
		Activity list = follow(VenueOrderListActivity.class);
		AdapterView<?> orders = list.findViewById(R.id.venue_list);
		await(() -> orders.getAdapter().getCount() == 1);
		clickRow(orders, 0);
		Activity info = follow(VenueOrderInfoActivity.class);
		await(() -> screenText(info).contains("游泳单次票"));
		// The detail shows 70 points given, and the return row is hidden for this order.
		assertEquals("70", text(info.getWindow().getDecorView(), R.id.tv_give_integral));
		assertEquals(View.GONE, info.findViewById(R.id.layout_return).getVisibility());
		click(info, R.id.layout_venue);
		follow(FailActivity.class);
	}

	@Test
	public void theVouchersOfAnOrderAndMyVouchersByTabWithQrCodeAndText() throws Exception {
		// Robolectric reports drawing over other apps as allowed, so any check these screens make
		// for that permission passes.
		ShadowSettings.setCanDrawOverlays(true);
		Activity main = loggedInWithPayPassword();
		click(main, R.id.my_venuelay);
		Activity list = follow(VenueOrderListActivity.class);
		AdapterView<?> orders = list.findViewById(R.id.venue_list);
		await(() -> orders.getAdapter().getCount() == 1);
		tap(row(orders, "游泳单次票").findViewById(R.id.bt_txt_state));
		Activity volumes = follow(MotionVolumeActivity.class);
		AdapterView<?> rows = volumes.findViewById(R.id.volume_list);
		// The adapter may be set only after loading, hence the null check. Order 1 holds two
		// vouchers.
		await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
		String code = backend.store.find("vouchers", "order_id", "1").getString("vol_code");
		tap(row(rows, code).findViewById(R.id.volume_put));
		// The code dialog's text is the voucher code itself.
		assertEquals(code, text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.er_code));
		click(main, R.id.my_rolllay);
		Activity mine = follow(DoVolumeActivity.class);
		AdapterView<?> groups = mine.findViewById(R.id.dovolume_list);
		// My vouchers are grouped by venue, and each group row holds its own inner list of
		// vouchers.
		await(() -> position(groups, "道里游泳馆") >= 0);
		AdapterView<?> inGroup = row(groups, "道里游泳馆").findViewById(R.id.dovolume_item_list);
		tap(row(inGroup, code).findViewById(R.id.volume_send));
		// Sending a voucher reports the logged-in phone number it went to.
		await(() -> "运动券已发送至13800000000".equals(lastToast()));
		((TabLayout) mine.findViewById(R.id.dovolume_tab)).getTabAt(1).select();
		// Under tab 1 the venue's group is absent and exactly one other group shows.
		await(() -> groups.getAdapter().getCount() == 1 && position(groups, "道里游泳馆") < 0);
	}

	@Test
	public void refundOneOfTwoTicketsOfAPaidOrder() throws Exception {
		Activity main = loggedInWithPayPassword();
		click(main, R.id.my_venuelay);
		Activity list = follow(VenueOrderListActivity.class);
		AdapterView<?> orders = list.findViewById(R.id.venue_list);
		await(() -> orders.getAdapter().getCount() == 1);
		tap(row(orders, "游泳单次票").findViewById(R.id.bt_txt_state2));
		Activity refund = follow(RefundListActivity.class);
		AdapterView<?> rows = refund.findViewById(R.id.volume_list);
		await(() -> rows.getAdapter().getCount() == 2);
		click(refund, R.id.bt_refund);
		// Pressing refund with nothing ticked is refused.
		assertEquals("请选择需要退款的运动券", lastToast());
		String code = backend.store.find("vouchers", "order_id", "1").getString("vol_code");
		tap(row(rows, code).findViewById(R.id.refund_check));
		// A pull-up refresh must keep the tick, which the next line checks.
		VenueJobsTest.pullUp(refund.findViewById(R.id.promotion_pulltoscrollview_reel_list));
		assertTrue(((CompoundButton) row(rows, code).findViewById(R.id.refund_check)).isChecked());
		click(refund, R.id.bt_refund);
		await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.refund_sure) != null);
		tap(ShadowDialog.getLatestDialog().findViewById(R.id.refund_sure));
		// Confirming the refund closes the screen at once.
		assertTrue(refund.isFinishing());
		// Refunding one of the two tickets adds 35.00 back: 200.00 becomes 235.00.
		assertEquals("235.00", backend.store.find("users", "id", "1").getString("balance"));
		assertEquals("已退款", backend.store.find("vouchers", "vol_code", code).getString("status"));
		// The other voucher of the order stays usable.
		assertEquals(1, backend.store.findAll("vouchers", "status", "可用").size());
	}

	// ---- helpers

	/** Puts user 1's unpaid booking of commodity 1, one place tomorrow 10:00-11:00, into the store. */
	private void putBooking(String id) throws Exception {
		// The date is tomorrow in ISO form, so the order falls on the second day the booking
		// screen shows. Two hours at 40.00 make the 80.00 price, and status 0 marks the order
		// unpaid.
		backend.store.list("venueOrders").put(new JSONObject().put("id", id).put("user_id", "1").put("commodity_id", "1")
				.put("venue_id", "1").put("type", "1").put("status", "0").put("price", "80.00").put("count", 1)
				.put("date", LocalDate.now().plusDays(1).toString()).put("create_time", "2024-06-01 10:00:00")
				.put("slots", new JSONArray().put(new JSONObject().put("order_time", "10:00-11:00").put("order_count", "1").put("price", "40.00"))
						.put(new JSONObject().put("order_time", "11:00-12:00").put("order_count", "1").put("price", "40.00"))));
	}

	/** Opens the unpaid orders from the Mine tab and taps the one order's pay button. */
	private Activity payFromTheOrderList(Activity main) {
		click(main, R.id.my_paylay);
		Activity list = follow(VenueOrderListActivity.class);
		AdapterView<?> orders = list.findViewById(R.id.venue_list);
		// Exactly one unpaid order must be listed. The row with the product's name supplies the
		// pay button.
		await(() -> orders.getAdapter().getCount() == 1);
		tap(row(orders, "篮球场地预订").findViewById(R.id.bt_txt_state));
		return follow(PayActivity.class);
	}

	/** The row view of the list that shows the text. */
	static View row(AdapterView<?> list, String text) {
		int position = position(list, text);
		if (position < 0) throw new AssertionError("no row " + text);
		// Idling first lets the list lay out its rows before a child is read.
		shadowOf(Looper.getMainLooper()).idle();
		// The child index is the position minus the first visible position. For example, position
		// 3 with first visible position 1 gives child 2.
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	/** Starts the app with user 1's pay password set to 654321 and logs in. */
	private Activity loggedInWithPayPassword() throws Exception {
		// The password has to be stored before startApp and logIn, so the session sees it.
		backend.store.find("users", "id", "1").put("pay_password", "654321");
		Activity main = startApp();
		logIn(main, "13800000000", "123456");
		return main;
	}

	/** From the venue tab's list, opens the venue, then its product; returns the product's screen. */
	private <T extends Activity> T openProduct(Activity main, String venue, String product, Class<T> screen) {
		click(main, R.id.re_venue_layout1);
		AdapterView<?> venues = main.findViewById(R.id.nominate_list);
		// The venue tab's list loads asynchronously, so the test waits until the venue shows
		// before tapping its row.
		await(() -> position(venues, venue) >= 0);
		clickRow(venues, position(venues, venue));
		Activity info = follow(VenueInfoMoreActivity.class);
		AdapterView<?> products = info.findViewById(R.id.cp_listView);
		TabLayout tabs = info.findViewById(R.id.xm_tab_layout);
		await(() -> tabs.getTabCount() > 0);
		// The product may sit under any tab. Tabs are selected in turn until the product's row
		// appears or the tabs run out.
		for (int i = 0; position(products, product) < 0 && i < tabs.getTabCount(); i++) tabs.getTabAt(i).select();
		clickRow(products, position(products, product));
		return follow(screen);
	}

	private void payWithBalance(Activity pay, String password) {
		click(pay, R.id.pay_balance);
		// The latest dialog is the password dialog opened by the balance button. Filling its field
		// is the only input given.
		Dialog dialog = ShadowDialog.getLatestDialog();
		((TextView) dialog.findViewById(R.id.gpv_normal)).setText(password);
		// settle lets the payment request and its response run before the caller asserts.
		settle();
	}

	/** waitUntil, moving the main looper's clock on too, so the screens' delayed refreshes run. */
	static void await(BooleanSupplier condition) {
		waitUntil(() -> {
			// Each poll moves the main looper's clock on by 50 ms before testing, so work the
			// screens post with a delay gets to run.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			return condition.getAsBoolean();
		});
	}

	/** The first row of the list whose texts contain the text, or -1. */
	static int position(AdapterView<?> list, String text) {
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			// Each row's view is built afresh from the adapter, so rows off the screen are matched
			// too. A null adapter yields -1.
			if (texts(list.getAdapter().getView(i, null, list)).contains(text)) return i;
		}
		return -1;
	}

	/** Waits for the booking screen's first day, then shows the second. */
	static void showTomorrow(Activity booking) {
		// The first wait lets the first day's grid load before R.id.two switches to the second
		// day. The second wait lets the new grid appear.
		await(() -> slot(booking, "10:00") != null);
		click(booking, R.id.two);
		await(() -> slot(booking, "10:00") != null);
	}

	/** The booking grid's cell of the hour starting at the time, or null. */
	static View slot(Activity booking, String time) {
		RecyclerView grid = booking.findViewById(R.id.mRecyclerView);
		// A fixed 1080 × 4000 measure and layout makes the RecyclerView create child views, which
		// it only has after a layout.
		grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
		grid.layout(0, 0, 1080, 4000);
		for (int i = 0; i < grid.getChildCount(); i++) {
			if (time.equals(text(grid.getChildAt(i), R.id.time))) return grid.getChildAt(i);
		}
		return null;
	}

	static String text(View view, int id) {
		// The view found under the id is cast to TextView, so a view of any other type throws
		// ClassCastException.
		return ((TextView) view.findViewById(id)).getText().toString();
	}
}
