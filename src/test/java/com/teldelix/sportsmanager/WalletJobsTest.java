/*
 * Drives the pay-password, wallet, recharge and points screens under Robolectric. Each is reached
 * from the logged-in Mine tab, and after each action the user record in backend.store is checked.
 * loggedIn starts the app, logs in and keeps MainActivity's controller. Later screens are found by
 * their start intent and launched through follow, or built with kept when a test must pause and
 * resume them. SMS codes are read from the store, payment results follow the static PayTask.paid,
 * and list pages are loaded by pulling up with raw touch events.
 */
package com.teldelix.sportsmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.teldelix.pulltorefresh.PullToRefreshScrollView;
import com.teldelix.sportsmanager.activity.IntegralDetailActivity;
import com.teldelix.sportsmanager.activity.MainActivity;
import com.teldelix.sportsmanager.activity.ModifyPayPass2Activity;
import com.teldelix.sportsmanager.activity.ModifyPayPassActivity;
import com.teldelix.sportsmanager.activity.MyIntegralActivity;
import com.teldelix.sportsmanager.activity.MyPurseActivity;
import com.teldelix.sportsmanager.activity.PurseDetailsActivity;
import com.teldelix.sportsmanager.activity.RechargeActivity;
import com.teldelix.sportsmanager.activity.ResetPayPass2Activity;
import com.teldelix.sportsmanager.activity.ResetPayPassActivity;
import com.teldelix.sportsmanager.activity.SetPayPassActivity;
import com.teldelix.sportsmanager.activity.SetPayPassActivity2;
import com.teldelix.sportsmanager.activity.SettingActivity;
import com.teldelix.sportsmanager.activity.WelcomeActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.time.LocalDate;

/** Pay password, wallet, recharge, points and the daily sign-in, reached from the Mine tab. */
public class WalletJobsTest extends AppTestBase {

	/**
	 * The phone of the seeded user that logs in, also the prefix of the key its SMS codes are
	 * stored under.
	 */
	private static final String PHONE = "13800000000";

	@After
	public void unpay() {
		// PayTask.paid is static, so it is reset here; otherwise a payment made to succeed in one
		// test would carry into the next.
		PayTask.paid = false;
	}

	@Test
	public void setPayPasswordWithAnSmsCodeThenSettingsOfferTheChange() throws Exception {
		Activity setting = settings(loggedIn());
		click(setting, R.id.modify_pay_pass);
		Activity code = follow(SetPayPassActivity.class);
		// The code screen fills in the logged-in user's phone on its own.
		assertEquals(PHONE, text(code, R.id.et_phone));
		type(code, R.id.et_code, smsCode(code));
		click(code, R.id.tv_next);
		Activity pass = follow(SetPayPassActivity2.class);
		type(pass, R.id.pass_new, "654321");
		type(pass, R.id.pass_new_again, "654321");
		click(pass, R.id.bt_ok);
		waitUntil(pass::isFinishing);
		// Saving the new password closes both steps, the code screen as well.
		assertTrue(code.isFinishing());
		assertEquals("支付密码设置成功", lastToast());
		assertEquals("654321", user().getString("pay_password"));
		// With a password now stored, the same settings entry leads to the change screen instead
		// of the set screen.
		click(setting, R.id.modify_pay_pass);
		follow(ModifyPayPassActivity.class);
	}

