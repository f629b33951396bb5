/*
 * Shows each VolumeGroup as one row with its volName as the title and a nested MyListView of that
 * group's coupons. Rows are recycled through a DoVolumeHolder stored as the view tag, so child
 * views are looked up only when a row is first inflated.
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
import com.teldelix.sportsmanager.customview.MyListView;
import com.teldelix.sportsmanager.bean.VolumeGroup;

import java.util.ArrayList;
import java.util.List;

public class DoVolumeAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List<VolumeGroup> groups = new ArrayList<VolumeGroup>();
	public DoVolumeAdapter(Context context, List<VolumeGroup> groups){
		this.context=context;
		inflater= LayoutInflater.from(context);
		// The given list replaces the empty default and is kept by reference, so getCount and
		// getView see later changes to it.
		this.groups=groups;
	}

	@Override
	public int getCount() {
		return groups.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DoVolumeHolder holder;
		if (convertView == null) {
			holder = new DoVolumeHolder();
			convertView = inflater.inflate(R.layout.dovolume_item, null);
			// viewScaler runs only when a row is inflated, not when a recycled row is reused.
			MyApplication.viewScaler.apply((ViewGroup)convertView);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.dovolume_title);
			holder.listView = (MyListView) convertView
					.findViewById(R.id.dovolume_item_list);
			convertView.setTag(holder);
		} else {
			holder = (DoVolumeHolder) convertView.getTag();
		}
		holder.titleView.setText(groups.get(position).volName);
		// A new VolumeAdapter is built on every bind, including recycled rows, with volName passed
		// as its extraCode; a non-empty volName makes that adapter's put button open a QR dialog
		// instead of calling a child listener.
		holder.listView.setAdapter(new VolumeAdapter(context, groups
				.get(position).coupons,groups.get(position).volName));
		return convertView;
	}

	class DoVolumeHolder {
		private TextView titleView;
		private MyListView listView;
	}
}
