/*
 * Shows purchasable items as rows with an image loaded from the item's code, a round number,
 * title, price, a percentage progress bar and a sold-out or remaining state. getView inflates,
 * scales and caches a row's views in a ViewHolder only when no view is recycled, starts an image
 * load through ImageLoader, then derives the percentage from two numeric strings on the item and
 * picks a state from its result field. The percent field is reset and recomputed on each getView
 * call and is read only there.
 */
package com.teldelix.sportsmanager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.teldelix.sportsmanager.R;
import com.teldelix.sportsmanager.app.MyApplication;
import com.teldelix.sportsmanager.bean.RecordWrapper;
import com.teldelix.sportsmanager.widget.ImageOptions;
import com.teldelix.sportsmanager.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class PayItemAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<RecordWrapper.RecordData.RecordItem> items = new ArrayList<RecordWrapper.RecordData.RecordItem>();

    public PayItemAdapter(Context context, List<RecordWrapper.RecordData.RecordItem> items) {
        super();
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;

    }

    /**
     * Scratch value for the row currently being bound; each getView call sets it to 0 before use,
     * so nothing carries over between rows.
     */
    private double percent;

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.onepay_item, null);
            MyApplication.viewScaler.apply((ViewGroup) convertView);
            holder.image = (ImageView) convertView.findViewById(R.id.onepay_img);
            holder.numberText = (TextView) convertView.findViewById(R.id.onepay_number);
            holder.titleText = (TextView) convertView.findViewById(R.id.onepay_title);
            holder.progressText = (TextView) convertView.findViewById(R.id.onepay_progress);
            holder.progressBar = (ProgressBar) convertView.findViewById(R.id.onepay_progressbar);
            holder.peopleText = (TextView) convertView.findViewById(R.id.onepay_peopl);
            holder.priceText = (TextView) convertView.findViewById(R.id.onepay_price);
            holder.stateText = (TextView) convertView.findViewById(R.id.onepay_txtstate);
            holder.renText = (TextView) convertView.findViewById(R.id.onepay_ren);
            holder.qiangImage = (ImageView) convertView.findViewById(R.id.onepay_qiang);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // ImageLoader.displayImage is called with the item's code, the target view and options built from a size of 10
        // and a placeholder drawable.
        ImageLoader.getInstance().displayImage(items.get(position).getCode(), holder.image,
                ImageOptions.getInstance(context).build(10,context.getResources().getDrawable(R.mipmap.icon_290_180)));

        holder.numberText.setText(
                "第" + items.get(position).getDate() + "期");
        holder.titleText.setText(items.get(position).getPlace());
        holder.priceText.setText(items.get(position).getRemark());

        // Both strings must parse as numbers, otherwise Double.parseDouble throws
        // NumberFormatException and the row is not bound.
        double peopleTotal = Double.parseDouble(items.get(position).getHost());
        double joinCount = Double.parseDouble(items.get(position).getReferee());
        percent = 0;
        // A zero total skips the division, leaving 0%. With a total of 200 and 50 joins, percent
        // is 50 / 200 * 100 = 25.0, its text is 25.0, and the part before the dot, 25, goes to
        // both the label and the bar.
        if(peopleTotal !=0){
            percent = ((joinCount)/peopleTotal)*100;
        }

        // integer part of the percentage
        String p = String.valueOf(percent).substring(0,String.valueOf(percent).indexOf("."));

        holder.progressText.setText(p + "%");
        holder.progressBar.setProgress(Integer.parseInt(p));
        // Result 0 marks the item as sold out: the state reads 已抢光 (all taken), the people suffix
        // is hidden and the grey button image is used. Otherwise the total needed is shown after
        // the 共需 (needs in total) label with the active image. The sold-out branch does not set
        // peopleText, so a recycled row keeps the previous item's total there; a null result
        // throws from equals.
        if (items.get(position).getResult().equals("0")) {
            holder.stateText.setText("已抢光");
            holder.renText.setVisibility(View.GONE);
            holder.qiangImage.setImageResource(R.mipmap.one_gray_qiang);
        } else {
            holder.peopleText.setText(items.get(position).getHost());
            holder.stateText.setText("共需");
            holder.renText.setVisibility(View.VISIBLE);
            holder.qiangImage.setImageResource(R.mipmap.one_qiang);
            Logger.error(items.get(position).getHost() + ".....人");
        }
        return convertView;
    }

    class ViewHolder {
        private ImageView image;
        private TextView numberText;
        private TextView titleText;
        private TextView progressText;
        private TextView peopleText;
        private TextView priceText;
        private TextView stateText;
        private TextView renText;
        private ProgressBar progressBar;
        private ImageView qiangImage;
    }
}
