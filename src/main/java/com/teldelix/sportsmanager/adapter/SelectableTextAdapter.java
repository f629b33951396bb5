/*
 * Shows a list of UnitBean values as text chips and highlights at most one of them. The chosen
 * position lives in selectedPosition, set from outside through setSelectedPosition; getView
 * compares each row's position with it and picks colours and background to match.
 */
package com.teldelix.sportsmanager.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.teldelix.sportsmanager.R;
import com.teldelix.sportsmanager.app.MyApplication;
import com.teldelix.sportsmanager.bean.UnitBean;

import java.util.ArrayList;
import java.util.List;

public class SelectableTextAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List<UnitBean> items = new ArrayList<UnitBean>();

	public SelectableTextAdapter(Context context, List<UnitBean> items) {
		super();
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.items = items;
	}




	/**
	 * -1 matches no row, since positions start at 0, so nothing is highlighted until a position is
	 * set.
	 */
	private int selectedPosition = -1;

	/**
	 * Only records the position; the list changes on screen after the caller triggers a redraw,
	 * for example with notifyDataSetChanged.
	 */
	public void setSelectedPosition(int position) {
		selectedPosition = position;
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

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item, null);
			MyApplication.viewScaler.apply((ViewGroup) convertView);
			holder. text = (TextView) convertView.findViewById(R.id.text);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder. text.setText(items.get(position).value);

		// Both branches set colour and background, so a recycled row that was highlighted is reset
		// when it shows another item.
		if (selectedPosition == position) {
			holder.text.setTextColor(Color.parseColor("#ffffff"));
			holder.text.setBackgroundResource(R.drawable.tuoyuan_yellow_background);

		} else {
			holder.text.setTextColor(Color.parseColor("#ffcc00"));
			holder.text.setBackgroundResource(R.drawable.tuoyuan_white_background);
		}

		return convertView;
	}

	class ViewHolder {
		private TextView text;
	}
}
