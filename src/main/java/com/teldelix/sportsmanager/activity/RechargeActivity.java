/*
 * Lets a user pick or type a recharge amount and pay it through Alipay or WeChat Pay. Confirming a
 * valid amount opens a bottom dialog, and touching a payment option asks the server for a prepay
 * order, whose id is kept in orderId. Alipay runs on a worker thread and posts its result to the
 * main thread through handler, which confirms the recharge with pay type "1" on success. A WeChat
 * payment is confirmed with pay type "2", either from onActivityResult or from onResume when
 * wxPayErrCode is 0. A confirmed recharge closes the activity.
 */
package com.teldelix.sportsmanager.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.teldelix.callback.RequestListener;
import com.teldelix.sportsmanager.R;
import com.teldelix.sportsmanager.app.MyApplication;
import com.teldelix.sportsmanager.adapter.SelectableTextAdapter;
import com.teldelix.sportsmanager.base.BaseActivity;
import com.teldelix.sportsmanager.customview.CommonUtils;
import com.teldelix.sportsmanager.bean.UnitBean;
import com.teldelix.sportsmanager.net.EncryptedRequest;
import com.teldelix.sportsmanager.pay.PayResult;
import com.teldelix.sportsmanager.util.ActivityStack;
import com.teldelix.sportsmanager.util.Logger;
import com.teldelix.sportsmanager.util.ToastUtil;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RechargeActivity extends BaseActivity {
    /**
     * Refers to this activity and is used for dialogs, intents and requests; showPayDialog casts
     * it back to Activity to reach the window manager.
     */
    private Context context = this;

    @Bind(R.id.left_lay)
    LinearLayout left_lay;// 左边按钮布局
    @Bind(R.id.center_name)
    TextView center_name;// 中间按钮布局
    @Bind(R.id.right_search)
    ImageView right_search;// 右边按钮布局
    @Bind(R.id.right_notice)
    ImageView right_notice;// 右边按钮布局
    @Bind(R.id.right_lay)
    LinearLayout right_lay;// 右边按钮布局
    @Bind(R.id.recharge_grid)
    GridView recharge_grid;// 金额列表
    @Bind(R.id.recharge_100)
    EditText recharge_100;//输入框
    @Bind(R.id.recharge_ok)
    TextView recharge_ok;//确认
    @Bind(R.id.recharge_delete)
    ImageView recharge_delete;//删除
    /**
     * Filled by buildAmountList with one UnitBean per entry of amountValues, in the same order, so
     * a grid position is also an index into amountValues.
     */
    private List<UnitBean> amountList = new ArrayList<UnitBean>();
	private SelectableTextAdapter amountAdapter;
	private String[] amountValues={"50","100","200","300","500","1000","2000","5000"};
	private IWXAPI wxApi;
	/**
	 * Set by each successful prepay response and read by every confirmation path at the moment it
	 * runs, so a later prepay replaces the order those paths confirm.
	 */
	private String orderId;
	private String rechargeState;
	/**
	 * Tags the message that carries Alipay's raw result string from the payment thread to handler.
	 */
	private static final int PAY_RESULT_WHAT = 1;
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case PAY_RESULT_WHAT:
				PayResult payResult = new PayResult((String) msg.obj);
				// 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
				payResult.parseResult();
				String resultStatus = payResult.getResultStatus();

				Log.e("resultStatus", resultStatus);
				// 判断resultStatus 为"9000"则代表支付成功，具体状态码代表含义可参考接口文档
                if (TextUtils.equals(resultStatus, "9000")) {
                    // Pay type "1" matches the Alipay branch of requestPrepay, and orderId is the
                    // one stored by the latest successful prepay.
                    confirmRecharge("1",orderId);
                } else {
                    // 判断resultStatus 为非"9000"则代表可能支付失败
                    // "8000"代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                    if (TextUtils.equals(resultStatus, "8000")) {

                    } else {
                        // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                    }
                }
				break;
			}
		};
	};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        // Starting at 8 keeps the first onResume, which follows onCreate, from confirming a WeChat
        // recharge; only the value 0 triggers that.
        wxPayErrCode = 8;
        // Binding has to follow setContentView so the required views exist, and initView depends
        // on the bound fields.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        center_name.setText("充值");
        right_lay.setVisibility(View.VISIBLE);
        right_search.setVisibility(View.GONE);
        right_notice.setImageResource(R.mipmap.home);
        // buildAmountList appends to amountList, so it runs once here, before the adapter is
        // created; a second call would list every amount twice.
        buildAmountList();
        String[] from = new String[] { "text" };
    	int[] to = new int[] { R.id.text };
        amountAdapter = new SelectableTextAdapter(this, amountList);
        recharge_grid.setAdapter(amountAdapter);
        recharge_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Copies the tapped amount into the input and marks that cell. The text change
                // then passes through the watcher below.
                recharge_100.setText(amountList.get(position).value);
                amountAdapter.setSelectedPosition(position);
                amountAdapter.notifyDataSetChanged();
            }
        });

        // 输入框监听
        recharge_100.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps at most two decimal places. For "12.345" the dot is at index 2 and 6-1-2 =
                // 3 > 2, so the text is cut at index 5 to "12.34" and the cursor moves to the end.
                // Each setText re-enters this watcher with the shorter text.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        recharge_100.setText(s);
                        recharge_100.setSelection(s.length());
                    }
                }
                // A lone "." becomes "0.", and the cursor is placed after the dot at position 2.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    recharge_100.setText(s);
                    recharge_100.setSelection(2);
                }

                // A leading zero may only be followed by a dot. "05" is cut back to "0" and the
                // method returns, while "0.5" passes unchanged.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        recharge_100.setText(s.subSequence(0, 1));
                        recharge_100.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Once the input is empty, whether by deleting or by the delete button, the grid
                // selection is cleared and the keyboard is hidden.
                if(CommonUtils.isNullOrEmpty(recharge_100.getText().toString())){
                    amountAdapter.setSelectedPosition(-1);
                    amountAdapter.notifyDataSetChanged();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(recharge_100.getWindowToken(), recharge_100.getText().toString().length());
                }
            }
        });

    }

    // 充值金额选项
    public List<UnitBean> buildAmountList() {
        // Adds one UnitBean per preset amount and returns the same list field that the adapter
        // uses.
        for (int i = 0; i < amountValues.length; i++) {
            UnitBean unitBean = new UnitBean();
            unitBean.value = amountValues[i];
            amountList.add(unitBean);
        }
        return amountList;
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("进到onActivityResult了", "" + (data != null ? data.getIntExtra("errCode",8) : 8));
        // A resultCode of -1 is Activity.RESULT_OK. Only a successful result that carries data
        // confirms the order, using pay type "2" for WeChat and the current orderId. The log shows
        // errCode, or 8 when it is absent.
        if (-1 == resultCode && data != null) {
        	
        	confirmRecharge("2",orderId);
        }
    }
    @OnClick({R.id.left_lay, R.id.recharge_ok,R.id.right_lay, R.id.recharge_delete})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_lay:
                finish();
                break;
            case R.id.right_lay:
            	Intent intent = new Intent(context,MainActivity.class);
				startActivity(intent);
                break;

            // Clears the input and the grid selection together; the emptied text also makes the
            // watcher hide the keyboard.
            case R.id.recharge_delete:
            	recharge_100.setText("");
            	amountAdapter.setSelectedPosition(-1);
            	amountAdapter.notifyDataSetChanged();
                break;
            case R.id.recharge_ok:
            	InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(recharge_100.getWindowToken(), recharge_100.getText().toString().length());
            	// Checks run in order. Empty text shows a prompt. A value that parses to zero or
            	// less shows another prompt; for example, "0." produced by the watcher parses to
            	// 0.0. Otherwise the dialog opens with the text exactly as typed.
            	if(recharge_100.getText().toString().length()<=0)
            		ToastUtil.showShort("请输入金额");
            	else if(Float.parseFloat(recharge_100.getText().toString())<=0)
            		ToastUtil.showShort("金额不能为0");
            	else
            	showPayDialog(context, recharge_100.getText().toString());
                break;

            default:
                break;
        }
    }
    // 选择支付方式弹窗
	public void showPayDialog(Context context, final String amount) {
		final android.support.v7.app.AlertDialog dialog = new android.support.v7.app.AlertDialog.Builder(context)
				.create();
		// 通过java代码生成view对象
		LayoutInflater inflater = LayoutInflater.from(context);
		View layout = inflater.inflate(R.layout.recharge_dialog, null);

        // The inflated layout is scaled before it is placed in the dialog.
        MyApplication.viewScaler.apply((ViewGroup) layout);
		dialog.getWindow().setBackgroundDrawableResource(
				R.drawable.shape_mydialog_bg);

		// 显示充值金额
		final TextView price = (TextView) layout
				.findViewById(R.id.dialog_recharge_price);
		price.setText("￥"+amount);
		// 选择支付方式
		final TextView wechatTxt = (TextView) layout
				.findViewById(R.id.wechat_txt);
		final TextView alipayTxt = (TextView) layout
				.findViewById(R.id.alipay_txt);
		LinearLayout alipayLayout = (LinearLayout) layout
				.findViewById(R.id.alipay_lay);
		// ACTION_DOWN highlights Alipay and immediately requests a prepay order with pay type "1";
		// ACTION_UP dismisses the dialog. Returning true claims the gesture, so the later
		// ACTION_UP is delivered to this same listener.
		alipayLayout.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {

				// 手指按下屏幕
				case MotionEvent.ACTION_DOWN:
					wechatTxt.setTextColor(Color.parseColor("#323232"));
					alipayTxt.setTextColor(Color.parseColor("#ffcc00"));
					requestPrepay(MyApplication.userManager.getUserId(), "1", amount);
					break;
				case MotionEvent.ACTION_UP:
					wechatTxt.setTextColor(Color.parseColor("#323232"));
					alipayTxt.setTextColor(Color.parseColor("#ffcc00"));
					dialog.dismiss();
					break;
				}
				return true;
			}

		});
		
		LinearLayout wechatLayout = (LinearLayout) layout
				.findViewById(R.id.wechat_lay);
		// Mirrors the Alipay option with the colours swapped, and requests the prepay with pay
		// type "2" on ACTION_DOWN.
		wechatLayout.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {

				// 手指按下屏幕
				case MotionEvent.ACTION_DOWN:
					wechatTxt.setTextColor(Color.parseColor("#ffcc00"));
					alipayTxt.setTextColor(Color.parseColor("#323232"));
					requestPrepay(MyApplication.userManager.getUserId(), "2",amount);
					break;
				case MotionEvent.ACTION_UP:
					wechatTxt.setTextColor(Color.parseColor("#ffcc00"));
					alipayTxt.setTextColor(Color.parseColor("#323232"));
					dialog.dismiss();
					break;
				}
				return true;
			}

		});

		// Zero spacing lets the inflated layout fill the dialog.
		dialog.setView(layout, 0, 0, 0, 0);
		dialog.show();

		WindowManager m = ((Activity) context).getWindowManager();
		Display d = m.getDefaultDisplay();
		d.getWidth();
		// 获取对话框当前的参值
		WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
		p.width = ViewGroup.LayoutParams.WRAP_CONTENT;
		p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		p.gravity = Gravity.BOTTOM;
		dialog.getWindow().setAttributes(p);
	}
    /** 请求发起支付api */
    public void requestPrepay(String user_id,final String pay_type,String balance_change) {
    	// Posts the user id, pay type and amount. The listener picks the payment channel from
    	// pay_type: "2" means WeChat, and any other value means Alipay.
    	EncryptedRequest enc = new EncryptedRequest(context, false,
				new RequestListener() {
					public void onSuccess(String obj) {
						Logger.error(obj);
						final PayReq req = new PayReq();
        				try {
							JSONObject json = new JSONObject(obj);
							String message = json.getString("message");
							// With error_code 0, every key read below must exist. getString throws
							// JSONException on a missing key, which the catch below prints. In
							// that case no payment starts, although orderId may already have been
							// overwritten.
							if (json.getInt("error_code") == 0) {
								JSONObject data = json.getJSONObject("data");
								orderId = data.getString("order_id");
								String sign = data.getString("sign");
								String timestamp = data.getString("timestamp");
								String noncestr = data.getString("noncestr");
								String partnerid = data.getString("partnerid");
								String prepayid = data.getString("prepayid");
								final String order_str = data.getString("order_str");
        							// Fills a WeChat PayReq from the server's signed fields and
        							// hands it to the registered API. Confirmation happens later,
        							// in onActivityResult or onResume, not here.
        							if(pay_type.equals("2")){
        							req.appId = "YOUR_WECHAT_APP_ID";
        		                	req.partnerId = partnerid;					    
        		                	req.prepayId  = prepayid;			   
        		                	req.nonceStr  = noncestr;
        		                	req.timeStamp = timestamp;
        		                	req.packageValue = "Sign=WXPay";
        		                	req.sign = sign;
	        		                wxApi.sendReq(req);
        							}
        							else
        							{
        								// PayTask.pay blocks until the Alipay flow finishes, so it
        								// runs on a new thread and passes its result string to
        								// handler instead of touching the UI.
        								Runnable payRunnable = new Runnable() {
        									@Override
        									public void run() {
        										// 构造PayTask 对象
        										PayTask alipay = new PayTask(RechargeActivity.this);
        										// 调用支付接口，获取支付结果
        										String result = alipay.pay(order_str, true);
        										Message msg = new Message();
        										msg.what = PAY_RESULT_WHAT;
        										msg.obj =  result;
        										handler.sendMessage(msg);
        									}
        								};

        								Thread payThread = new Thread(payRunnable);
        								payThread.start();
        							}
							}else{
								ToastUtil.showShort(message);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					// Transport and parsing failures are only logged, so the user sees no message
					// for a failed prepay.
					public void onHttpError(int error) {
						Logger.error("onErrInterface");
					}

					public void onNoNetwork() {
						Logger.error("onErrNet");
					}

					public void onParseError() {
						Logger.error("onErrJsonCreate");
					}

					public void onHandleError() {
						Logger.error("onErrJsonParser");
					}
				});
		enc.setUrl("http://api.example:8116/sportsmapi/tm_prerecharge");
		enc.addParam("user_id", user_id);
		enc.addParam("pay_type", pay_type);
		enc.addParam("balance_change", balance_change);
		enc.start();
    }
    
	/** 确认充值 */
	public void confirmRecharge(final String pay_type,String order_id) {
		EncryptedRequest enc = new EncryptedRequest(context, false, new RequestListener() {
			// pay_type is not sent back to the listener; the response alone decides the outcome.
			public void onSuccess(String obj) {
				Logger.error(obj);
				try {
					JSONObject json = new JSONObject(obj);
					String message = json.getString("message");
					if(json.getInt("error_code") == 0){
						JSONObject data = json.getJSONObject("data");
						// State "0" shows the server's message. Any other state is treated as
						// success.
						rechargeState = data.getString("state");
						if(rechargeState.equals("0")){
							ToastUtil.showShort(message);
						}else{//充值成功
							ToastUtil.showShort("充值成功");
							// On success the activity is removed through ActivityStack and is also
							// finished directly.
							ActivityStack.getInstance().finishActivity(RechargeActivity.class);
							finish();
						}
					}else{
						ToastUtil.showShort(message);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			public void onHttpError(int error) {
				Logger.error("onErrInterface");
			}

			// Unlike the prepay request, a missing network is reported to the user here; other
			// failures are only logged.
			public void onNoNetwork() {
				Logger.error("onErrNet");
				ToastUtil.showShortRes(R.string.onErrNet);
			}

			public void onParseError() {
				Logger.error("onErrJsonCreate");
			}

			public void onHandleError() {
				Logger.error("onErrJsonParser");
			}
		});
		enc.setUrl("http://api.example:8116/sportsmapi/tm_confirm_recharge");
		enc.addParam("pay_type", pay_type);
		enc.addParam("order_id",order_id);
		enc.start();
	}
    @Override
    public void onResume() {
		Log.e("进到onResume了", "" + wxPayErrCode);
		// Reads wxPayErrCode before super.onResume runs. A value of 0 confirms a WeChat recharge
		// for the current orderId on this resume.
		switch (wxPayErrCode) {
		case 0:
			confirmRecharge("2",orderId);
			break;

		default:
			break;
		}
    	super.onResume();
    }
}
