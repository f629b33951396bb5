/*
 * Lists phone numbers in a dialog and passes the chosen one to DialogHelper.showCallDialog. Each
 * SingleBean in phones is given to PhoneAdapter for the list. Tapping a row opens the call prompt
 * in mode "0" with that entry's value and closes this list, while the phones_canale control closes
 * it without calling.
 */
package com.teldelix.sportsmanager.dialog;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.TextView;

import com.teldelix.sportsmanager.R;
import com.teldelix.sportsmanager.adapter.PhoneAdapter;
import com.teldelix.sportsmanager.app.MyApplication;
import com.teldelix.sportsmanager.customview.MyListView;
import com.teldelix.sportsmanager.bean.SingleBean;

import java.util.List;

public class PhoneListDialog {


    public static void showPhonesDialog(final Context context, final List<SingleBean> phones) {
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        View view = LayoutInflater.from(context).inflate(R.layout.phones_dialog, null);
        MyApplication.viewScaler.apply(( ViewGroup ) view);

        dialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_outdialog_bg);
        MyListView lv_phones = ( MyListView ) view.findViewById(R.id.phones_list);
        TextView phones_canale = ( TextView ) view.findViewById(R.id.phones_canale);
        PhoneAdapter phoneAdapter = new PhoneAdapter(context, phones);
        lv_phones.setAdapter(phoneAdapter);
        lv_phones.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The call dialog is created before this one is dismissed, using the same context,
                // so that Activity hosts both. position indexes the phones list directly.
                DialogHelper.showCallDialog(context, phones.get(position).value, "0");
                dialog.dismiss();
            }
        });
        phones_canale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setView(view, 0, 0, 0, 0);
        dialog.show();
        int screenWidth = (( Activity ) context).getWindowManager().getDefaultDisplay().getWidth();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // Sized after show() to three quarters of the screen width; the context must be an
        // Activity for the width lookup. For example, 720 px gives 720 - 180 = 540.
        params.width = screenWidth - (screenWidth / 4);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(params);
    }
}
