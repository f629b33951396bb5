/*
 * Tests drive the app under Robolectric through its venue screens against the in-process backend
 * store, checking what each screen shows and which screen it starts next. A test optionally sets a
 * position with locateAt, starts the app with openApp, and then uses UI actions such as click,
 * tap, choose, pullUp and enter. Screens the app starts are read off the application's
 * started-activity queue by find and are built into controllers by open. Tests share the DataCache
 * singleton and the location system properties, so the former is reset before each test and the
 * latter are cleared after it.
 */
package com.teldelix.sportsmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.teldelix.sportsmanager.activity.CityActivity;
import com.teldelix.sportsmanager.activity.LoginActivity;
import com.teldelix.sportsmanager.activity.MainActivity;
import com.teldelix.sportsmanager.activity.TicketActivity;
import com.teldelix.sportsmanager.activity.VenueAddressActivity;
import com.teldelix.sportsmanager.activity.VenueInfoMoreActivity;
import com.teldelix.sportsmanager.activity.VenueLisActivity;
import com.teldelix.sportsmanager.activity.VenueSearchActivity;
import com.teldelix.sportsmanager.activity.WebActivity;
import com.teldelix.sportsmanager.activity.WelcomeActivity;
import com.teldelix.sportsmanager.bean.Area;
import com.teldelix.sportsmanager.customview.RotateImageView;
import com.teldelix.sportsmanager.util.DataCache;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The venues tab, choosing the city, the venue list, the search and the venue's details. */
public class VenueJobsTest extends AppTestBase {

	@Test
	public void venueTabShowsAdsSportItemsAndTheCitysVenuesNearestFirst() throws Exception {
		// Places the device at these coordinates with city code 48; this must happen before
		// openApp so the position is in place when the app starts.
		locateAt("45.770", "126.618", "哈尔滨市", "48");
		ActivityController<MainActivity> main = openApp();
		// The pause and resume run MainActivity's resume path again before the list is read.
		main.pause().resume();
		AdapterView<?> list = main.get().findViewById(R.id.nominate_list);
		// Waits on both the row count and the 0.0km distance of the first row, so that the order
		// assertion below sees a full list with distances already measured from the set position.
		waitUntil(() -> list.getAdapter().getCount() == 6 && rows(list).get(0).contains("0.0km"));
		assertEquals(Arrays.asList("道里游泳馆", "南岗体育馆", "道外冰上运动馆", "南岗健身中心", "松北网球中心", "香坊足球公园"), names(list));
		List<String> items = texts(main.get().findViewById(R.id.search_viewpager));
		assertTrue(items.toString(), items.containsAll(Arrays.asList("足球", "羽毛球", "滑冰")) && !items.contains("台球"));
		RotateImageView banner = main.get().findViewById(R.id.venue_banner);
		assertEquals(3, banner.pages.size());
		// Taps the second banner page through the view held in that page's view field, which is
		// read by reflection.
		tap(ReflectionHelpers.<View>getField(((List<?>) banner.pages).get(1), "view"));
		assertEquals("http://api.example:8116/sportsmapi/webPage?name=venue_top2", started(WebActivity.class).getStringExtra("ClickUrl"));
		click(main.get(), R.id.top_img);
		assertEquals("http://api.example:8116/sportsmapi/webPage?name=venue_right_top", started(WebActivity.class).getStringExtra("ClickUrl"));
		assertEquals(View.VISIBLE, main.get().findViewById(R.id.right_notice_img).getVisibility());
		// Empties the store's senMessages, so the next resume is expected to hide the notice icon.
		backend.store.data.put("senMessages", new JSONArray());
		main.pause().resume();
		waitUntil(() -> main.get().findViewById(R.id.right_notice_img).getVisibility() == View.INVISIBLE);
	}

