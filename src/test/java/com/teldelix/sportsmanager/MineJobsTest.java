package com.teldelix.sportsmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.teldelix.sportsmanager.activity.LoginActivity;
import com.teldelix.sportsmanager.activity.MainActivity;
import com.teldelix.sportsmanager.activity.MyCollectionActivity;
import com.teldelix.sportsmanager.activity.RegisterActivity;
import com.teldelix.sportsmanager.activity.WelcomeActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Issue 14: the Mine tab, messages, favourites, share, the update check, notification jumps, location. */
public class MineJobsTest extends AppTestBase {

	/** Starts the app and keeps MainActivity's controller, so a test can pause and resume it as the system does. */
	private ActivityController<MainActivity> startMain() {
		launch(WelcomeActivity.class, new Intent());
		return Robolectric.buildActivity(MainActivity.class, started(MainActivity.class)).setup();
	}

	/** Waits until the app starts the screen and returns the intent, without starting it. */
	private Intent started(Class<? extends Activity> screen) {
		Intent[] found = new Intent[1];
		waitUntil(() -> {
			Intent next;
			while ((next = shadowOf(app).getNextStartedActivity()) != null)
				if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) found[0] = next;
			return found[0] != null;
		});
		return found[0];
	}

	private static String shown(View view) {
		return String.join(" | ", texts(view));
	}

	@Test
	public void mineTabShowsTheAccountAndGuardsItsEntries() throws Exception {
		ActivityController<MainActivity> controller = startMain();
		MainActivity main = controller.get();
		click(main, R.id.re_mine_layout4);
		assertEquals(View.VISIBLE, main.findViewById(R.id.my_nolay).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.my_yeslay).getVisibility());
		click(main, R.id.my_register);
		started(RegisterActivity.class);
		// an entry behind the log-in check opens the log-in; logging in there returns to the tab
		backend.store.list("venueOrders").put(new JSONObject().put("id", "9").put("user_id", "1").put("status", "0"));
		click(main, R.id.my_collectlay);
		Activity login = launch(LoginActivity.class, started(LoginActivity.class));
		type(login, R.id.login_phone, "13800000000");
		type(login, R.id.login_password, "123456");
		click(login, R.id.login_btn);
		waitUntil(login::isFinishing);
		controller.pause().resume();
		waitUntil(() -> shown(main.findViewById(R.id.my_yeslay)).contains("体育迷"));
		assertEquals(View.GONE, main.findViewById(R.id.my_nolay).getVisibility());
		String account = shown(main.findViewById(R.id.my_yeslay));
		assertTrue(account, account.contains("100") && account.contains("200.00"));
		// badges: paid orders to use (the seed's ticket), the order to pay, the draws waiting
		assertEquals("1", shown(main.findViewById(R.id.my_acceptlay)).replaceAll(".*\\| ", ""));
		assertEquals("1", shown(main.findViewById(R.id.my_paylay)).replaceAll(".*\\| ", ""));
		assertEquals("4", shown(main.findViewById(R.id.my_onelay)).replaceAll(".*\\| ", ""));
		assertEquals(View.GONE, main.findViewById(R.id.mine_red4).getVisibility());
		// customer service: the served phone in the call dialog
		click(main, R.id.my_servicelay);
		waitUntil(() -> ShadowDialog.getLatestDialog() != null && shown(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("0451-88886666"));
		ShadowDialog.getLatestDialog().dismiss();
		click(main, R.id.my_collectlay);
		started(MyCollectionActivity.class);
	}

	@Test
	public void mineTabToastsTheServersAnswerForAnUnknownUser() throws Exception {
		ActivityController<MainActivity> controller = startMain();
		MainActivity main = controller.get();
		logIn(main, "13800000000", "123456");
		backend.store.data.put("users", new org.json.JSONArray());
		controller.pause().resume();
		waitUntil(() -> "用户不存在".equals(lastToast()));
	}
}
