/*
 * Lists IntegralInfo records, one inde_item row each, filling date, time, price, name and type
 * text and choosing the type label's background from the type string. Rows are recycled through an
 * IntegralHolder stored as the view tag.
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
import com.teldelix.sportsmanager.bean.IntegralRecords.IntegralList.IntegralInfo;

import java.util.ArrayList;
import java.util.List;

public class IntegralAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List<IntegralInfo> items = new ArrayList<IntegralInfo>();
	public IntegralAdapter(Context context,List<IntegralInfo> items){
		this.context=context;
		inflater=LayoutInflater.from(context);
		// The given list replaces the empty default and is kept by reference, so getCount and
		// getView see later changes to it.
		this.items=items;
	}
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// getItem and getItemId both return the position index itself.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IntegralHolder holder;
		if(convertView==null){
			holder=new IntegralHolder();
			// Inflating with a null parent drops the root layout params from the XML, so the list
			// supplies default ones.
			convertView=inflater.inflate(R.layout.inde_item,null);
			MyApplication.viewScaler.apply((ViewGroup)convertView);
			holder.dateView=(TextView)convertView.findViewById(R.id.inde_item_date);
			holder.timeView=(TextView)convertView.findViewById(R.id.inde_item_time);
			holder.typeView=(TextView)convertView.findViewById(R.id.inde_type);
			holder.priceView=(TextView)convertView.findViewById(R.id.inde_price);
			holder.nameView=(TextView)convertView.findViewById(R.id.inde_name);
			holder.stateView=(TextView)convertView.findViewById(R.id.inde_sta);
			convertView.setTag(holder);
		}else{
			holder=(IntegralHolder)convertView.getTag();
		}
		holder.dateView.setText(items.get(position).getDate());
		holder.timeView.setText(items.get(position).getTime());
		holder.priceView.setText(items.get(position).getPrice());
		holder.nameView.setText(items.get(position).getName());
		holder.typeView.setText(items.get(position).getType());
		// Type "积分支付" gets the yellow background, "过期积分" the gray one and any other type green; it
		// is set on every bind so a recycled row never keeps the previous row's colour. getType()
		// must not be null.
		if(items.get(position).getType().equals("积分支付")){
			holder.typeView.setBackgroundResource(R.mipmap.mybg_yellow);
		}else if(items.get(position).getType().equals("过期积分")){
			holder.typeView.setBackgroundResource(R.mipmap.mybg_gray);
		}else{
			holder.typeView.setBackgroundResource(R.mipmap.mybg_green);
		}
		return convertView;
	}
	class IntegralHolder{
		private TextView dateView,timeView,typeView,extraView,priceView,nameView,stateView;
	}
}
