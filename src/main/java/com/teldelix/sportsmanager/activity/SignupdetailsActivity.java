/*
 * Shows the details of one match sign-up order. It reads the match and order ids from the
 * launching Intent, sends an encrypted request for the details, and fills the screen from the JSON
 * reply. The reply handler shows or hides each row according to whether its value is empty or
 * zero. It also picks the status label, the background and the button actions from order_status. A
 * pending-payment order can be paid or cancelled through a confirmation dialog, and a successful
 * cancel reloads the details so that the screen shows the new state. matchId, orderId, matchName,
 * volCode and matchStartDate are overwritten from each reply and read later by the click handlers
 * and the cancel request.
 */
package com.teldelix.sportsmanager.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.teldelix.callback.RequestListener;
import com.teldelix.sportsmanager.R;
import com.teldelix.sportsmanager.app.MyApplication;
import com.teldelix.sportsmanager.base.BaseActivity;
import com.teldelix.sportsmanager.customview.CommonUtils;
import com.teldelix.sportsmanager.dialog.DialogHelper;
import com.teldelix.sportsmanager.net.EncryptedRequest;
import com.teldelix.sportsmanager.util.AppUtils;
import com.teldelix.sportsmanager.util.Logger;
import com.teldelix.sportsmanager.util.ToastUtil;
import com.teldelix.sportsmanager.widget.ImageOptions;

import org.json.JSONException;
import org.json.JSONObject;

public class SignupdetailsActivity extends BaseActivity {
	/**
	 * Holds the activity itself; the requests, the dialogs and the Intents created below all use
	 * it.
	 */
	private Context context = SignupdetailsActivity.this;

	// 标题
	@Bind(R.id.center_name)
	TextView center_name;
	// 返回键
	@Bind(R.id.left_lay)
	LinearLayout leftLay;
	// 比赛图标
	@Bind(R.id.mymatch_img)
	ImageView mymatch_img;
	// 比赛状态和颜色
	@Bind(R.id.wait_mymatch)
	TextView wait_mymatch;
	/**
	 * Its background image is chosen in onSuccess to match the order status, alongside the label
	 * text in wait_mymatch.
	 */
	@Bind(R.id.wait_mymatch_lay)
	LinearLayout wait_mymatch_lay;
	// 比赛名字
	@Bind(R.id.name_mymatch)
	TextView name_mymatch;
	// 名额
	@Bind(R.id.surplus_mymatch)
	ImageView surplus_mymatch;
	// 比赛开赛时间
	@Bind(R.id.time_mymatch)
	TextView time_mymatch;
	// 举办地点
	@Bind(R.id.address_mymatch)
	TextView address_mymatch;
	// 报名价格
	@Bind(R.id.price_match)
	TextView price_match;
	// 查看赛事和查看运动券和付款
	@Bind(R.id.look)
	TextView look;
	/**
	 * Secondary action button. It is shown only for statuses "1" and "2", and its text and
	 * listener are set in onSuccess.
	 */
	@Bind(R.id.look1)
	TextView look1;
	// 积分
	@Bind(R.id.signup_points)
	TextView signup_points;
	// 余额
	@Bind(R.id.signup_yue)
	TextView signup_yue;

