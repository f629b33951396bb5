/*
 * Wraps runtime permission calls for an Activity. hasPermissions reads the current grant state.
 * requestPermissions asks for every given permission, first showing the rationale when the system
 * suggests one. isPermanentlyDenied finds a refused permission for which no rationale is
 * suggested, and showSettingsDialog sends the user to the app's settings page. Methods taking
 * Context or Object cast it to Activity, so callers must pass one.
 */
package com.teldelix.sportsmanager.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * 运行时权限：检查、（必要时先说明理由再）申请、判断是否被永久拒绝、引导到设置页
 */
public class PermissionUtils {

    /**
     * Returns true only if every listed permission is granted, and also for an empty list; it
     * stops at the first missing one.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** 结果回到 activity 的 onRequestPermissionsResult */
    public static void requestPermissions(Context context, String rationale, final int requestCode,
                                          final String... permissions) {
        // This cast throws ClassCastException unless context is an Activity.
        final Activity activity = (Activity) context;
        boolean showRationale = false;
        for (String permission : permissions) {
            // OR-ing over all permissions: the rationale is shown if any one of them needs it.
            showRationale |= ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
        }
        if (!showRationale) {
            // No rationale is needed, so the system request goes out at once.
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(rationale)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the positive button leads to the request; cancel just closes the
                        // dialog, and no permission result follows.
                        ActivityCompat.requestPermissions(activity, permissions, requestCode);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /** 被拒绝且勾选了“不再询问”的权限 */
    public static boolean isPermanentlyDenied(Object host, String... permissions) {
        Activity activity = (Activity) host;
        for (String permission : permissions) {
            // A permission counts as denied for good when it is not granted and no rationale is
            // suggested. This test is also true for a permission never asked for before, so the
            // result means permanent denial only after a request was refused.
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED
                    && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }

    /** 打开本应用的系统设置页，返回时回到 onActivityResult(requestCode) */
    public static void showSettingsDialog(final Activity activity, String message, String positiveText,
                                          final int requestCode) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens this app's details page in system settings, using a package URI
                        // built from the activity's package name.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null));
                        // Started for result, so the caller can match requestCode on return and
                        // recheck with hasPermissions.
                        activity.startActivityForResult(intent, requestCode);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
