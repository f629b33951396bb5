/*
 * Shows the user's match sign-up orders as list rows and turns each order's state code into a
 * status label, badge background and up to two action links. Rows are inflated once, scaled and
 * cached in a holder, then rebound on every call, which replaces the click listeners so each tap
 * reads the order at the row's position. The links open a QR ticket dialog, the main screen with
 * tab flag "2", the payment screen, or a cancel confirmation. A confirmed cancel goes to the
 * long-click listener set through setListener, with the row position.
 */
package com.teldelix.sportsmanager.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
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
import com.teldelix.sportsmanager.activity.MainActivity;
import com.teldelix.sportsmanager.activity.PayActivity;
import com.teldelix.sportsmanager.app.MyApplication;
import com.teldelix.sportsmanager.customview.CommonUtils;
import com.teldelix.sportsmanager.dialog.DialogHelper;
import com.teldelix.sportsmanager.listener.OnItemLongClickListener;
import com.teldelix.sportsmanager.bean.MatchUserModule.Data.MatchOrderItem;
import com.teldelix.sportsmanager.widget.ImageOptions;

import java.util.List;

public class MyMatchAdapter extends BaseAdapter {

	private Context context;
	private OnItemLongClickListener listener;
	private LayoutInflater inflater;
	/**
	 * Held by reference; getCount and every bind read this list directly, so changes show once the
	 * adapter is notified.
	 */
	private List<MatchOrderItem> orders;

