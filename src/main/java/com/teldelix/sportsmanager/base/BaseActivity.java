package com.teldelix.sportsmanager.base;

import android.app.ActivityManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import java.util.List;

import cn.jpush.android.api.JPushInterface;

import com.teldelix.sportsmanager.app.MyApplication;
import com.teldelix.sportsmanager.util.ActivityStack;
import com.teldelix.sportsmanager.util.AppUtils;
import com.teldelix.sportsmanager.util.KeyboardUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * Base for the app's screens: registers each instance with ActivityStack for its lifetime,
 * forwards resume and pause to JPush and MobclickAgent, and hides the soft keyboard on touches outside
 * chosen EditTexts.
 */
public class BaseActivity extends FragmentActivity
{
	private static final String HOME_ACTIVITY_NAME = "com.teldelix.sportsmanager.activity.MainActivity";
	public static int wxPayErrCode = 8;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		AppUtils.requestNoTitle(this);
		ActivityStack.getInstance().addActivity(this);
	}
	@Override
	public void onResume()
	{
		super.onResume();
		JPushInterface.onResume(this);
		// The home screen gets only the MobclickAgent.onResume(this) call; every other screen first passes its top
		// activity name to MobclickAgent.onPageStart.
		String activityName = getTopActivityName();
		if (HOME_ACTIVITY_NAME.equals(activityName))
		{
			MobclickAgent.onResume(this);
		}
		else
		{
			MobclickAgent.onPageStart(getTopActivityName());
			MobclickAgent.onResume(this);
		}
	}
	@Override
	public void onPause()
	{
		super.onPause();
		JPushInterface.onPause(this);
		// Mirrors onResume: for screens other than the home screen, MobclickAgent.onPageEnd gets the same name
		// before MobclickAgent.onPause(this).
		if (HOME_ACTIVITY_NAME.equals(getTopActivityName()))
		{
			MobclickAgent.onPause(this);
		}
		else
		{
			MobclickAgent.onPageEnd(getTopActivityName());
			MobclickAgent.onPause(this);
		}
	}
	@Override
	public void setContentView(int layoutResID)
	{
		super.setContentView(layoutResID);
		// Runs after the layout is inflated, so viewScaler sees the whole view tree under the
		// decor view.
		MyApplication.viewScaler.apply((ViewGroup) getWindow().getDecorView());
	}
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		ActivityStack.getInstance().removeActivity(this);
	}
	/**
	 * 获取当前屏幕最上层的 activity 名称
	 */
	public String getTopActivityName()
	{
		ActivityManager am = (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> rti = am.getRunningTasks(1);
		// Asks for one task only; get(0) assumes the list is never empty.
		return rti.get(0).topActivity.getClassName();
	}
	/**
	 * 清除焦点
	 */
	public void clearFocusForIds (View touchView, int... ids)
	{
		// Clears focus only when the view's id is in the list; null or empty input does nothing.
		if (touchView == null || ids == null || ids.length <= 0)
			return;
		for (int id : ids)
		{
			if (touchView.getId() == id)
			{
				touchView.clearFocus();
				return;
			}
		}
	}
	/**
	 * 某 view 是否为 id 在给定列表中的 EditText
	 */
	public boolean isEditTextInIds(View touchView, int... ids)
	{
		boolean isTargetView = false;
		if (touchView instanceof EditText)
		{
			EditText editView = (EditText) touchView;
			for (int id : ids)
			{
				if (editView.getId() == id)
				{
					isTargetView = true;
					break;
				}
			}
		}
		return isTargetView;
	}

	/**
	 *   手指触摸位置 是否 在某些 view 中
	 */
	public boolean isTouchInsideAny(View[] views, MotionEvent ev)
	{
		if (views == null || views.length == 0)
			return false;
		int[] leftTop = new int[2];
		for (View view : views)
		{
			// Screen coordinates are compared with ev.getX()/getY(), which are relative to the
			// window; the edges count as outside.
			view.getLocationOnScreen(leftTop);
			int left = leftTop[0], top = leftTop[1];
			if (ev.getX() > left && ev.getX() < left + view.getWidth()
					&& ev.getY() > top && ev.getY() < top + view.getHeight())
				return true;
		}
		return false;
	}
	/**
	 * 通过触摸事件处理软键盘
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev)
	{
		// Only ACTION_DOWN is inspected; every event, handled or not, still reaches
		// super.dispatchTouchEvent.
		if (ev.getAction() == MotionEvent.ACTION_DOWN)
		{
			if (isTouchInsideAny(getTouchViews(), ev))
			{
				return super.dispatchTouchEvent(ev);
			}
			// With no excluded ids the keyboard logic is off, which is the default for subclasses.
			if (getExcludedIds() == null || getExcludedIds().length == 0)
			{
				return super.dispatchTouchEvent(ev);
			}
			View v = getCurrentFocus();
			if (isEditTextInIds(v, getExcludedIds()))
			{
				// The keyboard is hidden before focus is cleared, and only when the focused view
				// is one of the listed EditTexts.
				KeyboardUtil.hideKeyboardFromActivity(this);
				clearFocusForIds(v, getExcludedIds());
			}
		}
		return super.dispatchTouchEvent(ev);
	}
	/**
	 * 子类可重写这个，返回点击其外部时需要隐藏软键盘的 editText id
	 */
	public int[] getExcludedIds()
	{
		return null;
	}
	/**
	 * 返回触摸其区域时不隐藏软键盘的 view
	 */
	public View[] getTouchViews()
	{
		return null;
	}
}
