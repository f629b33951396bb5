/*
 * Shows the user's prize-draw orders as list rows with image, period number, title, price and
 * people count, plus a coloured status and up to two buttons. The buttons are chosen by the
 * order's state code and, for won orders, by its prize type and claim state. Rows are inflated
 * once, scaled and cached in a holder, and every bind replaces the buttons' listeners so a tap
 * reads the order at the row's position. Buttons open the payment, purse, address, logistics,
 * code-detail or one-pay screens, or a QR ticket dialog. A cancel goes through a confirmation and
 * then to the child-click listener set by setListener.
 */
package com.teldelix.sportsmanager.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import com.teldelix.sportsmanager.activity.AddressActivity;
import com.teldelix.sportsmanager.activity.CodeDetailsActivity;
import com.teldelix.sportsmanager.activity.LookLogisticsActivity;
import com.teldelix.sportsmanager.activity.MyPurseActivity;
import com.teldelix.sportsmanager.activity.OnePayActivity;
import com.teldelix.sportsmanager.activity.PayActivity;
import com.teldelix.sportsmanager.app.MyApplication;
import com.teldelix.sportsmanager.dialog.DialogHelper;
import com.teldelix.sportsmanager.listener.OnChildClickListener;
import com.teldelix.sportsmanager.bean.ResultWrapper.Data.ResultRecord;
import com.teldelix.sportsmanager.widget.ImageOptions;

import java.util.ArrayList;
import java.util.List;

