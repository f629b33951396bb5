/*
 * Shows a list of tip entries, one row per entry, with three text fields per row. getView inflates
 * and scales the row layout only for a new row and caches the three TextViews in a ViewHolder tag;
 * reused rows go straight to binding.
 */
package com.teldelix.sportsmanager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.teldelix.sportsmanager.R;
import com.teldelix.sportsmanager.app.MyApplication;
import com.teldelix.sportsmanager.bean.TipsResult;

import java.util.ArrayList;
import java.util.List;

public class DetailsAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<TipsResult.TipGroup.TipEntry> items = new ArrayList<TipsResult.TipGroup.TipEntry>();

    /**
     * Stores the caller's list without copying, so getCount and getView read whatever it holds at
     * the time they run.
     */
    public DetailsAdapter(Context context, List<TipsResult.TipGroup.TipEntry> items) {
        super();
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    public int getCount() {
        return items.size();
    }

    /**
     * Returns the position, not the entry.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;

    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.onedetails_item, null);
            MyApplication.viewScaler.apply((ViewGroup) convertView);
            holder.userText = (TextView) convertView
                    .findViewById(R.id.onde_item_user);
            holder.timeText = (TextView) convertView
                    .findViewById(R.id.onde_item_time);
            holder.numText = (TextView) convertView
                    .findViewById(R.id.onde_item_num);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The entry's value goes to the user field, its note to the time field and its key to the
        // number field; all three are set on every bind, so a reused row shows nothing of the
        // entry it held before.
        holder.userText.setText(items.get(position).getValue());
        holder.timeText.setText(items.get(position).getNote());
        holder.numText.setText(items.get(position).getKey());
        return convertView;
    }

    class ViewHolder {
        private TextView userText;
        private TextView timeText;
        private TextView numText;
    }
}
