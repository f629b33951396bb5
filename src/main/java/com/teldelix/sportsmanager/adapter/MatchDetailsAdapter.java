/*
 * Shows enrollment entries as an avatar and a masked name. getView inflates and scales a row only
 * when no recycled view is passed in, and keeps the avatar and name views in a holder stored as
 * the tag. Each call then loads the avatar from the entry's URL and sets the name text.
 */
package com.teldelix.sportsmanager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.teldelix.sportsmanager.R;
import com.teldelix.sportsmanager.app.MyApplication;
import com.teldelix.sportsmanager.bean.EnrollItem;
import com.teldelix.sportsmanager.widget.ImageOptions;
import com.teldelix.sportsmanager.widget.RoundedImageView;

import java.util.List;

public class MatchDetailsAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List<EnrollItem> items;

	public MatchDetailsAdapter(Context context, List<EnrollItem> items) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.items = items;
	}
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int arg0) {
		// Returns the position itself, not the EnrollItem.
		return arg0;
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		MatchDetailsViewHolder holder;
		if (convertView == null) {
			holder=new MatchDetailsViewHolder();
			convertView=inflater.inflate(R.layout.matchdetails_item, null);
			MyApplication.viewScaler.apply((ViewGroup) convertView);
			holder.avatar=(RoundedImageView) convertView.findViewById(R.id.img_head_matchdetails);
			holder.titleView=(TextView) convertView.findViewById(R.id.txt_head_matchdetails);
			convertView.setTag(holder);
		}else{
			holder=(MatchDetailsViewHolder) convertView.getTag();
		}
		// The avatar is loaded on every bind, so a reused row switches to this entry's image. The
		// icon_80_80 drawable is passed into the display options.
		ImageLoader.getInstance().displayImage(items.get(position).url,
				holder.avatar,
				ImageOptions.getInstance(context).optionsWithDrawable(context.getResources().getDrawable(R.mipmap.icon_80_80)));

		// 名称超过两个字时，末尾两个字以**代替
		if(items.get(position).name.length()>2){
			// For a three-character name, substring(0, 1) keeps the first character and "**" is
			// added, so "李小明" becomes "李**". A name of one or two characters, such as "王五", is
			// shown unchanged.
			String detail=items.get(position).name.substring(0,items.get(position).name.length()-2);
			holder.titleView.setText(detail+"**");
		}else{
			holder.titleView.setText(items.get(position).name);
		}

		return convertView;
	}
	 /**
	  * Caches the two child views so findViewById runs only once per inflated row.
	  */
	 class MatchDetailsViewHolder{
		//头像
		private RoundedImageView avatar;
		private TextView titleView;
	}
	}