	@Test
	public void setPayPasswordRefusesAMissingOrWrongCodeAndBadPasswords() throws Exception {
		Activity setting = settings(loggedIn());
		click(setting, R.id.modify_pay_pass);
		Activity code = follow(SetPayPassActivity.class);
		// With the code empty, the screen refuses at once with a toast.
		click(code, R.id.tv_next);
		assertEquals("请填写全部信息", lastToast());
		String right = smsCode(code);
		// wrong(right) always gives a code that differs from the one sent.
		type(code, R.id.et_code, wrong(right));
		click(code, R.id.tv_next);
		waitUntil(() -> "验证码错误".equals(lastToast()));
		type(code, R.id.et_code, right);
		click(code, R.id.tv_next);
		Activity pass = follow(SetPayPassActivity2.class);
		type(pass, R.id.pass_new, "123");
		click(pass, R.id.bt_ok);
		assertEquals("支付密码必须为6位数字", lastToast());
		type(pass, R.id.pass_new, "654321");
		type(pass, R.id.pass_new_again, "654320");
		click(pass, R.id.bt_ok);
		assertEquals("两次输入密码不一致", lastToast());
		// None of the refused attempts stored anything; the password is still empty.
		assertEquals("", user().getString("pay_password"));
	}

	@Test
	public void changePayPasswordAfterTheOldOneIsChecked() throws Exception {
		user().put("pay_password", "111111");
		Activity setting = settings(loggedIn());
		click(setting, R.id.modify_pay_pass);
		Activity check = follow(ModifyPayPassActivity.class);
		// Typing the old password is enough: a right entry opens step two with no button press,
		// and the check screen closes.
		type(check, R.id.pass_old, "111111");
		Activity change = follow(ModifyPayPass2Activity.class);
		assertTrue(check.isFinishing());
		type(change, R.id.pass_new, "222222");
		type(change, R.id.pass_new_again, "222222");
		click(change, R.id.bt_ok);
		waitUntil(change::isFinishing);
		assertEquals("支付密码修改成功", lastToast());
		assertEquals("222222", user().getString("pay_password"));
	}

	@Test
	public void changePayPasswordRefusesAWrongOldOneAndLocksAfterThreeTries() throws Exception {
		user().put("pay_password", "111111");
		Activity setting = settings(loggedIn());
		click(setting, R.id.modify_pay_pass);
		Activity check = follow(ModifyPayPassActivity.class);
		type(check, R.id.pass_old, "999999");
		waitUntil(() -> "支付密码错误".equals(lastToast()));
		type(check, R.id.pass_old, "999998");
		// The second wrong entry is seen through the user's paypwd_errors counter rather than a
		// toast.
		waitUntil(() -> user().optInt("paypwd_errors") == 2);
		type(check, R.id.pass_old, "999997");
		// The third wrong entry opens a dialog that sends the user to recovery.
		waitUntil(() -> dialogText().contains("支付密码错误次数过多，请找回支付密码"));
		// After the lock, even the right password must not move on, and the stored password stays
		// as it was.
		type(check, R.id.pass_old, "111111");
		settle();
		assertTrue(!check.isFinishing());
		assertEquals("111111", user().getString("pay_password"));
	}

	@Test
	public void resetForgottenPayPasswordWithAnSmsCode() throws Exception {
		// The errors counter is already at 3, so recovery is the only way in. The reset must set
		// the counter back to 0.
		user().put("pay_password", "111111").put("paypwd_errors", 3);
		Activity setting = settings(loggedIn());
		click(setting, R.id.modify_pay_pass);
		Activity check = follow(ModifyPayPassActivity.class);
		click(check, R.id.tv_forget_password);
		Activity code = follow(ResetPayPassActivity.class);
		assertTrue(check.isFinishing());
		assertEquals(PHONE, text(code, R.id.et_phone));
		type(code, R.id.et_code, smsCode(code));
		click(code, R.id.tv_next);
		Activity pass = follow(ResetPayPass2Activity.class);
		assertTrue(code.isFinishing());
		type(pass, R.id.pass_new, "333333");
		type(pass, R.id.pass_new_again, "333333");
		click(pass, R.id.bt_ok);
		waitUntil(pass::isFinishing);
		assertEquals("333333", user().getString("pay_password"));
		assertEquals(0, user().getInt("paypwd_errors"));
	}

