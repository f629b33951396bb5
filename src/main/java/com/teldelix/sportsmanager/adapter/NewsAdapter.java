package com.teldelix.sportsmanager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldelix.sportsmanager.R;
import com.teldelix.sportsmanager.app.MyApplication;
import com.teldelix.sportsmanager.bean.NewsItem;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter for messages, with an optional checkbox column for multi-select.
 */
public class NewsAdapter extends BaseAdapter {

	private Context context;
	private ItemActionListener checkListener;
	private List<NewsItem> items = new ArrayList<>();
	private LayoutInflater inflater;
	private boolean checkable = false;
	private boolean checked = false;

	public NewsAdapter(Context context, List<NewsItem> items) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.items = items;
	}

	public void setCheckListener(ItemActionListener checkListener) {
		this.checkListener = checkListener;
	}

	public void setCheckable(boolean checkable) {
		this.checkable = checkable;
	}

	/**
	 * One flag applies to every row, so this checks or clears all boxes at once.
	 */
	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	@Override
	public int getCount() {
		return items.size();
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		final NewsHolder holder;
		if (convertView == null) {
			holder = new NewsHolder();
			convertView = inflater.inflate(R.layout.news_item, null);
			MyApplication.viewScaler.apply((ViewGroup) convertView);
			holder.redDot = (ImageView) convertView.findViewById(R.id.new_red);
			holder.titleText = (TextView) convertView
					.findViewById(R.id.new_title);
			holder.contentText = (TextView) convertView
					.findViewById(R.id.new_content);
			holder.timeText = (TextView) convertView.findViewById(R.id.new_time);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.news_check);
			convertView.setTag(holder);
		} else {
			holder = (NewsHolder) convertView.getTag();
		}
		holder.titleText.setText(items.get(position).title);
		holder.contentText.setText(items.get(position).content);
		holder.timeText.setText(items.get(position).date);
		// The listener is replaced before setChecked below, so a recycled box reports the change
		// for this row's position, not the old one.
		holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (checkListener != null) {
					checkListener.onCheckChanged(buttonView, isChecked, position);
				}

			}
		});
		// Nothing here calls notifyDataSetChanged, so callers must refresh after changing
		// checkable or checked.
		if (!checkable) {
			holder.checkBox.setVisibility(View.GONE);
		} else {
			holder.checkBox.setVisibility(View.VISIBLE);
			holder.checkBox.setChecked(checked);
		}
		// unread messages show the red dot
		if (!items.get(position).read) {
			holder.redDot.setVisibility(View.VISIBLE);
		} else {
			holder.redDot.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}

	class NewsHolder {
		private ImageView redDot;
		private TextView titleText;
		private TextView contentText;
		private TextView timeText;
		private CheckBox checkBox;
	}
}
