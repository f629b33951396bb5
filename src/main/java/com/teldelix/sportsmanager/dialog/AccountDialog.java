package com.teldelix.sportsmanager.dialog;

import android.content.Context;
import android.support.v7.app.AlertDialog;

/**
 * Help shown on the register screen when the phone number is already registered.
 */
public class AccountDialog {

    public static void showAccountDialog(Context context) {
        // No button listener, so tapping the button only closes the dialog.
        new AlertDialog.Builder(context)
                .setTitle("温馨提示")
                .setMessage("该手机号已注册，请直接登录；如忘记密码，可在登录页找回密码。")
                .setPositiveButton("知道了", null)
                .show();
    }
}