	@Test
	public void chooseACityThenTheLocatedOneAndTheTabShowsTheirVenues() throws Exception {
		locateAt("45.770", "126.618", "哈尔滨市", "48");
		ActivityController<MainActivity> main = openApp();
		AdapterView<?> venues = main.get().findViewById(R.id.nominate_list);
		click(main.get(), R.id.left_lay);
		// left_lay on the venue tab starts CityActivity, which shows the located city on its
		// location row.
		CityActivity city = open(CityActivity.class).get();
		assertTrue(screenText(city), screenText(city).contains("定位城市 | 哈尔滨市"));
		AdapterView<?> cities = city.findViewById(R.id.city_grid);
		waitUntil(() -> position(cities, "齐齐哈尔市") >= 0);
		clickRow(cities, position(cities, "齐齐哈尔市"));
		// Choosing a grid city finishes the city screen at once, and MainActivity picks up the
		// choice only on its next resume.
		assertTrue(city.isFinishing());
		main.pause().resume();
		waitUntil(() -> names(venues).equals(Arrays.asList("龙沙体育中心")));
		assertEquals("齐齐哈尔市", text(main.get(), R.id.left_txt));
		// The new city's areas also reach the DataCache under area_list, so the first entry
		// becomes a district of that city.
		waitUntil(() -> "龙沙区".equals(((List<Area>) DataCache.getInstance(app).get("area_list")).get(0).name));
		click(main.get(), R.id.left_lay);
		CityActivity again = open(CityActivity.class).get();
		// Tapping the location row returns to the located city, and its six venues come back.
		click(again, R.id.city_location_txt);
		assertTrue(again.isFinishing());
		main.pause().resume();
		waitUntil(() -> venues.getAdapter().getCount() == 6);
		assertEquals("哈尔滨市", text(main.get(), R.id.left_txt));
	}

	@Test
	public void aLocatedCityWithoutServiceLeavesTheDefaultCity() throws Exception {
		// City code 289 is expected to have no service, so the app shows the toast and falls back
		// to the default city, which the city screen then labels as 默认城市.
		locateAt("31.230", "121.470", "上海市", "289");
		ActivityController<MainActivity> main = openApp();
		assertEquals("您所在的城市暂无服务，已为您切换至默认城市", lastToast());
		click(main.get(), R.id.left_lay);
		CityActivity city = open(CityActivity.class).get();
		assertTrue(screenText(city), screenText(city).contains("默认城市 | 哈尔滨市"));
		click(city, R.id.city_location_txt);
		main.pause().resume();
		AdapterView<?> venues = main.get().findViewById(R.id.nominate_list);
		waitUntil(() -> venues.getAdapter().getCount() == 6);
		assertEquals("哈尔滨市", text(main.get(), R.id.left_txt));
	}