	@Test
	public void resetPayPasswordRefusesAWrongCodeAndDifferingPasswords() throws Exception {
		user().put("pay_password", "111111");
		Activity setting = settings(loggedIn());
		click(setting, R.id.modify_pay_pass);
		click(follow(ModifyPayPassActivity.class), R.id.tv_forget_password);
		Activity code = follow(ResetPayPassActivity.class);
		String right = smsCode(code);
		type(code, R.id.et_code, wrong(right));
		click(code, R.id.tv_next);
		waitUntil(() -> "验证码错误".equals(lastToast()));
		// A wrong code keeps the code screen open so it can be tried again.
		assertTrue(!code.isFinishing());
		type(code, R.id.et_code, right);
		click(code, R.id.tv_next);
		Activity pass = follow(ResetPayPass2Activity.class);
		type(pass, R.id.pass_new, "333333");
		type(pass, R.id.pass_new_again, "333334");
		click(pass, R.id.bt_ok);
		assertEquals("两次输入密码不一致", lastToast());
		assertEquals("111111", user().getString("pay_password"));
	}

	@Test
	public void walletShowsTheBalanceAndItsHistoryByTabAndPage() throws Exception {
		// Eleven spends whose day is i % 9 + 1, so i from 1 to 11 gives days 2 to 9, then 1, 2 and
		// 3. A refund follows, making twelve records besides what the store already holds.
		for (int i = 1; i <= 11; i++) record("2", "南岗体育馆", "场馆预定", "-10.00", "05-0" + (i % 9 + 1));
		record("4", "南岗体育馆", "退款", "+10.00", "05-20");
		Activity main = loggedIn().get();
		click(main, R.id.my_purselay);
		Activity purse = follow(MyPurseActivity.class);
		waitUntil(() -> "200.00".equals(text(purse, R.id.purse_price)));
		click(purse, R.id.purse_detailslay);
		Activity history = follow(PurseDetailsActivity.class);
		tab(history, 2);
		tab(history, 0);
		// Lets the history's delayed first load run.
		later(500);
		ListView list = history.findViewById(R.id.pd_list);
		// A page holds 10 records, so the first load stops at 10 of the 13.
		waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 10);
		assertTrue(screenText(history), screenText(history).contains("+10.00"));
		pullUp(history, R.id.promotion_pulltoscrollview_pd);
		// The pull-up loads the rest: the twelve seeded here plus one credit of +200.00 already in
		// the store.
		waitUntil(() -> list.getAdapter().getCount() == 13);
		assertTrue(screenText(history), screenText(history).contains("+200.00"));
		// Tab 2 holds only the +200.00 credit, tab 3 only the refund, and tab 1 only spends, so it
		// shows no "+".
		tab(history, 2);
		waitUntil(() -> list.getAdapter().getCount() == 1);
		assertTrue(screenText(history).contains("+200.00"));
		tab(history, 3);
		waitUntil(() -> list.getAdapter().getCount() == 1 && screenText(history).contains("+10.00"));
		tab(history, 1);
		waitUntil(() -> list.getAdapter().getCount() == 10);
		assertTrue(!screenText(history).contains("+"));
		// With every record removed, tab 0 reloads to an empty list and shows its no-data view.
		backend.store.data.put("balanceRecords", new org.json.JSONArray());
		tab(history, 0);
		waitUntil(() -> list.getAdapter().getCount() == 0);
		assertTrue(history.findViewById(R.id.pd_nodata).isShown());
	}

	@Test
	public void rechargeAddsTheAmountOnlyWhenThePaymentIsMade() throws Exception {
		Activity main = loggedIn().get();
		click(main, R.id.my_purselay);
		// The purse screen is kept so that it can be resumed later and reload the balance.
		ActivityController<MyPurseActivity> purse = kept(MyPurseActivity.class);
		waitUntil(() -> "200.00".equals(text(purse.get(), R.id.purse_price)));
		click(purse.get(), R.id.purse_recharge);
		Activity recharge = follow(RechargeActivity.class);
		GridView grid = recharge.findViewById(R.id.recharge_grid);
		// Picking the second amount in the grid fills 100 into the amount field.
		clickRow(grid, 1);
		assertEquals("100", text(recharge, R.id.recharge_100));
		// Both ways fail while PayTask.paid is false. Each creates a pending recharge (status "0")
		// with pay_type 1 or 2, while the balance stays 200.00 and the screen stays open.
		pay(recharge, R.id.alipay_lay);
		pay(recharge, R.id.wechat_lay);
		waitUntil(() -> backend.store.list("recharges").length() == 2);
		settle();
		assertEquals("1", backend.store.find("recharges", "id", "1").getString("pay_type"));
		assertEquals("2", backend.store.find("recharges", "id", "2").getString("pay_type"));
		assertEquals(2, backend.store.findAll("recharges", "status", "0").size());
		assertEquals("200.00", user().getString("balance"));
		assertTrue(!recharge.isFinishing());
		// Now the payment succeeds, so the screen closes and the balance becomes 200.00 + 100 =
		// 300.00.
		PayTask.paid = true;
		pay(recharge, R.id.alipay_lay);
		waitUntil(recharge::isFinishing);
		assertEquals("充值成功", lastToast());
		assertEquals("300.00", user().getString("balance"));
		// The resume makes the purse screen reload and show the new balance.
		purse.pause().resume();
		waitUntil(() -> "300.00".equals(text(purse.get(), R.id.purse_price)));
		click(purse.get(), R.id.purse_detailslay);
		ListView history = follow(PurseDetailsActivity.class).findViewById(R.id.pd_list);
		later(500);
		waitUntil(() -> history.getChildCount() == 2);
		// The new recharge is the first row, with its +100.00 credit.
		assertEquals("充值", text(history.getChildAt(0), R.id.pditem_name));
		assertEquals("+100.00", text(history.getChildAt(0), R.id.pditem_price));
	}

	@Test
	public void rechargeRefusesAnEmptyOrZeroAmount() throws Exception {
		Activity main = loggedIn().get();
		click(main, R.id.my_purselay);
		click(follow(MyPurseActivity.class), R.id.purse_recharge);
		Activity recharge = follow(RechargeActivity.class);
		click(recharge, R.id.recharge_ok);
		// An empty amount and a zero amount are both refused by toast before any pay dialog stays
		// open.
		assertEquals("请输入金额", lastToast());
		type(recharge, R.id.recharge_100, "0");
		click(recharge, R.id.recharge_ok);
		assertEquals("金额不能为0", lastToast());
		assertTrue(!ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void pointsShowTheTotalAndTheHistoryByPage() throws Exception {
		// Eleven point records of +1 to +11. The first page of 10 shows +11, and the pull-up adds
		// the last seeded one and a registration record from the store, making 12.
		for (int i = 1; i <= 11; i++)
			backend.store.list("integralRecords").put(new JSONObject().put("id", backend.store.nextId("integralRecords")).put("user_id", "1")
					.put("oper_type", "3").put("integral_type", "南岗体育馆").put("integral_type_desc", "消费赠送").put("integral_change", "+" + i)
					.put("integral_status", "1").put("change_date_day", "2024-06-01").put("change_date_hour", "12:00"));
		Activity main = loggedIn().get();
		// Waits until the Mine tab shows the seeded 100 points.
		waitUntil(() -> "100".equals(text(main, R.id.my_integral)));
		click(main, R.id.my_integrallay);
		Activity points = follow(MyIntegralActivity.class);
		assertEquals("100", text(points, R.id.inte_num));
		click(points, R.id.inte_lay);
		Activity history = follow(IntegralDetailActivity.class);
		later(500);
		ListView list = history.findViewById(R.id.inde_list);
		waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 10);
		assertTrue(screenText(history), screenText(history).contains("+11"));
		pullUp(history, R.id.promotion_pulltoscrollview_inde);
		waitUntil(() -> list.getAdapter().getCount() == 12);
		assertTrue(screenText(history), screenText(history).contains("注册赠送"));
	}

	@Test
	public void dailySignInOnTheMineTabAddsItsPointsOncePerDay() throws Exception {
		// The last sign-in was yesterday after 6 in a row. Signing today must add 10 points (100
		// to 110), count 7 and store today's date.
		user().put("sign_date", LocalDate.now().minusDays(1).toString()).put("sign_times", "6");
		ActivityController<MainActivity> main = loggedIn();
		Activity mine = main.get();
		waitUntil(() -> "100".equals(text(mine, R.id.my_integral)));
		assertEquals("马上签到", text(mine, R.id.my_sign));
		click(mine, R.id.my_sign);
		waitUntil(() -> "110".equals(text(mine, R.id.my_integral)));
		assertTrue(dialogText(), dialogText().contains("110"));
		assertEquals("110", user().getString("integral"));
		assertEquals(LocalDate.now().toString(), user().getString("sign_date"));
		assertEquals("7", user().getString("sign_times"));
		ShadowDialog.getLatestDialog().dismiss();
		settle();
		assertEquals("已签到", text(mine, R.id.my_sign));
		// A second sign-in on the same day only raises a toast and adds nothing.
		click(mine, R.id.my_sign_layout);
		waitUntil(() -> "今天已经签到过了".equals(lastToast()));
		assertEquals("110", user().getString("integral"));
		// The signed state survives a resume, because it comes from the stored sign_date.
		main.pause().resume();
		settle();
		assertEquals("已签到", text(mine, R.id.my_sign));
		click(mine, R.id.my_integrallay);
		Activity points = follow(MyIntegralActivity.class);
		assertEquals("110", text(points, R.id.inte_num));
		click(points, R.id.inte_lay);
		ListView history = follow(IntegralDetailActivity.class).findViewById(R.id.inde_list);
		later(500);
		// Two history rows, with the sign-in first.
		waitUntil(() -> history.getChildCount() == 2);
		assertEquals("签到", text(history.getChildAt(0), R.id.inde_name));
	}

	@Test
	public void theAppStartedAgainOffersTheSignInOnTheVenueTab() throws Exception {
		// Logs in, then starts the app again. The venue tab offers the sign-in in a dialog, and
		// confirming it adds 5 points (100 to 105).
		loggedIn();
		startApp();
		waitUntil(() -> dialogText().contains("签到拼手气"));
		Dialog sign = ShadowDialog.getLatestDialog();
		tap(sign.findViewById(R.id.sign_ok));
		waitUntil(() -> dialogText().contains("今日已签到"));
		assertTrue(dialogText(), dialogText().contains("105"));
		assertEquals("105", user().getString("integral"));
	}

	// ---- helpers

	private JSONObject user() {
		// The record of user 1, the one these tests log in as.
		return backend.store.find("users", "id", "1");
	}

	/** Starts the app, logs in through the Mine tab and resumes MainActivity as the closed log-in does. */
	private ActivityController<MainActivity> loggedIn() {
		// The welcome screen starts MainActivity; kept builds it from that intent, and the resume
		// after the log-in makes the tab load the account.
		launch(WelcomeActivity.class, new Intent());
		ActivityController<MainActivity> main = kept(MainActivity.class);
		logIn(main.get(), PHONE, "123456");
		main.pause().resume();
		settle();
		return main;
	}

	private Activity settings(ActivityController<MainActivity> main) {
		click(main.get(), R.id.mine_left_img);
		return follow(SettingActivity.class);
	}

	/** Like follow, but keeps the controller so that the test can resume the screen as the host does. */
	private <T extends Activity> ActivityController<T> kept(Class<T> screen) {
		// Unlike a drain of the whole queue, this returns at the first matching intent, so starts
		// queued after it stay for later lookups.
		Intent[] started = new Intent[1];
		waitUntil(() -> {
			Intent next;
			while ((next = shadowOf(app).getNextStartedActivity()) != null)
				if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) {
					started[0] = next;
					return true;
				}
			return false;
		});
		// Builds the screen from the found intent and takes it through setup, so the caller can
		// pause and resume it.
		return Robolectric.buildActivity(screen, started[0]).setup();
	}

	/** Asks for the code by SMS on the screen and returns what the stand-in sent. */
	private String smsCode(Activity screen) {
		click(screen, R.id.tv_getcode);
		// The code is read from the store under the phone plus "/3", the key this flow's requests
		// produce.
		waitUntil(() -> backend.store.smsCodes.containsKey(PHONE + "/3"));
		return backend.store.smsCodes.get(PHONE + "/3");
	}

	private static String wrong(String code) {
		// Any code other than the right one; "111111" is used only when the right one is "000000".
		return code.equals("000000") ? "111111" : "000000";
	}

	private static String text(Activity activity, int id) {
		// Looks the id up from the window's decor view, so the same helper serves both whole
		// screens and list rows.
		return text(activity.getWindow().getDecorView(), id);
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	private static String dialogText() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Gives "" when no dialog has been shown, so a contains check fails quietly instead of
		// throwing.
		return dialog == null ? "" : String.join(" | ", texts(dialog.getWindow().getDecorView()));
	}

	private void record(String type, String name, String label, String change, String day) throws Exception {
		// A credit ("+") gets balance_status "1" and a spend gets "0". The day gets a fixed year
		// prefix.
		backend.store.list("balanceRecords").put(new JSONObject().put("id", backend.store.nextId("balanceRecords")).put("user_id", "1")
				.put("oper_type", type).put("balance_type", name).put("balance_type_desc", label).put("balance_change", change)
				.put("balance_status", change.startsWith("+") ? "1" : "0").put("change_date_day", "2024-" + day).put("change_date_hour", "12:00"));
	}

	/** Confirms the amount and touches a payment way of the pay dialog. */
	private static void pay(Activity recharge, int way) {
		// Confirming the amount opens the pay dialog. The chosen way is then pressed and released
		// at y 5, as raw touches rather than a click.
		click(recharge, R.id.recharge_ok);
		View view = ShadowDialog.getLatestDialog().findViewById(way);
		touch(view, MotionEvent.ACTION_DOWN, 5);
		touch(view, MotionEvent.ACTION_UP, 5);
		settle();
	}

	/** Lets the looper's clock run on, for what the screen posts with a delay. */
	private static void later(long millis) {
		// Runs whatever the main looper has due within that span.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private static void tab(Activity activity, int index) {
		((TabLayout) activity.findViewById(R.id.prusedetails_tab)).getTabAt(index).select();
		settle();
	}

	/** Scrolls the list to its end and pulls it up past the footer, as a finger does. */
	private static void pullUp(Activity activity, int id) {
		PullToRefreshScrollView pull = activity.findViewById(id);
		// Scrolls by the content's full height, which takes the view to its end, since a scroll
		// view stops at its limit.
		pull.getRefreshableView().scrollTo(0, pull.getRefreshableView().getChildAt(0).getHeight());
		// Presses at y 400 and moves up in steps of 20 px to 0, a 400 px upward drag past the
		// footer, then lifts.
		touch(pull, MotionEvent.ACTION_DOWN, 400);
		for (int y = 380; y >= 0; y -= 20) touch(pull, MotionEvent.ACTION_MOVE, y);
		touch(pull, MotionEvent.ACTION_UP, 0);
		settle();
	}

	private static void touch(View view, int action, float y) {
		long now = SystemClock.uptimeMillis();
		// Down time and event time are the same, with x fixed at 5 and no meta state. The event
		// goes back to its pool once dispatched.
		MotionEvent event = MotionEvent.obtain(now, now, action, 5, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}
}
