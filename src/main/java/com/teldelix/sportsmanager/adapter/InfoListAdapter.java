/*
 * Binds NewsBeans InfoItem entries to RecyclerView rows. onCreateViewHolder inflates and scales
 * inforlist_item into an InfoHolder, and onBindViewHolder fills its picture, title, info text and
 * play icon from the item at the bound position. Tap and long-press events go to the optional
 * InfoItemListener, which only takes effect on rows bound after it is set.
 */
package com.teldelix.sportsmanager.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.teldelix.sportsmanager.R;
import com.teldelix.sportsmanager.app.MyApplication;
import com.teldelix.sportsmanager.bean.NewsBeans;
import com.teldelix.sportsmanager.widget.ImageOptions;

import java.util.List;

public class InfoListAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<NewsBeans.NewsData.InfoItem> items;
    private LayoutInflater inflater;
    /**
     * Receives the row view and the position it was bound at, on a tap or a long press.
     */
    public interface InfoItemListener{
        void onItemClick(View view,int position);
        void onItemLongClick(View view, int position);
    }
    /**
     * Checked on each bind; rows bound while it is null get no click handlers, and recycled rows
     * keep whatever handlers an earlier bind gave them.
     */
    public InfoItemListener clickListener;
    public void setClickListener(InfoItemListener clickListener){
        this.clickListener=clickListener;
    }
    public InfoListAdapter(Context context,List<NewsBeans.NewsData.InfoItem> items){
        this.context=context;
        this.items=items;
        inflater=LayoutInflater.from(context);
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        // Passing the parent with attachToRoot false gives the row layout params from the
        // RecyclerView without adding it yet.
        View view = inflater.inflate(R.layout.inforlist_item, parent, false);
        MyApplication.viewScaler.apply((ViewGroup)view);
        return new InfoHolder(view);
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position){
        // The click listeners are attached only when clickListener is set; the row is bound either
        // way.
        if(clickListener!=null){
            final RecyclerView.ViewHolder finalHolder=holder;
            finalHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position captured at bind time, which stays fixed until the row
                    // is bound again.
                    clickListener.onItemClick(finalHolder.itemView,position);
                }
            });
            finalHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    clickListener.onItemLongClick(finalHolder.itemView,position);
                    // Returning true consumes the long press, so a normal click does not also
                    // fire.
                    return true;
                }
            });
        }
        InfoHolder infoHolder=(InfoHolder) holder;
        // The image loads asynchronously, with icon_290_180 shown while loading;
        // ImageOptions.build receives 10 and that drawable.
        ImageLoader.getInstance().displayImage(items.get(position).getImageUrl(),
                infoHolder.picView,
        ImageOptions.getInstance(context)
                .build(10,
                        context.getResources().getDrawable(R.mipmap.icon_290_180)));
        infoHolder.titleView.setText(items.get(position).getTitle());
        infoHolder.infoView.setText(items.get(position).getInfo());
        // Flag "0" shows the play icon; getFlag() must not be null.
        if(items.get(position).getFlag().equals("0")){
            infoHolder.playIcon.setVisibility(View.VISIBLE);
        }else{
            infoHolder.playIcon.setVisibility(View.GONE);
        }
    }
    @Override
    public int getItemCount(){
        return items.size();
    }
    /**
     * Holds view references found once per created row, so binding needs no findViewById calls.
     */
    public class InfoHolder extends RecyclerView.ViewHolder{
        public TextView labelView,titleView,infoView;
        public ImageView picView,playIcon;
        public InfoHolder(View view){
            super(view);
            labelView=(TextView) view.findViewById(R.id.tv_laber);
            titleView=(TextView) view.findViewById(R.id.tv_title);
            infoView=(TextView) view.findViewById(R.id.tv_info);
            picView=(ImageView) view.findViewById(R.id.img_pic);
            playIcon=(ImageView) view.findViewById(R.id.img_play);
        }
    }
}
