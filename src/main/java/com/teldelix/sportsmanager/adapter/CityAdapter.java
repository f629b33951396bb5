/*
 * Binds a list of CityItem objects to list rows, each row showing one city's name. getView
 * inflates and scales a row only when it is not given one to reuse. It keeps the row's TextView in
 * a ViewHolder stored as the row's tag, and on every call sets the name for the given position.
 * Scaling runs once per inflated row, so a reused row is not scaled again.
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
import com.teldelix.sportsmanager.bean.CityItem;

import java.util.ArrayList;
import java.util.List;

public class CityAdapter extends BaseAdapter {
	private Context context = null;
	private LayoutInflater inflater = null;
	private List<CityItem> cities = new ArrayList<CityItem>();

	public CityAdapter(Context context, List<CityItem> cities) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.cities = cities;
	}

	@Override
	public int getCount() {
		return cities.size();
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
	public View getView(int position, View rowView, ViewGroup viewGroup) {
		ViewHolder holder = null;
		if (rowView == null) {
			holder = new ViewHolder();
			rowView = inflater.inflate(R.layout.city_item, null);
			MyApplication.viewScaler.apply(((ViewGroup) rowView));
			holder.cityName = (TextView) rowView.findViewById(R.id.city_item_content);
			rowView.setTag(holder);
		} else {
			holder = (ViewHolder) rowView.getTag();
		}
		holder.cityName.setText(cities.get(position).name);
		return rowView;
	}

	class ViewHolder {
		private TextView cityName = null;
	}

}
