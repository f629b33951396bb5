package com.teldelix.sportsmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.teldelix.sportsmanager.activity.WebActivity;
import com.teldelix.sportsmanager.customview.RotateImageView;
import com.teldelix.sportsmanager.navigation.InforFragment;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;

import com.teldelix.sportsmanager.activity.InforDetailsActivity;
import com.teldelix.sportsmanager.activity.InforListActivity;
import com.teldelix.sportsmanager.activity.InforSearchActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

/** The news tab (InforFragment) and the screens reached from it. */
public class NewsJobsTest extends AppTestBase {

	/** Opens the news tab; returns its view once the first page of "全部" shows. */
	private View newsTab(Activity main) {
		click(main, R.id.re_infor_layout3);
		View tab = null;
		for (android.app.Fragment f : main.getFragmentManager().getFragments()) {
			if (f instanceof InforFragment) tab = f.getView();
		}
		RecyclerView list = tab.findViewById(R.id.recyclerview);
		waitUntil(() -> list.getAdapter().getItemCount() == 10);
		return tab;
	}

	private static int rows(View tab) {
		return ((RecyclerView) tab.findViewById(R.id.recyclerview)).getAdapter().getItemCount();
	}

	/** A finger drag on the view from one height to another, slow enough not to fling. */
	private static void drag(View view, float fromY, float toY) {
		long t = SystemClock.uptimeMillis();
		float x = view.getWidth() / 2f;
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, fromY, 0));
		for (int i = 1; i <= 10; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, MotionEvent.ACTION_MOVE, x, fromY + (toY - fromY) * i / 10, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_MOVE, x, toY, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, x, toY, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The titles of the news tab's rows now laid out. */
	private static String shownTitles(View tab) {
		return String.join(" | ", texts(tab.findViewById(R.id.recyclerview)));
	}

	private static void tapTag(String name) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		for (View v : dialog.getWindow().getDecorView().getTouchables()) {
			if (v instanceof TextView && name.equals(((TextView) v).getText().toString())) {
				v.performClick();
				shadowOf(Looper.getMainLooper()).idle();
				return;
			}
		}
		throw new AssertionError("no tag " + name);
	}

	/** Taps the banner's page of the index. */
	private static void tapBanner(RotateImageView banner, int index) {
		ViewPager pager = null;
		for (int i = 0; i < banner.getChildCount(); i++) {
			if (banner.getChildAt(i) instanceof ViewPager) pager = (ViewPager) banner.getChildAt(i);
		}
		pager.setCurrentItem(index, false);
		shadowOf(Looper.getMainLooper()).idle();
		for (int i = 0; i < pager.getChildCount(); i++) {
			if (pager.getChildAt(i) instanceof ImageView && pager.getChildAt(i).getId() == index) pager.getChildAt(i).performClick();
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lets the time pass that the screen waits for (a delayed refresh), running what falls due. */
	private static void later(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms));
	}

	@Test
	public void newsTabShowsBannerChannelsAndPagedNews() throws Exception {
		Activity main = startApp();
		View tab = newsTab(main);
		RotateImageView banner = tab.findViewById(R.id.infor_banner);
		assertEquals(2, banner.pages.size());
		TabLayout tabs = tab.findViewById(R.id.xm_tab_layout);
		assertEquals(5, tabs.getTabCount());
		assertEquals("跑步计划", tabs.getTabAt(3).getText().toString());
		System.out.println("ROWS " + shownTitles(tab));

		RecyclerView list = tab.findViewById(R.id.recyclerview);
		drag(list, 400, -3000);
		waitUntil(() -> rows(tab) == 12);
		drag(list, 100, 3000);
		drag(list, 100, 400);
		waitUntil(() -> rows(tab) == 10);

		click(main, R.id.more);
		tapTag("马甲线");
		waitUntil(() -> rows(tab) == 2);
		System.out.println("ROWS " + shownTitles(tab));
		click(main, R.id.more);
		tapTag("跑步计划");
		waitUntil(() -> tabs.getSelectedTabPosition() == 3 && rows(tab) == 2);
		System.out.println("ROWS " + shownTitles(tab));

		tapBanner(banner, 1);
		WebActivity web = follow(WebActivity.class);
		assertEquals("http://api.example:8116/sportsmapi/webPage?name=news2",
				shadowOf((android.webkit.WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
	}

	private static void tapTab(TabLayout tabs, int index) {
		((ViewGroup) tabs.getChildAt(0)).getChildAt(index).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static int listRows(Activity screen) {
		return ((ListView) screen.findViewById(R.id.venue_list)).getAdapter().getCount();
	}

	@Test
	public void categoryListShowsItsLabelsAndPagedNews() throws Exception {
		Activity main = startApp();
		newsTab(main);
		click(main, R.id.layout_sport_course);
		InforListActivity list = follow(InforListActivity.class);
		TabLayout tabs = list.findViewById(R.id.zx_tab_layout);
		later(500);
		waitUntil(() -> tabs.getTabCount() == 5 && listRows(list) == 5);
		assertEquals("运动课程", ((TextView) list.findViewById(R.id.center_name)).getText().toString());
		assertEquals("蜜桃臀", tabs.getTabAt(4).getText().toString());
		tapTab(tabs, 3);
		waitUntil(() -> listRows(list) == 2);
		assertEquals(Arrays.asList("马甲线养成计划第一周", "核心训练从平板支撑开始，循序渐进。", "每天20分钟，燃脂入门训练",
				"从热身到放松，一套适合新手的20分钟燃脂训练。"), texts(list.findViewById(R.id.venue_list)));
		ListView rows = list.findViewById(R.id.venue_list);
		assertFalse(rows.getChildAt(0).findViewById(R.id.img_play).isShown());
		assertTrue(rows.getChildAt(1).findViewById(R.id.img_play).isShown());
		drag(list.findViewById(R.id.promotion_pulltoscrollview_inforlist), 400, 100);
		waitUntil(() -> "没有更多数据了".equals(lastToast()));
		assertEquals(2, listRows(list));
		rows.performItemClick(rows.getChildAt(1), 1, 1);
		InforDetailsActivity details = follow(InforDetailsActivity.class);
		waitUntil(() -> screenText(details).contains("每天20分钟，燃脂入门训练"));
	}

	@Test
	public void categoryLabelWithoutNewsSaysSo() throws Exception {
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
		tab.findViewById(R.id.right_notice).performClick();
		InforSearchActivity search = follow(InforSearchActivity.class);
		EditText word = search.findViewById(R.id.infor_search_edit);
		word.requestFocus();
		shadowOf(search).setCurrentFocus(word);
		word.setText("跑步");
		word.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		later(500);
		waitUntil(() -> search.findViewById(R.id.venue_list).isShown() && listRows(search) == 2);
		assertEquals(Arrays.asList("跑步膝盖疼怎么办", "了解髌骨疼痛的原因与缓解方法。", "零基础5公里跑步计划", "八周从零基础跑完5公里，每周三练。"),
				texts(search.findViewById(R.id.venue_list)));
		ListView rows = search.findViewById(R.id.venue_list);
		rows.performItemClick(rows.getChildAt(0), 0, 0);
		InforDetailsActivity details = follow(InforDetailsActivity.class);
		waitUntil(() -> screenText(details).contains("跑步膝盖疼怎么办"));

		word.setText("游泳");
		word.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		later(500);
		waitUntil(() -> listRows(search) == 0);
		assertEquals("暂无数据", lastToast());
	}
}
