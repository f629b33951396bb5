/*
 * Drives the app under Robolectric through MainActivity's Mine tab and the screens it leads to,
 * checking both what is shown and what ends up in backend.store. Tests seed store records, launch
 * WelcomeActivity, and build MainActivity from the intent it starts, keeping the controller so
 * that pause().resume() can replay a return from another screen. Later screens are found by their
 * start intent, since Robolectric only records a start. They are then launched when the test needs
 * them. Location tests pass a position through system properties, which the @After method clears
 * so later tests start without one.
 */
package com.teldelix.sportsmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.teldelix.sportsmanager.activity.AboutActivity;
import com.teldelix.sportsmanager.activity.FailActivity;
import com.teldelix.sportsmanager.activity.InforDetailsActivity;
import com.teldelix.sportsmanager.activity.LoginActivity;
import com.teldelix.sportsmanager.activity.MatchDetailsActivity;
import com.teldelix.sportsmanager.activity.MainActivity;
import com.teldelix.sportsmanager.activity.MyCollectionActivity;
import com.teldelix.sportsmanager.activity.NewsActivity;
import com.teldelix.sportsmanager.activity.ODetailsActivity;
import com.teldelix.sportsmanager.activity.OnePayActivity;
import com.teldelix.sportsmanager.activity.SignupdetailsActivity;
import com.teldelix.sportsmanager.activity.VenueInfoMoreActivity;
import com.teldelix.sportsmanager.activity.VenueOrderInfoActivity;
import com.teldelix.sportsmanager.activity.WebActivity;
import com.teldelix.sportsmanager.activity.RegisterActivity;
import com.teldelix.sportsmanager.activity.SettingActivity;
import com.teldelix.sportsmanager.activity.ShowFromWXActivity;
import com.teldelix.sportsmanager.activity.WelcomeActivity;
import com.teldelix.sportsmanager.util.PrefsUtil;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** The Mine tab, messages, favourites, share, the update check, notification jumps, location. */
public class MineJobsTest extends AppTestBase {

	/** Starts the app and keeps MainActivity's controller, so a test can pause and resume it as the system does. */
	private ActivityController<MainActivity> startMain() {
		// The welcome screen runs first so that it loads its data and starts MainActivity itself.
		// The main screen is then built from that very intent, so its extras match a real start.
		launch(WelcomeActivity.class, new Intent());
		// setup() carries the activity through create, start and resume and makes it visible.
		// Returning the controller rather than the activity is what lets tests pause and resume
		// it.
		return Robolectric.buildActivity(MainActivity.class, started(MainActivity.class)).setup();
	}

