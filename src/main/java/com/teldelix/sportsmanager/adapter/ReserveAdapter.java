/*
 * Feeds a RecyclerView with ConfigBean rows, each showing a token, a price and a remaining count,
 * and forwards row taps to an OnItemClickListener. onCreateViewHolder delegates to createHolder,
 * which inflates and scales the row and registers this adapter as its click listener.
 * onBindViewHolder delegates to bindItem, which fills the views and stores the position as the
 * row's tag. onClick reads that tag back, so a tap reports the position from the last bind, and
 * nothing is reported until setOnItemClickListener has been called.
 */
package com.teldelix.sportsmanager.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldelix.sportsmanager.R;
import com.teldelix.sportsmanager.app.MyApplication;
import com.teldelix.sportsmanager.bean.ConfigBean;

import java.util.List;

public class ReserveAdapter extends RecyclerView.Adapter implements View.OnClickListener {

	private Context context = null;
	private LayoutInflater inflater = null;
	private List<ConfigBean> items = null;
	private OnItemClickListener listener = null;
	private int maxCount = 10;

	public ReserveAdapter(Context context, List<ConfigBean> items) {
		this.context = context;
		this.items = items;
		this.inflater = LayoutInflater.from(context);
	}

	public ViewHolder createHolder(ViewGroup parent, int viewType) {
		// Inflating with the parent but attachToRoot false gives the row layout params from the
		// RecyclerView without adding it, since the RecyclerView adds the row itself.
		View itemView = inflater.inflate(R.layout.reserve_item, parent, false);
		MyApplication.viewScaler.apply(((ViewGroup) itemView));
		ViewHolder viewHolder = new ViewHolder(itemView);
		itemView.setOnClickListener(this);
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		ViewHolder viewHolder = (ViewHolder) holder;
		bindItem(viewHolder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createHolder(parent, viewType);
	}

	@Override
	public void onClick(View v) {
		if (listener != null) {
			// The cast relies on bindItem having stored an Integer tag on the item view.
			listener.onItemClick(v, (Integer) v.getTag());
		}
	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		listener = onItemClickListener;
	}

	public void bindItem(ViewHolder holder, int position) {
		holder.timeView.setText(items.get(position).token);
		holder.itemView.setTag(Integer.valueOf(position));
		// Colors are reset to the normal scheme on every bind because holders are reused; a holder
		// last bound to a disabled item would otherwise keep its gray text.
		holder.timeView.setTextColor(context.getResources().getColor(R.color.txt_black));
		holder.surplusView.setTextColor(context.getResources().getColor(R.color.txt_red));
		holder.shengyuView.setTextColor(context.getResources().getColor(R.color.txt_black));
		holder.priceView.setTextColor(context.getResources().getColor(R.color.txt_orange));
		// unavailable items are shown in gray
		if (!items.get(position).enabled) {
			holder.timeView.setTextColor(context.getResources().getColor(R.color.txt_gray));
			holder.surplusView.setTextColor(context.getResources().getColor(R.color.txt_gray));
			holder.shengyuView.setTextColor(context.getResources().getColor(R.color.txt_gray));
			holder.priceView.setTextColor(context.getResources().getColor(R.color.txt_gray));
			holder.priceView.setText("￥--");
			holder.surplusView.setText("--");
		} else {
			String priceDec = items.get(position).url.substring(0, items.get(position).url.indexOf("."));
			if (items.get(position).url.equals("00")) {
				holder.priceView.setText("￥" + priceDec);
			} else {
				holder.priceView.setText("￥" + items.get(position).url);
			}
			// For enabled items the remaining-count view shows the bean's path field, while the
			// price text is built from its url field.
			holder.surplusView.setText(items.get(position).path);
			holder.layout.setBackgroundResource(R.color.white);
		}
		holder.layout.setBackgroundResource(R.color.white);
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	class ViewHolder extends RecyclerView.ViewHolder {

		LinearLayout layout;
		TextView timeView;
		TextView priceView;
		TextView surplusView;
		TextView shengyuView;

		public ViewHolder(View itemView) {
			super(itemView);
			timeView = (TextView) itemView.findViewById(R.id.time);
			priceView = (TextView) itemView.findViewById(R.id.price);
			surplusView = (TextView) itemView.findViewById(R.id.surplus);
			shengyuView = (TextView) itemView.findViewById(R.id.shengyu);
			layout = (LinearLayout) itemView.findViewById(R.id.layout_reserve_item);

		}
	}

	public static interface OnItemClickListener {
		public void onItemClick(View view, int position);
	}
}
