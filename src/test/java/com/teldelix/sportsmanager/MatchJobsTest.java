/*
 * Drives the match flows end to end: the matches tab with its banner, paging, pull to refresh and
 * filters, match details, free and paid signups, My matches, and the bid to host a match. Tests
 * seed the backend's store with extra matches or signups, go through the screens with the
 * AppTestBase helpers, and check what the screens show and what the store holds afterwards. Most
 * waits use waitFor, which also advances the main looper's clock so the app's delayed posts run.
 * Where a screen must end as the system would end it, followController keeps its controller.
 */
package com.teldelix.sportsmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.teldelix.sportsmanager.activity.BiddingEventsActivity;
import com.teldelix.sportsmanager.activity.LoginActivity;
import com.teldelix.sportsmanager.activity.MainActivity;
import com.teldelix.sportsmanager.activity.MatchDetailsActivity;
import com.teldelix.sportsmanager.activity.MatchResultActivity;
import com.teldelix.sportsmanager.activity.MoreparticipantActivity;
import com.teldelix.sportsmanager.activity.MymatchActivity;
import com.teldelix.sportsmanager.activity.PayActivity;
import com.teldelix.sportsmanager.activity.SignupActivity;
import com.teldelix.sportsmanager.activity.SignupdetailsActivity;
import com.teldelix.sportsmanager.activity.VenueAddressActivity;
import com.teldelix.sportsmanager.app.MyApplication;
import com.teldelix.sportsmanager.customview.RotateImageView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

/** The matches tab, match details, signing up, my matches and bidding to host a match. */
public class MatchJobsTest extends AppTestBase {