	// 实付现金
	@Bind(R.id.signup_money)
	TextView signup_money;
	// 消费赠送对应积分
	@Bind(R.id.signup_give)
	TextView signup_give;
	// 订单号
	@Bind(R.id.signup_order)
	TextView signup_order;
	// 支付方式
	@Bind(R.id.signup_payway)
	TextView signup_payway;
	// 订单创建时间
	@Bind(R.id.signup_creattime)
	TextView signup_creattime;
	// 支付时间
	@Bind(R.id.signup_paytime)
	TextView signup_paytime;
	// 来赛时间
	@Bind(R.id.signup_jointime)
	TextView signup_jointime;
	// 关闭或取消时间
	@Bind(R.id.signup_cancletime)
	TextView signup_cancletime;
	// 布局文件
	@Bind(R.id.signup_layout1_integral)
	LinearLayout signup_layout1_integral;
	/**
	 * Each of these row layouts is hidden or shown in onSuccess depending on whether the matching
	 * value in the reply is empty or zero.
	 */
	@Bind(R.id.signup_layout2_yue)
	LinearLayout signup_layout2_yue;
	@Bind(R.id.signup_layout3_realpay)
	LinearLayout signup_layout3_realpay;
	@Bind(R.id.signup_layout4_payway)
	LinearLayout signup_layout4_payway;
	@Bind(R.id.signup_layout5_paytime)
	LinearLayout signup_layout5_paytime;
	@Bind(R.id.signup_layout6_jointime)
	LinearLayout signup_layout6_jointime;
	@Bind(R.id.signup_layout7_cancletime)
	LinearLayout signup_layout7_cancletime;
	// 主布局
	@Bind(R.id.signupdetails_layout)
	LinearLayout signupdetails_layout;
	// 消费赠送积分布局
	@Bind(R.id.signup_give_layout_line)
	View signup_give_layout_line;
	/**
	 * Shown or hidden together with the separator line above it, so the two never disagree.
	 */
	@Bind(R.id.signup_give_layout)
	LinearLayout signup_give_layout;
	// 超时
	@Bind(R.id.mymatch_layout_fail)
	LinearLayout mymatch_layout_fail;

	// 参赛id
	private String matchId;
	//订单id
	private String orderId;
	// 支付状态
	private String fbStatus;
	// 赛事名称
	private String matchName;
	// 赛事开始时间
	private String matchStartDate;
	// 运动券码
	private String volCode;

	/**
	 * Order matters: views must be bound before loadIntentData writes the title, and the ids must
	 * be read before loadSignupDetails adds them as request parameters.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_signupdetails);
		// Fills every @Bind field through the generated binder and throws if any required view is
		// missing from the layout.
		ButterKnife.bind(this);

		loadIntentData();
		// The first request uses the ids taken from the Intent; later reloads use the values
		// written back by the previous reply.
		loadSignupDetails();
	}

	// 加载数据
	private void loadIntentData() {
		
		center_name.setText("报名详情");

		// getExtras() returns the Bundle set by the caller. The keys must match the ones the
		// launching screen uses, or the fields stay null.
		matchId = getIntent().getExtras().getString("match_id");
		orderId = getIntent().getExtras().getString("order_id");

	}

	/**
	 * Handles the three views wired by the binder. For statuses "0" to "3", onSuccess later
	 * replaces the listener on look, so the look case here only runs for clicks before the reply
	 * arrives or for other statuses.
	 */
	@OnClick({ R.id.left_lay, R.id.look, R.id.mymatch_layout_fail })
	public void onClick(View v) {
		switch (v.getId()) {
		// 返回健
		case R.id.left_lay:
			finish();
			break;
		case R.id.mymatch_layout_fail:
			// Passes the current matchId, which after a successful load is the value from the
			// reply rather than the one from the Intent.
			AppUtils.checkOvertime(context, "3", matchId);
			break;
		case R.id.look:
			// matchName, volCode and matchStartDate stay null until the first successful reply, so
			// a click before then passes nulls to the dialog.
			DialogHelper.showQrCodeDialog(context, matchName, volCode,
					matchStartDate);
			break;
		default:
			break;
		}
	}

