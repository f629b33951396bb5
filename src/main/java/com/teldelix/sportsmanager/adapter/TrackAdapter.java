/*
 * Shows a vertical timeline of TitleBodyBean entries, using body as the trace text and title as
 * its time. getView inflates a fresh row on every call and ignores the recycled view, so no
 * styling carries over between rows. The first row is styled as the current entry.
 */
package com.teldelix.sportsmanager.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldelix.sportsmanager.R;
import com.teldelix.sportsmanager.bean.TitleBodyBean;

import java.util.List;

public class TrackAdapter extends BaseAdapter {

	private Context context = null;

	private LayoutInflater inflater = null;

	private List<TitleBodyBean> items = null;

	public TrackAdapter(Context context, List<TitleBodyBean> items) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.items = items;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows instead of failing.
		return (items != null) ? (items.size()) : 0;
	}

	@Override
	public Object getItem(int position) {
		return (items != null) ? (items.get(position)) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View rowView, ViewGroup parent) {
		ViewHolder holder = new ViewHolder();

		rowView = inflater.inflate(R.layout.logistics_item, null);
		holder.stateIcon = (ImageView) rowView.findViewById(R.id.iv_state);
		holder.traceInfo = (TextView) rowView.findViewById(R.id.tv_trace_info);
		holder.traceTime = (TextView) rowView.findViewById(R.id.tv_trace_time);
		holder.upLine = rowView.findViewById(R.id.v_up_line);

		// Position 0 hides the line above its icon, since nothing precedes it, and gets orange
		// text and the yellow icon. Every later row shows the line and a gray icon, and keeps the
		// layout's own text color.
		if (position == 0) {
			holder.upLine.setVisibility(View.INVISIBLE);
			holder.traceInfo.setTextColor(context.getResources().getColor(R.color.txt_orange));
			holder.stateIcon.setImageResource(R.mipmap.yellow);
		} else {
			holder.upLine.setVisibility(View.VISIBLE);
			holder.stateIcon.setImageResource(R.mipmap.gray);
		}
		holder.traceInfo.setText(items.get(position).body);
		holder.traceTime.setText(items.get(position).title);

		return rowView;
	}

	private static final class ViewHolder {
		ImageView stateIcon;
		TextView traceInfo;
		TextView traceTime;
		View upLine;
	}
}