	/** Waits until the app starts the screen and returns the intent, without starting it. */
	private Intent started(Class<? extends Activity> screen) {
		// A one-element array, because the lambda can only capture effectively final locals; the
		// match is written into it from inside the condition.
		Intent[] found = new Intent[1];
		waitUntil(() -> {
			Intent next;
			// Drains the whole queue on each pass, so starts of other screens are consumed and
			// dropped. If the screen was started twice, the later intent wins, since found[0] is
			// overwritten.
			while ((next = shadowOf(app).getNextStartedActivity()) != null)
				if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) found[0] = next;
			return found[0] != null;
		});
		return found[0];
	}

	/** waitUntil with the clock moving on, for what the screens post with a delay (the pull-to-refresh's first load). */
	private static void await(BooleanSupplier condition) {
		waitUntil(() -> {
			// Moves the main looper's clock 50 ms before each check, so work posted with a 200 ms
			// delay runs by about the fourth check.
			ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
			return condition.getAsBoolean();
		});
	}

	private static String shown(View view) {
		// Joining every text of the tree with " | " lets assertions match a label followed by its
		// value, for example a badge row read as "待使用 | 1".
		return String.join(" | ", texts(view));
	}

	@Test
	public void mineTabShowsTheAccountAndGuardsItsEntries() throws Exception {
		ActivityController<MainActivity> controller = startMain();
		MainActivity main = controller.get();
		// Before any log-in the tab must show the logged-out layout and hide the account layout.
		click(main, R.id.re_mine_layout4);
		assertEquals(View.VISIBLE, main.findViewById(R.id.my_nolay).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.my_yeslay).getVisibility());
		// The register entry needs no log-in. Only its intent is checked; RegisterActivity is
		// never launched.
		click(main, R.id.my_register);
		started(RegisterActivity.class);
		// an entry behind the log-in check opens the log-in; logging in there returns to the tab
		backend.store.list("venueOrders").put(new JSONObject().put("id", "9").put("user_id", "1").put("status", "0"))
				.put(new JSONObject().put("id", "10").put("user_id", "1").put("venue_id", "4").put("status", "4"));
		// Orders are seeded before the log-in so that the counts loaded after it include them.
		click(main, R.id.my_collectlay);
		// The log-in screen is launched from the intent the guarded entry produced, so it sees the
		// same extras.
		Activity login = launch(LoginActivity.class, started(LoginActivity.class));
		type(login, R.id.login_phone, "13800000000");
		type(login, R.id.login_password, "123456");
		click(login, R.id.login_btn);
		waitUntil(login::isFinishing);
		// The tab reloads the account only when it resumes, so the return from the closed log-in
		// screen is replayed here.
		controller.pause().resume();
		waitUntil(() -> shown(main.findViewById(R.id.my_yeslay)).contains("体育迷"));
		assertEquals(View.GONE, main.findViewById(R.id.my_nolay).getVisibility());
		String account = shown(main.findViewById(R.id.my_yeslay));
		// The whole account text is the failure message; the points and the balance come from the
		// seeded user.
		assertTrue(account, account.contains("100") && account.contains("200.00"));
		// badges: the order waiting for its venue (as the 待接单 tab that 待使用 opens; not the seed's paid
		// ticket), the order to pay, the draws waiting
		assertEquals("待使用 | 1", shown(main.findViewById(R.id.my_acceptlay)));
		assertEquals("待付款 | 1", shown(main.findViewById(R.id.my_paylay)));
		assertEquals("等待开奖 | 1", shown(main.findViewById(R.id.my_onelay)));
		assertEquals("1", ((TextView) main.findViewById(R.id.mine_red4)).getText().toString());
		// customer service: the served phone in the call dialog
		click(main, R.id.my_servicelay);
		// Waits for a dialog whose text holds the served phone number. It is then dismissed so
		// that it does not stay open over the next step.
		waitUntil(() -> ShadowDialog.getLatestDialog() != null && shown(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("0451-88886666"));
		ShadowDialog.getLatestDialog().dismiss();
		// Once logged in, the entry that first opened the log-in screen goes straight to the
		// favourites.
		click(main, R.id.my_collectlay);
		started(MyCollectionActivity.class);
	}

	@Test
	public void mineTabToastsTheServersAnswerForAnUnknownUser() throws Exception {
		ActivityController<MainActivity> controller = startMain();
		MainActivity main = controller.get();
		logIn(main, "13800000000", "123456");
		// Emptying the users list means the account request for the logged-in user finds nothing.
		// The resume then reloads the account, and the server's message should reach a toast.
		backend.store.data.put("users", new org.json.JSONArray());
		controller.pause().resume();
		waitUntil(() -> "用户不存在".equals(lastToast()));
	}

	private static View row(ListView list, int position) {
		// getChildAt counts only attached rows, starting from the first visible one. Position 3
		// with the first visible at 2 is child 1, and a row that is not attached gives null.
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	private static void tapRow(ListView list, int position) {
		// The position is passed as the id too. settle then lets the click's work finish before
		// the test reads the result.
		list.performItemClick(row(list, position), position, position);
		settle();
	}

	/** Long-presses the row and confirms the delete dialog (sure_dialog) that opens. */
	private static void deleteRow(ListView list, int position) {
		// Calls the list's long-click listener directly instead of timing a press.
		list.getOnItemLongClickListener().onItemLongClick(list, row(list, position), position, position);
		// The confirm button is looked up in the latest dialog, so this relies on the long press
		// having just opened it.
		tap(ShadowDialog.getLatestDialog().findViewById(R.id.layout_sure));
		settle();
	}

	private JSONObject message(String key, String id) {
		// Returns the record with that id from the named store list, or null once it is deleted.
		return backend.store.find(key, "id", id);
	}

	@Test
	public void messagesOpenMarkReadAndDeleteAndTheDotsFollowWhatIsUnread() throws Exception {
		// An unread notification for user 1 that carries order 5, so that tapping it must open
		// that order.
		backend.store.list("sysMessages").put(new JSONObject().put("id", "3").put("user_id", "1").put("title", "订单已支付")
				.put("content", "您的场馆订单已支付").put("date", "2024-05-20 10:00:00").put("type", "1").put("order_id", "5")
				.put("match_id", "").put("is_read", false));
		ActivityController<MainActivity> controller = startMain();
		MainActivity main = controller.get();
		logIn(main, "13800000000", "123456");
		controller.pause().resume();
		settle();
		// The right-hand image on the Mine tab opens the messages screen.
		click(main, R.id.mine_right_img);
		NewsActivity news = launch(NewsActivity.class, started(NewsActivity.class));
		// Both dots show because each tab holds at least one unread item, the one seeded here
		// among them.
		assertEquals(View.VISIBLE, news.findViewById(R.id.message_red).getVisibility());
		assertEquals(View.VISIBLE, news.findViewById(R.id.new_red).getVisibility());
		ListView list = news.findViewById(R.id.news_list);
		// recommendations: open the newest (a page), delete the other by a long press
		await(() -> list.getChildCount() == 2);
		assertTrue(shown(list), shown(list).startsWith("全民健身月"));
		tapRow(list, 0);
		assertEquals("http://api.example:8116/sportsmapi/webPage?name=fitness_month", started(WebActivity.class).getStringExtra("ClickUrl"));
		// Opening a recommendation marks it read by adding the user's id to its read_by array
		// rather than setting a flag.
		assertTrue(message("senMessages", "2").getJSONArray("read_by").toString().contains("\"1\""));
		deleteRow(list, 1);
		assertEquals("删除成功", lastToast());
		// Deleting a shared recommendation only records the user in deleted_by; the record itself
		// stays.
		assertTrue(message("senMessages", "1").getJSONArray("deleted_by").toString().contains("\"1\""));
		await(() -> list.getChildCount() == 1);
		// notifications: the order's message opens the order
		((TabLayout) news.findViewById(R.id.news_tab)).getTabAt(1).select();
		// The notifications tab lists three rows, and the one seeded here is first.
		await(() -> list.getChildCount() == 3);
		assertTrue(shown(list), shown(list).startsWith("订单已支付"));
		tapRow(list, 0);
		assertEquals("5", started(VenueOrderInfoActivity.class).getStringExtra("order_id"));
		// Notifications are marked read on the record itself, through is_read.
		assertTrue(message("sysMessages", "3").getBoolean("is_read"));
		// edit mode: delete the checked one, then mark all read
		click(news, R.id.right_edit);
		// Ticks the third row, notification 1, while the screen is in edit mode.
		tap(row(list, 2).findViewById(R.id.news_check));
		click(news, R.id.new_delete);
		settle();
		// Unlike a recommendation, a deleted notification is removed from the store.
		assertNull(message("sysMessages", "1"));
		await(() -> list.getChildCount() == 2);
		assertEquals(View.VISIBLE, news.findViewById(R.id.new_allread).getVisibility());
		click(news, R.id.new_allread);
		settle();
		assertTrue(message("sysMessages", "2").getBoolean("is_read"));
		// back on the Mine tab nothing is unread: the screen opens without dots
		click(news, R.id.left_lay);
		controller.pause().resume();
		settle();
		click(main, R.id.mine_right_img);
		// A new messages screen from a new start reads the unread state again. With everything
		// read or deleted, neither dot shows.
		NewsActivity again = launch(NewsActivity.class, started(NewsActivity.class));
		assertEquals(View.GONE, again.findViewById(R.id.message_red).getVisibility());
		assertEquals(View.GONE, again.findViewById(R.id.new_red).getVisibility());
	}

	@Test
	public void messagesLoggedOutFromTheBellShowNoNotificationsAndDeleteNeedsASelection() throws Exception {
		MainActivity main = startMain().get();
		settle();
		// The bell on the main screen opens the messages without any log-in.
		click(main, R.id.right_notice);
		NewsActivity news = launch(NewsActivity.class, started(NewsActivity.class));
		ListView list = news.findViewById(R.id.news_list);
		// The recommendations dot shows even when logged out.
		assertEquals(View.VISIBLE, news.findViewById(R.id.new_red).getVisibility());
		await(() -> list.getChildCount() == 2);
		click(news, R.id.right_edit);
		// With nothing ticked, delete only raises a toast.
		click(news, R.id.new_delete);
		assertEquals("请选择要删除的消息", lastToast());
		// Leaves edit mode before switching to the notifications tab, which shows only its empty
		// text when logged out.
		click(news, R.id.right_edit);
		((TabLayout) news.findViewById(R.id.news_tab)).getTabAt(1).select();
		await(() -> screenText(news).contains("暂无通知消息"));
	}

	/**
	 * Adds a favourite for user 1. Type 1 shows on the first tab, 2 on the second and 3 on the
	 * third, as the tests below open them. item is the pro_id of the favourited thing.
	 */
	private void favourite(String id, String type, String item) throws Exception {
		backend.store.list("favourites").put(new JSONObject().put("id", id).put("user_id", "1").put("collect_type", type)
				.put("pro_id", item).put("date", "2024-05-20 10:00"));
	}

	/** Logs in and opens the favourites from the Mine tab. */
	private MyCollectionActivity openFavourites() {
		MainActivity main = startMain().get();
		logIn(main, "13800000000", "123456");
		click(main, R.id.my_collectlay);
		return launch(MyCollectionActivity.class, started(MyCollectionActivity.class));
	}

	@Test
	public void favouritesOpenAndDeleteOneOrSeveral() throws Exception {
		// One venue, one news item and two matches, so each tab has something to show.
		favourite("1", "1", "1");
		favourite("2", "2", "1");
		favourite("3", "3", "1");
		favourite("4", "3", "2");
		MyCollectionActivity favourites = openFavourites();
		ListView list = favourites.findViewById(R.id.collection_list);
		// venues: open one, delete it by a long press
		await(() -> list.getChildCount() == 1);
		assertTrue(shown(list), shown(list).contains("南岗体育馆"));
		tapRow(list, 0);
		assertEquals("1", started(VenueInfoMoreActivity.class).getStringExtra("venue_id"));
		deleteRow(list, 0);
		// The long-press delete removes the favourite from the store, not just from the list.
		assertNull(backend.store.find("favourites", "id", "1"));
		await(() -> screenText(favourites).contains("您暂未收藏场馆哦~"));
		// news: open one, delete it in edit mode
		((TabLayout) favourites.findViewById(R.id.mycollect_tab)).getTabAt(1).select();
		// Visibility is checked too, because the emptied venue tab had just shown its empty text.
		await(() -> list.getChildCount() == 1 && list.getVisibility() == View.VISIBLE);
		assertTrue(shown(list), shown(list).contains("每天20分钟，燃脂入门训练"));
		tapRow(list, 0);
		assertEquals("1", started(InforDetailsActivity.class).getStringExtra("infor_id"));
		click(favourites, R.id.coll_right_edit);
		// In edit mode a row's check box ticks it, and the bottom bar deletes what is ticked.
		tap(row(list, 0).findViewById(R.id.infor_check));
		click(favourites, R.id.bottom_layout);
		settle();
		assertEquals("删除成功", lastToast());
		assertNull(backend.store.find("favourites", "id", "2"));
		// matches: open one (checked on the server first), select all and delete both
		((TabLayout) favourites.findViewById(R.id.mycollect_tab)).getTabAt(2).select();
		await(() -> list.getChildCount() == 2 && list.getVisibility() == View.VISIBLE);
		// Row 1 holds the favourite for match 1, whose id is passed on to the details screen.
		tapRow(list, 1);
		assertEquals("1", started(MatchDetailsActivity.class).getStringExtra("match_id"));
		click(favourites, R.id.coll_right_edit);
		assertEquals(View.VISIBLE, favourites.findViewById(R.id.bottom_layout).getVisibility());
		// The check in the header selects every row, so one delete removes both matches.
		click(favourites, R.id.coll_check);
		settle();
		click(favourites, R.id.bottom_layout);
		await(() -> screenText(favourites).contains("您暂未收藏赛事哦~"));
		// Both match favourites are gone, and after the earlier deletes user 1 has none left.
		assertEquals(0, backend.store.findAll("favourites", "user_id", "1").size());
	}

	@Test
	public void favouritesDeletedAfterAPullUpLeaveTheList() throws Exception {
		favourite("1", "1", "1");
		favourite("2", "1", "2");
		MyCollectionActivity favourites = openFavourites();
		ListView list = favourites.findViewById(R.id.collection_list);
		await(() -> list.getChildCount() == 2);
		// Pulls up with the gesture from VenueJobsTest while two favourites are already shown, so
		// a further page is loaded.
		VenueJobsTest.pullUp(favourites.findViewById(R.id.promotion_collections));
		// After the pull-up, row 0 holds favourite 2, which is the one that must be removed.
		deleteRow(list, 0);
		await(() -> list.getChildCount() == 1 && list.isShown());
		assertNull(backend.store.find("favourites", "id", "2"));
		assertTrue(shown(list), shown(list).contains("南岗体育馆"));
	}

	@Test
	public void favouritesDeleteNeedsASelectionAndATakenDownMatchOpensTheFailScreen() throws Exception {
		favourite("1", "3", "1");
		MyCollectionActivity favourites = openFavourites();
		ListView list = favourites.findViewById(R.id.collection_list);
		((TabLayout) favourites.findViewById(R.id.mycollect_tab)).getTabAt(2).select();
		await(() -> list.getChildCount() == 1 && list.getVisibility() == View.VISIBLE);
		click(favourites, R.id.coll_right_edit);
		// In edit mode with nothing ticked, delete only raises a toast.
		click(favourites, R.id.bottom_layout);
		assertEquals("请选择要删除的消息", lastToast());
		click(favourites, R.id.coll_right_edit);
		// With the matches emptied, the server check behind the tap fails. The fail screen opens,
		// and the favourite itself stays stored.
		backend.store.data.put("matches", new org.json.JSONArray());
		tapRow(list, 0);
		started(FailActivity.class);
		assertEquals(1, backend.store.findAll("favourites", "user_id", "1").size());
	}

	@Test
	public void shareFromTheAboutPageReportsTheShareAndTheCallbackScreensShowWhatTheyGet() throws Exception {
		MainActivity main = startMain().get();
		click(main, R.id.re_mine_layout4);
		click(main, R.id.mine_left_img);
		Activity settings = launch(SettingActivity.class, started(SettingActivity.class));
		click(settings, R.id.about);
		Activity about = launch(AboutActivity.class, started(AboutActivity.class));
		// The about page sets up its share button only after loading, so the test waits for the
		// listener before clicking.
		await(() -> about.findViewById(R.id.right_notice).hasOnClickListeners());
		click(about, R.id.right_notice);
		Dialog share = ShadowDialog.getLatestDialog();
		assertTrue(shown(share.getWindow().getDecorView()).startsWith("朋友圈 | 微信好友 | QQ"));
		// The second entry of the share dialog reports a share. The toast text, with its leading
		// space, is matched exactly.
		tap(share.findViewById(R.id.share_layout2));
		settle();
		assertEquals(" 分享成功啦", lastToast());
		// The fourth entry closes the dialog.
		tap(share.findViewById(R.id.share_layout4));
		assertFalse(share.isShowing());
		// what WeChat hands over is shown in a dialog; Weibo's answer screen just opens
		launch(ShowFromWXActivity.class, new Intent().putExtra("showmsg_title", "来自微信").putExtra("showmsg_message", "一起运动"));
		String dialog = shown(ShadowDialog.getLatestDialog().getWindow().getDecorView());
		assertTrue(dialog, dialog.contains("来自微信") && dialog.contains("一起运动"));
		assertFalse(launch(WBShareActivity.class, new Intent()).isFinishing());
	}

	private static AlertDialog lastAlert() {
		// The latest alert dialog shown in this test, or null when none has been shown.
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void updateCheckPromptsOnlyForANewerVersion() throws Exception {
		startMain();
		settle();
		// The first start with the seeded version shows no update prompt.
		assertNull(lastAlert());
		// Raising the first stored version's version_code to 3 makes the server's version newer,
		// so the second start must prompt.
		backend.store.list("appVersions").getJSONObject(0).put("version_code", 3);
		startMain();
		await(() -> lastAlert() != null);
		AlertDialog prompt = lastAlert();
		assertEquals("软件版本更新", shadowOf(prompt).getTitle().toString());
		assertEquals("有新版本发布", shadowOf(prompt).getMessage().toString());
		// Pressing the negative button closes the prompt without doing anything else.
		tap(prompt.getButton(AlertDialog.BUTTON_NEGATIVE));
		settle();
		assertFalse(prompt.isShowing());
	}

	/** What a tapped push notification hands to MainActivity. */
	private Intent push(String jump, String orderId, String matchId) {
		// JUMP selects the screen to open, and the ids are passed along. tip5 is the text shown
		// when a push has nothing to open.
		return new Intent(app, MainActivity.class).putExtra("JUMP", jump).putExtra("order_id", orderId)
				.putExtra("match_id", matchId).putExtra("tip5", "系统维护通知");
	}

	@Test
	public void notificationFromAFreshStartOpensTheOrderOrShowsTheMessage() throws Exception {
		// On a fresh start, the order jump opens order 5 even though no one is logged in.
		launch(MainActivity.class, push("jump to VenueOrderInfoActivity", "5", ""));
		assertEquals("5", started(VenueOrderInfoActivity.class).getStringExtra("order_id"));
		// A push with nothing to open shows tip5 as the message of an alert.
		launch(MainActivity.class, push("plain", "", ""));
		assertEquals("系统维护通知", shadowOf(lastAlert()).getMessage().toString());
	}

	@Test
	public void notificationIntoTheRunningAppOpensItsScreenAndOrdersOnlyWhenLoggedIn() throws Exception {
		ActivityController<MainActivity> controller = startMain();
		// Sent into the running app while logged out, the order jump must start no order screen.
		// The loop checks every queued start.
		controller.newIntent(push("jump to VenueOrderInfoActivity", "5", ""));
		for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; )
			assertFalse(String.valueOf(next.getComponent()).contains("VenueOrderInfoActivity"));
		controller.newIntent(push("jump to one", "2", ""));
		// The draw-order jump needs no log-in, and it passes order_id on as oneorderid.
		assertEquals("2", started(ODetailsActivity.class).getStringExtra("oneorderid"));
		logIn(controller.get(), "13800000000", "123456");
		// After the log-in, the sign-up jump passes both the order id and the match id.
		controller.newIntent(push("jump to SignupdetailsActivity", "1", "2"));
		Intent signup = started(SignupdetailsActivity.class);
		assertEquals("1", signup.getStringExtra("order_id"));
		assertEquals("2", signup.getStringExtra("match_id"));
		controller.newIntent(push("jump to one activity", "", ""));
		started(OnePayActivity.class);
		controller.newIntent(push("plain", "", ""));
		assertEquals("系统维护通知", shadowOf(lastAlert()).getMessage().toString());
	}

	private void locateAt(String city, String code) {
		// Grants the permission and passes the coordinates, city and city code through system
		// properties, which forgetLocation clears after each test.
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		System.setProperty("location.lat", "46.59");
		System.setProperty("location.lng", "125.10");
		System.setProperty("location.city", city);
		System.setProperty("location.cityCode", code);
	}

	@After
	public void forgetLocation() {
		// Cleared after every test, so that a later test in the same JVM starts without a
		// location.
		for (String key : new String[]{"location.lat", "location.lng", "location.city", "location.cityCode"}) System.clearProperty(key);
	}

	@Test
	public void locatedServedCityBecomesTheCurrentCity() throws Exception {
		locateAt("大庆市", "50");
		ActivityController<MainActivity> controller = startMain();
		// The is_location preference turns "y" once the located city has been taken.
		await(() -> "y".equals(PrefsUtil.getString(app, "is_location")));
		settle();
		// the venue tab takes the city when it shows again
		controller.pause().resume();
		// After the resume, the venue tab's header starts with the located city, and its venues
		// show a distance measured from the set coordinates.
		await(() -> screenText(controller.get()).startsWith("大庆市 | "));
		await(() -> screenText(controller.get()).contains("萨尔图羽毛球馆 | 0.31km"));
	}

	@Test
	public void locatedUnservedCityKeepsTheDefaultAndSaysSo() throws Exception {
		locateAt("北京市", "131");
		MainActivity main = startMain().get();
		// An unserved city leaves citycode at the default "48", with a toast and the default city
		// in the header.
		await(() -> "您所在的城市暂无服务，已为您切换至默认城市".equals(lastToast()));
		assertEquals("48", PrefsUtil.getString(app, "citycode"));
		assertTrue(screenText(main).startsWith("哈尔滨市 | "));
	}
}
