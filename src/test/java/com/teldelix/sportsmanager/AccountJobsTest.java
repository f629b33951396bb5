/*
 * Drives the account flows of the app end to end from the Mine tab: registering, logging in,
 * resetting and changing passwords, binding and changing the phone, editing the profile, and the
 * settings screen. Each test taps and types through the AppTestBase helpers and follows every
 * screen the app starts. It then checks the toasts, the screen state, and the records in the
 * backend's store. The helpers here keep MainActivity's controller so back can bring it to the
 * front, read SMS codes the backend recorded, and restart the app to check that the saved log-in
 * still works. The static user manager is the state shared with the app, and the tests read it to
 * see who is logged in.
 */
package com.teldelix.sportsmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.teldelix.sportsmanager.activity.*;
import com.teldelix.sportsmanager.app.MyApplication;
import com.teldelix.sportsmanager.app.UserManager;
import com.teldelix.sportsmanager.util.PrefsUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

/** Register, log in, passwords, phone, profile and settings, from the Mine tab. */
public class AccountJobsTest extends AppTestBase {

	/**
	 * The app keeps the logged-in user in this static. Tests read it after each flow, where an
	 * empty user id means nobody is logged in.
	 */
	private UserManager user() {
		return MyApplication.userManager;
	}

	/**
	 * User 1 is the account that logs in as 13800000000 with 123456 below, so its stored password
	 * and phone show what each flow wrote.
	 */
	private JSONObject user1() {
		return backend.store.find("users", "id", "1");
	}

