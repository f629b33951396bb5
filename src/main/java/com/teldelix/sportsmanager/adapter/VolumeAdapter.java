/*
 * Lists Coupon entries, each with code, state badge, validity text and title, plus two action
 * buttons shown only for coupons in the "可用" state. The put button either forwards the click to an
 * OnChildLongClickListener or, when extraCode is non-empty, opens a QR-code dialog with the
 * coupon's title and code after checking the overlay permission on API 23 and later. The send
 * button calls sendVolumeSms, which posts the coupon id through EncryptedRequest and shows the
 * server's message as a toast.
 */
package com.teldelix.sportsmanager.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.teldelix.callback.RequestListener;
import com.teldelix.sportsmanager.R;
import com.teldelix.sportsmanager.app.MyApplication;
import com.teldelix.sportsmanager.customview.CommonUtils;
import com.teldelix.sportsmanager.dialog.DialogHelper;
import com.teldelix.sportsmanager.listener.OnChildLongClickListener;
import com.teldelix.sportsmanager.bean.CouponData.CouponList.Coupon;
import com.teldelix.sportsmanager.net.EncryptedRequest;
import com.teldelix.sportsmanager.util.Logger;
import com.teldelix.sportsmanager.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VolumeAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List<Coupon> items = new ArrayList<Coupon>();
    private OnChildLongClickListener itemClickListener;
    /**
     * A non-empty extraCode switches the put button from the listener path to the QR dialog;
     * DoVolumeAdapter passes the group's volName here.
     */
    private String extraCode;
    public VolumeAdapter(Context context, List<Coupon> items,String extraCode){
        this.context=context;
        inflater= LayoutInflater.from(context);
        this.items=items;
        this.extraCode=extraCode;
    }

    /**
     * Optional; with extraCode empty and no listener set, the put button does nothing.
     */
    public void setItemClickListener(OnChildLongClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
	public int getCount() {
		return items.size();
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
		VolumeHolder holder;
		if (convertView == null) {
			holder = new VolumeHolder();
			convertView = inflater.inflate(R.layout.volume_item, null);
			MyApplication.viewScaler.apply((ViewGroup)convertView);
			holder.codeView = (TextView) convertView
					.findViewById(R.id.volume_code);
			holder.stateView = (TextView) convertView
					.findViewById(R.id.volume_state);
			holder.validView = (TextView) convertView
					.findViewById(R.id.volume_data);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.volume_title);
			holder.putButton = (TextView) convertView
					.findViewById(R.id.volume_put);
			holder.sendButton = (TextView) convertView.findViewById(R.id.volume_send);
			holder.timeView = (TextView) convertView.findViewById(R.id.volume_data2);
			holder.dateLabel=(TextView)convertView.findViewById(R.id.tv_viewHolder);
			convertView.setTag(holder);
		} else {
			holder = (VolumeHolder) convertView.getTag();
		}
        holder.codeView.setText(items.get(position).getCode());
        // Background follows the state: "可用" red, "已退款" and "已使用" yellow, "已过期" gray. getState()
        // must not be null.
        if (items.get(position).getState().equals("可用")) {
			holder.stateView.setBackgroundResource(R.mipmap.volume_red);
		} else if (items.get(position).getState().equals("已退款")) {
			holder.stateView.setBackgroundResource(R.mipmap.volume_yellow);
		} else if (items.get(position).getState().equals("已使用")) {
			holder.stateView.setBackgroundResource(R.mipmap.volume_yellow);
		} else if (items.get(position).getState().equals("已过期")) {
			holder.stateView.setBackgroundResource(R.mipmap.volume_gray);
		}
		holder.stateView.setText(items.get(position).getState());
		// Both buttons appear only for "可用" coupons and are hidden for every other state.
		if(items.get(position).getState().equals("可用")){
			holder.putButton.setVisibility(View.VISIBLE);
			holder.sendButton.setVisibility(View.VISIBLE);
		}else{
			holder.putButton.setVisibility(View.GONE);
			holder.sendButton.setVisibility(View.GONE);
		}
		//没时间的显示有效时段，有时间的时间段
		if(CommonUtils.isNullOrEmpty(items.get(position).getValidity())){
			holder.dateLabel.setText("有效期:");
			String date = items.get(position).getVenueBeginDate();
			holder.validView.setText(date+" - ");
			String time=items.get(position).getVenueEndDate();
			holder.timeView.setText(time);
		}else{
			holder.dateLabel.setText("时间:");
			holder.validView.setText("");
			holder.timeView.setText(items.get(position).getValidity());
		}
		holder.titleView.setText(items.get(position).getTitle());
		// Listeners are set again on each bind so the captured position matches the row's current
		// coupon.
		holder.putButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(CommonUtils.isNullOrEmpty(extraCode)){
                    if(itemClickListener!=null){
                        itemClickListener.onChildLongClick(v,position);
                    }
                }else{
                    // From API 23 the code shows the QR dialog only if canDrawOverlays is granted;
                    // otherwise it opens the system overlay settings for this package and shows no
                    // dialog on that tap, so the user must tap again after granting.
                    if(Build.VERSION.SDK_INT>=23) {
                        if (!Settings.canDrawOverlays(context)) {
                            // 启动Activity让用户授权
                            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                    Uri.parse("package:" + context.getPackageName()));
                            context.startActivity(intent);
                        }else{
                            DialogHelper.showQrCodeDialog(context,items.get(position).getTitle(),items.get(position).getCode(),"");
                        }
                    }else{
                        DialogHelper.showQrCodeDialog(context,items.get(position).getTitle(),items.get(position).getCode(),"");
                    }
                }
            }
        });
		holder.sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the coupon id, not its code.
                sendVolumeSms(items.get(position).getId());
            }
        });
		return convertView;
	}

    class VolumeHolder {
        private TextView titleView, codeView,stateView,timeView,validView,putButton,sendButton,dateLabel;
    }
    /**
     * 发送短信
     * */
    public void sendVolumeSms(String volumeId) {
        // Sends the request and returns at once; the outcome arrives through the RequestListener
        // callbacks.
        EncryptedRequest request = new EncryptedRequest(context,false, new RequestListener() {
            @Override
            public void onSuccess(String response) {
                Logger.error(response);
                try {
                    // The response must be JSON with an integer error_code and a string message;
                    // any code shows message as a toast, and a missing field or malformed body
                    // only prints the stack trace.
                    JSONObject object = new JSONObject(response);
                    int code = object.getInt("error_code");
                    String message = object.getString("message");
                    if (code == 0) {
                        ToastUtil.showShort(message);
                    } else {
                        ToastUtil.showShort(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onHttpError(int statusCode) {
                // HTTP, parse and handling failures are only logged; only a missing network also
                // shows a toast.
                Logger.error("onErrInterface");
            }

            @Override
            public void onNoNetwork() {
                Logger.error("onErrNet");
                ToastUtil.showShortRes(R.string.onErrNet);
            }

            @Override
            public void onParseError() {
                Logger.error("onErrJsonCreate");
            }

            @Override
            public void onHandleError() {
                Logger.error("onErrJsonParser");
            }
        });
        request.setUrl("http://api.example:8116/sportsmapi/tm_volumesmsService");
        // The url and volume_id parameter are set before start() sends the request.
        request.addParam("volume_id", volumeId);
        request.start();
    }
}
