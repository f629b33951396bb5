/*
 * Feeds a scrolling list of prize winners that repeats its items without end: the count is huge
 * and every position is mapped back into the list by taking it modulo the list size. getView
 * builds a row once per new view and caches its views in a ViewHolder; binding shows the second
 * and third fields of the chosen TripleBean.
 */
package com.teldelix.sportsmanager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldelix.sportsmanager.R;
import com.teldelix.sportsmanager.app.MyApplication;
import com.teldelix.sportsmanager.bean.TripleBean;

import java.util.ArrayList;
import java.util.List;

public class PrizeScrollAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<TripleBean> items = new ArrayList<TripleBean>();

    public PrizeScrollAdapter(Context context, List<TripleBean> items) {
        super();
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    // positions wrap around the item list, so the list cycles endlessly
    public int getCount() {
    	// With 3 items, position 7 maps to 7 % 3 = 1, the second item. An empty list reports 0
    	// rows, so the list view does not ask for a position and the modulo, which would divide by
    	// zero, is not reached that way.
    	return items.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    public Object getItem(int position) {
        return items.get(position % items.size());
    }

    public long getItemId(int position) {
        return position % items.size();

    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.prize_item, null);
            MyApplication.viewScaler.apply((ViewGroup) convertView);
            holder.userText = (TextView) convertView.findViewById(R.id.onepay_user);
            holder.prizeText = (TextView) convertView.findViewById(R.id.onepay_prize);
            holder.prizeLayout = (LinearLayout) convertView.findViewById(R.id.onepay_prizelay);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // second is shown as the user and third as the prize; the position is reduced the same way
        // as in getItem.
        holder.userText.setText(items.get(position % items.size()).second);
        holder.prizeText.setText(items.get(position % items.size()).third);

        return convertView;
    }

    class ViewHolder {
        private TextView userText;
        private TextView prizeText;
        private LinearLayout prizeLayout;
    }
}
