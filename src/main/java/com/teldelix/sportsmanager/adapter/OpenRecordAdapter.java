/*
 * Lists integral-rank items as rows with a time, a bracketed count and a nickname. getView
 * inflates and scales a row only when no view is recycled, caching its TextViews in a ViewHolder
 * so reused rows are bound without further lookups. The list passed to the constructor is read
 * directly at bind time.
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
import com.teldelix.sportsmanager.bean.IntegralRank;

import java.util.ArrayList;
import java.util.List;

public class OpenRecordAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<IntegralRank.IntegralRankData.IntegralRankItem> items = new ArrayList<IntegralRank.IntegralRankData.IntegralRankItem>();

    public OpenRecordAdapter(Context context, List<IntegralRank.IntegralRankData.IntegralRankItem> items) {
        super();
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    public int getCount() {
        return items.size();
    }

    /**
     * Returns the position rather than the rank item.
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
            convertView = inflater.inflate(R.layout.open_item, null);
            MyApplication.viewScaler.apply((ViewGroup) convertView);
            holder.timeText = (TextView) convertView.findViewById(R.id.open_item_time);
            holder.numText = (TextView) convertView.findViewById(R.id.open_item_num);
            holder.nicknameText = (TextView) convertView.findViewById(R.id.open_item_nickname);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Each of the three fields is rewritten on every bind, which clears anything left from a
        // recycled row.
        holder.timeText.setText(items.get(position).getTime());
        // getSfTime is concatenated inside parentheses, so a value of 3 shows as (3) and a null
        // value shows as (null).
        holder.numText.setText("(" + items.get(position).getSfTime() + ")");
        holder.nicknameText.setText(items.get(position).getNickname());

        return convertView;
    }

    class ViewHolder {
        private TextView timeText;
        private TextView numText;
        private TextView nicknameText;
    }
}
