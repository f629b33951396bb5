/*
 * Lists sellable products, each row showing a description plus a current and a struck-through old
 * price, with an icon and price format chosen by the item's place value. getView inflates, scales
 * and caches a row's views only when no view is recycled, then binds the fields. The adapter reads
 * the caller's list directly, so its contents at bind time decide what is shown.
 */
package com.teldelix.sportsmanager.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldelix.sportsmanager.R;
import com.teldelix.sportsmanager.app.MyApplication;
import com.teldelix.sportsmanager.bean.ReportWrapper;

import java.util.List;

public class ProductAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<ReportWrapper.ReportData.ReportSection.SectionItem> items;

    /**
     * No copy is made; a null list makes getCount throw.
     */
    public ProductAdapter(Context context, List<ReportWrapper.ReportData.ReportSection.SectionItem> items) {
        super();
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    public int getCount() {
        return items.size();
    }

    /**
     * Returns the position, not the item.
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
            convertView = inflater.inflate(R.layout.product_item, null);
            MyApplication.viewScaler.apply((ViewGroup) convertView);
            holder.image = (ImageView) convertView.findViewById(R.id.mode_img);
            holder.infoText = (TextView) convertView.findViewById(R.id.info_textView);
            holder.oldPriceText = (TextView) convertView.findViewById(R.id.old_textView);
            holder.nowPriceText = (TextView) convertView.findViewById(R.id.now_textView);
            holder.noBackText = (TextView) convertView.findViewById(R.id.no_back_TextView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        // Type "2" adds the 起 suffix to both prices and uses the booking icon. Type "1" uses the
        // ticket icon. Any other type leaves the image and prices as they were, which on a
        // recycled row means the previous item's values.
        if ("2".equals(items.get(position).getPlace())) {
            holder.image.setBackgroundResource(R.mipmap.booking_card);
            // The name holds the current price and the date the old one, so a name of 30 shows as
            // ￥30起.
            holder.nowPriceText.setText("￥" + items.get(position).getName() + "起");
            holder.oldPriceText.setText("￥" + items.get(position).getDate() + "起");

        } else if ("1".equals(items.get(position).getPlace())) {
            holder.image.setBackgroundResource(R.mipmap.tickets_card);
            holder.nowPriceText.setText("￥" + items.get(position).getName());
            holder.oldPriceText.setText("￥" + items.get(position).getDate());
        }

        // The host text is the description and is set for every type, unlike the prices.
        holder.infoText.setText(items.get(position).getHost());
        // The strike-through flag is applied on each bind, so new and recycled rows alike draw the
        // old price crossed out.
        holder.oldPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        return convertView;
    }

    class ViewHolder {
        private ImageView image;
        private TextView infoText;
        private TextView oldPriceText;
        private TextView nowPriceText;
        private TextView noBackText;
    }
}
