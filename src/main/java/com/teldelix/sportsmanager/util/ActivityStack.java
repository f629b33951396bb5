/*
 * Keeps one process-wide list of open activities, filled and emptied through addActivity and
 * removeActivity, so activities can be finished by class, all but one class, or all at once. Each
 * finishing method walks a copy of the list, so removals made while finishing cannot disturb the
 * loop.
 */
package com.teldelix.sportsmanager.util;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开着的界面（BaseActivity 在 onCreate/onDestroy 中登记和移除），用于关闭指定界面或退出应用
 */
public class ActivityStack {

    private static final ActivityStack instance = new ActivityStack();

    /**
     * Kept in order of registration; adding the same activity twice keeps both entries, and remove
     * drops only the first match.
     */
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityStack getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /** 关闭该类的全部界面 */
    public void finishActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activities)) {
            // Matching is by exact runtime class, so subclasses of cls are left open.
            if (activity.getClass().equals(cls)) {
                activity.finish();
            }
        }
    }

    /** 关闭除该类以外的全部界面 */
    public void finishAllExcept(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.getClass().equals(cls)) {
                activity.finish();
            }
        }
    }

    /** 退出应用：关闭全部界面 */
    public void exit(Context context) {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        // Empties the list at once instead of waiting for each finished activity to unregister
        // itself.
        activities.clear();
    }
}
