/*
 * Shows past draw results as rows: round number, reveal time, lucky user, lucky number and number
 * of joins. getView inflates and scales a row only when none is recycled and caches the five
 * TextViews in a ViewHolder tag. Every field is set on each bind, so reused rows show only the
 * current record.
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
import com.teldelix.sportsmanager.bean.ItemWrapper;

import java.util.ArrayList;
import java.util.List;

public class PastResultAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<ItemWrapper.ItemData.ItemRecord> items = new ArrayList<ItemWrapper.ItemData.ItemRecord>();

    /**
     * Holds the caller's list by reference; the records are read at bind time, not copied here.
     */
    public PastResultAdapter(Context context, List<ItemWrapper.ItemData.ItemRecord> items) {
        super();
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    public int getCount() {
        return items.size();
    }

    /**
     * Returns the position, not the record.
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
            convertView = inflater.inflate(R.layout.past_item, null);
            MyApplication.viewScaler.apply((ViewGroup) convertView);
            holder.numText = (TextView) convertView.findViewById(R.id.past_num);
            holder.timeText = (TextView) convertView.findViewById(R.id.past_time);
            holder.luckyUserText = (TextView) convertView.findViewById(R.id.past_luckyuser);
            holder.luckyNumText = (TextView) convertView.findViewById(R.id.past_luckynum);
            holder.joinNumText = (TextView) convertView.findViewById(R.id.past_joinnum);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Wraps the place value as round N, so place 12 shows 第12期.
        holder.numText.setText("第" + items.get(position).getPlace() + "期");
        // Prefixes the reveal-time label to the time text; the join count below gets the 次 (times)
        // suffix, so 5 becomes 5次.
        holder.timeText.setText("揭晓时间：" + items.get(position).getTime());
        holder.luckyUserText.setText(items.get(position).getLuckyUser());
        holder.luckyNumText.setText(items.get(position).getLuckyNum());
        holder.joinNumText.setText(items.get(position).getJoinNum() + "次");

        return convertView;
    }

    class ViewHolder {
        private TextView numText;
        private TextView timeText;
        private TextView luckyUserText;
        private TextView luckyNumText;
        private TextView joinNumText;
    }
}