public class MyOrderAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Receives the confirmed cancel, with the row position, from showCancelDialog.
	 */
	private OnChildClickListener listener;
	/**
	 * The constructor replaces this empty list with its argument, so a null argument leaves the
	 * field null.
	 */
	private List<ResultRecord> orders = new ArrayList<>();
	private LayoutInflater inflater;

	public MyOrderAdapter(Context context, List<ResultRecord> orders) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.orders = orders;
	}

	public void setListener(OnChildClickListener listener) {
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return orders.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the index itself rather than the record at that index.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final MyOrderHolder holder;
		if (convertView == null) {
			holder = new MyOrderHolder();
			convertView = inflater.inflate(R.layout.myoo_item, null);
			// Scaled once on inflate; recycled rows keep the scaled sizes.
			MyApplication.viewScaler.apply((ViewGroup) convertView);
			holder.photo = (ImageView) convertView
					.findViewById(R.id.myoo_item_img);
			holder.numText = (TextView) convertView
					.findViewById(R.id.myoo_item_num);
			holder.stateText = (TextView) convertView
					.findViewById(R.id.myoo_item_state);
			holder.titleText = (TextView) convertView
					.findViewById(R.id.myoo_item_title);
			holder.moneyText = (TextView) convertView
					.findViewById(R.id.myoo_item_money);
			holder.peopleText = (TextView) convertView
					.findViewById(R.id.myoo_item_peo);
			holder.firstButton = (TextView) convertView
					.findViewById(R.id.myoo_item_btn1);
			holder.secondButton = (TextView) convertView
					.findViewById(R.id.myoo_item_btn2);
			convertView.setTag(holder);
		} else {
			holder = (MyOrderHolder) convertView.getTag();
		}
		// Loads the order image through the shared loader, with options built around a default
		// drawable from resources.
		ImageLoader.getInstance().displayImage(
				orders.get(position).getImage(),
				holder.photo,
				ImageOptions.getInstance(context).build(10,
						context.getResources().getDrawable(R.mipmap.icon_290_180)));

		// Builds the period label, e.g. period "12" gives "第12期".
		holder.numText.setText("第" + orders.get(position).getPeriod() + "期");

		// Each state code sets the status colour and text and configures both buttons; getState()
		// must not return null because equals is called on it.
		if (orders.get(position).getState().equals("5")) {
			holder.stateText.setTextColor(Color.parseColor("#949494"));
			holder.stateText.setText("已取消");
			// INVISIBLE rather than GONE keeps the first button's space in the layout.
			holder.firstButton.setVisibility(View.INVISIBLE);
			// States "5", "1" and "4" differ only in status text and colour; each offers just the
			// second button, which opens OnePayActivity.
			holder.secondButton.setText("继续抢");
			holder.secondButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					context.startActivity(new Intent(context,
							OnePayActivity.class));
				}
			});
		}

		else if (orders.get(position).getState().equals("1")) {
			holder.stateText.setTextColor(Color.parseColor("#949494"));
			holder.stateText.setText("未中奖");
			holder.firstButton.setVisibility(View.INVISIBLE);
			holder.secondButton.setText("继续抢");
			holder.secondButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					context.startActivity(new Intent(context,
							OnePayActivity.class));
				}
			});
		}

		else if (orders.get(position).getState().equals("4")) {
			holder.stateText.setTextColor(Color.parseColor("#ff4c4c"));
			holder.stateText.setText("待开奖");
			holder.firstButton.setVisibility(View.INVISIBLE);
			holder.secondButton.setText("继续抢");
			holder.secondButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					context.startActivity(new Intent(context,
							OnePayActivity.class));
				}
			});
		}

		else if (orders.get(position).getState().equals("0")) {
			holder.stateText.setTextColor(Color.parseColor("#ff4c4c"));
			holder.stateText.setText("待付款");
			// The first button must be shown again here because a recycled row may have hidden it.
			holder.firstButton.setVisibility(View.VISIBLE);
			holder.firstButton.setText("去支付");
			holder.firstButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Passes the order id, price, one-pay id, type "1" and paystate "1" to the
					// payment screen.
					Intent intent = new Intent(context, PayActivity.class);
					intent.putExtra("order_id", orders.get(position).getOrderId());
					intent.putExtra("all_price", orders.get(position).getPrice());
					intent.putExtra("onepay_id", orders.get(position).getOnepayId());
					intent.putExtra("type", "1");
					intent.putExtra("paystate", "1");
					context.startActivity(intent);
				}
			});
			holder.secondButton.setText("取消");
			holder.secondButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The cancel goes through a confirmation before the listener is told.
					showCancelDialog(context, position);
				}
			});
		}

		else if (orders.get(position).getState().equals("3")) {
			holder.stateText.setTextColor(Color.parseColor("#ffcc00"));
			holder.stateText.setText("已退款");
			holder.firstButton.setVisibility(View.VISIBLE);
			holder.firstButton.setText("钱款去向");
			// Refunded orders send the user to the purse screen.
			holder.firstButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					context.startActivity(new Intent(context,
							MyPurseActivity.class));
				}
			});
			holder.secondButton.setText("继续抢");
			holder.secondButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					context.startActivity(new Intent(context,
							OnePayActivity.class));
				}
			});
		}

		else if (orders.get(position).getState().equals("2")) {
			holder.stateText.setTextColor(Color.parseColor("#ffcc00"));
			holder.stateText.setText("已中奖");
			holder.secondButton.setText("继续抢");
			holder.secondButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					context.startActivity(new Intent(context,
							OnePayActivity.class));
				}
			});
			// Made visible because a recycled row may come from a state that hid this button.
			holder.firstButton.setVisibility(View.VISIBLE);

			// the prize type decides what the first button opens
			if (orders.get(position).getPrizeType().equals("0")) {
				holder.firstButton.setText("查看运动券");
				holder.firstButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						DialogHelper.showQrCodeDialog(
								context,
								orders.get(position).getTitle(),
								orders.get(position).getCode(), "");
					}
				});
			}

			else if (orders.get(position).getPrizeType().equals("1")) {
				// For type "1", claim state "0" sends the user to AddressActivity with the order
				// id; any other claim state opens logistics with the order id and image.
				if (orders.get(position).getClaimState().equals("0")) {
					holder.firstButton.setText("去领奖");
					holder.firstButton
							.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									context.startActivity(new Intent(
											context,
											AddressActivity.class)
											.putExtra(
													"oneorderid",
													orders.get(position)
															.getOrderId()));
								}
							});
				} else {
					holder.firstButton.setText("查看物流");
					holder.firstButton
							.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									Intent intent = new Intent(context,
											LookLogisticsActivity.class);
									intent.putExtra("oneorderid",
											orders.get(position).getOrderId());
									intent.putExtra("image",
											orders.get(position).getImage());
									context.startActivity(intent);
								}
							});
				}
			}

			else {
				// Any prize type other than "0" or "1" opens the code details screen for this
				// order.
				holder.firstButton.setText("查看卡密");
				holder.firstButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						context.startActivity(new Intent(context,
								CodeDetailsActivity.class)
								.putExtra("order_id", orders.get(position)
										.getOrderId()));
					}
				});
			}
		}

		holder.titleText.setText(orders.get(position).getTitle());
		// The price is shown after a yuan sign exactly as given, e.g. "9.9" becomes "￥9.9"; unlike
		// the match list, a zero price has no free label.
		holder.moneyText.setText("￥" + orders.get(position).getPrice());
		holder.peopleText.setText(orders.get(position).getPeople());

		return convertView;
	}

	class MyOrderHolder {
		private ImageView photo;
		private TextView numText;
		private TextView stateText;
		private TextView titleText;
		private TextView moneyText;
		private TextView peopleText;
		private TextView firstButton;
		private TextView secondButton;
	}

	/**
	 * The same confirm dialog as for match orders, but the confirm area reports the row position
	 * through onChildClick before dismissing. With no listener set, confirm does nothing and the
	 * dialog stays open.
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
					listener.onChildClick(v, position);
					dialog.dismiss();
				}
			}
		});
		// No spacing around the custom layout.
		dialog.setView(view, 0, 0, 0, 0);
		dialog.show();
		// Requires an Activity context for the window manager; any other Context type fails this
		// cast.
		int width = ((Activity) context).getWindowManager()
				.getDefaultDisplay().getWidth();
		WindowManager.LayoutParams params = dialog.getWindow()
				.getAttributes();
		// Three quarters of the screen width using integer division, e.g. 720 gives 720 - 180 =
		// 540.
		params.width = width - width / 4;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		params.gravity = Gravity.CENTER;
		dialog.getWindow().setAttributes(params);

	}
}
