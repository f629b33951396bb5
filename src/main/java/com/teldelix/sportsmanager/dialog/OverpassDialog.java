package com.teldelix.sportsmanager.dialog;

import android.content.Context;
import android.support.v7.app.AlertDialog;

/**
 * Shows the server's message about the pay password check in a dialog.
 */
public class OverpassDialog {

    public static void showOverpassDialog(Context context, String message) {
        // The message is shown as given; the button only closes the dialog.
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage(message)
                .setPositiveButton("确定", null)
                .show();
    }
}
