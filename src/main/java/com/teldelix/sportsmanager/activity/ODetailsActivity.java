/*
 * Shows the details of one participation order. onCreate binds the views, reads the order id from
 * the launching intent and calls loadDetail. loadDetail sends the user id and order id to the
 * order-detail service. When the reply's error code is zero, the success callback fills the
 * header, amounts, participation codes, draw result and payment rows, showing or hiding each row
 * by whether its value is empty, and then reveals the whole layout. The order status string sets
 * the banner colour, the label and the two item buttons, which lead to paying, cancelling,
 * browsing the activity again or claiming a prize. Cancelling goes through a confirm dialog to
 * cancelOrder, and a successful cancel calls loadDetail again so the screen redraws from the
 * server's state.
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
import com.teldelix.sportsmanager.adapter.GridAdapter;
import com.teldelix.sportsmanager.app.MyApplication;
import com.teldelix.sportsmanager.base.BaseActivity;
import com.teldelix.sportsmanager.customview.CommonUtils;
import com.teldelix.sportsmanager.dialog.DialogHelper;
import com.teldelix.sportsmanager.bean.DetailWrapper;
import com.teldelix.sportsmanager.net.EncryptedRequest;
import com.teldelix.sportsmanager.response.OrderDetailResponse;
import com.teldelix.sportsmanager.util.AppUtils;
import com.teldelix.sportsmanager.util.Logger;
import com.teldelix.sportsmanager.util.ToastUtil;
import com.teldelix.sportsmanager.widget.ImageOptions;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fields below are filled by ButterKnife.bind in onCreate through the matching ViewBinder.
 * That binder assigns them directly, so they must stay non-private and keep the names and view
 * types it uses.
 */
public class ODetailsActivity extends BaseActivity {
    @Bind(R.id.left_lay)
    LinearLayout left_lay;
    @Bind(R.id.center_name)
    TextView center_name;
    @Bind(R.id.od_state)
    TextView od_state;
    @Bind(R.id.myoo_item_img)
    ImageView myoo_item_img;
    @Bind(R.id.myoo_item_title)
    TextView myoo_item_title;
    @Bind(R.id.myoo_item_money)
    TextView myoo_item_money;
    @Bind(R.id.myoo_item_peo)
    TextView myoo_item_peo;
    @Bind(R.id.myoo_item_btn1)
    TextView myoo_item_btn1;
    @Bind(R.id.myoo_item_btn2)
    TextView myoo_item_btn2;
    @Bind(R.id.od_phone)
    TextView od_phone;
    @Bind(R.id.od_peonum)
    TextView od_peonum;
    @Bind(R.id.od_pay_time)
    TextView od_pay_time;
    @Bind(R.id.od_code1)
    TextView od_code1;
    @Bind(R.id.od_code2)
    TextView od_code2;
    @Bind(R.id.od_code3)
    TextView od_code3;


    @Bind(R.id.od_luckynum)
    TextView od_luckynum;
    @Bind(R.id.od_luckyuser)
    TextView od_luckyuser;
    @Bind(R.id.od_win_peonum)
    TextView od_win_peonum;
    @Bind(R.id.od_win_time)
    TextView od_win_time;
    @Bind(R.id.od_win_ordernum)
    TextView od_win_ordernum;
    @Bind(R.id.od_win_ordertime)
    TextView od_win_ordertime;
    @Bind(R.id.od_way)
    TextView od_way;

    /**
     * Status banner. Its background colour is set per order status in loadDetail: grey, red or
     * orange.
     */
    @Bind(R.id.od_laystate)
    LinearLayout od_laystate;
    @Bind(R.id.order_item_layout)
    LinearLayout order_item_layout;
    @Bind(R.id.order_item_periods)
    TextView order_item_periods;