	@Test
	public void venueListFiltersSortsPagesAndOpensAVenue() throws Exception {
		// Adds nine badminton venues with ids 101 to 109 in area 4802, each lying i/1000 degree
		// north of the set position; for i=1 that is 45.771.
		for (int i = 1; i <= 9; i++) {
			backend.store.list("venues").put(new JSONObject().put("id", "10" + i).put("name", "羽毛球馆" + i).put("city_code", "48")
					.put("area_id", "4802").put("lat", 45.770 + i / 1000.0).put("lng", 126.618).put("low_price", "20")
					.put("sport_items", new JSONArray().put("3")));
		}
		locateAt("45.770", "126.618", "哈尔滨市", "48");
		ActivityController<MainActivity> main = openApp();
		tap(main.get().findViewById(R.id.search_viewpager), "羽毛球");
		VenueLisActivity screen = open(VenueLisActivity.class).get();
		AdapterView<?> list = screen.findViewById(R.id.venue_list);
		later();
		// Eleven venues show badminton once the list has been pulled up, which means two venues
		// besides the nine added ones. The first page holds ten, and pulling up loads the
		// eleventh.
		waitUntil(() -> list.getAdapter().getCount() == 10);
		assertEquals(Arrays.asList("南岗体育馆", "松北网球中心", "羽毛球馆1"), names(list).subList(0, 3));
		pullUp(screen.findViewById(R.id.promotion_pulltoscrollview_venue_record));
		waitUntil(() -> list.getAdapter().getCount() == 11);
		// Sorted nearest first, 羽毛球馆1 (0.001° north) comes before 羽毛球馆2 (0.002°).
		choose(screen, R.id.layout_sort, "离我最近");
		waitUntil(() -> names(list).subList(0, 2).equals(Arrays.asList("羽毛球馆1", "羽毛球馆2")));
		choose(screen, R.id.layout_area, "南岗区");
		waitUntil(() -> names(list).equals(Arrays.asList("南岗体育馆")));
		// One thousandth of a degree of latitude is about 111 m. Venues 1 to 4 therefore lie about
		// 111 to 445 m away and fall within 500 m, while venue 5 lies about 556 m away and drops
		// out.
		choose(screen, R.id.layout_area, "我的附近", "500米");
		waitUntil(() -> names(list).equals(Arrays.asList("羽毛球馆1", "羽毛球馆2", "羽毛球馆3", "羽毛球馆4")));
		// Switching the sport to 游泳 also changes the header text. The remaining row is the venue
		// with id 2.
		choose(screen, R.id.layout_project, "游泳");
		waitUntil(() -> names(list).equals(Arrays.asList("道里游泳馆")));
		assertEquals("游泳", text(screen, R.id.tv_sport_item));
		clickRow(list, 0);
		assertEquals("2", started(VenueInfoMoreActivity.class).getStringExtra("venue_id"));
	}

	@Test
	public void venueListWithNothingMoreOrNothingAtAll() throws Exception {
		// No locateAt here, so the app runs without the location permission.
		ActivityController<MainActivity> main = openApp();
		tap(main.get().findViewById(R.id.search_viewpager), "足球");
		VenueLisActivity screen = open(VenueLisActivity.class).get();
		AdapterView<?> list = screen.findViewById(R.id.venue_list);
		later();
		waitUntil(() -> names(list).equals(Arrays.asList("香坊足球公园")));
		pullUp(screen.findViewById(R.id.promotion_pulltoscrollview_venue_record));
		// Only one football venue exists, so pulling up for a second page brings the no-more
		// toast.
		waitUntil(() -> "没有更多数据了".equals(lastToast()));
		choose(screen, R.id.layout_area, "南岗区");
		// An empty result shows the no-data view and hides the list entirely.
		waitUntil(() -> screen.findViewById(R.id.venuelist_nodata).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, list.getVisibility());
	}

	@Test
	public void searchVenuesByKeywordAndOpenOne() throws Exception {
		ActivityController<MainActivity> main = openApp();
		click(main.get(), R.id.right_search);
		VenueSearchActivity search = open(VenueSearchActivity.class).get();
		AdapterView<?> list = search.findViewById(R.id.venue_list);
		enter(search, "南岗");
		// The list has no adapter until the first search finishes, so the check for null comes
		// first.
		waitUntil(() -> list.getAdapter() != null && names(list).equals(Arrays.asList("南岗体育馆", "南岗健身中心")));
		clickRow(list, 1);
		assertEquals("6", started(VenueInfoMoreActivity.class).getStringExtra("venue_id"));
	}

	/**
	 * Pulls up before any search, then searches for a word with no match, then pulls again. The
	 * test expects the no-data toast and then the no-more toast.
	 */
	@Test
	public void searchWithNoMatchOrNoMore() throws Exception {
		ActivityController<MainActivity> main = openApp();
		click(main.get(), R.id.right_search);
		VenueSearchActivity search = open(VenueSearchActivity.class).get();
		pullUp(search.findViewById(R.id.promotion_pulltoscrollview_venue_search));
		enter(search, "游乐园");
		waitUntil(() -> "暂无数据".equals(lastToast()));
		pullUp(search.findViewById(R.id.promotion_pulltoscrollview_venue_search));
		waitUntil(() -> "没有更多数据了".equals(lastToast()));
	}

