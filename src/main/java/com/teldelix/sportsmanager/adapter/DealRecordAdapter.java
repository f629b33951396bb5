/*
 * Binds a list of balance records to list rows, showing date, time, price and name as text and an
 * icon chosen from the record's type. getView inflates a row layout only when no recycled view is
 * passed in, scales it through MyApplication.viewScaler, and keeps the child views in a ViewHolder
 * tag so later binds skip the findViewById lookups. getCount and getView read the list handed to
 * the constructor each time they run.
 */
package com.teldelix.sportsmanager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldelix.sportsmanager.R;
import com.teldelix.sportsmanager.app.MyApplication;
import com.teldelix.sportsmanager.bean.PurseHistoryResponse;

import java.util.ArrayList;
import java.util.List;

public class DealRecordAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<PurseHistoryResponse.PurseRecordPage.BalanceRecord> items = new ArrayList<PurseHistoryResponse.PurseRecordPage.BalanceRecord>();

    /**
     * Keeps the caller's list itself rather than a copy, so changes the caller makes appear when
     * the list view asks again, for example after notifyDataSetChanged; a null list makes getCount
     * throw.
     */
    public DealRecordAdapter(Context context, List<PurseHistoryResponse.PurseRecordPage.BalanceRecord> items) {
        super();
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    public int getCount() {
        return items.size();
    }

    /**
     * Returns the position itself, boxed, not the record; code that needs the record must index
     * its own list.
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
            convertView = inflater.inflate(R.layout.pd_item, null);
            // Runs only for newly inflated rows, so each row view is scaled once and a recycled
            // row is not scaled again.
            MyApplication.viewScaler.apply((ViewGroup) convertView);
            holder.dateText = (TextView) convertView.findViewById(R.id.pditem_item_date);
            holder.timeText = (TextView) convertView.findViewById(R.id.pditem_item_time);
            holder.typeImage = (ImageView) convertView.findViewById(R.id.pditem_type);
            holder.stateText = (TextView) convertView.findViewById(R.id.pditem_state);
            holder.priceText = (TextView) convertView.findViewById(R.id.pditem_price);
            holder.nameText = (TextView) convertView.findViewById(R.id.pditem_name);
            holder.dealStateText = (TextView) convertView.findViewById(R.id.pditem_deal_state);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.dateText.setText(
                items.get(position).getDate());
        holder.timeText.setText(items.get(position).getTime());
        holder.priceText.setText(items.get(position).getPrice());
        holder.nameText.setText(items.get(position).getName());
        // Chooses the icon by exact match on the type text: venue booking, ticket, top-up,
        // sign-up, 欢乐GO and refund each have their own image. A type matching none of them leaves
        // the ImageView untouched, so a recycled row keeps the previous record's icon; a null type
        // throws from equals.
        if(items.get(position).getType().equals("场馆预定")){
            holder.typeImage.setImageResource(R.mipmap.booking_card);
        }else if(items.get(position).getType().equals("门票")){
            holder.typeImage.setImageResource(R.mipmap.tickets_card);
        }else if(items.get(position).getType().equals("充值")){
            holder.typeImage.setImageResource(R.mipmap.mydeal_recharge);
        }else if(items.get(position).getType().equals("报名")){
            holder.typeImage.setImageResource(R.mipmap.mydeal_enter);
        }else if(items.get(position).getType().equals("欢乐GO")){
            holder.typeImage.setImageResource(R.mipmap.mydeal_shop);
        }else if(items.get(position).getType().equals("退款")){
            holder.typeImage.setImageResource(R.mipmap.mydeal_refund);
        }

        return convertView;
    }

    class ViewHolder {
        private TextView dateText;
        private TextView timeText;
        private TextView stateText;
        private TextView priceText;
        private TextView nameText;
        private TextView dealStateText;
        private ImageView typeImage;
    }
}