    /**
     * Rows toggled by loadDetail. Rows 1, 3 and 5 to 9 go GONE when their value is empty or zero,
     * and row 4 goes GONE when there are no codes. Row 2 is never hidden by this class.
     */
    @Bind(R.id.od_layout1_yue)
    LinearLayout od_layout1_yue;
    @Bind(R.id.od_layout2_sfk)
    LinearLayout od_layout2_sfk;
    @Bind(R.id.od_layout3_tkje)
    LinearLayout od_layout3_tkje;
    @Bind(R.id.od_layout4_code)
    LinearLayout od_layout4_code;
    @Bind(R.id.od_layout5_kjxx)
    LinearLayout od_layout5_kjxx;
    @Bind(R.id.od_layout6_payway)
    LinearLayout od_layout6_payway;
    @Bind(R.id.od_layout7_fkss)
    LinearLayout od_layout7_fkss;
    @Bind(R.id.od_layout8_tkss)
    LinearLayout od_layout8_tkss;
    @Bind(R.id.od_layout9_qxss)
    LinearLayout od_layout9_qxss;
    @Bind(R.id.od_pay_yue)
    TextView od_pay_yue;
    @Bind(R.id.od_pay_sfk)
    TextView od_pay_sfk;
    @Bind(R.id.od_pay_tkje)
    TextView od_pay_tkje;
    @Bind(R.id.od_pay_tkss)
    TextView od_pay_tkss;
    @Bind(R.id.od_pay_qxss)
    TextView od_pay_qxss;
    @Bind(R.id.myoo_layout_detail)
    LinearLayout myoo_layout_detail;
    @Bind(R.id.odetail_code_layout)
    LinearLayout odetail_code_layout;

    /**
     * Wrapper of the whole detail, revealed only at the end of a successful load.
     */
    @Bind(R.id.odetails_layout)
    LinearLayout odetails_layout;

    /**
     * Period string copied from the latest successful response.
     */
    private String periods;

    /**
     * The user's participation count copied from the latest successful response.
     */
    private String myJoinCount;

    private GridAdapter gridAdapter;
    /**
     * The activity itself, kept as a Context so the anonymous listeners can build intents, dialogs
     * and requests.
     */
    private Context context = this;
    /**
     * Codes after the first three from the latest response. Cleared and refilled on each
     * successful load.
     */
    private List<DetailWrapper.DetailData.DetailRecord> remainingCodes = new ArrayList<>();
    /**
     * Every participation code from the latest response, handed whole to JoinCodeActivity. An
     * ArrayList is Serializable, but its records must be too for the extra to be written.
     */
    private List<DetailWrapper.DetailData.DetailRecord> codes = new ArrayList<>();

    private boolean firstLoad = true;
    /**
     * Order id from the launching intent. It is reused for the detail request, for cancelling and
     * for the address and logistics screens.
     */
    private String oneOrderId = "";
    /**
     * Overwritten from each successful response.
     */
    private String feedbackStatus = "0";
    /**
     * Stays empty until the first successful load. A tap on myoo_layout_detail before then passes
     * an empty id.
     */
    private String activityId = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here. The content view must exist before bind can find views in it, and
        // bind must fill the fields before initData touches them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_odetails);
        ButterKnife.bind(this);
        initData();
        initListeners();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // getExtras() returns null for an intent with no extras. This screen therefore expects to
        // be started with an "oneorderid" string extra.
        oneOrderId = getIntent().getExtras().getString("oneorderid");
        // Called before the visibility changes below, which do not depend on the response.
        loadDetail();

