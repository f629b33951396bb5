/*
 * Drives the news tab and the screens it opens under Robolectric, against the fake backend's
 * seeded store inherited from AppTestBase. Helpers find views, simulate drags and taps, and
 * advance the main looper, which runs the app's posted and delayed work. Loads finish
 * asynchronously, so each step polls with `waitUntil` on row counts, texts or toasts. Several
 * tests edit `backend.store` before starting the app or mid-test to create cases such as an empty
 * label, a newer article or a deleted one. Expected counts and titles come from that seeded data.
 */
package com.teldelix.sportsmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.teldelix.sportsmanager.activity.IinforDetailsActivity;
import com.teldelix.sportsmanager.activity.InforDetailsActivity;
import com.teldelix.sportsmanager.activity.InforDetailsNewActivity;
import com.teldelix.sportsmanager.activity.InforListActivity;
import com.teldelix.sportsmanager.activity.InforSearchActivity;
import com.teldelix.sportsmanager.activity.LoginActivity;
import com.teldelix.sportsmanager.activity.MyOneOrderActivity;
import com.teldelix.sportsmanager.activity.OneFirmOrderActivity;
import com.teldelix.sportsmanager.activity.OnePayActivity;
import com.teldelix.sportsmanager.activity.OneWebActivity;
import com.teldelix.sportsmanager.activity.OnepayDetailsActivity;
import com.teldelix.sportsmanager.activity.WebActivity;
import com.teldelix.sportsmanager.customview.RotateImageView;
import com.teldelix.sportsmanager.navigation.InforFragment;
import com.teldelix.sportsmanager.util.ShareBridge;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

/** The news tab (InforFragment) and the screens reached from it. */
public class NewsJobsTest extends AppTestBase {

	/** Opens the news tab; returns its view once the first page of "全部" and the banner show. */
	private View newsTab(Activity main) {
		// The tab is found among framework (not support) fragments; if none is an InforFragment,
		// `tab` stays null and the next line throws.
		click(main, R.id.re_infor_layout3);
		View tab = null;
		for (android.app.Fragment f : main.getFragmentManager().getFragments()) {
			if (f instanceof InforFragment) tab = f.getView();
		}
		RecyclerView list = tab.findViewById(R.id.recyclerview);
		RotateImageView banner = tab.findViewById(R.id.infor_banner);
		// Waiting on both the ten-row first page and the two banner pages makes sure both loads
		// have finished before the test goes on.
		waitUntil(() -> list.getAdapter().getItemCount() == 10 && banner.pages.size() == 2);
		return tab;
	}

	private static int rows(View tab) {
		return ((RecyclerView) tab.findViewById(R.id.recyclerview)).getAdapter().getItemCount();
	}