	/** The next screen of that class the app starts (its intent), skipping others. */
	private Intent started(Class<?> screen) {
		// A one-slot array lets the lambda pass the matched intent out, since a lambda cannot
		// assign a local variable.
		Intent[] found = new Intent[1];
		waitUntil(() -> {
			Intent next;
			// Drains the queue of started activities and drops intents for other screens, so a
			// later started or follow call for one of those finds nothing.
			while ((next = shadowOf(app).getNextStartedActivity()) != null)
				if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) {
					found[0] = next;
					return true;
				}
			return false;
		});
		return found[0];
	}

	/** Starts the app and returns MainActivity's controller (to bring it back to the front later). */
	private ActivityController<MainActivity> home() {
		launch(WelcomeActivity.class, new Intent());
		// Builds MainActivity from the intent that WelcomeActivity started, and returns the
		// controller rather than the activity that follow would give.
		return Robolectric.buildActivity(MainActivity.class, started(MainActivity.class)).setup();
	}

	/** MainActivity comes back to the front once the screens above it close. */
	private MainActivity back(ActivityController<MainActivity> home) {
		// Pausing and then resuming runs MainActivity's onPause and onResume, as happens when the
		// screens above it close.
		return home.pause().resume().get();
	}

	/** Logs in user 1 and shows the Mine tab again. */
	private MainActivity loggedIn(ActivityController<MainActivity> home) {
		// The phone and password of user 1.
		logIn(home.get(), "13800000000", "123456");
		return back(home);
	}

	/** Starts the app anew and waits for its automatic log-in (it refills the points). */
	private void restart() {
		// Clearing the points first gives the wait something to observe. It ends once the new
		// start's automatic log-in has filled the points in again, or when the user id is empty.
		user().setIntegral("");
		home();
		waitUntil(() -> !user().getIntegral().isEmpty() || user().getUserId().isEmpty());
	}

	private String code(String phone, String useOf) {
		// Codes are keyed by phone and purpose joined with a slash. The tests below use
		// 13900000001/1 for registering and purpose 2 for reset, binding and phone change. The
		// wait ends once the app has asked for that code.
		waitUntil(() -> backend.store.smsCodes.containsKey(phone + "/" + useOf));
		return backend.store.smsCodes.get(phone + "/" + useOf);
	}

	private void toast(String text) {
		// Toasts that follow a server answer appear only after later looper turns, so this waits
		// for the text instead of asserting at once.
		waitUntil(() -> text.equals(lastToast()));
	}

	private static void touch(View view) {
		// Sends a lone ACTION_UP at 0,0 with down time 0. It is used on dialog rows that the tests
		// touch instead of click.
		view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
	}

	private static View withText(View root, String text) {
		// Depth-first search that returns the first TextView, in child order, whose text equals
		// the given one, or null if none does.
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			View found = withText(((ViewGroup) root).getChildAt(i), text);
			if (found != null) return found;
		}
		return null;
	}

	private static View inDialog(int id) {
		// Searches the most recently shown dialog, so it must come after the step that opened that
		// dialog.
		return ShadowDialog.getLatestDialog().findViewById(id);
	}

	// ---- register

	@Test
	public void registerLogsInAndTheNextStartLogsInAgain() throws Exception {
		// The agreement link must open WebActivity on the URL the backend stores for agreement
		// type 1.
		ActivityController<MainActivity> home = home();
		click(home.get(), R.id.re_mine_layout4);
		click(home.get(), R.id.my_login);
		LoginActivity login = follow(LoginActivity.class);
		click(login, R.id.login_register);
		RegisterActivity register = follow(RegisterActivity.class);
		click(register, R.id.register_readtxt);
		WebActivity agreement = follow(WebActivity.class);
		assertEquals(backend.store.find("agreements", "type", "1").getString("agreement_url"),
				shadowOf((WebView) agreement.findViewById(R.id.webview)).getLastLoadedUrl());

		// The code is read from the backend after the getcode click, so the typed code is the one
		// the server sent. The referee phone is user 1's.
		type(register, R.id.register_phone, "13900000001");
		click(register, R.id.register_getcode);
		type(register, R.id.register_code, code("13900000001", "1"));
		type(register, R.id.register_pass, "abc123");
		type(register, R.id.register_referee, "13800000000");
		click(register, R.id.register_read);
		click(register, R.id.register_ok);
		// A successful registration closes the register screen. After that the new user's
		// parent_tel, the logged-in id, the closed LoginActivity and the still open MainActivity
		// are checked.
		waitUntil(register::isFinishing);
		assertEquals("注册成功", lastToast());
		JSONObject u = backend.store.find("users", "user_name", "13900000001");
		assertEquals("13800000000", u.getString("parent_tel"));
		assertEquals(u.getString("id"), user().getUserId());
		assertTrue(login.isFinishing());
		assertFalse(home.get().isFinishing());

		// A fresh start must log the new account in again from what was saved.
		restart();
		assertEquals(u.getString("id"), user().getUserId());
	}

	@Test
	public void registerChecksItsFieldsTheCodeAndARegisteredPhone() throws Exception {
		// The guards are hit in order: all fields empty, then the agreement unticked, then a code
		// the server refuses, and finally a phone already registered. The last one shows
		// repetition_layout instead of a toast.
		Activity main = startApp();
		click(main, R.id.re_mine_layout4);
		click(main, R.id.my_register);
		RegisterActivity register = follow(RegisterActivity.class);
		click(register, R.id.register_ok);
		assertEquals("请填写全部信息", lastToast());
		type(register, R.id.register_phone, "13900000001");
		type(register, R.id.register_code, "000000");
		type(register, R.id.register_pass, "abc123");
		click(register, R.id.register_ok);
		assertEquals("请勾选协议", lastToast());
		click(register, R.id.register_read);
		click(register, R.id.register_ok);
		toast("验证码错误");
		type(register, R.id.register_phone, "13800000000");
		click(register, R.id.register_ok);
		waitUntil(() -> register.findViewById(R.id.repetition_layout).getVisibility() == View.VISIBLE);
		// The store still holds 2 users, so none of the failed attempts created an account.
		assertEquals(2, backend.store.list("users").length());
	}

	// ---- log in, look around

	@Test
	public void logInStoresWhatTheStartAndTheMineTabReadBack() throws Exception {
		ActivityController<MainActivity> home = home();
		MainActivity main = loggedIn(home);
		assertEquals("登录成功", lastToast());
		assertEquals("1", user().getUserId());
		// Once logged in, the Mine tab must show the nickname and switch to the my_yeslay layout.
		waitUntil(() -> screenText(main).contains("体育迷"));
		assertEquals(View.VISIBLE, main.findViewById(R.id.my_yeslay).getVisibility());

		// After a restart the automatic log-in restores user 1 and its 100 points.
		restart();
		assertEquals("1", user().getUserId());
		assertEquals("100", user().getIntegral());
	}

	@Test
	public void logInChecksItsFieldsAndThePassword() throws Exception {
		// Each click stops at the first failing check: no account, then no password, then a
		// 3-character password that is too short. A wrong password that only the server can refuse
		// comes last, which is why toast waits there.
		Activity main = startApp();
		click(main, R.id.re_mine_layout4);
		click(main, R.id.my_login);
		LoginActivity login = follow(LoginActivity.class);
		click(login, R.id.login_btn);
		assertEquals("请输入登录账号!", lastToast());
		type(login, R.id.login_phone, "13800000000");
		click(login, R.id.login_btn);
		assertEquals("请输入登录密码！", lastToast());
		type(login, R.id.login_password, "123");
		click(login, R.id.login_btn);
		assertEquals("密码由6-20位包含数字大小写字母组成!", lastToast());
		type(login, R.id.login_password, "654321");
		click(login, R.id.login_btn);
		toast("用户名或密码错误");
		assertTrue(user().getUserId().isEmpty());
	}

	@Test
	public void lookAroundGoesBackToTheVenueTabLoggedOut() throws Exception {
		ActivityController<MainActivity> home = home();
		click(home.get(), R.id.re_mine_layout4);
		click(home.get(), R.id.my_login);
		// Looking around leaves LoginActivity by starting MainActivity again, and started picks up
		// that intent.
		click(follow(LoginActivity.class), R.id.login_look);
		Intent intent = started(MainActivity.class);
		// singleTask: the running MainActivity gets the intent and comes to the front
		assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, app.getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode);
		// Delivering the intent to the controller already built keeps a single MainActivity. The
		// wait then checks that the venue list loaded while nobody is logged in.
		MainActivity main = home.pause().newIntent(intent).resume().get();
		waitUntil(() -> screenText(main).contains("南岗体育馆"));
		assertTrue(user().getUserId().isEmpty());
	}

	// ---- forgotten password

	@Test
	public void forgottenPasswordIsResetBySmsAndLogsIn() throws Exception {
		Activity main = startApp();
		click(main, R.id.re_mine_layout4);
		click(main, R.id.my_login);
		click(follow(LoginActivity.class), R.id.login_forgetpass);
		ForgetPassActivity forget = follow(ForgetPassActivity.class);
		type(forget, R.id.et_phone, "13800000000");
		// The code is requested for this phone with purpose 2, then read back from the backend.
		click(forget, R.id.tv_getcode);
		type(forget, R.id.et_code, code("13800000000", "2"));
		click(forget, R.id.tv_next);
		ResetPassActivity reset = follow(ResetPassActivity.class);
		type(reset, R.id.et_new_password, "new123");
		type(reset, R.id.et_again, "new123");
		click(reset, R.id.bt_submit);
		// Submitting the reset starts a new LoginActivity. The stored password is compared as
		// typed.
		LoginActivity login = follow(LoginActivity.class);
		assertEquals("密码重置成功，请登录", lastToast());
		assertEquals("new123", user1().getString("password"));
		type(login, R.id.login_phone, "13800000000");
		type(login, R.id.login_password, "new123");
		click(login, R.id.login_btn);
		// Logging in with the new password closes the screen and sets user 1.
		waitUntil(login::isFinishing);
		assertEquals("1", user().getUserId());
	}

	@Test
	public void forgottenPasswordChecksTheCodeAndTheRepeat() throws Exception {
		Activity main = startApp();
		click(main, R.id.re_mine_layout4);
		click(main, R.id.my_login);
		click(follow(LoginActivity.class), R.id.login_forgetpass);
		ForgetPassActivity forget = follow(ForgetPassActivity.class);
		// First the empty form is refused, then a code the server refuses. With a real code, a
		// repeat that differs in one character is refused, and the stored password stays 123456.
		click(forget, R.id.tv_next);
		assertEquals("请填写全部信息", lastToast());
		type(forget, R.id.et_phone, "13800000000");
		type(forget, R.id.et_code, "000000");
		click(forget, R.id.tv_next);
		toast("验证码错误");
		click(forget, R.id.tv_getcode);
		type(forget, R.id.et_code, code("13800000000", "2"));
		click(forget, R.id.tv_next);
		ResetPassActivity reset = follow(ResetPassActivity.class);
		type(reset, R.id.et_new_password, "new123");
		type(reset, R.id.et_again, "new124");
		click(reset, R.id.bt_submit);
		assertEquals("两次密码不一致!请重新输入", lastToast());
		assertEquals("123456", user1().getString("password"));
	}

	// ---- bind a phone

	private LoginActivity logInWithoutPhone() throws Exception {
		Activity main = startApp();
		click(main, R.id.re_mine_layout4);
		click(main, R.id.my_login);
		LoginActivity login = follow(LoginActivity.class);
		// wx_runner is an account without a phone. Its log-in leads to BindingPhoneActivity
		// instead of closing LoginActivity.
		type(login, R.id.login_phone, "wx_runner");
		type(login, R.id.login_password, "123456");
		click(login, R.id.login_btn);
		return login;
	}

	@Test
	public void anAccountWithoutPhoneBindsOneAfterLogIn() throws Exception {
		LoginActivity login = logInWithoutPhone();
		BindingPhoneActivity bind = follow(BindingPhoneActivity.class);
		// Until a phone is bound the user id stays empty, so the log-in is not yet complete.
		assertTrue(user().getUserId().isEmpty());
		type(bind, R.id.et_phone, "13900000003");
		click(bind, R.id.tv_getcode);
		type(bind, R.id.et_code, code("13900000003", "2"));
		click(bind, R.id.tv_next);
		// Binding closes both the binding and the log-in screens, logs in user 2, and stores the
		// new phone in the app and the backend.
		waitUntil(bind::isFinishing);
		assertTrue(login.isFinishing());
		assertEquals("2", user().getUserId());
		assertEquals("13900000003", user().getPhone());
		assertEquals("13900000003", backend.store.find("users", "id", "2").getString("phone"));
	}

	@Test
	public void bindingChecksTheCodeAndAPhoneBoundElsewhere() throws Exception {
		logInWithoutPhone();
		BindingPhoneActivity bind = follow(BindingPhoneActivity.class);
		// 13800000000 already belongs to user 1, so the server refuses it before looking at the
		// code. With a free phone the wrong code is refused next, and the screen stays open.
		type(bind, R.id.et_phone, "13800000000");
		type(bind, R.id.et_code, "000000");
		click(bind, R.id.tv_next);
		toast("该手机号已被绑定");
		type(bind, R.id.et_phone, "13900000003");
		click(bind, R.id.tv_next);
		toast("验证码错误");
		assertFalse(bind.isFinishing());
		assertTrue(user().getUserId().isEmpty());
	}

	// ---- change the login password

	private ModifyLoginPassActivity modifyLoginPass(MainActivity main) {
		// mine_left_img on the Mine tab opens settings.
		click(main, R.id.mine_left_img);
		click(follow(SettingActivity.class), R.id.modify_login_pass);
		return follow(ModifyLoginPassActivity.class);
	}

	@Test
	public void loginPasswordIsChangedAndLogsInAgain() throws Exception {
		ActivityController<MainActivity> home = home();
		ModifyLoginPassActivity modify = modifyLoginPass(loggedIn(home));
		type(modify, R.id.et_old_password, "123456");
		type(modify, R.id.et_new_password, "abc789");
		type(modify, R.id.et_again, "abc789");
		click(modify, R.id.bt_submit);
		// The new password must be held both in the backend and in the user manager, and the
		// restart below must still log user 1 in.
		waitUntil(modify::isFinishing);
		assertEquals("修改成功", lastToast());
		assertEquals("abc789", user1().getString("password"));
		assertEquals("abc789", user().getPassword());
		assertFalse(home.get().isFinishing());
		restart();
		assertEquals("1", user().getUserId());
	}

	@Test
	public void changingThePasswordChecksTheFieldsAndTheOldPassword() throws Exception {
		ModifyLoginPassActivity modify = modifyLoginPass(loggedIn(home()));
		// An empty form fails on the old password first. Then a mismatched repeat is refused
		// locally, and an old password the server refuses comes last, leaving 123456 stored.
		click(modify, R.id.bt_submit);
		assertEquals("请输入原密码", lastToast());
		type(modify, R.id.et_old_password, "111111");
		type(modify, R.id.et_new_password, "abc789");
		type(modify, R.id.et_again, "abc780");
		click(modify, R.id.bt_submit);
		assertEquals("两次密码不一致!请重新输入", lastToast());
		type(modify, R.id.et_again, "abc789");
		click(modify, R.id.bt_submit);
		toast("原密码错误");
		assertEquals("123456", user1().getString("password"));
	}

	// ---- change the phone

	private MydateActivity profile(MainActivity main) {
		click(main, R.id.my_yeshead);
		MydateActivity mydate = follow(MydateActivity.class);
		// The wait ends when the phone row shows user 1's phone, which shows the profile data has
		// arrived.
		waitUntil(() -> "13800000000".equals(((TextView) mydate.findViewById(R.id.phone)).getText().toString()));
		return mydate;
	}

	@Test
	public void phoneIsChangedAfterAnSmsCodeToTheOldOne() throws Exception {
		ActivityController<MainActivity> home = home();
		MydateActivity mydate = profile(loggedIn(home));
		click(mydate, R.id.lay_phone);
		ModifPhoneActivity old = follow(ModifPhoneActivity.class);
		// The first screen verifies the old phone by a purpose-2 code. The second sends another
		// purpose-2 code to the new phone.
		click(old, R.id.modifyph_getcode);
		type(old, R.id.modifyph_code, code("13800000000", "2"));
		click(old, R.id.modifyph_next);
		NewPhoneActivity next = follow(NewPhoneActivity.class);
		type(next, R.id.newphone_phone, "13900000004");
		click(next, R.id.newphone_getcode);
		type(next, R.id.newphone_code, code("13900000004", "2"));
		click(next, R.id.newphone_next);
		// Confirming the new phone starts MydateActivity again and closes both phone screens.
		started(MydateActivity.class);
		assertEquals("个人资料修改成功", lastToast());
		assertTrue(next.isFinishing() && old.isFinishing());
		assertEquals("13900000004", user1().getString("phone"));
		assertEquals("13900000004", user().getPhone());
		// logged out, the new phone logs in
		click(back(home), R.id.mine_left_img);
		// Logging out goes through settings and its layout_ok confirm. Logging in again uses the
		// new phone with the unchanged password.
		click(follow(SettingActivity.class), R.id.layout_out_login);
		tap(inDialog(R.id.layout_ok));
		logIn(back(home), "13900000004", "123456");
		assertEquals("登录成功", lastToast());
		assertEquals("1", user().getUserId());
	}

	@Test
	public void phoneChangeChecksTheCodeAndThePayPassword() throws Exception {
		// A pay password on user 1 backs the nolay route, where that password replaces the SMS
		// code. The dialog acts as soon as its field holds six digits.
		user1().put("pay_password", "654321");
		MydateActivity mydate = profile(loggedIn(home()));
		click(mydate, R.id.lay_phone);
		ModifPhoneActivity old = follow(ModifPhoneActivity.class);
		click(old, R.id.modifyph_next);
		assertEquals("请输入短信验证码", lastToast());
		type(old, R.id.modifyph_code, "000000");
		click(old, R.id.modifyph_next);
		toast("验证码错误");
		click(old, R.id.nolay);
		((TextView) inDialog(R.id.gpv_normal)).setText("111111");
		toast("支付密码错误");
		click(old, R.id.nolay);
		((TextView) inDialog(R.id.gpv_normal)).setText("654321");
		// right_lay on the new-phone screen leaves the change and starts MainActivity.
		click(follow(NewPhoneActivity.class), R.id.right_lay);
		started(MainActivity.class);
	}

	// ---- profile

	private void edit(MydateActivity mydate, int row, String value) {
		// Each edit opens ModifyDataActivity, saves with right_lay and must close at once. settle
		// lets the save request finish before the next edit starts.
		click(mydate, row);
		ModifyDataActivity data = follow(ModifyDataActivity.class);
		type(data, R.id.title_edt, value);
		click(data, R.id.right_lay);
		assertTrue(data.isFinishing());
		settle();
	}

	@Test
	public void profileIsShownEditedAndGetsAPicture() throws Exception {
		MydateActivity mydate = profile(loggedIn(home()));
		// The profile's texts are joined with " | ", so this checks that the nickname is followed
		// by the sex label and the seeded value.
		assertTrue(screenText(mydate).contains("体育迷 | 性别 | 男"));
		edit(mydate, R.id.lay_nickname, "跑步达人");
		edit(mydate, R.id.lay_name, "张三");
		edit(mydate, R.id.lay_idcard, "230102199001011234");
		edit(mydate, R.id.lay_mailbox, "runner@mail.example");
		// Sex is picked in a dialog by touching girl_lay and is stored as 0. Age is picked in a
		// popup whose 确定 button keeps the value already selected, stored as 25.
		click(mydate, R.id.lay_sex);
		touch(inDialog(R.id.girl_lay));
		click(mydate, R.id.lay_age);
		PopupWindow ages = shadowOf(app).getLatestPopupWindow();
		tap(withText(ages.getContentView(), "确定"));
		settle();
		JSONObject u = user1();
		assertEquals("跑步达人", u.getString("nickname"));
		assertEquals("张三", u.getString("realname"));
		assertEquals("230102199001011234", u.getString("idcard"));
		assertEquals("runner@mail.example", u.getString("email"));
		assertEquals("0", u.getString("sex"));
		assertEquals("25", u.getString("age"));

		// the picture: picked from the album through the picture helper, then uploaded
		shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
		// After the camera permission is granted, the head image dialog's phone_lay row starts an
		// activity for a result, and the test answers it.
		click(mydate, R.id.date_head_img);
		touch(inDialog(R.id.phone_lay));
		ShadowActivity.IntentForResult pick = shadowOf(mydate).getNextStartedActivityForResult();
		Uri picture = Uri.parse("content://media/external/images/media/7");
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// A 40x30 PNG is served at the content URI so the screen can read real image bytes.
		Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		shadowOf(app.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(png.toByteArray()));
		// The RESULT_OK answer carries the URI. The backend must then hold the file saved at
		// head_path, Base64-encoded, and an avatar URL ending in user_id=1.
		shadowOf(mydate).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picture));
		toast("头像保存成功");
		byte[] saved = Files.readAllBytes(new File(PrefsUtil.getString(mydate, "head_path")).toPath());
		assertEquals(Base64.getEncoder().encodeToString(saved), user1().getString("picture"));
		assertTrue(user1().getString("avatar").endsWith("user_id=1"));
	}

	@Test
	public void profileEditsCheckTheirFormat() throws Exception {
		MydateActivity mydate = profile(loggedIn(home()));
		click(mydate, R.id.lay_nickname);
		ModifyDataActivity data = follow(ModifyDataActivity.class);
		// An empty text, a one-character nickname, and a mail address without @ are each refused
		// by a toast. The screen stays open and the nickname stays 体育迷.
		type(data, R.id.title_edt, "");
		click(data, R.id.right_lay);
		assertEquals("编辑内容不可为空！", lastToast());
		type(data, R.id.title_edt, "跑");
		click(data, R.id.right_lay);
		assertEquals("昵称由４－２０个字符，可由汉字、英文字母、数字和'_'（下划线）组成", lastToast());
		click(mydate, R.id.lay_mailbox);
		data = follow(ModifyDataActivity.class);
		type(data, R.id.title_edt, "runner");
		click(data, R.id.right_lay);
		assertEquals("邮箱格式不正确", lastToast());
		assertFalse(data.isFinishing());
		assertEquals("体育迷", user1().getString("nickname"));
	}

	// ---- settings, about, feedback, log out

	@Test
	public void settingsClearTheCacheShowAboutSendFeedbackAndLogOut() throws Exception {
		ActivityController<MainActivity> home = home();
		MainActivity main = loggedIn(home);
		// A 2048-byte file in the cache dir makes the settings screen show a size other than 0K.
		File cached = new File(app.getCacheDir(), "page.html");
		Files.write(cached.toPath(), new byte[2048]);
		click(main, R.id.mine_left_img);
		SettingActivity setting = follow(SettingActivity.class);
		TextView size = setting.findViewById(R.id.setting_clean);
		assertFalse(size.getText().toString().equals("0K"));
		click(setting, R.id.clear_cache);
		// layout_sure confirms clearing, after which the size reads 0K and the file is gone.
		tap(inDialog(R.id.layout_sure));
		assertEquals("清除缓存成功", lastToast());
		assertEquals("0K", size.getText().toString());
		assertFalse(cached.exists());

		click(setting, R.id.about);
		AboutActivity about = follow(AboutActivity.class);
		String page = backend.store.data.getJSONObject("about").getString("html_url");
		// The about page loads the html_url from the backend, so the wait ends once the WebView
		// received that URL.
		waitUntil(() -> page.equals(shadowOf((WebView) about.findViewById(R.id.webview_about)).getLastLoadedUrl()));
		assertEquals("版本号 1.0.04", ((TextView) about.findViewById(R.id.about_version)).getText().toString());
		click(about, R.id.right_notice);
		// right_notice opens a share dialog.
		assertTrue(ShadowDialog.getLatestDialog().isShowing() && inDialog(R.id.share_layout1) != null);

		click(setting, R.id.feedback);
		FeedBackActivity feedback = follow(FeedBackActivity.class);
		type(feedback, R.id.et_content, "希望增加夜间场次");
		type(feedback, R.id.et_contact, "13800000000");
		click(feedback, R.id.bt_submit);
		waitUntil(feedback::isFinishing);
		assertEquals("感谢您的反馈", lastToast());
		JSONObject sent = backend.store.list("feedbacks").getJSONObject(0);
		// The stored feedback's user id, content and contact are joined so one assert compares all
		// three.
		assertEquals("1 希望增加夜间场次 13800000000", sent.getString("user_id") + " " + sent.getString("content") + " " + sent.getString("contact"));

		// Logging out closes settings. Back on the Mine tab the logged-out layout shows, and the
		// wallet row now leads to LoginActivity.
		click(setting, R.id.layout_out_login);
		tap(inDialog(R.id.layout_ok));
		assertTrue(setting.isFinishing());
		main = back(home);
		assertEquals(View.VISIBLE, main.findViewById(R.id.my_nolay).getVisibility());
		assertTrue(user().getUserId().isEmpty());
		click(main, R.id.my_purselay);
		started(LoginActivity.class);
	}

	@Test
	public void feedbackNeedsAContent() throws Exception {
		// The Mine tab's feedback row opens the same screen as settings does. An empty submit is
		// refused and nothing is stored.
		click(loggedIn(home()), R.id.my_feedbacklay);
		FeedBackActivity feedback = follow(FeedBackActivity.class);
		click(feedback, R.id.bt_submit);
		assertEquals("请输入反馈内容", lastToast());
		assertEquals(0, backend.store.list("feedbacks").length());
	}
}
