/*
 * Fills a list with one text row per SingleBean, showing its value field. getView inflates and
 * scales the phones_item layout only when no recycled view is given, and stores the single
 * TextView in a ViewHolder tag so reused rows skip findViewById.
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
import com.teldelix.sportsmanager.bean.SingleBean;

import java.util.List;

public class PhoneAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<SingleBean> items;

    /**
     * Keeps the caller's list directly, so it is read at bind time; a null list makes getCount
     * throw.
     */
    public PhoneAdapter(Context context, List<SingleBean> items) {
        super();
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    public int getCount() {
        return items.size();
    }

    /**
     * Returns the position, not the bean.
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
            convertView = inflater.inflate(R.layout.phones_item, null);
            MyApplication.viewScaler.apply((ViewGroup) convertView);
            holder.nameText = (TextView) convertView.findViewById(R.id.phonesName);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The text is rewritten on every bind, so a reused row never shows the previous bean's
        // value.
        holder.nameText.setText(items.get(position).value);

        return convertView;
    }

    class ViewHolder {
        private TextView nameText;
    }
}