	@Test
	public void venueDetailsShowTheVenueAndKeepTheFavouriteOnAndOff() throws Exception {
		ActivityController<MainActivity> main = openApp();
		logIn(main.get(), "13800000000", "123456");
		click(main.get(), R.id.re_venue_layout1);
		ActivityController<VenueInfoMoreActivity> info = openVenue(main.get(), "南岗体育馆");
		VenueInfoMoreActivity venue = info.get();
		String shown = screenText(venue);
		assertTrue(shown, shown.contains("营业时间 08:00-22:00") && shown.contains("哈尔滨市南岗区西大直街120号")
				&& shown.contains("停车场") && shown.contains("休息区") && shown.contains("篮球场地预订"));
		TabLayout tabs = venue.findViewById(R.id.xm_tab_layout);
		// The product tab at index 2 is 乒乓球. Selecting it restricts cp_listView to that sport's
		// single ticket product, whose id is 3.
		assertEquals("乒乓球", tabs.getTabAt(2).getText());
		tabs.getTabAt(2).select();
		AdapterView<?> products = venue.findViewById(R.id.cp_listView);
		assertEquals(Arrays.asList("乒乓球单次票"), infos(products));
		clickRow(products, 0);
		assertEquals("3", started(TicketActivity.class).getStringExtra("product_id"));
		click(venue, R.id.img_phone);
		// The phone button opens a dialog listing the venue's number; the error button waits for a
		// second dialog that shows another number.
		assertTrue(dialogText().contains("0451-86001001"));
		click(venue, R.id.venueinfoError);
		waitUntil(() -> dialogText().contains("0451-88886666"));
		click(venue, R.id.right_notice);
		tap(ShadowDialog.getLatestDialog().findViewById(R.id.share_layout2));
		waitUntil(() -> " 分享成功啦".equals(lastToast()));
		click(venue, R.id.img_map);
		VenueAddressActivity map = open(VenueAddressActivity.class).get();
		settle();
		// Reads the map's center by reflection, calling getMap on the activity's mapView field and
		// then reading that object's center field.
		LatLng center = ReflectionHelpers.getField(ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getField(map, "mapView"), "getMap"), "center");
		assertEquals(45.756, center.latitude, 1e-9);
		assertEquals(126.642, center.longitude, 1e-9);
		click(venue, R.id.right_search);
		// While logged in, the right button toggles the favourite. The toast confirms the click,
		// but the test checks the store only after the screen has been left.
		assertEquals("收藏成功", lastToast());
		info.pause().resume();
		settle();
		leave(info);
		waitUntil(() -> backend.store.find("favourites", "pro_id", "1") != null);
		// The stored favourite carries pro_id 1 (the venue) and user_id 1 (the logged-in user).
		assertEquals("1", backend.store.find("favourites", "pro_id", "1").getString("user_id"));
		info = openVenue(main.get(), "南岗体育馆");
		click(info.get(), R.id.right_search);
		// On a reopened details screen the same button removes the favourite, and after the screen
		// is left the record is gone from the store.
		assertEquals("取消收藏", lastToast());
		leave(info);
		waitUntil(() -> backend.store.find("favourites", "pro_id", "1") == null);
	}

	@Test
	public void venueDetailsLoggedOutOrOfAVenueTakenDown() throws Exception {
		ActivityController<MainActivity> main = openApp();
		ActivityController<VenueInfoMoreActivity> info = openVenue(main.get(), "南岗体育馆");
		// When logged out, the favourite button starts LoginActivity, and nothing reaches the
		// store.
		click(info.get(), R.id.right_search);
		started(LoginActivity.class);
		leave(info);
		settle();
		assertEquals(0, backend.store.list("favourites").length());
		// Removes the second stored venue while the tab still lists the old rows. The tapped 道里游泳馆
		// is then expected to be reported as missing.
		backend.store.data.getJSONArray("venues").remove(1);
		clickRow(main.get().findViewById(R.id.nominate_list), position(main.get().findViewById(R.id.nominate_list), "道里游泳馆"));
		open(VenueInfoMoreActivity.class);
		waitUntil(() -> "场馆不存在".equals(lastToast()));
	}

	// ---- helpers

	@Before
	public void freshCache() {
		// Clears the DataCache singleton, so cached lists such as area_list from an earlier test
		// cannot satisfy this test's waits.
		ReflectionHelpers.setStaticField(DataCache.class, "instance", null);
	}

	@After
	public void forgetPosition() {
		// Clears the position properties so that a later test without locateAt starts with no
		// position set.
		for (String key : new String[]{"location.lat", "location.lng", "location.city", "location.cityCode"}) System.clearProperty(key);
	}

	/** Sets the location stand-in's position and grants the app the location permission. */
	void locateAt(String lat, String lng, String city, String cityCode) {
		System.setProperty("location.lat", lat);
		System.setProperty("location.lng", lng);
		System.setProperty("location.city", city);
		System.setProperty("location.cityCode", cityCode);
		// Tests that skip locateAt never receive this permission.
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
	}

	/** Starts the app as startApp() does, keeping MainActivity's controller (to pause and resume it). */
	ActivityController<MainActivity> openApp() {
		// WelcomeActivity starts with an empty intent. MainActivity is then built only once the
		// welcome screen has started it.
		launch(WelcomeActivity.class, new Intent());
		ActivityController<MainActivity> main = open(MainActivity.class);
		settle();
		return main;
	}

	/** As follow(), keeping the screen's controller. */
	<T extends Activity> ActivityController<T> open(Class<T> screen) {
		// A one-element array lets the lambda hand the intent it finds back out, since a lambda
		// cannot assign a local variable.
		Intent[] next = new Intent[1];
		waitUntil(() -> (next[0] = find(screen)) != null);
		// setup() takes the new activity through create, start and resume, and makes it visible.
		return Robolectric.buildActivity(screen, next[0]).setup();
	}

	/**
	 * Drains the started-activity queue until it finds an intent for the class, discarding any
	 * others on the way; it returns null once the queue is empty. A later search for a discarded
	 * screen therefore fails.
	 */
	Intent find(Class<? extends Activity> screen) {
		Intent next;
		while ((next = shadowOf(app).getNextStartedActivity()) != null) {
			if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) return next;
		}
		return null;
	}

	/** The intent of the next screen of that class that the app started (earlier ones are passed over). */
	Intent started(Class<? extends Activity> screen) {
		Intent next = find(screen);
		if (next == null) throw new AssertionError("not started: " + screen.getSimpleName());
		return next;
	}

	/** Taps the venue in the venue tab's list and opens its details once they are shown. */
	ActivityController<VenueInfoMoreActivity> openVenue(Activity main, String name) {
		AdapterView<?> venues = main.findViewById(R.id.nominate_list);
		waitUntil(() -> position(venues, name) >= 0);
		clickRow(venues, position(venues, name));
		ActivityController<VenueInfoMoreActivity> info = open(VenueInfoMoreActivity.class);
		// Waits until the details show the tapped venue's name, meaning they have loaded.
		waitUntil(() -> name.equals(text(info.get(), R.id.center_name)));
		return info;
	}

	/** The back button of a screen, then the host's part: the screen goes away. */
	static void leave(ActivityController<?> screen) {
		click(screen.get(), R.id.left_lay);
		// The back click alone does not destroy the screen under Robolectric. Driving pause, stop
		// and destroy through the controller makes code in those callbacks run.
		screen.pause().stop().destroy();
		settle();
	}

	/** Runs the looper past the pull-to-refresh's delayed start. */
	static void later() {
		// 600 ms of looper time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
	}

	/** Drags the pull-to-refresh view's content up from its end, to load the next page. */
	static void pullUp(View refresh) {
		ViewGroup scroll = (ViewGroup) ((ViewGroup) refresh).getChildAt(0);
		// Child 0 is the scroll view; scrolling to its content's height puts it at the end, which
		// the pull-up needs.
		scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
		long t = System.currentTimeMillis();
		refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 1500, 0));
		// After a down event at y=1500, fifteen moves from y=1400 to 0 in 100-pixel steps drag
		// upward, and then the finger lifts. All events share the same timestamp.
		for (int y = 1400; y >= 0; y -= 100) refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
		refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 0, 0));
		settle();
	}

	/** Types the word into the search field and presses Enter. */
	static void enter(Activity search, String word) {
		TextView edit = search.findViewById(R.id.venue_search_edit);
		edit.requestFocus();
		// The shadow's current focus is also set, so the screen sees the field as focused when
		// Enter arrives.
		shadowOf(search).setCurrentFocus(edit);
		edit.setText(word);
		edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
		later();
	}

	/** Opens a filter of the venue list and taps its choices in turn. */
	void choose(Activity screen, int header, String... choices) {
		click(screen, header);
		// Each choice is looked up in the latest popup, which allows nested choices such as 我的附近
		// followed by 500米.
		for (String choice : choices) tap(shadowOf(app).getLatestPopupWindow().getContentView(), choice);
		later();
	}

	/** Taps the row or view under root that shows the text. */
	static void tap(View root, String text) {
		// Rows of lists are clicked through the adapter, because their views are built on demand
		// rather than found as children.
		if (root instanceof AdapterView && position((AdapterView<?>) root, text) >= 0) {
			clickRow((AdapterView<?>) root, position((AdapterView<?>) root, text));
			return;
		}
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
			// Climbs from the matching text to the first ancestor with a click listener and taps
			// that ancestor.
			View view = root;
			while (!view.hasOnClickListeners()) view = (View) view.getParent();
			tap(view);
			settle();
			return;
		}
		// Descends into the first child whose texts, or whose list rows, contain the text. If
		// nothing matches, nothing is tapped and no error is raised.
		for (int i = 0; root instanceof ViewGroup && !(root instanceof AdapterView) && i < ((ViewGroup) root).getChildCount(); i++) {
			View child = ((ViewGroup) root).getChildAt(i);
			if (texts(child).contains(text) || child instanceof AdapterView && position((AdapterView<?>) child, text) >= 0) {
				tap(child, text);
				return;
			}
		}
	}

	static String dialogText() {
		// Joins the texts of the latest dialog with " | ".
		return String.join(" | ", texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The first row of the list whose texts contain the text, or -1. */
	static int position(AdapterView<?> list, String text) {
		// Returns -1 for a list that has no adapter yet. Each row is built fresh with a null
		// convertView.
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			if (texts(list.getAdapter().getView(i, null, list)).contains(text)) return i;
		}
		return -1;
	}

	/** The texts of each row of the list, joined. */
	static List<String> rows(AdapterView<?> list) {
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) rows.add(String.join(" ", texts(list.getAdapter().getView(i, null, list))));
		return rows;
	}

	/** The first text (the venue's name) of each row of the list. */
	static List<String> names(AdapterView<?> list) {
		List<String> names = new ArrayList<>();
		// Takes the first text of each freshly built row as that venue's name.
		for (int i = 0; i < list.getAdapter().getCount(); i++) names.add(texts(list.getAdapter().getView(i, null, list)).get(0));
		return names;
	}

	/** The product names of the venue's product list. */
	static List<String> infos(AdapterView<?> products) {
		List<String> names = new ArrayList<>();
		for (int i = 0; i < products.getAdapter().getCount(); i++) {
			// Reads only the info_textView of each product row.
			names.add(((TextView) products.getAdapter().getView(i, null, products).findViewById(R.id.info_textView)).getText().toString());
		}
		return names;
	}
}