	/** Like waitUntil, but lets the app's delayed posts run too (its clock moves 50 ms a turn). */
	static void waitFor(BooleanSupplier condition) {
		// Each turn advances the looper's clock by 50 ms so delayed posts come due, while
		// waitUntil's 10 s limit still counts real time.
		waitUntil(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			return condition.getAsBoolean();
		});
	}

	static int rows(Activity main) {
		// This is the adapter's count, not the laid-out rows, so it includes rows scrolled out of
		// view.
		return ((RecyclerView) main.findViewById(R.id.recyclerview_ma)).getAdapter().getItemCount();
	}

	/** Adds a match like match 3 under a new id, published at the given date. */
	JSONObject addMatch(String name, String published) throws Exception {
		// Copies match 3 through its JSON text, so the new match shares no nested objects with it,
		// then gives it the store's next id.
		JSONObject m = new JSONObject(backend.store.find("matches", "id", "3").toString());
		m.put("id", backend.store.nextId("matches")).put("name", name).put("fb_date", published);
		backend.store.list("matches").put(m);
		return m;
	}

	/** Opens the matches tab and waits for its first page. */
	Activity matchesTab(int expectedRows) throws Exception {
		Activity main = startApp();
		click(main, R.id.re_match_layout2);
		// Waits for both the row count and the banner holding 2 pages, so the list and the banner
		// have both loaded.
		waitFor(() -> rows(main) == expectedRows && ((RotateImageView) main.findViewById(R.id.rv_ma)).pages.size() == 2);
		return main;
	}

	@Test
	public void matchesTabShowsBannerFiltersAndPages() throws Exception {
		// Seven added matches and the 5 that matchesTab expects elsewhere make 12. That gives 10
		// rows on the first page and 2 on the second.
		for (int i = 0; i < 7; i++) addMatch("社区联赛" + i, "2024-04-0" + (i + 1) + " 10:00:00");
		// A sport type with no matches, used below for the empty state.
		backend.store.list("matchTypes").put(new JSONObject().put("id", "6").put("name", "乒乓球赛"));
		Activity main = matchesTab(10);
		assertEquals(2, ((RotateImageView) main.findViewById(R.id.rv_ma)).pages.size());
		String shown = screenText(main);
		assertTrue(shown, shown.contains("冬泳邀请赛") && shown.contains("报名结束"));

		// load more: the second page brings the last two
		RecyclerView list = main.findViewById(R.id.recyclerview_ma);
		// Scrolling to the last loaded row, row 9, and then reporting an idle scroll state asks
		// for the next page.
		list.scrollToPosition(9);
		settle();
		list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
		waitFor(() -> rows(main) == 12);

		// a sport with no matches, after the load-more: the empty-state text, then all sports again
		click(main, R.id.re_sport_layout);
		// Child 6 of the sport popup leads to no matches. Child 0 restores all sports and a first
		// page of 10 rows.
		tap(((ViewGroup) shadowOf(app).getLatestPopupWindow().getContentView()).getChildAt(6));
		waitFor(() -> main.findViewById(R.id.ma_nodata).isShown());
		assertEquals("暂无赛事", ((TextView) main.findViewById(R.id.ma_nodata)).getText().toString());
		click(main, R.id.re_sport_layout);
		tap(((ViewGroup) shadowOf(app).getLatestPopupWindow().getContentView()).getChildAt(0));
		waitFor(() -> rows(main) == 10);

		// pull to refresh: a newly published match comes first
		addMatch("新赛事", "2024-06-01 10:00:00");
		// The new match is added after loading, so only a refresh can bring it. It is published
		// later than the rest and must appear on the first page.
		list.scrollToPosition(0);
		settle();
		pull(list);
		waitFor(() -> rows(main) == 10 && screenText(main).contains("新赛事"));

		// status filter: 报名结束 leaves the winter swim only
		click(main, R.id.re_type_layout);
		ListView types = (ListView) shadowOf(app).getLatestPopupWindow().getContentView();
		// performItemClick stands for a tap on row 3 of the status list, which leaves only the
		// winter swim match.
		types.performItemClick(types.getChildAt(3), 3, 3);
		waitFor(() -> rows(main) == 1);
		assertTrue(screenText(main).contains("冬泳邀请赛") && screenText(main).contains("报名结束"));

		// sport filter with all states: 篮球赛
		click(main, R.id.re_type_layout);
		types = (ListView) shadowOf(app).getLatestPopupWindow().getContentView();
		// Row 0 resets the status filter. Then child 2 of the sport popup narrows the list to a
		// single basketball match.
		types.performItemClick(types.getChildAt(0), 0, 0);
		waitFor(() -> rows(main) == 10);
		click(main, R.id.re_sport_layout);
		PopupWindow sports = shadowOf(app).getLatestPopupWindow();
		tap(((ViewGroup) sports.getContentView()).getChildAt(2));
		waitFor(() -> rows(main) == 1);
		shown = screenText(main);
		assertTrue(shown, shown.contains("篮球赛") && shown.contains("城市三人篮球挑战赛"));
	}

	static void pull(RecyclerView list) {
		// A down at y 50, a move to 450 and an up at 500, all at x 100, drag the list 450 pixels
		// down from its top, as a pull to refresh does.
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_MOVE, 100, 450, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, 100, 500, 0));
	}

	/** Like follow, but keeps the controller, so the test can end the screen as the system does. */
	<T extends Activity> ActivityController<T> followController(Class<T> screen) {
		Intent[] started = new Intent[1];
		waitFor(() -> {
			// Unlike follow, it drains every started intent and keeps the last match, so an
			// earlier start of the same screen is passed over.
			for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
				if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) started[0] = next;
			}
			return started[0] != null;
		});
		// setup runs create, start and resume, and the caller ends the screen later through the
		// returned controller.
		return Robolectric.buildActivity(screen, started[0]).setup();
	}

	/** Taps the row at the position in the matches tab. */
	static void tapMatch(Activity main, int position) {
		RecyclerView list = main.findViewById(R.id.recyclerview_ma);
		// Scrolling first gives the row a view holder, and settle lets the layout run before the
		// tap.
		list.scrollToPosition(position);
		settle();
		tap(list.findViewHolderForAdapterPosition(position).itemView);
	}

	boolean favourite(String matchId) {
		// A favourite match of user 1 is a favourites record with collect_type 3 and pro_id equal
		// to the match id.
		for (JSONObject f : backend.store.findAll("favourites", "user_id", "1"))
			if ("3".equals(f.optString("collect_type")) && matchId.equals(f.optString("pro_id"))) return true;
		return false;
	}

	@Test
	public void matchDetailsShowTheMatchParticipantsTabsMapFavouriteAndShare() throws Exception {
		// A paid signup of user 2 to match 2, carrying the form name 李娜, so the participants grid
		// shows two names.
		backend.store.list("matchOrders").put(new JSONObject().put("id", "2").put("user_id", "2").put("match_id", "2").put("price", "0.00")
				.put("status", "1").put("enroll_list", new JSONArray().put(new JSONObject().put("name_id", "0001").put("value", "李娜")))
				.put("pay_time", "2024-06-01 10:00"));
		Activity main = startApp();
		logIn(main, "13800000000", "123456");
		click(main, R.id.re_match_layout2);
		waitFor(() -> rows(main) == 5);
		// Row 3 of the tab is match 2, the basketball match that the favourite checks below look
		// up.
		tapMatch(main, 3);
		ActivityController<MatchDetailsActivity> details = followController(MatchDetailsActivity.class);
		Activity d = details.get();
		waitFor(() -> screenText(d).contains("城市三人篮球挑战赛"));
		settle();
		String shown = screenText(d);
		// "/48)" is the end of the places counter's text.
		assertTrue(shown, shown.contains("免费") && shown.contains("南岗体育馆") && shown.contains("/48)")
				&& shown.contains("已报名") && shown.contains("城市三人篮球挑战赛由"));
		GridView grid = d.findViewById(R.id.matchdetail_grid);
		// The grid holds one view per participant, with the added signup first.
		assertEquals(2, grid.getChildCount());
		assertEquals(Arrays.asList("李娜", "张伟"), texts(grid));

		click(d, R.id.explain_txt);
		assertTrue(screenText(d).contains("免费赛事无需支付"));
		click(d, R.id.notice_txt);
		assertTrue(screenText(d).contains("参赛当天凭运动券检录"));

		click(d, R.id.madetail_layout);
		Activity all = follow(MoreparticipantActivity.class);
		waitFor(() -> screenText(all).contains("张伟"));

		click(d, R.id.address_match);
		Activity map = follow(VenueAddressActivity.class);
		// The map screen receives the venue's latitude as an extra.
		assertEquals(45.756, map.getIntent().getDoubleExtra("lat", 0), 1e-9);

		click(d, R.id.right_notice);
		// share_layout2 is a row of the share dialog, and settle lets the share finish before the
		// toast is read.
		tap(ShadowDialog.getLatestDialog().findViewById(R.id.share_layout2));
		settle();
		assertEquals(" 分享成功啦", lastToast());

		// favourite on: the stand-in hears of it when the screen ends
		click(d, R.id.right_search);
		assertEquals("收藏成功", lastToast());
		// After a pause and a resume the details must hold one ad view in ad_container.
		details.pause().resume();
		settle();
		assertEquals(1, ((ViewGroup) d.findViewById(R.id.ad_container)).getChildCount());
		// Destroying the screen through the controller is the step after which the favourite
		// record must appear in the store.
		details.pause().stop().destroy();
		waitFor(() -> favourite("2"));
		// and off again
		tapMatch(main, 3);
		// A fresh details screen for the same row shows the match as a favourite, so the next
		// right_search tap removes it.
		details = followController(MatchDetailsActivity.class);
		Activity again = details.get();
		waitFor(() -> screenText(again).contains("城市三人篮球挑战赛"));
		settle();
		click(again, R.id.right_search);
		assertEquals("取消收藏", lastToast());
		details.pause().stop().destroy();
		waitFor(() -> !favourite("2"));
	}

	@Test
	public void matchDetailsAskForLoginAndReportAWithdrawnMatch() throws Exception {
		// Without a log-in, both the favourite button and the sign-up button start LoginActivity.
		Activity main = matchesTab(5);
		tapMatch(main, 3);
		Activity d = follow(MatchDetailsActivity.class);
		waitFor(() -> screenText(d).contains("城市三人篮球挑战赛"));
		click(d, R.id.right_search);
		follow(LoginActivity.class);
		click(d, R.id.signup);
		follow(LoginActivity.class);

		// Removing the first stored match, which row 4 shows, makes its details request answer
		// with the not-found toast, and its name must not be shown.
		backend.store.list("matches").remove(0);
		tapMatch(main, 4);
		Activity gone = follow(MatchDetailsActivity.class);
		waitFor(() -> "赛事不存在".equals(lastToast()));
		assertTrue(screenText(gone).indexOf("哈尔滨国际马拉松") < 0);
	}

	/** Logs in, opens the matches tab and the details of the match at the position. */
	ActivityController<MatchDetailsActivity> openDetails(int position, String name) throws Exception {
		Activity main = startApp();
		logIn(main, "13800000000", "123456");
		click(main, R.id.re_match_layout2);
		waitFor(() -> rows(main) == 5);
		tapMatch(main, position);
		ActivityController<MatchDetailsActivity> details = followController(MatchDetailsActivity.class);
		waitFor(() -> screenText(details.get()).contains(name));
		settle();
		return details;
	}

	/** Types into the form row at the position, as into the field shown. */
	static void fill(Activity signup, int row, String text) {
		((EditText) ((ListView) signup.findViewById(R.id.signup_list)).getChildAt(row).findViewById(R.id.item_si_value)).setText(text);
	}

	void pickSexAndAge(Activity signup) {
		// Age is picked after sex by tapping child 1 of the popup's first column.
		pickSex(signup);
		click(signup, R.id.tv_age_value);
		ViewGroup picker = (ViewGroup) shadowOf(app).getLatestPopupWindow().getContentView();
		tap(((ViewGroup) picker.getChildAt(0)).getChildAt(1));
	}

	void pickSex(Activity signup) {
		click(signup, R.id.tv_sex_value);
		// Sends a down and an up at 1,1 on the dialog's boy_lay row.
		View boy = ShadowDialog.getLatestDialog().findViewById(R.id.boy_lay);
		long t = SystemClock.uptimeMillis();
		boy.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
		boy.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
	}

	/** The user's signup for the match that still holds a place. */
	JSONObject signupOf(String matchId) {
		// Status 2 means cancelled, so cancelled signups are skipped. The result is null when user
		// 1 holds none.
		for (JSONObject o : backend.store.findAll("matchOrders", "match_id", matchId))
			if ("1".equals(o.optString("user_id")) && !"2".equals(o.optString("status"))) return o;
		return null;
	}

	static String form(JSONObject order, String nameId) throws Exception {
		// The form answers are rows of name_id and value, and null comes back when the id is
		// absent.
		for (int i = 0; i < order.getJSONArray("enroll_list").length(); i++) {
			JSONObject row = order.getJSONArray("enroll_list").getJSONObject(i);
			if (nameId.equals(row.getString("name_id"))) return row.getString("value");
		}
		return null;
	}

	@Test
	public void freeSignupShowsTheTicketSavesAScreenshotAndTakesAPlace() throws Exception {
		// Drops the first stored signup before opening the basketball match, which must then offer
		// signing up.
		backend.store.list("matchOrders").remove(0);
		ActivityController<MatchDetailsActivity> details = openDetails(3, "城市三人篮球挑战赛");
		assertTrue(screenText(details.get()).contains("我要报名"));
		click(details.get(), R.id.signup);
		Activity signup = follow(SignupActivity.class);
		waitFor(() -> screenText(signup).contains("身份证号"));
		settle();
		// Form rows 0 and 1 take the name and the id card. Sex and age come from the dialog and
		// the popup.
		fill(signup, 0, "李明");
		fill(signup, 1, "230102199001011234");
		pickSexAndAge(signup);
		assertTrue(screenText(signup).contains("男") && screenText(signup).contains("25"));
		click(signup, R.id.signupBottom_btn);

		Activity result = follow(MatchResultActivity.class);
		waitFor(() -> screenText(result).contains("城市三人篮球挑战赛报名成功！"));
		JSONObject order = signupOf("2");
		assertEquals("1", order.getString("status"));
		// Form ids 0001, 0003, 0009 and 0006 hold the name, the id card, the age 25 and the sex 1
		// that the boy row picked.
		assertEquals("李明 230102199001011234 25 1", form(order, "0001") + " " + form(order, "0003") + " "
				+ form(order, "0009") + " " + form(order, "0006"));
		// The ticket code stored for the new order must be the one the result screen shows beside
		// the QR image.
		String ticket = backend.store.find("vouchers", "order_id", order.getString("id")).getString("vol_code");
		String shown = screenText(result);
		assertTrue(shown, shown.contains("运动券已发送至：13800000000") && shown.contains(ticket));
		assertTrue(((ImageView) result.findViewById(R.id.matchresult_erweima)).getDrawable() != null);

		// Overlays are allowed before keeping the screenshot, and exactly one file must land in
		// the pictures directory.
		ShadowSettings.setCanDrawOverlays(true);
		click(result, R.id.matchresult_keep);
		assertEquals("已成功保存至相册", lastToast());
		assertEquals(1, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).list().length);

		// back on the details the match holds one signup more
		details.pause().resume();
		// Resuming the details reloads them, and the signup counter now reads 1.
		waitFor(() -> screenText(details.get()).contains("已报名"));
		assertEquals("1", ((TextView) details.get().findViewById(R.id.number_p)).getText().toString());

		// right_lay on the result starts MainActivity with tab flag 2.
		click(result, R.id.right_lay);
		assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		assertEquals("2", MyApplication.userManager.getTabFlag());
	}

	@Test
	public void paidSignupIsPaidFromTheBalance() throws Exception {
		// A pay password on user 1 lets the balance route ask for it.
		backend.store.find("users", "id", "1").put("pay_password", "654321");
		ActivityController<MatchDetailsActivity> details = openDetails(4, "哈尔滨国际马拉松");
		click(details.get(), R.id.signup);
		Activity signup = follow(SignupActivity.class);
		waitFor(() -> screenText(signup).contains("体重(kg)"));
		settle();
		// The marathon's form has six text rows, filled in order: name, id card, address, mail,
		// height and weight.
		String[] values = {"李明", "230102199001011234", "哈尔滨市南岗区", "liming@example.com", "175", "70"};
		for (int i = 0; i < values.length; i++) fill(signup, i, values[i]);
		pickSexAndAge(signup);
		click(signup, R.id.go_pay);

		Activity pay = follow(PayActivity.class);
		assertTrue(screenText(pay).contains("￥120"));
		// The order already exists unpaid, with status 0, once the pay screen opens, so the signup
		// is created before payment.
		JSONObject order = signupOf("1");
		assertEquals("0", order.getString("status"));
		click(pay, R.id.pay_balance);
		((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.gpv_normal)).setText("654321");
		// Setting the six digits in the dialog's field submits the payment.
		Activity result = follow(MatchResultActivity.class);
		waitFor(() -> screenText(result).contains("哈尔滨国际马拉松报名成功！"));
		// Paying 120 earns 120 points and takes the balance from 200.00 down to 80.00.
		assertEquals(Arrays.asList("恭喜获得", "120", "积分"), texts(result.findViewById(R.id.getIntegral_layout)));
		assertEquals("1", order.getString("status"));
		assertEquals("80.00", backend.store.find("users", "id", "1").getString("balance"));
		details.pause().resume();
		waitFor(() -> screenText(details.get()).contains("已报名"));
		assertEquals("1", ((TextView) details.get().findViewById(R.id.number_p)).getText().toString());
	}

	@Test
	public void signupChecksTheFormAndThePayPassword() throws Exception {
		backend.store.find("users", "id", "1").put("pay_password", "654321");
		ActivityController<MatchDetailsActivity> details = openDetails(4, "哈尔滨国际马拉松");
		click(details.get(), R.id.signup);
		Activity signup = follow(SignupActivity.class);
		waitFor(() -> screenText(signup).contains("体重(kg)"));
		settle();
		// Pairs of typed text and expected toast, where an empty text submits without typing.
		// Trace: "" gives the name prompt and row stays 0. "Li" gives a format error and row stays
		// 0. "李明" gives the id card prompt, so row moves to 1, and so on to weight.
		String[][] steps = {{"", "请填写姓名"}, {"Li", "姓名只能是汉字，最多4个汉字"}, {"李明", "请填写身份证号码"},
				{"1234", "身份证号号码格式不正确"}, {"230102199001011234", "请填写住址"}, {"哈尔滨市", "请填写电子邮箱"},
				{"liming", "电子邮箱格式不正确"}, {"liming@example.com", "请填写身高"}, {"300", "填写正确的身高"},
				{"175", "请填写体重"}, {"7O", "体重必须为数字"}, {"70", "请选择年龄"}};
		int row = 0;
		for (String[] step : steps) {
			if (!step[0].isEmpty()) fill(signup, row, step[0]);
			click(signup, R.id.go_pay);
			assertEquals(step[1], lastToast());
			if (!step[0].isEmpty() && step[1].startsWith("请")) row++; // this row passed: on to the next
		}
		// With all six rows valid, age is picked and a missing sex is the last check. No signup
		// exists yet.
		click(signup, R.id.tv_age_value);
		ViewGroup picker = (ViewGroup) shadowOf(app).getLatestPopupWindow().getContentView();
		tap(((ViewGroup) picker.getChildAt(0)).getChildAt(1));
		click(signup, R.id.go_pay);
		assertEquals("请选择性别", lastToast());
		assertEquals(null, signupOf("1"));

		pickSexAndAge(signup);
		click(signup, R.id.go_pay);
		Activity pay = follow(PayActivity.class);
		click(pay, R.id.pay_balance);
		((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.gpv_normal)).setText("111111");
		// A wrong pay password leaves the order at status 0 and the balance at 200.00.
		waitFor(() -> "支付密码错误".equals(lastToast()));
		assertEquals("0", signupOf("1").getString("status"));
		assertEquals("200.00", backend.store.find("users", "id", "1").getString("balance"));
	}

	@Test
	public void signupToAMatchThatFilledMeanwhileIsRefused() throws Exception {
		ActivityController<MatchDetailsActivity> details = openDetails(1, "全民健身羽毛球公开赛");
		click(details.get(), R.id.signup);
		Activity signup = follow(SignupActivity.class);
		waitFor(() -> screenText(signup).contains("身份证号"));
		settle();
		// Paid signups by users 2 and 3 to match 4 are added after the form opened, so the server
		// finds the match full only at submit.
		for (String user : new String[]{"2", "3"})
			backend.store.list("matchOrders").put(new JSONObject().put("id", backend.store.nextId("matchOrders"))
					.put("user_id", user).put("match_id", "4").put("price", "30.00").put("status", "1"));
		fill(signup, 0, "李明");
		fill(signup, 1, "230102199001011234");
		pickSex(signup);
		click(signup, R.id.go_pay);
		waitFor(() -> "报名人数已满".equals(lastToast()));
		assertEquals(null, signupOf("4"));
	}

	/** A signup of user 1 to the match: status "0" unpaid, "1" paid, "2" cancelled. */
	JSONObject addSignup(String matchId, String status, String price) throws Exception {
		// A signup with an empty form and the store's next id.
		JSONObject o = new JSONObject().put("id", backend.store.nextId("matchOrders")).put("user_id", "1").put("match_id", matchId)
				.put("price", price).put("status", status).put("enroll_list", new JSONArray()).put("create_time", "2024-06-01 10:00");
		backend.store.list("matchOrders").put(o);
		return o;
	}

	/** Logs in and opens My matches from the Mine tab on its second tab (all signups). */
	Activity myMatches(int allRows) throws Exception {
		Activity main = startApp();
		logIn(main, "13800000000", "123456");
		click(main, R.id.re_mine_layout4);
		click(main, R.id.my_matchlay);
		Activity mine = follow(MymatchActivity.class);
		// The first tab shows 1 row before switching, which also shows the screen has loaded.
		waitFor(() -> matchRows(mine) == 1);
		((TabLayout) mine.findViewById(R.id.match_tab)).getTabAt(1).select();
		waitFor(() -> matchRows(mine) == allRows);
		settle();
		return mine;
	}

	static int matchRows(Activity mine) {
		return ((ListView) mine.findViewById(R.id.mymatch_list)).getAdapter().getCount();
	}

	static View matchRow(Activity mine, int position) {
		return ((ListView) mine.findViewById(R.id.mymatch_list)).getChildAt(position);
	}

	static void confirm() {
		tap(ShadowDialog.getLatestDialog().findViewById(R.id.layout_sure));
	}

	@Test
	public void myMatchesShowTheTabsPageAndCancelASignup() throws Exception {
		JSONObject pending = addSignup("1", "0", "120.00");
		// One pending and ten cancelled signups plus the one already there make 12, shown as 10
		// rows on the first page.
		for (int i = 0; i < 10; i++) addSignup("5", "2", "0.00");
		Activity mine = myMatches(10);
		String shown = String.join(" ", texts(matchRow(mine, 0)));
		assertTrue(shown, shown.contains("冬泳邀请赛") && shown.contains("已取消"));

		// pull up at the bottom for the second page
		View refresh = mine.findViewById(R.id.promotion_match);
		// The list sits two levels inside a scrolling parent, which is scrolled to the bottom so a
		// pull-up can start there.
		View scroll = (View) mine.findViewById(R.id.mymatch_list).getParent().getParent();
		scroll.scrollTo(0, 100000);
		settle();
		long t = SystemClock.uptimeMillis();
		// A down at y 400 and moves up in 20-pixel steps to 0 drag the refresh layout upwards at
		// the bottom, asking for the second page.
		refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
		for (int y = 380; y >= 0; y -= 20) refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
		refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 0, 0));
		waitFor(() -> matchRows(mine) == 12);
		settle();
		shown = String.join(" ", texts(matchRow(mine, 10)));
		assertTrue(shown, shown.contains("哈尔滨国际马拉松") && shown.contains("待付款") && shown.contains("￥120.00"));

		// On the pending row, look cancels after the confirm dialog.
		tap(matchRow(mine, 10).findViewById(R.id.look));
		confirm();
		waitFor(() -> "取消成功".equals(lastToast()));
		assertEquals("2", pending.getString("status"));
		// After the cancel the list reloads its first page of 10.
		waitFor(() -> matchRows(mine) == 10);

		// the first tab holds only the signup still to come
		((TabLayout) mine.findViewById(R.id.match_tab)).getTabAt(0).select();
		waitFor(() -> matchRows(mine) == 1);
		settle();
		shown = String.join(" ", texts(matchRow(mine, 0)));
		assertTrue(shown, shown.contains("城市三人篮球挑战赛") && shown.contains("待参赛") && shown.contains("免费"));
		// On a paid, upcoming row, look shows the ticket in a dialog instead of cancelling.
		tap(matchRow(mine, 0).findViewById(R.id.look)); // its ticket
		String ticket = backend.store.find("vouchers", "order_id", "1").getString("vol_code");
		assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(ticket));

		click(mine, R.id.right_search);
		DrawerLayout drawer = mine.findViewById(R.id.id_drawerlayout);
		// right_search opens the end-side drawer, and the loop waits until it counts as open.
		waitFor(() -> {
			drawer.computeScroll(); // what each drawn frame does: the drawer slides on
			return drawer.isDrawerOpen(Gravity.END);
		});
	}

	@Test
	public void signupDetailsPayOnePendingSignupAndCancelAnother() throws Exception {
		backend.store.find("users", "id", "1").put("pay_password", "654321");
		// Pending signups of 120.00 to match 1 and 50.00 to match 3, plus the one already there,
		// make 3 rows. The marathon is row 1 and the football match is row 0.
		JSONObject marathon = addSignup("1", "0", "120.00");
		JSONObject football = addSignup("3", "0", "50.00");
		Activity mine = myMatches(3);
		ListView list = mine.findViewById(R.id.mymatch_list);
		list.performItemClick(matchRow(mine, 1), 1, 1);
		Activity details = follow(SignupdetailsActivity.class);
		waitFor(() -> screenText(details).contains("哈尔滨国际马拉松"));
		String shown = screenText(details);
		assertTrue(shown, shown.contains("待付款") && shown.contains("￥120.00") && shown.contains("哈尔滨市会展中心"));
		// look1 pays the pending signup, while look cancels it, as below.
		click(details, R.id.look1);
		Activity pay = follow(PayActivity.class);
		click(pay, R.id.pay_balance);
		((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.gpv_normal)).setText("654321");
		Activity result = follow(MatchResultActivity.class);
		waitFor(() -> screenText(result).contains("哈尔滨国际马拉松报名成功！"));
		assertEquals("1", marathon.getString("status"));
		assertEquals("80.00", backend.store.find("users", "id", "1").getString("balance"));

		list.performItemClick(matchRow(mine, 0), 0, 0);
		Activity other = follow(SignupdetailsActivity.class);
		waitFor(() -> screenText(other).contains("社区五人制足球联赛"));
		// Cancelling keeps the details open and shows the cancelled state there.
		click(other, R.id.look);
		confirm();
		waitFor(() -> screenText(other).contains("已取消"));
		assertEquals("取消成功", lastToast());
		assertEquals("2", football.getString("status"));
	}

	@Test
	public void cancellingASignupPaidMeanwhileIsRefused() throws Exception {
		JSONObject marathon = addSignup("1", "0", "120.00");
		Activity mine = myMatches(2);
		((ListView) mine.findViewById(R.id.mymatch_list)).performItemClick(matchRow(mine, 0), 0, 0);
		Activity details = follow(SignupdetailsActivity.class);
		waitFor(() -> screenText(details).contains("待付款"));
		// Marking the order paid in the store after the screen loaded makes the server refuse the
		// cancel.
		marathon.put("status", "1");
		click(details, R.id.look);
		confirm();
		waitFor(() -> "该报名不能取消".equals(lastToast()));
		assertEquals("1", marathon.getString("status"));
	}

	@Test
	public void bidToHostAMatchIsFiled() throws Exception {
		Activity main = matchesTab(5);
		// right_txt on the matches tab opens the bid form.
		click(main, R.id.right_txt);
		Activity bid = follow(BiddingEventsActivity.class);
		type(bid, R.id.name_bidding, "王强");
		type(bid, R.id.phonenumber_bidding, "13900000001");
		type(bid, R.id.company_bidding, "南岗区体育协会");
		click(bid, R.id.ok_bid);
		waitFor(() -> backend.store.list("matchApplications").length() > 0);
		// The filing stores the contact under lxr and the company under sbdw.
		JSONObject filed = backend.store.find("matchApplications", "mobile", "13900000001");
		assertEquals("王强 南岗区体育协会", filed.getString("lxr") + " " + filed.getString("sbdw"));
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		// Confirming the dialog starts MainActivity with tab flag 2.
		tap(ShadowDialog.getLatestDialog().findViewById(R.id.bid_sure));
		assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		assertEquals("2", MyApplication.userManager.getTabFlag());
	}

	@Test
	public void bidChecksTheFormInOrder() throws Exception {
		Activity main = matchesTab(5);
		click(main, R.id.right_txt);
		Activity bid = follow(BiddingEventsActivity.class);
		// The name field comes twice because all three presence checks run before any format
		// check. "Wang" passes the empty check, and the company step then meets the name format
		// error. Typing 王强 moves on to the phone format error for 1390000.
		int[] fields = {R.id.name_bidding, R.id.phonenumber_bidding, R.id.company_bidding, R.id.name_bidding};
		String[][] steps = {{"Wang", "请输入手机号码"}, {"1390000", "请输入申办单位"},
				{"南岗区体育协会", "真是姓名只能是汉字，最多4个汉字"}, {"王强", "手机号码格式不正确!"}};
		click(bid, R.id.ok_bid);
		assertEquals("请输入联系人", lastToast());
		for (int i = 0; i < steps.length; i++) {
			type(bid, fields[i], steps[i][0]);
			click(bid, R.id.ok_bid);
			assertEquals(steps[i][1], lastToast());
		}
		settle();
		// No filing was stored by any of the refused attempts.
		assertEquals(0, backend.store.list("matchApplications").length());
	}
}