	// 获取比赛报名详情
	public void loadSignupDetails() {

		// The listener below runs when the request finishes. Only onSuccess updates the views; the
		// other callbacks just log, or show a toast when there is no network.
		EncryptedRequest encryptedRequest = new EncryptedRequest(context, true,
				new RequestListener() {

					@Override
					public void onSuccess(String s) {
						Logger.error(s);

						try {
							// An error_code of 0 means success; any other code shows the server's
							// message. A missing key makes getString or getInt throw a
							// JSONException, which is printed and stops the update partway
							// through.
							JSONObject jsonObject = new JSONObject(s);
							String message = jsonObject.getString("message");
							int error_code = jsonObject.getInt("error_code");
							if (error_code == 0) {
								JSONObject data = jsonObject
										.getJSONObject("data");
								fbStatus = data.getString("fb_status");
								// 赠送积分
								String zsjf = data.getString("zsjf");
								// 订单号
								orderId = data.getString("order_id");
								// 订单创建时间
								String enroll_date = data
										.getString("enroll_date");
								// orderId is replaced with the reply's value before use, so the
								// later pay and cancel actions send the order id the server
								// returned.
								signup_order.setText(orderId);
								signup_creattime.setText(enroll_date);
								// 使用个人积分
								String jfzfsl = data.getString("jfzfsl");
								// 使用余额
								String yezfsl = data.getString("yezfsl");
								// 支付方式
								final String method = data.getString("method");
								// 支付时间
								String pay_date = data.getString("pay_date");
								// 到场时间
								String come_date = data.getString("come_date");
								// 取消时间
								String cancel_date = data
										.getString("cancel_date");
								// 真实支付
								String real_pay = data.getString("real_pay");
								// 报名状态
								final String order_status = data
										.getString("order_status");
								// 图片网址
								String image_url = data.getString("image_url");
								// 比赛id
								matchId = data.getString("match_id");
								// 比赛名字
								matchName = data.getString("match_name");
								// 开始时间
								matchStartDate = data.getString("start_date");
								// 地点
								String addr = data.getString("addr");
								// 价格
								final String price = data.getString("price");
								// 运动券码
								volCode = data.getString("vol_code");
								// 剩余名额
								String syts = data.getString("syts");

								// 封面图
								ImageLoader.getInstance().displayImage(
										image_url,
										mymatch_img,
										ImageOptions.getInstance(context)
												.build(
														10,
														context.getResources()
																.getDrawable(
																		R.mipmap.icon_290_180)));
								// 名字
								name_mymatch.setText(matchName);
								// 比赛时间
								time_mymatch.setText(matchStartDate);
								// 地址
								address_mymatch.setText(addr);
								// 价格
								if (CommonUtils.isNullOrEmpty(price)
										|| price.equals("0")
										|| price.equals("0.0")
										|| price.equals("0.00")) {
									// Empty, "0", "0.0" and "0.00" all show the free label. A
									// price of "12.5" shows ￥12.5, while "0.000" is not matched
									// and shows ￥0.000.
									price_match.setText("免费");
								} else {
									price_match.setText("￥" + price);
								}

								// 名额显示

								if (syts.equals("1")) {
									// syts values "1" to "3" pick the matching badge image. Any
									// other value, such as "0" or "5", hides the badge.
									surplus_mymatch
											.setImageResource(R.mipmap.only_1);
								} else if (syts.equals("2")) {
									surplus_mymatch
											.setImageResource(R.mipmap.only_2);
								} else if (syts.equals("3")) {
									surplus_mymatch
											.setImageResource(R.mipmap.only_3);
								} else {
									surplus_mymatch.setVisibility(View.GONE);
								}

								// 使用积分
								if (CommonUtils.isNullOrEmpty(jfzfsl)
										|| jfzfsl.equals("0")
										|| jfzfsl.equals("0.0")
										|| jfzfsl.equals("0.00")) {
									// Uses the same zero test as the price. For example, jfzfsl
									// "200" shows the row with 200 followed by the points suffix.
									signup_layout1_integral
											.setVisibility(View.GONE);
								} else {
									signup_layout1_integral
											.setVisibility(View.VISIBLE);
									signup_points.setText(jfzfsl + "积分");
								}
								// 使用余额
								if (CommonUtils.isNullOrEmpty(yezfsl)
										|| yezfsl.equals("0")
										|| yezfsl.equals("0.0")
										|| yezfsl.equals("0.00")) {
									// The balance row follows the same rule; yezfsl "8.00" shows
									// ￥8.00.
									signup_layout2_yue.setVisibility(View.GONE);
								} else {
									signup_layout2_yue
											.setVisibility(View.VISIBLE);
									signup_yue.setText("￥" + yezfsl);
								}
								// 支付方法

								if (CommonUtils.isNullOrEmpty(method)) {
									// A method of "1" shows the Alipay label, and any other
									// non-empty value shows the WeChat label.
									signup_layout4_payway
											.setVisibility(View.GONE);
								} else {
									signup_layout4_payway
											.setVisibility(View.VISIBLE);
									if (method.equals("1")) {
										// 支付宝
										signup_payway.setText("支付宝支付");
									} else {
										// 微信
										signup_payway.setText("微信支付");
									}
								}

								// 支付时间
								if (CommonUtils.isNullOrEmpty(pay_date)) {
									// The three date rows each hide when their string is empty and
									// otherwise show it unchanged.
									signup_layout5_paytime
											.setVisibility(View.GONE);
								} else {
									signup_layout5_paytime
											.setVisibility(View.VISIBLE);
									signup_paytime.setText(pay_date);
								}
								// 到场时间
								if (CommonUtils.isNullOrEmpty(come_date)) {
									signup_layout6_jointime
											.setVisibility(View.GONE);
								} else {
									signup_layout6_jointime
											.setVisibility(View.VISIBLE);
									signup_jointime.setText(come_date);
								}
								// 取消时间
								if (CommonUtils.isNullOrEmpty(cancel_date)) {
									signup_layout7_cancletime
											.setVisibility(View.GONE);
								} else {
									signup_layout7_cancletime
											.setVisibility(View.VISIBLE);
									signup_cancletime.setText(cancel_date);
								}

								// 实付现金
								if (CommonUtils.isNullOrEmpty(real_pay)) {
									// An empty real_pay shows ￥0 without changing the row's
									// visibility. A non-empty value makes the row visible, so "30"
									// shows ￥30.
									signup_money.setText("￥0");
								} else {
									signup_layout3_realpay
											.setVisibility(View.VISIBLE);
									signup_money.setText("￥" + real_pay);
								}

								// 报名状态,显示状态
								if (order_status.equals("0")) {
									// Status "0": awaiting the match. Only look is shown, and it
									// opens the voucher QR dialog.
									wait_mymatch.setText("待参赛");
									wait_mymatch_lay
											.setBackgroundResource(R.mipmap.mystate_yicansai1);

									look1.setVisibility(View.GONE);
									look.setVisibility(View.VISIBLE);
									look.setText("查看运动券");
									// Replaces the binder's listener on look. This one passes an
									// empty start date, whereas the onClick path passes
									// matchStartDate.
									look.setOnClickListener(new OnClickListener() {

										@Override
										public void onClick(View v) {
											DialogHelper.showQrCodeDialog(
													context, matchName, volCode,
													"");
										}
									});

								} else if (order_status.equals("1")) {
									// Status "1": already attended. look1 leads back to the match
									// list and look still shows the voucher.
									wait_mymatch.setText("已参赛");
									wait_mymatch_lay
											.setBackgroundResource(R.mipmap.mystate_yicansai);
									look1.setVisibility(View.VISIBLE);
									look1.setText("查看最新赛事");
									look1.setOnClickListener(new OnClickListener() {

										@Override
										public void onClick(View v) {
											// Stores tab flag "2" on the shared user manager just
											// before starting MainActivity, so the flag is already
											// set when that screen starts.
											MyApplication.userManager
													.setTabFlag("2");
											context.startActivity(new Intent(
													context,
													MainActivity.class));
										}
									});
									look.setText("查看运动券");
									look.setVisibility(View.VISIBLE);
									look.setOnClickListener(new OnClickListener() {

										@Override
										public void onClick(View v) {
											DialogHelper.showQrCodeDialog(
													context, matchName, volCode,
													"");
										}
									});
								} else if (order_status.equals("2")) {
									// Status "2": awaiting payment. look1 opens payment, and look
									// asks to cancel the order.
									wait_mymatch.setText("待付款");
									wait_mymatch_lay
											.setBackgroundResource(R.mipmap.mystate_yicansai1);
									look1.setVisibility(View.VISIBLE);
									look1.setText("去支付");
									look1.setOnClickListener(new OnClickListener() {

										@Override
										public void onClick(View v) {

											// The PayActivity extras are the reply's order id, the
											// price captured as a final local, type "3" and
											// paystate "1".
											Intent intent = new Intent(
													context, PayActivity.class);
											intent.putExtra("order_id",
													orderId);
											intent.putExtra("all_price",
													price);
											intent.putExtra("type", "3");
											intent.putExtra("paystate",
													"1");
											startActivity(intent);
										}
									});
									look.setVisibility(View.VISIBLE);
									look.setText("取消");
									look.setOnClickListener(new OnClickListener() {

										@Override
										public void onClick(View v) {
											// Opens the confirmation dialog; the order is
											// cancelled only if the user confirms there.
											showCancelDialog(context);
										}
									});
								} else if (order_status.equals("3")) {
									// Status "3": cancelled. Only look is shown, and it leads to
									// the match list. For any other status none of these branches
									// runs, and both buttons keep their earlier state.
									wait_mymatch.setText("已取消");
									wait_mymatch_lay
											.setBackgroundResource(R.mipmap.mystate_yicansai2);
									look1.setVisibility(View.GONE);
									look.setVisibility(View.VISIBLE);
									look.setText("查看最新赛事");
									look.setOnClickListener(new OnClickListener() {

										@Override
										public void onClick(View v) {
											MyApplication.userManager
													.setTabFlag("2");
											context.startActivity(new Intent(
													context,
													MainActivity.class));
										}
									});
								}
								// 加载完成

								signupdetails_layout.setVisibility(View.VISIBLE);

								// 消费送积分
								if (order_status.equals("2")
										|| order_status.equals("3")) {
									// Pending and cancelled orders never show the bonus-points
									// row, whatever zsjf holds.
									signup_give_layout_line
											.setVisibility(View.GONE);
									signup_give_layout
											.setVisibility(View.GONE);
								} else {
									if (CommonUtils.isNullOrEmpty(zsjf)
											|| zsjf.equals("0")
											|| zsjf.equals("0.0")
											|| zsjf.equals("0.00")) {
										signup_give_layout
												.setVisibility(View.GONE);
										signup_give_layout_line
												.setVisibility(View.GONE);
									} else {
										// A non-zero zsjf such as "50" shows the line and the row,
										// with text saying 50 points are given after purchase.
										signup_give_layout_line
												.setVisibility(View.VISIBLE);
										signup_give_layout
												.setVisibility(View.VISIBLE);
										signup_give.setText("消费后赠送" + zsjf
												+ "积分");
									}
								}

							} else {
								// The server's message is shown as a toast, and the views keep
								// whatever they held before.
								ToastUtil.showShort(message);
							}

						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onParseError() {
						// Parse, handling and HTTP errors are only logged; of these callbacks,
						// only the no-network case tells the user anything.
						Logger.error("onErrJsonCreate");

					}

					@Override
					public void onNoNetwork() {
						Logger.error("onErrNet");
						ToastUtil.showShortRes(R.string.onErrNet);
					}

					@Override
					public void onHandleError() {
						Logger.error("onErrJsonParser");

					}

					@Override
					public void onHttpError(int httpResultCode) {
						Logger.error("onErrInterface");
					}
				});
		encryptedRequest
				.setUrl("http://sports-api.example:8116/sportsmapi/matchEnrollDetailService");
		// The request sends the user id, the match id and the order id; the order id is sent under
		// the key "id".
		encryptedRequest.addParam("user_id", MyApplication.userManager.getUserId());
		encryptedRequest.addParam("match_id",
				matchId);
		encryptedRequest.addParam("id", orderId);
		
		// Starts the request; the result comes back through the listener above rather than as a
		// return value.
		encryptedRequest.start();

	}

	/** 确认取消比赛弹出框 */
	public void showCancelDialog(final Context Context) {
		// The dialog is created empty, then given the inflated sure_dialog layout through setView
		// below.
		final AlertDialog dialog = new AlertDialog.Builder(Context)
				.create();
		// 设置弹出的内容View
		View layout = LayoutInflater.from(Context).inflate(
				R.layout.sure_dialog, null);
		// 设置字体样式
		MyApplication.viewScaler.apply((ViewGroup) layout);

		// 设置背景
		dialog.getWindow().setBackgroundDrawableResource(
				R.drawable.shape_outdialog_bg);
		// 设置文字说明
		TextView tv_title = (TextView) layout.findViewById(R.id.tv_title);
		// The title text tells the user that confirming will close the order.
		tv_title.setText("确定后将关闭订单");
		// 获取view

		LinearLayout cancel = (LinearLayout) layout
				.findViewById(R.id.layout_cancel);

		LinearLayout btn = (LinearLayout) layout
				.findViewById(R.id.layout_sure);
		// 设置点击事件

		cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// Dismissing here leaves the order as it is.
				dialog.dismiss();

			}
		});
		btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// Dismisses first, then calls cancelOrder with the orderId field, which by this
				// point holds the id from the last reply.
				dialog.dismiss();
				// 取消当前订单
				 cancelOrder(orderId);

			}
		});
		// Zero spacing makes the custom layout fill the dialog window, so the window background
		// drawable frames it directly.
		dialog.setView(layout, 0, 0, 0, 0);
		dialog.show();

		// The size is set after show(). For a 1080-pixel-wide display, width minus width/4 gives
		// 810, so the dialog is three quarters of the screen wide and centred.
		int width = ((Activity) Context).getWindowManager().getDefaultDisplay()
				.getWidth();
		WindowManager.LayoutParams attrs = dialog.getWindow().getAttributes();
		attrs.width = width - width / 4;
		attrs.height = WindowManager.LayoutParams.WRAP_CONTENT;
		attrs.gravity = Gravity.CENTER;
		dialog.getWindow().setAttributes(attrs);

	}

	// 取消当前订单
	public void cancelOrder(String  orderId) {

		// Sends the cancel request for the given order. The listener handles the reply the same
		// way as the details request, but on success it reloads the details instead of filling
		// views.
		EncryptedRequest encryptedRequest = new EncryptedRequest(context, false,
				new RequestListener() {

					@Override
					public void onSuccess(String s) {
						Logger.error(s);

						try {
							JSONObject jsonObject = new JSONObject(s);
							String message = jsonObject.getString("message");
							int error_code = jsonObject.getInt("error_code");
							if (error_code == 0) {

								// On success the details are fetched again, so the status, the
								// rows and the buttons are rebuilt from the server's current
								// state.
								loadSignupDetails();
								ToastUtil.showShort("取消成功");
							} else {
								ToastUtil.showShort(message);
							}

						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onParseError() {
						Logger.error("onErrJsonCreate");

					}

					@Override
					public void onNoNetwork() {
						Logger.error("onErrNet");
						ToastUtil.showShortRes(R.string.onErrNet);
					}

					@Override
					public void onHandleError() {
						Logger.error("onErrJsonParser");

					}

					@Override
					public void onHttpError(int httpResultCode) {
						Logger.error("onErrInterface");
					}
				});
		encryptedRequest
				.setUrl("http://sports-api.example:8116/sportsmapi/matchCancelService");
		encryptedRequest.addParam("user_id", MyApplication.userManager.getUserId());
		// Uses the method parameter, which has the same name as the orderId field and hides it
		// inside this method.
		encryptedRequest.addParam("id", orderId);
		encryptedRequest.start();

	}
}
