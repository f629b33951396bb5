package com.teldelix.sportsmanager;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * Runs the app under Robolectric against the backend stand-in, doing the host's part: it keeps
 * the running task's top activity (BaseActivity asks for it) and starts what the app starts.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	protected BackendServer backend;
	protected Application app;

	@Before
	public void startBackend() throws Exception {
		// Runs first: static fields outlive a test in the same JVM.
		freshProcess();
		backend = BackendServer.startForApp();
		app = RuntimeEnvironment.getApplication();
		// Before each resume, the resuming activity is set as the running task's top, so
		// BaseActivity's query sees the screen now in front.
		app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
			@Override public void onActivityPreResumed(Activity activity) {
				ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
				task.topActivity = activity.getComponentName();
				shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
						.setTasks(Collections.singletonList(task));
			}
			@Override public void onActivityCreated(Activity activity, Bundle state) {}
			@Override public void onActivityStarted(Activity activity) {}
			@Override public void onActivityResumed(Activity activity) {}
			@Override public void onActivityPaused(Activity activity) {}
			@Override public void onActivityStopped(Activity activity) {}
			@Override public void onActivitySaveInstanceState(Activity activity, Bundle state) {}
			@Override public void onActivityDestroyed(Activity activity) {}
		});
	}

	/** What a new process of the app starts with: the statics that the screens change. */
	private static void freshProcess() {
		// Dropping the singleton makes the next getInstance build a new one.
		ReflectionHelpers.setStaticField(com.teldelix.sportsmanager.util.DataCache.class, "instance", null);
		((List<?>) ReflectionHelpers.getField(com.teldelix.sportsmanager.util.ActivityStack.getInstance(), "activities")).clear();
		com.teldelix.sportsmanager.app.ParamKeys.autoLoginSucceeded = false;
		com.teldelix.sportsmanager.util.AppUpdater.forceUpdate = false;
		com.teldelix.sportsmanager.base.BaseActivity.wxPayErrCode = 8;
		// Alipay leaves an order unpaid unless a test sets this.
		com.alipay.sdk.app.PayTask.paid = false;
	}

	@After
	public void stopBackend() {
		backend.stop();
	}

	/** Runs the main looper, with the requests' threads, until the condition holds (10 s at most). */
	public static void waitUntil(BooleanSupplier condition) {
		// 10 s deadline. The looper runs before every check, and the 10 ms sleep gives the request
		// threads time.
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) return;
			if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** Lets pending requests finish: runs the looper for 300 ms at least, and on while a request is under way (10 s at most). */
	public static void settle() {
		long start = System.currentTimeMillis();
		// Ends only after three quiet passes in a row and at least 300 ms. Example: a request
		// still under way at 250 ms resets the count, so the loop ends about three passes after it
		// stops. Past 10 s it ends even while busy.
		for (int quiet = 0; quiet < 3 || System.currentTimeMillis() < start + 300; ) {
			shadowOf(Looper.getMainLooper()).idle();
			quiet = requesting() ? 0 : quiet + 1;
			if (System.currentTimeMillis() > start + 10000) break;
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		// Runs what the finished threads last posted.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Whether a thread other than this one runs the app's code (a request, an upload, a payment). */
	private static boolean requesting() {
		for (java.util.Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
			// Skips the test thread: its stack holds the tests' own com.teldelix classes.
			if (t.getKey() == Thread.currentThread()) continue;
			for (StackTraceElement frame : t.getValue()) if (frame.getClassName().startsWith("com.teldelix.")) return true;
		}
		return false;
	}

	/** Starts a screen as the system would, through create, start and resume. */
	public static <T extends Activity> T launch(Class<T> screen, Intent intent) {
		ActivityController<T> controller = Robolectric.buildActivity(screen, intent);
		// setup takes the screen through create, start, post-create and resume, and makes it
		// visible.
		return controller.setup().get();
	}

	/** Waits until the app starts the given screen, then starts it. */
	public <T extends Activity> T follow(Class<T> screen) {
		Intent[] started = new Intent[1];
		waitUntil(() -> {
			Intent next;
			// Started intents of other screens are drained and dropped.
			while ((next = shadowOf(app).getNextStartedActivity()) != null) {
				if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) {
					started[0] = next;
					return true;
				}
			}
			return false;
		});
		return launch(screen, started[0]);
	}

	/** Starts the app from its launcher screen and follows it to MainActivity. */
	public Activity startApp() throws Exception {
		launch(com.teldelix.sportsmanager.activity.WelcomeActivity.class, new Intent());
		return follow(com.teldelix.sportsmanager.activity.MainActivity.class);
	}

	/** Logs in through the Mine tab and LoginActivity, as a user does; returns when the log-in closes. */
	public void logIn(Activity main, String phone, String password) {
		click(main, R.id.re_mine_layout4);
		click(main, R.id.my_login);
		Activity login = follow(com.teldelix.sportsmanager.activity.LoginActivity.class);
		type(login, R.id.login_phone, phone);
		type(login, R.id.login_password, password);
		click(login, R.id.login_btn);
		// Waits only for the log-in screen to close, not for what follows.
		waitUntil(login::isFinishing);
	}

	/** Taps the view with the id and lets the looper run. */
	public static void click(Activity activity, int id) {
		View view = activity.findViewById(id);
		// Names the missing id in the error.
		if (view == null) throw new AssertionError("no view " + activity.getResources().getResourceName(id));
		tap(view);
	}

	/** Taps the view as a user could, only where it is shown with a width and a height, and lets the looper run. */
	public static void tap(View view) {
		// Runs pending work first, so layout and visibility are current.
		shadowOf(Looper.getMainLooper()).idle();
		// isShown needs every ancestor visible and attached. A size of 0 marks a view never laid
		// out or collapsed.
		if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0)
			throw new AssertionError("a user can't tap " + (view.getId() == View.NO_ID ? view : view.getResources().getResourceEntryName(view.getId()))
					+ ": " + (view.isShown() ? "" : "not shown, ") + view.getWidth() + "x" + view.getHeight());
		view.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps the list's row at the position, only where the list shows it with a size. */
	public static void clickRow(AdapterView<?> list, int position) {
		shadowOf(Looper.getMainLooper()).idle();
		// Child index = position - first visible position. A row off screen has no child, so the
		// check below fails.
		View row = list.getChildAt(position - list.getFirstVisiblePosition());
		if (row == null || !row.isShown() || row.getHeight() == 0) throw new AssertionError("a user can't tap row " + position + " of " + list);
		// Passes the position as the id, as adapters that use the position for their ids give it.
		list.performItemClick(row, position, position);
		settle();
	}

	public static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	/** The texts of the visible TextViews under the view, in order. */
	public static List<String> texts(View view) {
		List<String> out = new ArrayList<>();
		collect(view, out);
		return out;
	}

	private static void collect(View view, List<String> out) {
		// Invisible and gone subtrees are skipped, so hidden texts never count.
		if (view.getVisibility() != View.VISIBLE) return;
		if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			if (text != null && text.length() > 0) out.add(text.toString());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
		}
	}

	public static String screenText(Activity activity) {
		// Texts joined by " | ", the form the tests' contains checks rely on.
		return String.join(" | ", texts(activity.getWindow().getDecorView()));
	}

	public static String lastToast() {
		// The latest toast of any screen; null before the first.
		return ShadowToast.getTextOfLatestToast();
	}
}
