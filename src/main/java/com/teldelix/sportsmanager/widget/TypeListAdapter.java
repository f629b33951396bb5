/*
 * Renders each entry of the inherited items list as a padded 14 sp TextView, orange when its
 * position equals the inherited selected index and gray otherwise.
 */
package com.teldelix.sportsmanager.widget;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teldelix.sportsmanager.R;

/**
 * One text row per option, the selected one in orange.
 */
public class TypeListAdapter extends TypeSelectAdapterBase {
    private final Activity activity;

    public TypeListAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows keep their padding and text size, which are set only on new rows; text and
        // color are set every time because a reused row may still show another position.
        TextView row = (TextView) convertView;
        if (row == null) {
            row = new TextView(activity);
            // 12 dp converted to pixels and truncated.
            int padding = (int) (12 * activity.getResources().getDisplayMetrics().density);
            row.setPadding(padding, padding, padding, padding);
            row.setTextSize(14);
        }
        row.setText(items.get(position).name);
        row.setTextColor(activity.getResources().getColor(position == selected ? R.color.txt_orange : R.color.txt_gray));
        return row;
    }
}
