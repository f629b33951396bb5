package com.teldelix.sportsmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.teldelix.sportsmanager.activity.LoginActivity;
import com.teldelix.sportsmanager.activity.MatchDetailsActivity;
import com.teldelix.sportsmanager.activity.MoreparticipantActivity;
import com.teldelix.sportsmanager.activity.VenueAddressActivity;
import com.teldelix.sportsmanager.customview.RotateImageView;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.junit.Test;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Issue 11: the matches tab, match details, signing up, my matches and bidding to host a match. */
public class MatchJobsTest extends AppTestBase {

	/** Like waitUntil, but lets the app's delayed posts run too (its clock moves 50 ms a turn). */
	static void waitFor(BooleanSupplier condition) {
		waitUntil(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			return condition.getAsBoolean();
		});
	}

	static int rows(Activity main) {
		return ((RecyclerView) main.findViewById(R.id.recyclerview_ma)).getAdapter().getItemCount();
	}

	/** Adds a match like match 3 under a new id, published at the given date. */
	JSONObject addMatch(String name, String published) throws Exception {
		JSONObject m = new JSONObject(backend.store.find("matches", "id", "3").toString());
		m.put("id", backend.store.nextId("matches")).put("name", name).put("fb_date", published);
		backend.store.list("matches").put(m);
		return m;
	}

	/** Opens the matches tab and waits for its first page. */
	Activity matchesTab(int expectedRows) throws Exception {
		Activity main = startApp();
		click(main, R.id.re_match_layout2);
		waitFor(() -> rows(main) == expectedRows);
		return main;
	}

	@Test
	public void matchesTabShowsBannerFiltersAndPages() throws Exception {
		for (int i = 0; i < 7; i++) addMatch("社区联赛" + i, "2024-04-0" + (i + 1) + " 10:00:00");
		Activity main = matchesTab(10);
		assertEquals(2, ((RotateImageView) main.findViewById(R.id.rv_ma)).pages.size());
		String shown = screenText(main);
		assertTrue(shown, shown.contains("冬泳邀请赛") && shown.contains("报名结束"));

		// load more: the second page brings the last two
		RecyclerView list = main.findViewById(R.id.recyclerview_ma);
		list.scrollToPosition(9);
		settle();
		list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
		waitFor(() -> rows(main) == 12);

		// pull to refresh: a newly published match comes first
		addMatch("新赛事", "2024-06-01 10:00:00");
		list.scrollToPosition(0);
		settle();
		pull(list);
		waitFor(() -> rows(main) == 10);
		settle();
		assertTrue(screenText(main), screenText(main).contains("新赛事"));

		// status filter: 报名结束 leaves the winter swim only
		click(main, R.id.re_type_layout);
		ListView types = (ListView) shadowOf(app).getLatestPopupWindow().getContentView();
		types.performItemClick(types.getChildAt(3), 3, 3);
		waitFor(() -> rows(main) == 1);
		assertTrue(screenText(main).contains("冬泳邀请赛") && screenText(main).contains("报名结束"));

		// sport filter with all states: 篮球赛
		click(main, R.id.re_type_layout);
		types = (ListView) shadowOf(app).getLatestPopupWindow().getContentView();
		types.performItemClick(types.getChildAt(0), 0, 0);
		waitFor(() -> rows(main) == 10);
		click(main, R.id.re_sport_layout);
		PopupWindow sports = shadowOf(app).getLatestPopupWindow();
		((ViewGroup) sports.getContentView()).getChildAt(2).performClick();
		waitFor(() -> rows(main) == 1);
		shown = screenText(main);
		assertTrue(shown, shown.contains("篮球赛") && shown.contains("城市三人篮球挑战赛"));
	}

	static void pull(RecyclerView list) {
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_MOVE, 100, 450, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, 100, 500, 0));
	}

	/** Like follow, but keeps the controller, so the test can end the screen as the system does. */
	<T extends Activity> ActivityController<T> followController(Class<T> screen) {
		Intent[] started = new Intent[1];
		waitFor(() -> {
			for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
				if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) started[0] = next;
			}
			return started[0] != null;
		});
		return Robolectric.buildActivity(screen, started[0]).setup();
	}

	/** Taps the row at the position in the matches tab. */
	static void tapMatch(Activity main, int position) {
		RecyclerView list = main.findViewById(R.id.recyclerview_ma);
		list.scrollToPosition(position);
		settle();
		list.findViewHolderForAdapterPosition(position).itemView.performClick();
	}

	boolean favourite(String matchId) {
		for (JSONObject f : backend.store.findAll("favourites", "user_id", "1"))
			if ("3".equals(f.optString("collect_type")) && matchId.equals(f.optString("pro_id"))) return true;
		return false;
	}

	@Test
	public void matchDetailsShowTheMatchParticipantsTabsMapFavouriteAndShare() throws Exception {
		Activity main = startApp();
		logIn(main, "13800000000", "123456");
		click(main, R.id.re_match_layout2);
		waitFor(() -> rows(main) == 5);
		tapMatch(main, 3);
		ActivityController<MatchDetailsActivity> details = followController(MatchDetailsActivity.class);
		Activity d = details.get();
		waitFor(() -> screenText(d).contains("城市三人篮球挑战赛"));
		settle();
		String shown = screenText(d);
		assertTrue(shown, shown.contains("免费") && shown.contains("南岗体育馆") && shown.contains("/48)")
				&& shown.contains("已报名") && shown.contains("城市三人篮球挑战赛由"));
		GridView grid = d.findViewById(R.id.matchdetail_grid);
		assertEquals(1, grid.getAdapter().getCount());
		assertTrue(texts(grid.getAdapter().getView(0, null, grid)).contains("张伟"));

		click(d, R.id.explain_txt);
		assertTrue(screenText(d).contains("免费赛事无需支付"));
		click(d, R.id.notice_txt);
		assertTrue(screenText(d).contains("参赛当天凭运动券检录"));

		click(d, R.id.madetail_layout);
		Activity all = follow(MoreparticipantActivity.class);
		waitFor(() -> screenText(all).contains("张伟"));

		click(d, R.id.address_match);
		Activity map = follow(VenueAddressActivity.class);
		assertEquals(45.756, map.getIntent().getDoubleExtra("lat", 0), 1e-9);

		click(d, R.id.right_notice);
		ShadowDialog.getLatestDialog().findViewById(R.id.share_layout2).performClick();
		settle();
		assertEquals(" 分享成功啦", lastToast());

		// favourite on: the stand-in hears of it when the screen ends
		click(d, R.id.right_search);
		assertEquals("收藏成功", lastToast());
		details.pause().stop().destroy();
		waitFor(() -> favourite("2"));
		// and off again
		tapMatch(main, 3);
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
		Activity main = matchesTab(5);
		tapMatch(main, 3);
		Activity d = follow(MatchDetailsActivity.class);
		waitFor(() -> screenText(d).contains("城市三人篮球挑战赛"));
		click(d, R.id.right_search);
		follow(LoginActivity.class);
		click(d, R.id.signup);
		follow(LoginActivity.class);

		backend.store.list("matches").remove(0);
		tapMatch(main, 4);
		Activity gone = follow(MatchDetailsActivity.class);
		waitFor(() -> "赛事不存在".equals(lastToast()));
		assertTrue(screenText(gone).indexOf("哈尔滨国际马拉松") < 0);
	}
}
