/*
 * Renders OrderSummary rows for venue orders: getView loads the venue picture, maps the status
 * string to a state label, colour and the visibility and text of two buttons, then fills name,
 * address, count and prices. Both buttons' click handlers read status again at click time: the
 * action button opens payment for unpaid orders and the coupon screen otherwise, and the second
 * button opens showCancelDialog or the refund list. Confirming a cancellation hands the order id
 * to cancelListener, which the owner sets through setCancelListener.
 */
package com.teldelix.sportsmanager.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.app.AlertDialog;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.teldelix.sportsmanager.R;
import com.teldelix.sportsmanager.activity.MotionVolumeActivity;
import com.teldelix.sportsmanager.activity.PayActivity;
import com.teldelix.sportsmanager.activity.RefundListActivity;
import com.teldelix.sportsmanager.app.MyApplication;
import com.teldelix.sportsmanager.bean.OrderSummary;
import com.teldelix.sportsmanager.widget.ImageOptions;

import java.util.List;

public class VenueOrderAdapter extends BaseAdapter{
	private Context context;
	private LayoutInflater inflater;
	private List<OrderSummary> orders;
	public VenueOrderAdapter(Context context,List<OrderSummary> orders){
		this.context=context;
		inflater=LayoutInflater.from(context);
		this.orders=orders;
	}
	/**
	 * Must be set before the user confirms a cancel, because the sure button calls onResult on it
	 * directly.
	 */
	public StringCallback cancelListener;
	public void setCancelListener(StringCallback sc){
		this.cancelListener=sc;
	}
	@Override
	public int getCount() {
		return orders.size();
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
		VenueOrderHolder holder;
		if(convertView==null){
			holder=new VenueOrderHolder();
			convertView=inflater.inflate(R.layout.venue_order_item,null);
			MyApplication.viewScaler.apply((ViewGroup)convertView);
			holder.picView=(ImageView)convertView.findViewById(R.id.img_venue_pic);
			holder.nameView=(TextView)convertView.findViewById(R.id.tv_venue_name);
			holder.stateView=(TextView)convertView.findViewById(R.id.tv_order_state);
			holder.orderNameView=(TextView)convertView.findViewById(R.id.tv_order_name);
			holder.addressView=(TextView)convertView.findViewById(R.id.tv_venue_address);
			holder.countView=(TextView)convertView.findViewById(R.id.tv_count);
			holder.unitPriceView=(TextView)convertView.findViewById(R.id.tv_unit_price);
			holder.totalPriceView=(TextView)convertView.findViewById(R.id.tv_total_price);
			holder.actionButton=(TextView)convertView.findViewById(R.id.bt_txt_state);
			holder.refundButton=(TextView)convertView.findViewById(R.id.bt_txt_state2);
			convertView.setTag(holder);
		}else{
			holder=(VenueOrderHolder)convertView.getTag();
		}
		//图片
		ImageLoader.getInstance().displayImage(orders.get(position).picUrl,holder.picView,
				ImageOptions.getInstance(context)
						.build(10,
								context.getResources().getDrawable(R.mipmap.icon_290_180)
						));
		//状态
		if("0".equals(orders.get(position).status)){
			//待付款
			holder.stateView.setText("待付款");
			// Status "0" shows both buttons, the action button as pay and the second as an
			// underlined gray-on-white cancel link.
			holder.stateView.setTextColor(context.getResources().getColor(R.color.txt_red));
			holder.actionButton.setVisibility(View.VISIBLE);
			holder.refundButton.setVisibility(View.VISIBLE);
			holder.actionButton.setText("去支付");
			holder.refundButton.setText("取消");
			// setFlags replaces all paint flags with the underline flag, so anti-aliasing is
			// switched back on in the next line.
			holder.refundButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
			holder.refundButton.getPaint().setAntiAlias(true);
			holder.refundButton.setTextColor(context.getResources().getColor(R.color.txt_gray));
			holder.refundButton.setBackgroundColor(context.getResources().getColor(R.color.white));
		}else if("3".equals(orders.get(position).status)){
			//退款
			holder.stateView.setText("已退款");
			// Status "3" keeps only the action button, which opens the coupon screen.
			holder.stateView.setTextColor(context.getResources().getColor(R.color.txt_orange));
			holder.actionButton.setVisibility(View.VISIBLE);
			holder.refundButton.setVisibility(View.GONE);
			holder.actionButton.setText("查看运动券");
		}else if("5".equals(orders.get(position).status)){
			//过期
			holder.stateView.setText("已过期");
			holder.stateView.setTextColor(context.getResources().getColor(R.color.txt_gray));
			holder.actionButton.setVisibility(View.VISIBLE);
			holder.actionButton.setText("查看运动券");
			// For status "5", payMode "1" hides the second button; any other pay mode offers it as
			// a refund link.
			if("1".equals(orders.get(position).payMode)){
				holder.refundButton.setVisibility(View.GONE);
			}else{
				holder.refundButton.setVisibility(View.VISIBLE);
				holder.refundButton.setText("退款");
			}
		}else if("6".equals(orders.get(position).status)){
			//交易完成
			holder.stateView.setText("交易完成");
			holder.stateView.setTextColor(context.getResources().getColor(R.color.txt_orange));
			holder.actionButton.setVisibility(View.VISIBLE);
			holder.refundButton.setVisibility(View.GONE);
			holder.actionButton.setText("查看运动券");
		}
		else if("7".equals(orders.get(position).status)){
            //待接单
            holder.stateView.setText("待接单");
            holder.stateView.setTextColor(context.getResources().getColor(R.color.txt_red));
            // Statuses "7", "8", "11" and "10" hide both buttons, so those rows offer no action.
            holder.actionButton.setVisibility(View.GONE);
            holder.refundButton.setVisibility(View.GONE);
        }else if("8".equals(orders.get(position).status)||"11".equals(orders.get(position).status)){
            //已退款
            holder.stateView.setText("已退款");
            holder.stateView.setTextColor(context.getResources().getColor(R.color.txt_orange));
            holder.actionButton.setVisibility(View.GONE);
            holder.refundButton.setVisibility(View.GONE);
        }else
		if("9".equals(orders.get(position).status)){
			//待消费
			holder.stateView.setTextColor(context.getResources().getColor(R.color.txt_red));
			// Status "9" offers a refund only when payMode is not "1"; both branches show the same
			// label.
			if("1".equals(orders.get(position).payMode)){
				holder.stateView.setText("待消费");
				holder.actionButton.setVisibility(View.VISIBLE);
				holder.refundButton.setVisibility(View.GONE);
				holder.actionButton.setText("查看运动券");
			}else{
				holder.stateView.setText("待消费");
				holder.actionButton.setVisibility(View.VISIBLE);
				holder.refundButton.setVisibility(View.VISIBLE);
				holder.actionButton.setText("查看运动券");
				holder.refundButton.setText("退款");
			}
		}else if("10".equals(orders.get(position).status)){
			holder.stateView.setTextColor(context.getResources().getColor(R.color.txt_gray));
			holder.stateView.setText("已取消");
			holder.actionButton.setVisibility(View.GONE);
			holder.refundButton.setVisibility(View.GONE);
		}
		// The listener is replaced on every bind, so a recycled row acts on the order at its
		// current position.
		holder.actionButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Unpaid orders go to PayActivity with order_id, all_price, paystate "1" and type
				// "0" for payMode "1" or "2" for any other mode; every other status opens
				// MotionVolumeActivity with oneorderid.
				if("0".equals(orders.get(position).status)){
					//待付款
					Intent intent=new Intent(context,PayActivity.class);
					intent.putExtra("order_id",orders.get(position).orderId);
					intent.putExtra("all_price",orders.get(position).totalPrice);
					if("1".equals(orders.get(position).payMode)){
						intent.putExtra("type","0");
					}else{
						intent.putExtra("type","2");
					}
					intent.putExtra("paystate","1");
					context.startActivity(intent);
				}else{
					//查看运动券
					Intent intent=new Intent(context,MotionVolumeActivity.class);
					intent.putExtra("oneorderid",orders.get(position).orderId);
					context.startActivity(intent);
				}

			}
		});
		holder.refundButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Status "0" asks for confirmation before cancelling; any other status opens
				// RefundListActivity with order_id.
				if("0".equals(orders.get(position).status)){
					//待付款，取消订单
					showCancelDialog(context,position);
				}else{
					Intent intent=new Intent(context,RefundListActivity.class);
					intent.putExtra("order_id",orders.get(position).orderId);
					context.startActivity(intent);
				}
				

			}
		});
		//赋值
		holder.nameView.setText(orders.get(position).venueName);
		holder.orderNameView.setText(orders.get(position).orderName);
		holder.addressView.setText(orders.get(position).venueAddress);
		// Count gets an "x" prefix, e.g. count 3 shows "x3".
		holder.countView.setText("x"+orders.get(position).count);
		// payMode "1" appends "起" to the unit price, e.g. 50 shows "￥50起"; other modes show "￥50".
		if("1".equals(orders.get(position).payMode)){
			holder.unitPriceView.setText("￥"+orders.get(position).unitPrice+"起");
		}else{
			holder.unitPriceView.setText("￥"+orders.get(position).unitPrice);
		}

		holder.totalPriceView.setText("￥"+orders.get(position).totalPrice);
		return convertView;
	}
	/**
	 * Builds a confirm dialog from sure_dialog: cancel only dismisses, sure dismisses and passes
	 * the order id to cancelListener. ctx must be an Activity, since its WindowManager is used to
	 * size the dialog.
	 */
	public void showCancelDialog(Context ctx,final int position){
		final AlertDialog dialog = new AlertDialog.Builder(ctx).create();
		View dialogView= LayoutInflater.from(ctx).inflate(R.layout.sure_dialog,null);
		MyApplication.viewScaler.apply((ViewGroup)dialogView);
		dialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_outdialog_bg);
		TextView titleView=(TextView)dialogView.findViewById(R.id.tv_title);
		titleView.setText("确定后将关闭订单");
		LinearLayout cancleButton=(LinearLayout)dialogView.findViewById(R.id.layout_cancel);
		cancleButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		LinearLayout sureButton=(LinearLayout)dialogView.findViewById(R.id.layout_sure);
		sureButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				cancelListener.onResult(orders.get(position).orderId);

			}
		});
		// Zero spacing on setView removes the default padding around the custom layout.
		dialog.setView(dialogView, 0, 0, 0, 0);
		dialog.show();

		WindowManager m = ((Activity) ctx).getWindowManager();
		Display d = m.getDefaultDisplay(); // 获取屏幕宽、高用
		WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
		// Width is three quarters of the display, e.g. a 1080-pixel-wide display gives 1080 - 270
		// = 810.
		p.width = (int) (d.getWidth() - d.getWidth() / 4); // 宽度设置为屏幕的百分比
		p.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度设置为内容的大小
		p.gravity = Gravity.CENTER;
		dialog.getWindow().setAttributes(p);
	}

	class VenueOrderHolder {
		private ImageView picView;
		private TextView nameView,stateView,orderNameView,addressView,unitPriceView,totalPriceView,countView,spareView,actionButton,refundButton;
	}
}
