/*
 * Builds a two-column popup from a list of groups, keeping the last tapped group in currentGroup.
 * The right list's rows are always rebuilt from that group's children, in order, so a right-hand
 * position indexes straight into currentGroup.children. toggle opens the popup under an anchor or
 * closes it if it is showing.
 */
package com.teldelix.sportsmanager.popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down with groups on the left and the tapped group's choices on the right. A group without
 * choices is reported at once as (group code, null); a choice as (group code, choice code).
 */
public class DoubleListPopup extends PopupWindow {
    /**
     * Set by each tap on the left list and read by the right list's handler; null until the first
     * group tap, which is the only way the right list gets rows.
     */
    private CategoryGroup currentGroup;

    public DoubleListPopup(Activity activity, final List<CategoryGroup> groups, final SelectionListener listener) {
        super(activity);
        List<String> groupNames = new ArrayList<String>();
        for (CategoryGroup group : groups) {
            groupNames.add(group.name);
        }
        ListView groupList = new ListView(activity);
        groupList.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, groupNames));
        ListView childList = new ListView(activity);
        final ArrayAdapter<String> childAdapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1);
        childList.setAdapter(childAdapter);
        groupList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                currentGroup = groups.get(position);
                // An empty group also clears the right list, so stale children from an earlier
                // group cannot be tapped later.
                if (currentGroup.children.isEmpty()) {
                    childAdapter.clear();
                    dismiss();
                    listener.onSelected(currentGroup.code, null);
                    return;
                }
                // Clearing and then adding in order keeps each right-hand position equal to an
                // index in currentGroup.children, which the child handler relies on.
                childAdapter.clear();
                for (ChildItem child : currentGroup.children) {
                    childAdapter.add(child.name);
                }
            }
        });
        childList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Closes the popup before the listener runs, as the empty-group path does.
                dismiss();
                listener.onSelected(currentGroup.code, currentGroup.children.get(position).code);
            }
        });
        LinearLayout root = new LinearLayout(activity);
        // Zero width with equal weights splits the popup into two columns of the same width.
        root.addView(groupList, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(childList, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable, so a tap outside or the back key closes the popup.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    /**
     * Shows the popup under anchor when closed and closes it when open.
     */
    public void toggle(View anchor) {
        if (isShowing()) {
            dismiss();
        } else {
            showAsDropDown(anchor);
        }
    }
}
