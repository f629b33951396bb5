/*
 * Binds match enrollment items to rows that show an image, name, time, count, an entry-status
 * badge, a days-left image and an optional checkbox. getView reuses rows through a holder kept in
 * the view tag. On every call it maps the item's surplus-day text and status code to images and
 * labels. Check state is kept in the adapter: setCheckable toggles the boxes, setChecked sets a
 * shared default and clears per-row values, and each tap stores the row's value and notifies the
 * listener from setOnItemCheckedListener.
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
import com.teldelix.sportsmanager.listener.ItemEventListener;
import com.teldelix.sportsmanager.bean.EnrollList;
import com.teldelix.sportsmanager.widget.ImageOptions;

import java.util.List;

public class MatchListAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Kept by reference, so getCount and getView always use the caller's current list.
	 */
	private List<EnrollList.EnrollListData.EnrollItem> items;

	public MatchListAdapter(Context context, List<EnrollList.EnrollListData.EnrollItem> items) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.items = items;
	}

	private ItemEventListener checkedListener;

	public void setOnItemCheckedListener(ItemEventListener checkedListener){
		this.checkedListener = checkedListener;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the boxed position rather than the item.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * checkable decides whether any checkbox is visible. checked is the fallback for rows missing
	 * from rowChecked.
	 */
	private boolean checkable = false;
	private boolean checked = false;
	private SparseBooleanArray rowChecked = new SparseBooleanArray();

	public void setCheckable(boolean checkable){
		this.checkable = checkable;
	}

	public void setChecked(boolean checked){
		this.checked = checked;
		// Dropping the per-row values lets the new default apply to every row at once.
		rowChecked.clear();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final MatchListViewHolder holder;
		if (convertView == null) {
			holder=new MatchListViewHolder();
			convertView=inflater.inflate(R.layout.match_item, null);
			// Scaling is applied once per inflated row and is skipped for recycled views.
			MyApplication.viewScaler.apply((ViewGroup) convertView);
			holder.matchImage=(ImageView) convertView.findViewById(R.id.match_img);
			holder.statusView=(TextView) convertView.findViewById(R.id.entrystatus);
			holder.nameView=(TextView) convertView.findViewById(R.id.name);
			holder.timeView=(TextView) convertView.findViewById(R.id.time);
			holder.numberView=(TextView) convertView.findViewById(R.id.number);
			holder.dayView=(ImageView) convertView.findViewById(R.id.surplusday);
			holder.checkBox=(CheckBox) convertView.findViewById(R.id.match_check);
			convertView.setTag(holder);
		}else{
			holder=(MatchListViewHolder) convertView.getTag();
		}

		// Reloaded on each bind so a reused image view shows this item's picture, with the
		// icon_matchlist drawable passed into the options.
		ImageLoader.getInstance().displayImage(items.get(position).getImageUrl(),
				holder.matchImage,
				ImageOptions.getInstance(context).optionsWithDrawable(context.getResources().getDrawable(R.mipmap.icon_matchlist)));
		holder.nameView.setText(items.get(position).getName());
		holder.timeView.setText(items.get(position).getTime());
		holder.numberView.setText(items.get(position).getNumber());


		// Only the exact texts "仅剩1天", "仅剩2天" and "仅剩3天" show the only_1, only_2 or only_3 image.
		// Any other text hides the view, and hiding it clears a marker left from a reused row.
		if(items.get(position).getSurplusDay().equals("仅剩1天")){
			holder.dayView.setVisibility(View.VISIBLE);
			holder.dayView.setImageResource(R.mipmap.only_1);
		}else if(items.get(position).getSurplusDay().equals("仅剩2天")){
			holder.dayView.setVisibility(View.VISIBLE);
			holder.dayView.setImageResource(R.mipmap.only_2);
		}else if(items.get(position).getSurplusDay().equals("仅剩3天")){
			holder.dayView.setVisibility(View.VISIBLE);
			holder.dayView.setImageResource(R.mipmap.only_3);
		}else{
			holder.dayView.setVisibility(View.GONE);
		}

		// Status "0" maps to the red badge for 报名中, "1" to gray for 报名结束, and "2" to yellow for
		// 报名已满. Any other value leaves the view's previous text and background unchanged.
		if (items.get(position).getStatus().equals("0")) {
			holder.statusView.setText("报名中");
			holder.statusView.setBackgroundResource(R.mipmap.coll_match_red);
		}else if(items.get(position).getStatus().equals("1")){
			holder.statusView.setText("报名结束");
			holder.statusView.setBackgroundResource(R.mipmap.coll_match_gray);
		}else if(items.get(position).getStatus().equals("2")){
			holder.statusView.setText("报名已满");
			holder.statusView.setBackgroundResource(R.mipmap.coll_match_yellow);
		}

		// A new listener is set on each bind, so the captured position always matches the row now
		// shown by this checkbox.
		holder.checkBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				rowChecked.put(position, isChecked);
				// 当调用者设置了监听器的时候，可通知调用者当前条目选中的状态
				if (checkedListener != null){
					checkedListener.onItemCheckedChange(buttonView, isChecked, position);
				}
			}
		});
		if (!checkable){
			holder.checkBox.setVisibility(View.GONE);
		}else {
			holder.checkBox.setVisibility(View.VISIBLE);
			// For example, after setChecked(false) and ticking row 2, row 2 binds true and all
			// other rows bind false.
			holder.checkBox.setChecked(rowChecked.get(position, checked));
		}
		return convertView;
	}

	 class MatchListViewHolder{
		//赛事图标
		private ImageView matchImage;
		//赛事状态
		private TextView statusView;
		//赛事命名
		private TextView nameView;
		//时间
		private TextView timeView;
		//人数
		private TextView numberView;
		//仅剩时间
		private ImageView dayView;
		//选择框
		private CheckBox checkBox;
	}

}
