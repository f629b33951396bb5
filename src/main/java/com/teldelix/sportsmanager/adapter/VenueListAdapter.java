/*
 * Shows venues from BannerItem objects with an image, name, optional distance and starting price,
 * plus a check box that setCheckable shows or hides. Checked state lives in two places: the shared
 * checked value from setChecked, and the per-row overrides in rowChecks, which the box's listener
 * fills on every change. getView reads both each time it binds a row. It reports box changes to
 * the ItemEventListener with the row position.
 */
package com.teldelix.sportsmanager.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.teldelix.sportsmanager.R;
import com.teldelix.sportsmanager.app.MyApplication;
import com.teldelix.sportsmanager.bean.BannerItem;
import com.teldelix.sportsmanager.listener.ItemEventListener;
import com.teldelix.sportsmanager.customview.CommonUtils;
import com.teldelix.sportsmanager.util.PrefsUtil;
import com.teldelix.sportsmanager.widget.ImageOptions;

import java.util.List;

public class VenueListAdapter extends BaseAdapter {
	private Context context = null;
	private LayoutInflater inflater = null;
	private List<BannerItem> items = null;
	private ItemEventListener listener = null;
	// whether the check boxes are shown, default false
	private boolean selectable = false;
	// checked state given to every shown check box, default false
	private boolean checked = false;
	// per-row checked states since the last setChecked
	private SparseBooleanArray rowChecks = new SparseBooleanArray();

	public VenueListAdapter(Context context, List<BannerItem> items) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.items = items;
	}

	public void setOnItemCheckedListener(ItemEventListener listener) {
		this.listener = listener;
	}

	/**
	 * setCheckable and setChecked only change fields. Rows already shown change when they are
	 * next bound.
	 */
	public void setCheckable(boolean selectable) {
		this.selectable = selectable;
	}

	/**
	 * Clearing the per-row overrides makes every row fall back to the new shared value on its next
	 * bind.
	 */
	public void setChecked(boolean checked) {
		this.checked = checked;
		rowChecks.clear();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the BannerItem.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View rowView, ViewGroup viewGroup) {
		ViewHolder holder = null;
		if (rowView == null) {
			holder = new ViewHolder();
			rowView = inflater.inflate(R.layout.venue_item, null);
			MyApplication.viewScaler.apply(((ViewGroup) rowView));
			holder.picView = (ImageView) rowView.findViewById(R.id.pic_imageView);
			holder.nameView = (TextView) rowView.findViewById(R.id.venue_name_textView);
			holder.distanceView = (TextView) rowView.findViewById(R.id.venue_distance_textView);
			holder.priceView = (TextView) rowView.findViewById(R.id.venue_price_textView);
			holder.checkBox = (CheckBox) rowView.findViewById(R.id.venue_check);
			rowView.setTag(holder);
		} else {
			holder = (ViewHolder) rowView.getTag();
		}
		// The image is loaded again on each bind, with the icon_290_180 drawable passed into
		// options that are built each time.
		ImageLoader.getInstance().displayImage(items.get(position).imageUrl, holder.picView,
				ImageOptions.getInstance(context).build(10, context.getResources().getDrawable(R.mipmap.icon_290_180)));

		holder.nameView.setText(items.get(position).venueName);
		// Distance is shown only when the item's location is null or empty and the is_location
		// preference is not "n"; a non-empty location always hides it.
		if (CommonUtils.isNullOrEmpty(items.get(position).location)) {
			if ("n".equals(PrefsUtil.getString(context, "is_location"))) {
				holder.distanceView.setVisibility(View.GONE);
			} else {
				holder.distanceView.setVisibility(View.VISIBLE);
				holder.distanceView.setText("" + items.get(position).distance);
			}
		} else {
			holder.distanceView.setVisibility(View.GONE);
		}
		// A missing price, or a zero written as "0", "0.0" or "0.00", hides the price; otherwise a
		// price of "25" is shown as "￥25起".
		if (CommonUtils.isNullOrEmpty(items.get(position).price) || items.get(position).price.equals("0")
				|| items.get(position).price.equals("0.0") || items.get(position).price.equals("0.00")) {
			holder.priceView.setVisibility(View.GONE);
		} else {
			holder.priceView.setVisibility(View.VISIBLE);
			holder.priceView.setText("￥" + items.get(position).price + "起");
		}

		// This listener is attached before setChecked below, so applying the row's checked state
		// also reports a change for this position when the box's state differs.
		holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// The key is this bind's position, captured as final, so a change made while the
				// row shows a venue is stored under that venue's position.
				rowChecks.put(position, isChecked);
				if (listener != null) {
					listener.onItemCheckedChange(buttonView, isChecked, position);
				}
			}
		});

		// When the boxes are hidden, the box's checked state is left untouched on bind, so no
		// change is recorded or reported for the row.
		if (!selectable) {
			holder.checkBox.setVisibility(View.GONE);
		} else {
			holder.checkBox.setVisibility(View.VISIBLE);
			// A shown box gets its row's own state, or the shared state if the row was not changed.
			holder.checkBox.setChecked(rowChecks.get(position, checked));
		}

		return rowView;
	}

	class ViewHolder {

		private ImageView picView = null;
		private TextView nameView = null;
		private TextView distanceView = null;
		private TextView priceView = null;
		private CheckBox checkBox = null;

	}

}
