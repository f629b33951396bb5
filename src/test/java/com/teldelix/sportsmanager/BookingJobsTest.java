package com.teldelix.sportsmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.teldelix.sportsmanager.activity.BookingActivity;
import com.teldelix.sportsmanager.activity.BookingConfirmActivity;
import com.teldelix.sportsmanager.activity.PayActivity;
import com.teldelix.sportsmanager.activity.PayResultActivity;
import com.teldelix.sportsmanager.activity.VenueInfoMoreActivity;
import com.teldelix.sportsmanager.activity.VenueManResultActivity;
import com.teldelix.sportsmanager.activity.LookTicketActivity;
import com.teldelix.sportsmanager.activity.TicketActivity;
import com.teldelix.sportsmanager.activity.TicketConfirmActivity;
import com.alipay.sdk.app.PayTask;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Issue 10: booking a venue, buying tickets, paying, the venue orders, vouchers and refunds. */
public class BookingJobsTest extends AppTestBase {

	@Test
	public void bookTwoConsecutiveSlotsTomorrowAndPayFromTheBalance() throws Exception {
		Activity booking = openProduct(loggedInWithPayPassword(), "南岗体育馆", "篮球场地预订", BookingActivity.class);
		click(booking, R.id.two);
		waitUntil(() -> slot(booking, "10:00") != null);
		assertEquals("4", text(slot(booking, "10:00"), R.id.surplus));
		slot(booking, "10:00").performClick();
		slot(booking, "11:00").performClick();
		click(booking, R.id.buy_layout);
		Activity confirm = follow(BookingConfirmActivity.class);
		assertTrue(screenText(confirm), screenText(confirm).contains("160.00"));
		click(confirm, R.id.buy_layout);
		Activity pay = follow(PayActivity.class);
		payWithBalance(pay, "654321");
		follow(PayResultActivity.class);
		Activity result = follow(VenueManResultActivity.class);
		JSONObject order = backend.store.find("venueOrders", "user_id", "1");
		assertEquals("1", order.getString("status"));
		assertEquals("40.00", backend.store.find("users", "id", "1").getString("balance"));
		String shown = screenText(result);
		assertTrue(shown, shown.contains("南岗体育馆预订成功")
				&& shown.contains(backend.store.find("vouchers", "order_id", order.getString("id")).getString("vol_code")));
		click(booking, R.id.two);
		waitUntil(() -> slot(booking, "10:00") != null);
		assertEquals("3", text(slot(booking, "10:00"), R.id.surplus));
	}

	@Test
	public void buyTwoTicketsAndPayWithAlipay() throws Exception {
		Activity ticket = openProduct(loggedInWithPayPassword(), "南岗体育馆", "乒乓球单次票", TicketActivity.class);
		type(ticket, R.id.edit_num, "2");
		click(ticket, R.id.buy_layout);
		Activity confirm = follow(TicketConfirmActivity.class);
		assertTrue(screenText(confirm), screenText(confirm).contains("50.00"));
		click(confirm, R.id.buy_layout);
		Activity pay = follow(PayActivity.class);
		PayTask.paid = true;
		try {
			click(pay, R.id.pay_alipay);
			Activity result = follow(LookTicketActivity.class);
			waitUntil(() -> screenText(result).contains("购买成功"));
			assertTrue(screenText(result), screenText(result).contains("南岗体育馆2张购买成功"));
		} finally {
			PayTask.paid = false;
		}
		JSONObject order = backend.store.find("ticketOrders", "commodity_id", "3");
		assertEquals("1", order.getString("status"));
		assertEquals("200.00", backend.store.find("users", "id", "1").getString("balance"));
	}

	// ---- helpers

	/** Starts the app with user 1's pay password set to 654321 and logs in. */
	private Activity loggedInWithPayPassword() throws Exception {
		backend.store.find("users", "id", "1").put("pay_password", "654321");
		Activity main = startApp();
		logIn(main, "13800000000", "123456");
		return main;
	}

	/** From the venue tab's list, opens the venue, then its product; returns the product's screen. */
	private <T extends Activity> T openProduct(Activity main, String venue, String product, Class<T> screen) {
		click(main, R.id.re_venue_layout1);
		AdapterView<?> venues = main.findViewById(R.id.nominate_list);
		waitUntil(() -> position(venues, venue) >= 0);
		clickRow(venues, position(venues, venue));
		Activity info = follow(VenueInfoMoreActivity.class);
		AdapterView<?> products = info.findViewById(R.id.cp_listView);
		TabLayout tabs = info.findViewById(R.id.xm_tab_layout);
		waitUntil(() -> tabs.getTabCount() > 0);
		for (int i = 0; position(products, product) < 0 && i < tabs.getTabCount(); i++) tabs.getTabAt(i).select();
		clickRow(products, position(products, product));
		return follow(screen);
	}

	private void payWithBalance(Activity pay, String password) {
		click(pay, R.id.pay_balance);
		Dialog dialog = ShadowDialog.getLatestDialog();
		((TextView) dialog.findViewById(R.id.gpv_normal)).setText(password);
		settle();
	}

	/** The first row of the list whose texts contain the text, or -1. */
	static int position(AdapterView<?> list, String text) {
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			if (texts(list.getAdapter().getView(i, null, list)).contains(text)) return i;
		}
		return -1;
	}

	static void clickRow(AdapterView<?> list, int position) {
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		settle();
	}

	/** The booking grid's cell of the hour starting at the time, or null. */
	static View slot(Activity booking, String time) {
		RecyclerView grid = booking.findViewById(R.id.mRecyclerView);
		grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
		grid.layout(0, 0, 1080, 4000);
		for (int i = 0; i < grid.getChildCount(); i++) {
			if (time.equals(text(grid.getChildAt(i), R.id.time))) return grid.getChildAt(i);
		}
		return null;
	}

	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}
}
