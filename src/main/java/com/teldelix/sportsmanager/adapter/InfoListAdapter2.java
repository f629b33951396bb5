/*
 * Binds news items to list rows that show an image, a title, a summary, an optional checkbox and a
 * play marker. getView reuses rows through a holder kept in the view tag and refills every field
 * for the current position on each call. Check state lives in the adapter. setCheckable shows or
 * hides the boxes, and setChecked sets a default for all rows and drops per-row choices. A tap
 * records the row's value and forwards it to the listener given to setOnItemCheckedListener.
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
import com.teldelix.sportsmanager.bean.NewsBeans;
import com.teldelix.sportsmanager.customview.CommonUtils;
import com.teldelix.sportsmanager.widget.ImageOptions;

import java.util.List;

/**
 * 资讯适配器
 */
public class InfoListAdapter2 extends BaseAdapter {
	/**
	 * The list is kept by reference, so getCount and getView always read the caller's current
	 * list.
	 */
	private List<NewsBeans.NewsData.InfoItem> items;
	private Context context;
	private LayoutInflater inflater;

	public InfoListAdapter2(Context context, List<NewsBeans.NewsData.InfoItem> items) {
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
		// Returns the position as a boxed Integer, not the list element.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * checkable controls checkbox visibility in every row. checked is the default for any row that
	 * has no entry in checkedStates.
	 */
	private boolean checkable = false;
	private boolean checked = false;
	// Per-row check state; rows without an entry follow the shared flag.
	private SparseBooleanArray checkedStates = new SparseBooleanArray();

	public void setCheckable(boolean checkable){
		this.checkable = checkable;
	}

	public void setChecked(boolean checked){
		this.checked = checked;
		// Clearing the map makes every row fall back to the new shared value. For example,
		// setChecked(true) shows all boxes ticked, even rows that were unticked one by one before.
		checkedStates.clear();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final InfoViewHolder holder;
		if (convertView == null) {
			holder=new InfoViewHolder();
			convertView=inflater.inflate(R.layout.inforlist_item, null);
			// Scaling runs only when a row is first inflated, never when a recycled view is
			// reused.
			MyApplication.viewScaler.apply((ViewGroup) convertView);
			holder.labelView=(TextView) convertView.findViewById(R.id.tv_laber);
			holder.titleView=(TextView) convertView.findViewById(R.id.tv_title);
			holder.infoView=(TextView) convertView.findViewById(R.id.tv_info);
			holder.imageView=(ImageView) convertView.findViewById(R.id.img_pic);
			holder.checkBox=(CheckBox) convertView.findViewById(R.id.infor_check);
			holder.playView=(ImageView) convertView.findViewById(R.id.img_play);
			convertView.setTag(holder);
		}else{
			holder=(InfoViewHolder) convertView.getTag();
		}
		// This runs on every bind, so a recycled image view is pointed at this item's URL.
		ImageLoader.getInstance().displayImage(items.get(position).getImageUrl(),
				holder.imageView,
				ImageOptions.getInstance(context).build(10, context.getResources().getDrawable(R.mipmap.icon_290_180)));
		holder.titleView.setText(items.get(position).getTitle());
		holder.infoView.setText(items.get(position).getInfo());
		// The listener is replaced on each bind, so a recycled checkbox reports the position it
		// shows now, not the one it was created for.
		holder.checkBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				checkedStates.put(position, isChecked);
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
			// Uses the row's recorded value if there is one, else the shared default. After
			// setChecked(true) and unticking row 3, row 3 binds false and every other row binds
			// true.
			holder.checkBox.setChecked(checkedStates.get(position, checked));
		}

		//判断是否有视频
		if(!CommonUtils.isNullOrEmpty(items.get(position).typeId)){
			if(items.get(position).typeName.equals("视频资讯")){
				holder.playView.setVisibility(View.VISIBLE);
			}else{
				holder.playView.setVisibility(View.GONE);
			}
		}else{
			if(items.get(position).getFlag().equals("0")){
				holder.playView.setVisibility(View.VISIBLE);
			}else{
				holder.playView.setVisibility(View.GONE);
			}
		}
		return convertView;
	}

	class InfoViewHolder{
		public TextView labelView;
		public TextView titleView;
		public TextView infoView;
		public ImageView imageView;
		//播放
		public ImageView playView;
		//选择框
		private CheckBox checkBox;
	}
}
