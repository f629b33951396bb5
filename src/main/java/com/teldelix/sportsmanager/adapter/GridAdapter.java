/*
 * Binds a list of detail records to a grid, one cell per record showing the record's value text.
 * Each new cell is inflated from a one-cell layout, scaled by the app's view scaler and given a
 * holder that caches its text view; recycled cells reuse that holder.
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
import com.teldelix.sportsmanager.bean.DetailWrapper.DetailData.DetailRecord;

import java.util.ArrayList;
import java.util.List;

public class GridAdapter extends BaseAdapter {

	private Context context;
	private List<DetailRecord> items = new ArrayList<>();
	private LayoutInflater inflater;

	public GridAdapter(Context context, List<DetailRecord> items) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the index itself rather than the record stored at that index.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		final GridHolder holder;
		if (convertView == null) {
			holder = new GridHolder();
			view = inflater.inflate(R.layout.activity_ogrid, null);
			// Scaling runs only on a fresh inflate, so a recycled cell is never scaled a second
			// time.
			MyApplication.viewScaler.apply((ViewGroup) view);
			holder.textView = (TextView) view.findViewById(R.id.one_grid_txt);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (GridHolder) view.getTag();
		}
		// The holder lookup above lets this line rebind a recycled cell to the record at the new
		// position.
		holder.textView.setText(items.get(position).getValue());
		return view;
	}

	class GridHolder {
		private TextView textView;
	}
}
