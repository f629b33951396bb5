/*
 * Builds a popup holding a tag cloud of the given items' names, padded by 12dp. The names are
 * built in item order, so a tapped position indexes straight into items. toggle opens the popup
 * under an anchor or closes it if it is showing.
 */
package com.teldelix.sportsmanager.popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.teldelix.flowlayout.TagAdapter;
import com.teldelix.flowlayout.TagCloudLayout;
import com.teldelix.sportsmanager.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down cloud of tags; a tap closes it and reports the item's code and name.
 */
public class TagPopup extends PopupWindow {

    public TagPopup(Activity activity, final List<ChildItem> items, final SelectionListener listener) {
        super(activity);
        List<String> names = new ArrayList<String>();
        for (ChildItem item : items) {
            names.add(item.name);
        }
        TagCloudLayout tags = new TagCloudLayout(activity, null);
        // 12dp in pixels; e.g. at density 2 this gives 24.
        int padding = (int) (12 * activity.getResources().getDisplayMetrics().density);
        tags.setPadding(padding, padding, padding, padding);
        tags.setAdapter(new TagAdapter(activity, names, R.layout.tabs_tagview));
        tags.setItemClickListener(new TagCloudLayout.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                dismiss();
                // Reports the code as the key and the name as the value through
                // SelectionListener.onSelected; the popup is dismissed first.
                listener.onSelected(items.get(position).code, items.get(position).name);
            }
        });
        setContentView(tags);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable, so a tap outside or the back key closes it, as in DoubleListPopup.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    public void toggle(View anchor) {
        if (isShowing()) {
            dismiss();
        } else {
            showAsDropDown(anchor);
        }
    }
}