	/** A finger drag on the view from one height to another, slow enough not to fling. */
	private static void drag(View view, float fromY, float toY) {
		// Every event shares the down time `t`; moves are 100 ms apart. Example: from 400 to -3000
		// the first move lands at 400 + (-3400)·1/10 = 60.
		long t = SystemClock.uptimeMillis();
		float x = view.getWidth() / 2f;
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, fromY, 0));
		for (int i = 1; i <= 10; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, MotionEvent.ACTION_MOVE, x, fromY + (toY - fromY) * i / 10, 0));
		}
		// A final still move and the lift, both at t+2000 and at the end point, leave no speed at
		// release, so the list does not fling.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_MOVE, x, toY, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, x, toY, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void tapTag(String name) {
		// Searches the most recent dialog, the label picker opened by the "more" button, for a
		// touchable TextView with exactly this text.
		Dialog dialog = ShadowDialog.getLatestDialog();
		for (View v : dialog.getWindow().getDecorView().getTouchables()) {
			if (v instanceof TextView && name.equals(((TextView) v).getText().toString())) {
				tap(v);
				shadowOf(Looper.getMainLooper()).idle();
				return;
			}
		}
		// Reached only when no touchable text matches, so a misspelt label fails loudly instead of
		// being skipped.
		throw new AssertionError("no tag " + name);
	}

	/** Taps the banner's page of the index. */
	private static void tapBanner(RotateImageView banner, int index) {
		ViewPager pager = null;
		for (int i = 0; i < banner.getChildCount(); i++) {
			if (banner.getChildAt(i) instanceof ViewPager) pager = (ViewPager) banner.getChildAt(i);
		}
		// Jumps without animation, so the page is in place after a single idle.
		pager.setCurrentItem(index, false);
		shadowOf(Looper.getMainLooper()).idle();
		for (int i = 0; i < pager.getChildCount(); i++) {
			// The banner's page views are matched by an id equal to their page index; only those
			// are tapped.
			if (pager.getChildAt(i) instanceof ImageView && pager.getChildAt(i).getId() == index) tap(pager.getChildAt(i));
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lets the time pass that the screen waits for (a delayed refresh), running what falls due. */
	private static void later(long ms) {
		// Advances the looper clock by `ms`, which runs messages whose delay falls within it, not
		// just those already due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** The title of the news tab's first row. */
	private static String firstTitle(View tab) {
		RecyclerView list = tab.findViewById(R.id.recyclerview);
		// Child 0 is the first laid-out row, which is the list's first item only while it is
		// scrolled to the top.
		return ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString();
	}

	@Test
	public void newsTabShowsBannerChannelsAndPagedNews() throws Exception {
		Activity main = startApp();
		View tab = newsTab(main);
		assertEquals(2, ((RotateImageView) tab.findViewById(R.id.infor_banner)).pages.size());
		TabLayout tabs = tab.findViewById(R.id.xm_tab_layout);
		assertEquals(5, tabs.getTabCount());
		assertEquals("跑步计划", tabs.getTabAt(3).getText().toString());
		assertEquals("夏季运动补水建议", firstTitle(tab));
		RecyclerView list = tab.findViewById(R.id.recyclerview);
		// Scrolling far past the end asks for the next page, growing the list from 10 to 12 rows.
		drag(list, 400, -3000);
		waitUntil(() -> rows(tab) == 12);

		click(main, R.id.more);
		// Picking a label from the picker filters the current channel to that label's news.
		tapTag("马甲线");
		waitUntil(() -> rows(tab) == 2);
		assertEquals("马甲线养成计划第一周", firstTitle(tab));
		tapTab(tabs, 1);
		waitUntil(() -> rows(tab) == 1);
		assertEquals("跳绳减脂的正确姿势", firstTitle(tab));
		click(main, R.id.more);
		// A label from another channel also switches the selected tab to that channel, here
		// position 3.
		tapTag("跑步计划");
		waitUntil(() -> tabs.getSelectedTabPosition() == 3 && rows(tab) == 2);
		assertEquals("半程马拉松备赛指南", firstTitle(tab));

		// The toString/parse round trip copies article 7, so the original row is left untouched;
		// the copy gets a new id and the latest create_time.
		backend.store.list("news").put(new JSONObject(backend.store.find("news", "id", "7").toString())
				.put("id", "13").put("title", "间歇跑入门").put("create_time", "2024-05-18 08:00:00"));
		// The first drag brings the list back to the top; the second pulls down from there. The
		// wait then expects three rows with the new article first.
		drag(list, 100, 3000);
		drag(list, 100, 400);
		waitUntil(() -> rows(tab) == 3);
		assertEquals("间歇跑入门", firstTitle(tab));
	}

	@Test
	public void newsTabSaysWhenThereIsNoMoreOrNone() throws Exception {
		// Adds a label in channel 3 that no article uses, giving an empty result later.
		backend.store.list("newsLabels").put(new JSONObject().put("id", "9").put("name", "瑜伽").put("hot", "0").put("channel_id", "3"));
		Activity main = startApp();
		View tab = newsTab(main);
		RecyclerView list = tab.findViewById(R.id.recyclerview);
		drag(list, 400, -3000);
		waitUntil(() -> rows(tab) == 12);
		// A second drag past the last page only raises the no-more toast; the row count stays 12.
		drag(list, 400, -3000);
		waitUntil(() -> "没有更多数据了".equals(lastToast()));
		assertEquals(12, rows(tab));

		click(main, R.id.more);
		tapTag("瑜伽");
		waitUntil(() -> rows(tab) == 0);
		assertEquals("暂无数据", lastToast());
	}

	private static void tapTab(TabLayout tabs, int index) {
		// A TabLayout's first child is the strip holding one view per tab, so `index` picks a tab
		// by position.
		tap(((ViewGroup) tabs.getChildAt(0)).getChildAt(index));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static int listRows(Activity screen) {
		// Several screens use the same `venue_list` id, so this works for both the category list
		// and search.
		return ((ListView) screen.findViewById(R.id.venue_list)).getAdapter().getCount();
	}

	@Test
	public void categoryListShowsItsLabelsAndPagedNews() throws Exception {
		Activity main = startApp();
		newsTab(main);
		click(main, R.id.layout_sport_course);
		InforListActivity list = follow(InforListActivity.class);
		TabLayout tabs = list.findViewById(R.id.zx_tab_layout);
		// Lets the screen's delayed first refresh run before waiting for its tabs and rows.
		later(500);
		waitUntil(() -> tabs.getTabCount() == 5 && listRows(list) == 5);
		assertEquals("运动课程", ((TextView) list.findViewById(R.id.center_name)).getText().toString());
		assertEquals("蜜桃臀", tabs.getTabAt(4).getText().toString());
		tapTab(tabs, 3);
		waitUntil(() -> listRows(list) == 2);
		assertEquals(Arrays.asList("马甲线养成计划第一周", "核心训练从平板支撑开始，循序渐进。", "每天20分钟，燃脂入门训练",
				"从热身到放松，一套适合新手的20分钟燃脂训练。"), texts(list.findViewById(R.id.venue_list)));
		ListView rows = list.findViewById(R.id.venue_list);
		// Of the two rows, only the second shows the play icon; the test expects the icon to mark
		// video items.
		assertFalse(rows.getChildAt(0).findViewById(R.id.img_play).isShown());
		assertTrue(rows.getChildAt(1).findViewById(R.id.img_play).isShown());
		// Dragging the scroll view upward asks for another page; with only two items it yields the
		// no-more toast.
		drag(list.findViewById(R.id.promotion_pulltoscrollview_inforlist), 400, 100);
		waitUntil(() -> "没有更多数据了".equals(lastToast()));
		assertEquals(2, listRows(list));
		rows.performItemClick(rows.getChildAt(1), 1, 1);
		InforDetailsActivity details = follow(InforDetailsActivity.class);
		waitUntil(() -> screenText(details).contains("每天20分钟，燃脂入门训练"));
	}

	@Test
	public void categoryLabelWithoutNewsSaysSo() throws Exception {
		// The label added here has no news, so selecting it must show the empty-state text.
		backend.store.list("newsLabels").put(new JSONObject().put("id", "9").put("name", "瑜伽").put("hot", "0").put("channel_id", "3"));
		Activity main = startApp();
		newsTab(main);
		click(main, R.id.layout_sport_tips);
		InforListActivity list = follow(InforListActivity.class);
		TabLayout tabs = list.findViewById(R.id.zx_tab_layout);
		later(500);
		waitUntil(() -> tabs.getTabCount() == 4 && listRows(list) == 4);
		assertEquals("运动贴士", ((TextView) list.findViewById(R.id.center_name)).getText().toString());
		tapTab(tabs, 3);
		waitUntil(() -> list.findViewById(R.id.venuelist_nodata).isShown());
		assertEquals("暂无相关资讯信息呦~试试其他类别吧~", ((TextView) list.findViewById(R.id.venuelist_nodata)).getText().toString());
		assertEquals("暂无数据", lastToast());
	}

	@Test
	public void searchFindsNewsByKeyword() throws Exception {
		Activity main = startApp();
		View tab = newsTab(main);
		tap(tab.findViewById(R.id.right_notice));
		InforSearchActivity search = follow(InforSearchActivity.class);
		// Reuses a drag helper from the venue tests on the search screen's scroll view.
		VenueJobsTest.pullUp(search.findViewById(R.id.promotion_pulltoscrollview_infor_search));
		EditText word = search.findViewById(R.id.infor_search_edit);
		word.requestFocus();
		// Robolectric does not track focus on its own, so the edit field is marked as the
		// activity's current focus before the key event.
		shadowOf(search).setCurrentFocus(word);
		word.setText("跑步");
		// The Enter key starts the search; later(500) then lets any delayed load run.
		word.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		later(500);
		waitUntil(() -> search.findViewById(R.id.venue_list).isShown() && listRows(search) == 2);
		assertEquals(Arrays.asList("跑步膝盖疼怎么办", "了解髌骨疼痛的原因与缓解方法。", "零基础5公里跑步计划", "八周从零基础跑完5公里，每周三练。"),
				texts(search.findViewById(R.id.venue_list)));
		ListView rows = search.findViewById(R.id.venue_list);
		rows.performItemClick(rows.getChildAt(0), 0, 0);
		InforDetailsActivity details = follow(InforDetailsActivity.class);
		waitUntil(() -> screenText(details).contains("跑步膝盖疼怎么办"));

		// The second search runs on the same screen, since the details screen was only started,
		// not shown on top under Robolectric.
		word.setText("游泳");
		word.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		later(500);
		waitUntil(() -> listRows(search) == 0);
		assertEquals("暂无数据", lastToast());
	}

	/** Like follow, but keeps the screen's controller, so the test can close it as the host does. */
	private <T extends Activity> ActivityController<T> followClosable(Class<T> screen) {
		// A one-slot array lets the lambda record the match, since a captured local must be
		// effectively final.
		Intent[] started = new Intent[1];
		waitUntil(() -> {
			Intent next;
			// Drains every queued start, keeping the last one that targets `screen`, so earlier
			// starts of other screens are discarded.
			while ((next = shadowOf(app).getNextStartedActivity()) != null) {
				if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) started[0] = next;
			}
			return started[0] != null;
		});
		// `setup` creates, starts and resumes a new activity from that intent; the controller lets
		// the test finish its lifecycle later.
		return Robolectric.buildActivity(screen, started[0]).setup();
	}

	/** Taps the back arrow of the screen and lets the host end it. */
	private static void close(ActivityController<? extends Activity> screen) {
		click(screen.get(), R.id.left_lay);
		// The back arrow only marks the screen finishing; pause, stop and destroy are then driven
		// by hand so their work runs.
		assertTrue(screen.get().isFinishing());
		screen.pause().stop().destroy();
		settle();
	}

	/** Taps the first row of the news tab's list. */
	private static void tapFirstNews(View tab) {
		RecyclerView list = tab.findViewById(R.id.recyclerview);
		tap(list.getChildAt(0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static int imageOf(Activity screen, int id) {
		// Compares by the resource the drawable was made from, since the icon is swapped between
		// two mipmaps.
		return shadowOf(((ImageView) screen.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	private static String textOf(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void articleShowsReactsKeepsAndSharesAndOpensItsRecommendations() throws Exception {
		Activity main = startApp();
		logIn(main, "13800000000", "123456");
		View tab = newsTab(main);
		tapFirstNews(tab);
		ActivityController<InforDetailsActivity> first = followClosable(InforDetailsActivity.class);
		InforDetailsActivity details = first.get();
		waitUntil(() -> textOf(details, R.id.tv_infor_title).equals("夏季运动补水建议"));
		assertEquals("运动编辑部", textOf(details, R.id.tv_infor_writer));
		assertEquals("2024-05-17 08:12:00", textOf(details, R.id.tv_infor_time));
		assertEquals("http://api.example:8116/sportsmapi/newsPage?news_id=12",
				shadowOf((WebView) details.findViewById(R.id.wb_infor_info)).getLastLoadedUrl());
		assertEquals(Arrays.asList("运动前后怎么吃", "运动后拉伸的重要性"),
				Arrays.asList(textOf(details, R.id.recommend_txt1), textOf(details, R.id.recommend_txt2)));
		// The empty-favourite icon, before the article is kept.
		assertEquals(R.mipmap.hurt2, imageOf(details, R.id.right_search));

		String love = textOf(details, R.id.infor_likenum);
		click(details, R.id.infor_attitudelay1);
		waitUntil(() -> "评论成功".equals(lastToast()));
		assertEquals(String.valueOf(Integer.parseInt(love) + 1), textOf(details, R.id.infor_likenum));
		// The like is stored for user "1", the account logged in above.
		assertEquals("1", backend.store.find("newsAttitudes", "news_id", "12").optString("user_id"));
		click(details, R.id.infor_attitudelay3);
		// A second reaction on the same article is refused.
		waitUntil(() -> "您已经表过态了".equals(lastToast()));

		click(details, R.id.right_notice);
		tap(ShadowDialog.getLatestDialog().findViewById(R.id.share_layout2));
		settle();
		assertEquals(" 分享成功啦", lastToast());

		click(details, R.id.right_search);
		assertEquals("收藏成功", lastToast());
		assertEquals(R.mipmap.hurt1, imageOf(details, R.id.right_search));

		// Recommendations open through three different detail screen classes in turn, each showing
		// the linked article.
		click(details, R.id.img_recommend1);
		InforDetailsNewActivity second = follow(InforDetailsNewActivity.class);
		waitUntil(() -> textOf(second, R.id.tv_infor_title).equals("运动前后怎么吃"));
		click(second, R.id.img_recommend2);
		IinforDetailsActivity third = follow(IinforDetailsActivity.class);
		waitUntil(() -> textOf(third, R.id.tv_infor_title).equals("运动后拉伸的重要性"));
		click(third, R.id.img_recommend1);
		InforDetailsActivity fourth = follow(InforDetailsActivity.class);
		waitUntil(() -> textOf(fourth, R.id.tv_infor_title).equals("跑步膝盖疼怎么办"));

		close(first);
		// The favourite is expected in the store only after the first details screen is closed.
		waitUntil(() -> backend.store.find("favourites", "pro_id", "12") != null);
		assertEquals("2", backend.store.find("favourites", "pro_id", "12").optString("collect_type"));

		tapFirstNews(tab);
		ActivityController<InforDetailsActivity> again = followClosable(InforDetailsActivity.class);
		// Reopening the same article must show it already kept, by the filled icon.
		waitUntil(() -> imageOf(again.get(), R.id.right_search) == R.mipmap.hurt1);
		click(again.get(), R.id.right_search);
		assertEquals("取消收藏", lastToast());
		close(again);
		// Removing the favourite is likewise expected in the store only after the screen closes.
		waitUntil(() -> backend.store.find("favourites", "pro_id", "12") == null);
	}

	@Test
	public void articleAsksToLogInAndReportsAMissingOne() throws Exception {
		Activity main = startApp();
		View tab = newsTab(main);
		tapFirstNews(tab);
		InforDetailsActivity details = follow(InforDetailsActivity.class);
		waitUntil(() -> textOf(details, R.id.tv_infor_title).equals("夏季运动补水建议"));
		// Without a logged-in user, keeping and reacting each open the login screen instead.
		click(details, R.id.right_search);
		follow(LoginActivity.class);
		click(details, R.id.infor_attitudelay2);
		follow(LoginActivity.class);
		assertEquals(0, backend.store.list("newsAttitudes").length());

		// Removes the array entry at index 11; the tab still lists it, and opening it must report
		// that the article no longer exists.
		backend.store.list("news").remove(11);
		tapFirstNews(tab);
		InforDetailsActivity gone = follow(InforDetailsActivity.class);
		waitUntil(() -> "文章不存在".equals(lastToast()));
		// The title stays empty because no article data arrived.
		assertEquals("", textOf(gone, R.id.tv_infor_title));
	}

	@Test
	public void newsBannerOpensItsPageWhichCanShare() throws Exception {
		Activity main = startApp();
		View tab = newsTab(main);
		tapBanner(tab.findViewById(R.id.infor_banner), 1);
		WebActivity web = follow(WebActivity.class);
		WebView page = web.findViewById(R.id.webview);
		assertEquals("http://api.example:8116/sportsmapi/webPage?name=news2", shadowOf(page).getLastLoadedUrl());
		assertEquals("关闭", textOf(web, R.id.left_txt));
		// What the page's script does: android.share(...), then the app reports the result to shareRes.
		((ShareBridge) shadowOf(page).getJavascriptInterface("android")).share(new JSONObject().put("title", "活动")
				.put("desc", "活动详情").put("shareUrl", "http://api.example:8116/sportsmapi/webPage?name=news2")
				.put("imageUrl", "http://img.example/ad/news2.jpg").put("shareType", "WEIXIN").toString());
		settle();
		// The share result is handed back to the page by loading a `javascript:` URL that calls
		// its `shareRes` function.
		assertEquals("javascript:shareRes('1')", shadowOf(page).getLastLoadedUrl());
		click(web, R.id.left_lay);
		assertTrue(web.isFinishing());
	}

	@Test
	public void drawItemOpensItsPictureAndTextPage() throws Exception {
		Activity main = startApp();
		logIn(main, "13800000000", "123456");
		click(main, R.id.my_onelay);
		Activity orders = follow(MyOneOrderActivity.class);
		waitUntil(() -> orders.findViewById(R.id.myoo_layout).isShown());
		click(orders, R.id.myoo_layout);
		OnePayActivity onePay = follow(OnePayActivity.class);
		ListView items = onePay.findViewById(R.id.onepay_list);
		later(500);
		// Waits until the adapter exists and has at least one row before clicking the first item.
		waitUntil(() -> items.getAdapter() != null && items.getAdapter().getCount() > 0);
		items.performItemClick(items.getChildAt(0), 0, 0);
		OnepayDetailsActivity item = follow(OnepayDetailsActivity.class);
		later(500);
		waitUntil(() -> screenText(item).contains("智能运动手环"));
		click(item, R.id.onedetails_imagetxtlay);
		OneWebActivity web = follow(OneWebActivity.class);
		assertEquals("http://api.example:8116/sportsmapi/activityPage?hdsp_id=1",
				shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
		assertEquals("立即参与", textOf(web, R.id.onedetails_bottom));
		click(web, R.id.bottom_layout);
		OneFirmOrderActivity order = follow(OneFirmOrderActivity.class);
		// The order screen receives the item id, period and title as intent extras.
		assertEquals("1", order.getIntent().getStringExtra("onepay_id"));
		assertEquals("2", order.getIntent().getStringExtra("periods"));
		assertEquals("智能运动手环", order.getIntent().getStringExtra("title"));
	}
}
