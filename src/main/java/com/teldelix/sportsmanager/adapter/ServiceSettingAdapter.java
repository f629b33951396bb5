/*
 * Fills a simple list of report notes, each row an icon and a name. getView inflates and scales a
 * row only when none is recycled, and stores a static holder with the two views in the tag. On
 * every call it sets the name from the note's author and loads the icon from the URL held in the
 * note's text field.
 */
package com.teldelix.sportsmanager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.teldelix.sportsmanager.R;
import com.teldelix.sportsmanager.app.MyApplication;
import com.teldelix.sportsmanager.bean.ReportWrapper;
import com.teldelix.sportsmanager.widget.ImageOptions;

import java.util.List;

public class ServiceSettingAdapter extends BaseAdapter{
    private List<ReportWrapper.ReportData.ReportNote> items;
    private Context context;

   public ServiceSettingAdapter(Context context, List<ReportWrapper.ReportData.ReportNote> items) {
       this.context = context;
        this.items = items;
   }

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Unlike getItemId, this returns the ReportNote itself.
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
       ServiceSettingViewHolder holder;

       if(convertView == null){
           // An inflater is created for each new row because the adapter keeps none as a field.
           LayoutInflater inflater = LayoutInflater.from(context);
           convertView = inflater.inflate(R.layout.servicesetting_item,null);
           MyApplication.viewScaler.apply((ViewGroup) convertView);
           holder = new ServiceSettingViewHolder();

           holder.nameView = (TextView)convertView.findViewById(R.id.name_textview);
           holder.iconView = (ImageView)convertView.findViewById(R.id.icon_imageView);
           convertView.setTag(holder);
       }else{
           holder = (ServiceSettingViewHolder)convertView.getTag();
       }

       // The note's text is used as the icon URL, and its author as the displayed name.
       String _iconUrl = items.get(position).getText();
       String _name = items.get(position).getAuthor();
       holder.nameView.setText(_name);
       // Loaded on every bind so a reused icon view shows this note's image, with icon_40_40
       // passed into the options.
       ImageLoader.getInstance().displayImage(_iconUrl,
				holder.iconView,
				ImageOptions.getInstance(context).optionsWithDrawable(context.getResources().getDrawable(R.mipmap.icon_40_40)));

       return convertView;
	}

    /**
     * Static, so holders keep no reference to the adapter.
     */
    static class ServiceSettingViewHolder{
        ImageView iconView;
        TextView  nameView;
    }
}
