/*
 * Shows a list of options in a white popup: the adapter supplies the rows, and a tap closes the
 * popup and passes the tapped position to the listener. Set the adapter and the listener before
 * showing it; each setOnTypeSelectListener call replaces the previous click handler.
 */
package com.teldelix.sportsmanager.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

/**
 * Drop-down list of type options; a tap closes it and reports the option's position.
 */
public class TypePopupWindow extends PopupWindow {
    private final ListView listView;

    public TypePopupWindow(Activity activity) {
        super(activity);
        listView = new ListView(activity);
        setContentView(listView);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and given a background drawable, so the back key and taps outside close it.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    public void setAdapter(TypeSelectAdapterBase adapter) {
        listView.setAdapter(adapter);
    }

    public void setOnTypeSelectListener(final TypeSelectAdapterBase.OnTypeSelectListener listener) {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dismisses before reporting, so the listener runs with the popup already closed;
                // with no header rows, position equals the adapter index.
                dismiss();
                listener.onTypeSelected(position);
            }
        });
    }
}