	public MyMatchAdapter(Context context, List<MatchOrderItem> orders) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.orders = orders;
	}

	public void setListener(OnItemLongClickListener listener) {
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return orders.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the index itself rather than the order at that index.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final MyMatchHolder holder;
		if (convertView == null) {
			holder = new MyMatchHolder();
			convertView = inflater.inflate(R.layout.mymatch_item, null);
			// Scaling happens only for a freshly inflated row, so recycled rows are not scaled
			// again.
			MyApplication.viewScaler.apply((ViewGroup) convertView);
			holder.photo = (ImageView) convertView
					.findViewById(R.id.mymatch_img);
			holder.waitText = (TextView) convertView
					.findViewById(R.id.wait_mymatch);
			holder.titleText = (TextView) convertView
					.findViewById(R.id.name_mymatch);
			holder.surplusImage = (ImageView) convertView
					.findViewById(R.id.surplus_mymatch);
			holder.timeText = (TextView) convertView
					.findViewById(R.id.time_mymatch);
			holder.addressText = (TextView) convertView
					.findViewById(R.id.address_mymatch);
			holder.priceText = (TextView) convertView
					.findViewById(R.id.price_match);
			holder.lookText = (TextView) convertView.findViewById(R.id.look);
			holder.waitLayout = (LinearLayout) convertView
					.findViewById(R.id.wait_mymatch_lay);
			holder.lookTextTwo = (TextView) convertView.findViewById(R.id.look1);
			// The holder is stored as the row view's tag so a recycled row skips every
			// findViewById lookup.
			convertView.setTag(holder);
		} else {
			holder = (MyMatchHolder) convertView.getTag();
		}
		// Loads the order's image into the row through the shared image loader, with options built
		// around a default drawable from the app's resources.
		ImageLoader.getInstance().displayImage(
				orders.get(position).getImage(),
				holder.photo,
				ImageOptions.getInstance(context).build(10,
						context.getResources().getDrawable(R.mipmap.icon_290_180)));

		// State codes "0" to "3" each set the label, badge background and links; getState() must
		// not return null because equals is called on it.
		if (orders.get(position).getState().equals("0")) {
			holder.waitText.setText("待参赛");
			holder.waitLayout.setBackgroundResource(R.mipmap.mystate_yicansai1);
			holder.lookTextTwo.setVisibility(View.GONE);
			holder.lookText.setVisibility(View.VISIBLE);
			holder.lookText.setText("查看运动券");
			// Each bind installs a new listener that replaces the one from the row's previous
			// order; the click reads orders.get(position) when tapped, not when bound.
			holder.lookText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					DialogHelper.showQrCodeDialog(context,
							orders.get(position).getName(),
							orders.get(position).getCode(), "");
				}
			});
		}

		else if (orders.get(position).getState().equals("1")) {
			holder.waitText.setText("已参赛");
			holder.waitLayout.setBackgroundResource(R.mipmap.mystate_yicansai);
			holder.lookTextTwo.setVisibility(View.VISIBLE);
			holder.lookTextTwo.setText("查看最新赛事");
			holder.lookTextTwo.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The tab flag is set before MainActivity starts, so it is already in place
					// when that screen opens.
					MyApplication.userManager.setTabFlag("2");
					context.startActivity(new Intent(context,
							MainActivity.class));
				}
			});
			holder.lookText.setText("查看运动券");
			holder.lookText.setVisibility(View.VISIBLE);
			holder.lookText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					DialogHelper.showQrCodeDialog(context,
							orders.get(position).getName(),
							orders.get(position).getCode(), "");
				}
			});
		}

		else if (orders.get(position).getState().equals("2")) {
			holder.waitText.setText("待付款");
			holder.waitLayout.setBackgroundResource(R.mipmap.mystate_yicansai1);
			holder.lookTextTwo.setVisibility(View.VISIBLE);
			holder.lookTextTwo.setText("去支付");
			holder.lookTextTwo.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The payment screen gets the order id, its price string, type "3" and
					// paystate "1" as extras.
					Intent intent = new Intent(context, PayActivity.class);
					intent.putExtra("order_id", orders.get(position).getOrderId());
					intent.putExtra("all_price", orders.get(position).getPrice());
					intent.putExtra("type", "3");
					intent.putExtra("paystate", "1");
					context.startActivity(intent);
				}
			});
			holder.lookText.setVisibility(View.VISIBLE);
			holder.lookText.setText("取消");
			holder.lookText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Only opens a confirmation; the cancel is reported only if the user confirms
					// and a listener is set.
					showCancelDialog(context, position);
				}
			});
		}

		else if (orders.get(position).getState().equals("3")) {
			holder.waitText.setText("已取消");
			holder.waitLayout.setBackgroundResource(R.mipmap.mystate_yicansai2);
			holder.lookTextTwo.setVisibility(View.GONE);
			holder.lookText.setVisibility(View.VISIBLE);
			holder.lookText.setText("查看最新赛事");
			holder.lookText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					MyApplication.userManager.setTabFlag("2");
					context.startActivity(new Intent(context,
							MainActivity.class));
				}
			});
		}

		// a recycled row may have hidden the image before
		holder.surplusImage.setVisibility(View.VISIBLE);
		// Surplus codes "1", "2" and "3" pick the matching badge; any other value, such as "0" or
		// "4", hides it. getSurplus() must not return null.
		if (orders.get(position).getSurplus().equals("1")) {
			holder.surplusImage.setImageResource(R.mipmap.only_1);
		} else if (orders.get(position).getSurplus().equals("2")) {
			holder.surplusImage.setImageResource(R.mipmap.only_2);
		} else if (orders.get(position).getSurplus().equals("3")) {
			holder.surplusImage.setImageResource(R.mipmap.only_3);
		} else {
			holder.surplusImage.setVisibility(View.GONE);
		}
		holder.titleText.setText(orders.get(position).getName());
		holder.timeText.setText(orders.get(position).getTime());
		holder.addressText.setText(orders.get(position).getAddress());

		// A null or empty price, or exactly "0", "0.0" or "0.00", shows the free label; any other
		// text is shown after a yuan sign, e.g. "25" becomes "￥25".
		if (CommonUtils.isNullOrEmpty(orders.get(position).getPrice())
				|| orders.get(position).getPrice().equals("0")
				|| orders.get(position).getPrice().equals("0.0")
				|| orders.get(position).getPrice().equals("0.00")) {
			holder.priceText.setText("免费");
		} else {
			holder.priceText.setText("￥" + orders.get(position).getPrice());
		}

		return convertView;
	}

	class MyMatchHolder {
		private ImageView photo;
		private TextView waitText;
		private TextView titleText;
		private ImageView surplusImage;
		private TextView timeText;
		private TextView addressText;
		private TextView priceText;
		private TextView lookText;
		private LinearLayout waitLayout;
		private TextView lookTextTwo;
	}

	/**
	 * Builds a confirm dialog from the sure_dialog layout. The cancel area only dismisses, while
	 * the confirm area passes the row position to the listener and then dismisses. With no
	 * listener set, confirm does nothing and the dialog stays open.
	 */
	public void showCancelDialog(final Context context,
			final int position) {
		final AlertDialog dialog = new AlertDialog.Builder(
				context).create();
		View view = LayoutInflater.from(context).inflate(
				R.layout.sure_dialog, null);
		MyApplication.viewScaler.apply((ViewGroup) view);
		dialog.getWindow().setBackgroundDrawableResource(
				R.drawable.shape_outdialog_bg);
		TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
		tvTitle.setText("确定后将关闭订单");
		LinearLayout llCancel = (LinearLayout) view
				.findViewById(R.id.layout_cancel);
		llCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		LinearLayout llSure = (LinearLayout) view
				.findViewById(R.id.layout_sure);
		llSure.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onItemLongClick(v, position);
					dialog.dismiss();
				}
			}
		});
		// Zero spacing on all four sides so the custom layout fills the dialog window.
		dialog.setView(view, 0, 0, 0, 0);
		dialog.show();
		// The context must be an Activity here, or this cast throws ClassCastException.
		int width = ((Activity) context).getWindowManager()
				.getDefaultDisplay().getWidth();
		WindowManager.LayoutParams params = dialog.getWindow()
				.getAttributes();
		// Width is three quarters of the screen using integer division, e.g. 1080 gives 1080 - 270
		// = 810 pixels.
		params.width = width - width / 4;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		params.gravity = Gravity.CENTER;
		// The window attributes are changed after show(), with the height wrapping the content and
		// the dialog centred.
		dialog.getWindow().setAttributes(params);

	}
}
