/*
 * A RecyclerView adapter that shows match enrollment items using the same row layout as the list
 * adapter. onCreateViewHolder inflates and scales a row, and the holder's constructor finds its
 * child views once. onBindViewHolder then wires click and long-click callbacks to the listener and
 * fills in the image, texts, days-left image and status badge. All of that binding sits inside the
 * listener null check, so rows get their content only if setOnItemClickListener was called before
 * binding.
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
import com.teldelix.sportsmanager.bean.EnrollList;
import com.teldelix.sportsmanager.widget.ImageOptions;

import java.util.List;

public class MatchRecyclerAdapter extends RecyclerView.Adapter  {
    private Context context;
    private List<EnrollList.EnrollListData.EnrollItem> items;
    private LayoutInflater inflater;

    /**
     * Read during every bind. If it is still null when a row binds, that row gets no content and
     * no click handling.
     */
    public OnMatchItemClickListener clickListener;
    public void setOnItemClickListener(OnMatchItemClickListener listener){
        this.clickListener = listener;
    }
    /**
     * Each callback receives the row's root view and the position captured when the row was bound.
     */
    public interface OnMatchItemClickListener{
        void onItemClick(View view, int position);
        void onItemLongClick(View view, int position);
    }

    /**
     * Looks up all six child views in its constructor, so binding never calls findViewById.
     */
    public class MatchRecyclerViewHolder extends RecyclerView.ViewHolder
    {
        public TextView nameView;
        public TextView timeView;
        public TextView numberView;
        public TextView statusView;
        public ImageView dayView;
        public ImageView avatar;
        public MatchRecyclerViewHolder(View itemView) {
            super(itemView);
            avatar = (ImageView)itemView.findViewById(R.id.match_img);
            statusView = (TextView) itemView.findViewById(R.id.entrystatus);
            nameView = (TextView) itemView.findViewById(R.id.name);
            timeView = (TextView) itemView.findViewById(R.id.time);
            numberView = (TextView) itemView.findViewById(R.id.number);
            dayView = (ImageView)itemView.findViewById(R.id.surplusday);
        }
    }
    public MatchRecyclerAdapter(Context context, List<EnrollList.EnrollListData.EnrollItem> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }
    /**
     * 创建View，被LayoutManager所用
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Passing the parent with attachToRoot false gives the row layout params from the
        // RecyclerView while leaving it to attach the view itself.
        View v = inflater.inflate(R.layout.match_item,viewGroup,false);
        MyApplication.viewScaler.apply((ViewGroup)v);
        MatchRecyclerViewHolder holder = new MatchRecyclerViewHolder(v);

        return holder;
    }

    /***
     * 数据的绑定显示
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder vh, final int pos) {
        // Binding starts only after this check passes, so without a listener the row keeps
        // whatever it showed before.
        if(clickListener != null) {
            vh.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // pos is the value captured at bind time, not read again when the click
                    // happens.
                    clickListener.onItemClick(vh.itemView, pos);
                }
            });

            vh.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    clickListener.onItemLongClick(vh.itemView, pos);
                    // Returning true consumes the long press, so a plain click is not also
                    // delivered afterward.
                    return true;
                }
            });

            // The cast is valid because onCreateViewHolder only ever returns a
            // MatchRecyclerViewHolder.
            MatchRecyclerViewHolder holder=(MatchRecyclerViewHolder)vh;
            // The icon_match drawable is passed to the display options, and the image is reloaded
            // for this item on every bind.
            ImageLoader.getInstance().displayImage(items.get(pos).getImageUrl(),
                    holder.avatar,
                    ImageOptions.getInstance(context).optionsWithDrawable(context.getResources().getDrawable(R.mipmap.icon_match)));
            holder.nameView.setText(items.get(pos).getName());
            holder.timeView.setText(items.get(pos).getTime());
            holder.numberView.setText(items.get(pos).getNumber());

            // Here surplusDay is a bare number. "1", "2" and "3" pick only_1, only_2 and only_3,
            // and any other value hides the image.
            if(items.get(pos).getSurplusDay().equals("1")){
                holder.dayView.setVisibility(View.VISIBLE);
                holder.dayView.setImageResource(R.mipmap.only_1);
            }else if(items.get(pos).getSurplusDay().equals("2")){
                holder.dayView.setVisibility(View.VISIBLE);
                holder.dayView.setImageResource(R.mipmap.only_2);
            }else if(items.get(pos).getSurplusDay().equals("3")){
                holder.dayView.setVisibility(View.VISIBLE);
                holder.dayView.setImageResource(R.mipmap.only_3);
            }else{
                holder.dayView.setVisibility(View.GONE);
            }

            // In this adapter "0" maps to 报名中 in red, "2" to 报名结束 in gray, and "1" to 报名已满 in
            // yellow. Other codes leave the badge as it was.
            if(items.get(pos).getStatus().equals("0")){
                holder.statusView.setText("报名中");
                holder.statusView.setBackgroundResource(R.mipmap.coll_match_red);
            }else if(items.get(pos).getStatus().equals("2")){
                holder.statusView.setText("报名结束");
                holder.statusView.setBackgroundResource(R.mipmap.coll_match_gray);
            } else if(items.get(pos).getStatus().equals("1")){
                holder.statusView.setText("报名已满");
                holder.statusView.setBackgroundResource(R.mipmap.coll_match_yellow);
            }

        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