        // Hides the item layout and shows the period line, which loadDetail later fills as 第N期.
        order_item_layout.setVisibility(View.GONE);
        order_item_periods.setVisibility(View.VISIBLE);
        center_name.setText("参与详情");
    }

    private void initListeners() {
    }


    /**
     * Handles only the three ids bound with click listeners. Any other id falls through the switch
     * without effect.
     */
    @OnClick({R.id.left_lay, R.id.odetail_code_layout, R.id.myoo_layout_detail})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_lay:
                finish();
                break;
            case R.id.odetail_code_layout:
                Intent intent = new Intent(context, JoinCodeActivity.class);
                // Sends the list from the latest load. Before any successful load the list is
                // empty.
                intent.putExtra("joincodelist", (Serializable) codes);
                startActivity(intent);
                break;
            case R.id.myoo_layout_detail:
                // Passes the kind "2" and the activity id stored by loadDetail to
                // AppUtils.checkOvertime, which decides what follows.
                AppUtils.checkOvertime(context,"2",activityId);
                break;
        }
    }


    /**
     * The request is built around an OrderDetailResponse. onSuccess reads that object's fields
     * rather than the raw string it receives. This method is also called after a successful cancel
     * to refresh the screen.
     */
    public void loadDetail() {
        // Declared final so the click listeners created inside onSuccess can still read its fields
        // after this method has returned.
        final OrderDetailResponse response = new OrderDetailResponse();
        EncryptedRequest request = new EncryptedRequest(context, response, true, new RequestListener() {
            @Override
            public void onSuccess(String res) {
                Logger.error(res);
                // A nonzero code only shows the server's message and leaves every view as it was.
                if (response.errorCode == 0) {
                    od_phone.setText(response.mobile);
                    od_win_ordernum.setText(response.orderId);
                    od_win_ordertime.setText(response.orderDate);

                    activityId = response.activityId;
                    // Sets the image options from a local drawable, so a slow or failed URL does
                    // not leave the view empty.
                    ImageLoader.getInstance().displayImage(response.imageUrl, myoo_item_img, ImageOptions.getInstance(context).build(10,context.getResources().getDrawable(R.mipmap.icon_290_180)));
                    myoo_item_title.setText(response.activityName);
                    myoo_item_money.setText("￥" + response.price);
                    // Example: a periods value of "12" shows 第12期.
                    order_item_periods.setText("第" + response.periods + "期");
                    periods = response.periods;
                    od_peonum.setText(response.myCyrc+"人次");
                    myJoinCount = response.myCyrc;

                    // The balance row shows only for a non-empty value other than the literal
                    // strings "0", "0.0" and "0.00". For example, "5.00" shows ￥5.00, while "0.00"
                    // or an empty value hides the row.
                    if (!CommonUtils.isNullOrEmpty(response.balance) && !response.balance.equals("0")&& !response.balance.equals("0.0")&&!response.balance.equals("0.00")) {
                        od_layout1_yue.setVisibility(View.VISIBLE);
                        od_pay_yue.setText("￥" + response.balance);
                    }else{
                        od_layout1_yue.setVisibility(View.GONE);
                    }

                    // The paid-amount row is never hidden. An empty value displays as ￥0.
                    if (CommonUtils.isNullOrEmpty(response.realPay)) {
                        od_pay_sfk.setText("￥0");
                    } else {
                        od_pay_sfk.setText("￥" + response.realPay);
                    }


                    // Same visibility rule as the balance row, applied to the refund amount and
                    // row 3.
                    if (!CommonUtils.isNullOrEmpty(response.refundAmount) && !response.refundAmount.equals("0")&& !response.refundAmount.equals("0.0")&&!response.refundAmount.equals("0.00")) {
                        od_layout3_tkje.setVisibility(View.VISIBLE);
                        od_pay_tkje.setText("￥" + response.refundAmount);
                    }else{
                        od_layout3_tkje.setVisibility(View.GONE);
                    }

                    // cymNumbers must be non-null here. Its size decides how many of the three
                    // code slots get text.
                    if (response.cymNumbers.size() > 0) {
                        od_layout4_code.setVisibility(View.VISIBLE);
                        // Both lists are cleared first because loadDetail runs again after a
                        // cancel. Appending without clearing would duplicate the codes.
                        remainingCodes.clear();
                        codes.clear();
                        codes.addAll(response.cymNumbers);
                        // Trace: five codes fill all three slots and leave codes 4 and 5 in
                        // remainingCodes. Two codes fill slots 1 and 2 and hide slot 3. One code
                        // fills slot 1 and hides the other two.
                        if (codes.size() >= 3) {
                            od_code1.setText(codes.get(0).getValue());
                            od_code2.setText(codes.get(1).getValue());
                            od_code3.setText(codes.get(2).getValue());
                        } else if (codes.size() == 2) {
                            od_code1.setText(codes.get(0).getValue());
                            od_code2.setText(codes.get(1).getValue());
                            od_code3.setVisibility(View.INVISIBLE);
                        } else if (codes.size() == 1) {
                            od_code1.setText(codes.get(0).getValue());
                            od_code2.setVisibility(View.INVISIBLE);
                            od_code3.setVisibility(View.INVISIBLE);
                        }
                        // Starts at index 3, so responses with three or fewer codes add nothing
                        // here.
                        for (int k = 3; k < response.cymNumbers.size(); k++) {
                            remainingCodes.add(response.cymNumbers.get(k));
                        }
                    } else {
                        od_code1.setVisibility(View.INVISIBLE);
                        od_code2.setVisibility(View.INVISIBLE);
                        od_code3.setVisibility(View.INVISIBLE);
                        od_layout4_code.setVisibility(View.GONE);
                    }

                    // The draw row appears only when a luck number is present. The luck number
                    // then also decides whether the nickname, cyrc and drawDate are shown.
                    if (CommonUtils.isNullOrEmpty(response.luckNumber)) {
                        od_layout5_kjxx.setVisibility(View.GONE);
                    } else {
                        od_layout5_kjxx.setVisibility(View.VISIBLE);
                        od_luckynum.setText(response.luckNumber);
                        if (response.nickname.length() > 2) {
                            od_luckyuser.setText(response.nickname);
                        } else {
                            od_luckyuser.setText(response.nickname);
                        }
                        // Uses cyrc, while od_peonum above was filled from myCyrc.
                        od_win_peonum.setText(response.cyrc+"人次");
                        od_win_time.setText(response.drawDate);
                    }

                    if (CommonUtils.isNullOrEmpty(response.paymentMethod)) {
                        od_layout6_payway.setVisibility(View.GONE);
                    } else {
                        od_layout6_payway.setVisibility(View.VISIBLE);
                        // Only "1" maps to 支付宝. Any other non-empty value shows 微信.
                        if (response.paymentMethod.equals("1")) {
                            od_way.setText("支付宝");
                        } else {
                            od_way.setText("微信");
                        }
                    }

                    // Rows 7, 8 and 9 follow the same rule: the row is hidden when its date is
                    // empty, otherwise the date text is shown as received.
                    if (CommonUtils.isNullOrEmpty(response.payDate)) {
                        od_layout7_fkss.setVisibility(View.GONE);
                    } else {
                        od_layout7_fkss.setVisibility(View.VISIBLE);
                        od_pay_time.setText(response.payDate);
                    }

                    if (CommonUtils.isNullOrEmpty(response.refundDate)) {
                        od_layout8_tkss.setVisibility(View.GONE);
                    } else {
                        od_layout8_tkss.setVisibility(View.VISIBLE);
                        od_pay_tkss.setText(response.refundDate);
                    }

                    if (CommonUtils.isNullOrEmpty(response.cancelDate)) {
                        od_layout9_qxss.setVisibility(View.GONE);
                    } else {
                        od_layout9_qxss.setVisibility(View.VISIBLE);
                        od_pay_qxss.setText(response.cancelDate);
                    }


                    // Handles statuses "0" to "5". Any other value leaves the banner, label and
                    // both buttons as they were. Statuses 5, 1 and 4 differ only in colour and
                    // label: each hides btn1 and gives btn2 the same 继续抢 action.
                    if (response.orderStatus.equals("5")) {//已取消
                        od_laystate.setBackgroundResource(R.color.txt_gray);
                        od_state.setText("已取消");
                        myoo_item_btn1.setVisibility(View.INVISIBLE);
                        myoo_item_btn2.setText("继续抢");
                        myoo_item_btn2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Opens the activity page for this order's activity with an empty
                                // period. Every 继续抢 button in this method uses this same target.
                                context.startActivity(new Intent(context, OnepayDetailsActivity.class).putExtra("onepay_id", response.activityId).putExtra("periods", ""));
                            }
                        });
                    } else if (response.orderStatus.equals("1")) {//未中奖
                        od_laystate.setBackgroundResource(R.color.txt_gray);
                        od_state.setText("未中奖");
                        myoo_item_btn1.setVisibility(View.INVISIBLE);
                        myoo_item_btn2.setText("继续抢");
                        myoo_item_btn2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                context.startActivity(new Intent(context, OnepayDetailsActivity.class).putExtra("onepay_id", response.activityId).putExtra("periods", ""));
                            }
                        });
                    } else if (response.orderStatus.equals("4")) {//待开奖
                        od_laystate.setBackgroundResource(R.color.txt_red);
                        od_state.setText("待开奖");
                        myoo_item_btn1.setVisibility(View.INVISIBLE);
                        myoo_item_btn2.setText("继续抢");
                        myoo_item_btn2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                context.startActivity(new Intent(context, OnepayDetailsActivity.class).putExtra("onepay_id", response.activityId).putExtra("periods", ""));
                            }
                        });
                    } else if (response.orderStatus.equals("0")) {//待付款
                        od_laystate.setBackgroundResource(R.color.txt_red);
                        od_state.setText("待付款");
                        // btn1 is made visible explicitly, since the other branches may have
                        // hidden it.
                        myoo_item_btn1.setVisibility(View.VISIBLE);
                        myoo_item_btn1.setText("去支付");
                        myoo_item_btn1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Sends the order id, price and activity id, with type "1" and
                                // paystate "1", to PayActivity.
                                Intent intent = new Intent(context, PayActivity.class);
                                intent.putExtra("order_id", response.orderId);
                                intent.putExtra("all_price", response.price);
                                intent.putExtra("onepay_id", response.activityId);
                                intent.putExtra("type", "1");
                                intent.putExtra("paystate", "1");
                                startActivity(intent);
                            }
                        });
                        myoo_item_btn2.setText("取消");
                        myoo_item_btn2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Only asks for confirmation. The cancel request is sent from the
                                // dialog's confirm button.
                                showCancelDialog(context);
                            }
                        });
                    } else if (response.orderStatus.equals("3")) {//已退款
                        od_laystate.setBackgroundResource(R.color.txt_orange);
                        od_state.setText("已退款");
                        myoo_item_btn1.setVisibility(View.VISIBLE);
                        myoo_item_btn1.setText("钱款去向");
                        myoo_item_btn1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                context.startActivity(new Intent(context, MyPurseActivity.class));
                            }
                        });
                        myoo_item_btn2.setText("继续抢");
                        myoo_item_btn2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                context.startActivity(new Intent(context, OnepayDetailsActivity.class).putExtra("onepay_id", response.activityId).putExtra("periods", ""));
                            }
                        });
                    } else if (response.orderStatus.equals("2")) {//已中奖
                        od_laystate.setBackgroundResource(R.color.txt_orange);
                        od_state.setText("已中奖");
                        myoo_item_btn2.setText("继续抢");
                        myoo_item_btn2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                context.startActivity(new Intent(context, OnepayDetailsActivity.class).putExtra("onepay_id", response.activityId).putExtra("periods", ""));
                            }
                        });

                        // btn1's action depends on the prize type. "0" shows a QR code dialog with
                        // the volunteer code, "1" goes to address entry or logistics, and any
                        // other type opens the card details for this order.
                        myoo_item_btn1.setVisibility(View.VISIBLE);
                        if (response.type.equals("0")) {
                            myoo_item_btn1.setText("查看运动券");
                            myoo_item_btn1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    DialogHelper.showQrCodeDialog(context,response.activityName,response.volunteerCode,"");
                                }
                            });
                        } else if (response.type.equals("1")) {
                            // An addressRequired value of "0" opens the address screen with the
                            // order id. Any other value opens logistics for the same id.
                            if(response.addressRequired.equals("0")){
                                myoo_item_btn1.setText("去领奖");
                                myoo_item_btn1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        context.startActivity(new Intent(context, AddressActivity.class).putExtra("oneorderid", oneOrderId));
                                    }
                                });
                            }else{
                                myoo_item_btn1.setText("查看物流");
                                myoo_item_btn1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        context.startActivity(new Intent(context, LookLogisticsActivity.class).putExtra("oneorderid", oneOrderId));
                                    }
                                });
                            }

                        } else {
                            myoo_item_btn1.setText("查看卡密");
                            myoo_item_btn1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    context.startActivity(new Intent(context, CodeDetailsActivity.class).putExtra("order_id", response.orderId));
                                }
                            });
                        }
                    }

                    // Copied from every successful response, whatever the status.
                    feedbackStatus = response.feedbackStatus;

                    // The wrapper is revealed here, after every row above has been set.
                    odetails_layout.setVisibility(View.VISIBLE);
                } else {
                    ToastUtil.showShort(response.errorMessage);
                }
            }

            // HTTP errors are only logged, and the screen keeps its previous contents.
            @Override
            public void onHttpError(int errCode) {
                Logger.error("onErrInterface");
            }

            @Override
            public void onNoNetwork() {
                // Only the no-network case shows a toast. The parse and handle errors below are
                // logged silently.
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
        request.setUrl("http://order-server.example:8116/sportsmapi/activityOrderDetailService");
        // The user id comes from the application-wide user manager. Both parameters are added
        // before start() sends the request.
        request.addParam("user_id", MyApplication.userManager.getUserId());
        request.addParam("id", oneOrderId);
        request.start();
    }


    /**
     * 取消参与参与弹框
     */
    public void showCancelDialog(final Context context) {
        // Builds a custom confirm dialog from sure_dialog. Cancel only dismisses it, while confirm
        // sends the cancel for this screen's order and then dismisses.
        final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        View view = LayoutInflater.from(context).inflate(R.layout.sure_dialog, null);
        // Scales the inflated layout with the app-wide scaler before it goes into the dialog.
        MyApplication.viewScaler.apply((ViewGroup) view);
        alertDialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_outdialog_bg);
        ((TextView) view.findViewById(R.id.tv_title)).setText("确定后将关闭订单");
        ((LinearLayout) view.findViewById(R.id.layout_cancel)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        ((LinearLayout) view.findViewById(R.id.layout_sure)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Uses the field oneOrderId rather than a parameter, so it always cancels the
                // order this screen was opened for.
                cancelOrder(oneOrderId);
                alertDialog.dismiss();
            }
        });
        // Zero spacing on every side, so the custom layout fills the dialog window.
        alertDialog.setView(view, 0, 0, 0, 0);
        alertDialog.show();
        // Casts context to Activity, so this method only works with an Activity context; any other
        // Context throws ClassCastException.
        int width = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
        WindowManager.LayoutParams lp = alertDialog.getWindow().getAttributes();
        // Three quarters of the screen width using integer division. On a 1080-pixel display, 1080
        // - 1080/4 = 1080 - 270 = 810 pixels.
        lp.width = width - (width / 4);
        // Height wraps the content, and the dialog is centred on the screen.
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        alertDialog.getWindow().setAttributes(lp);
    }

    /**
     * 取消订单
     */
    public void cancelOrder(String orderId) {
        // Unlike loadDetail, this request is built without a response object, so onSuccess parses
        // the raw reply itself.
        EncryptedRequest request = new EncryptedRequest(context, false, new RequestListener() {
            @Override
            public void onSuccess(String res) {
                Logger.error(res);
                try {
                    // Reads "message" and "error_code". If either key is missing, getString or
                    // getInt throws a JSONException that is only printed, so no toast appears.
                    JSONObject jsonObject = new JSONObject(res);
                    String msg = jsonObject.getString("message");
                    int errorCode = jsonObject.getInt("error_code");
                    if (errorCode == 0) {
                        ToastUtil.showShort("取消成功");
                        // Reloads the details so the banner, buttons and rows redraw from the
                        // order's new status.
                        loadDetail();
                    } else {
                        ToastUtil.showShort(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onHttpError(int errCode) {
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
        request.setUrl("http://order-server.example:8116/sportsmapi/activityCancelService");
        // Sends the same user id as loadDetail together with the order id passed in.
        request.addParam("user_id", MyApplication.userManager.getUserId());
        request.addParam("id", orderId);
        request.start();
    }

}
