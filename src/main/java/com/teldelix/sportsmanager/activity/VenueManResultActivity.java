/*
 * Shows the result of a venue booking payment. It reads the order details from the launching
 * intent, fills the title bar and result views, and renders the voucher code as a QR image. The
 * "Done" button and the back key close this screen and, through ActivityStack, other screens of
 * the booking flow, chosen by the paystate extra. The save button captures the window, first
 * asking for overlay permission on API 23 and up. The details button opens the order's info
 * screen.
 */
package com.teldelix.sportsmanager.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.zxing.WriterException;
import com.teldelix.sportsmanager.R;
import com.teldelix.sportsmanager.app.MyApplication;
import com.teldelix.sportsmanager.base.BaseActivity;
import com.teldelix.sportsmanager.customview.CommonUtils;
import com.teldelix.sportsmanager.util.ActivityStack;
import com.teldelix.sportsmanager.util.AppUtils;
import com.teldelix.sportsmanager.util.QrCodeUtils;

import java.io.ByteArrayOutputStream;

public class VenueManResultActivity extends BaseActivity{
	@Bind(R.id.center_name)TextView center_name;
	@Bind(R.id.left_lay)LinearLayout left_lay;
	@Bind(R.id.right_lay)LinearLayout right_lay;
	@Bind(R.id.right_txt)TextView right_txt;
	@Bind(R.id.right_notice)ImageView right_notice;
	@Bind(R.id.right_search)ImageView right_search;

	@Bind(R.id.venueman_result_title)TextView venueman_result_title;
	@Bind(R.id.venueman_result_phone)TextView venueman_result_phone;
	@Bind(R.id.venueman_result_num)TextView venueman_result_num;
	@Bind(R.id.getIntegral_layout)LinearLayout getIntegral_layout;

	@Bind(R.id.venueman_result_sportnum)TextView venueman_result_sportnum;
	@Bind(R.id.venueman_result_erweima)ImageView venueman_result_erweima;

	@Bind(R.id.venueman_result_keep)TextView venueman_result_keep;
	@Bind(R.id.venueman_result_details)TextView venueman_result_details;
	
	
	GlobalScreenshot screenshot;
	private String payState;
	private String orderId;
	private String integral;
	private String venueName;
	private String voucherCode;
	private Context activityContext=this;
	
	static ByteArrayOutputStream imageBuffer = null;
    static Bitmap cachedBitmap = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_venueman_result);
		// Must come after setContentView so the views exist, and before showResult, which writes
		// to the bound fields.
		ButterKnife.bind(this);
		screenshot = new GlobalScreenshot(this);
		
		showResult();
	}

	/**
	 * 显示支付结果
	 */
	private void showResult(){
		// The launching intent must carry extras; getExtras returns null otherwise and this line
		// throws. Missing keys just leave the field null.
		payState=getIntent().getExtras().getString("paystate");
		orderId=getIntent().getExtras().getString("order_id");
		venueName=getIntent().getExtras().getString("venue_name");
		integral=getIntent().getExtras().getString("zsjf");
		voucherCode=getIntent().getExtras().getString("vol_code");
		
		center_name.setText("支付结果");
		left_lay.setVisibility(View.INVISIBLE);
		right_lay.setVisibility(View.VISIBLE);
		right_notice.setVisibility(View.GONE);
		right_search.setVisibility(View.GONE);
		right_txt.setVisibility(View.VISIBLE);
		right_txt.setText("完成");
		
		venueman_result_title.setText(venueName+"预订成功");
		venueman_result_phone.setText("运动券已发送至："+MyApplication.userManager.getPhone());
		// The points row is hidden for null, empty or "0". For example, "20" shows the row with
		// 20, while "00" is not equal to "0" and would also be shown.
		if(CommonUtils.isNullOrEmpty(integral)||integral.equals("0")){
			getIntegral_layout.setVisibility(View.GONE);
		}else{
			getIntegral_layout.setVisibility(View.VISIBLE);
			venueman_result_num.setText(integral);
		}
		
		venueman_result_sportnum.setText(voucherCode);
		// Reads the text back rather than using voucherCode. A null code is set as empty text, so
		// getText gives "" and no QR image is drawn.
		if(!CommonUtils.isNullOrEmpty(venueman_result_sportnum.getText().toString())){
			showQrCode(activityContext, venueman_result_sportnum.getText().toString(), venueman_result_erweima);
		}
	}

	/**
	 * All three bound views share this handler; the binder attaches a listener for each id listed
	 * here.
	 */
	@OnClick({R.id.right_lay,R.id.venueman_result_keep,R.id.venueman_result_details})
	public void onClick(View view){
		switch (view.getId()) {
		case R.id.right_lay:
			finish();
			ActivityStack.getInstance().finishActivity(PayActivity.class);
			// paystate must be present, or equals throws. With "0" the main screen is opened with
			// tab flag "0"; any other value finishes the order info screen instead.
			if(payState.equals("0")){
				MyApplication.userManager.setTabFlag("0");				
				startActivity(new Intent(activityContext,MainActivity.class));
			}else{
				ActivityStack.getInstance().finishActivity(VenueOrderInfoActivity.class);
			}
			break;
		case R.id.venueman_result_keep:
			// Without overlay permission on API 23 and up, the settings screen is opened with
			// request code 10 and no screenshot is taken on this tap.
			if (Build.VERSION.SDK_INT >= 23) {
				if (!Settings.canDrawOverlays(activityContext)) {
					startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
							Uri.parse("package:" + getPackageName())), 10);
				} else {
					new GlobalScreenshot(activityContext).takeScreenshot(getWindow().getDecorView(), new Runnable() {
						@Override
						public void run() {
						}
					}, true,true);
					// The toast is shown right after takeScreenshot is called and only in this
					// branch, so devices below API 23 save without a message.
					Toast.makeText(this, "已成功保存至相册", Toast.LENGTH_SHORT).show();
				}
			} else {
				new GlobalScreenshot(activityContext).takeScreenshot(getWindow().getDecorView(), new Runnable() {
					@Override
					public void run() {
					}
				}, true,true);
			}
			break;
		case R.id.venueman_result_details:
			// The order info screen is opened with the order id from the extras under the same
			// "order_id" key.
			startActivity(new Intent(activityContext,VenueOrderInfoActivity.class).putExtra("order_id", orderId));
			break;
		}
	}
	
	/**
	 * Back closes the same screens as Done except when paystate is "0". Then it finishes
	 * TicketConfirmActivity and BookingConfirmActivity instead of opening MainActivity. A null
	 * paystate throws here too.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
			ActivityStack.getInstance().finishActivity(PayActivity.class);
			if(payState.equals("0")){
                ActivityStack.getInstance().finishActivity(TicketConfirmActivity.class);
                ActivityStack.getInstance().finishActivity(BookingConfirmActivity.class);
			}else{
				ActivityStack.getInstance().finishActivity(VenueOrderInfoActivity.class);
			}
		}
		// super still runs for back as well, so the default back handling follows the finish calls
		// above.
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * 展示二维码
	 */
	public static void showQrCode(Context context,String qrContent, ImageView imageView) {
		Bitmap qrBitmap;
		try {
			// The QR bitmap is sized to 300dp converted to pixels for this context's screen
			// density. If the bitmap is null or encoding throws WriterException, the image view
			// keeps whatever it showed before.
			qrBitmap = QrCodeUtils.createBarcodeBitmap(qrContent,AppUtils.dp2px(context, 300.0F));
			if (qrBitmap != null) {
				imageView.setImageBitmap(qrBitmap);
			}
		} catch (WriterException e) {
			e.printStackTrace();
		}
	}
	
}
