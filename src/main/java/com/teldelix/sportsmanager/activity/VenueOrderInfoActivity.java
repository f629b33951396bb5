/*
 * Shows the details of one order and the actions that order allows. onCreate inflates the layout,
 * binds the annotated views and wires the header taps in initViews, then reads the order_id extra
 * and calls loadOrderDetail. Its success callback fills the labels, picks the status colour,
 * builds rows for extra booking slots and attaches the bottom-button and contact listeners. The
 * bottom buttons lead to PayActivity, MotionVolumeActivity, RefundListActivity or
 * showCancelDialog, whose confirm button runs cancelOrder, which closes the activity on success.
 * The header taps and checkOvertimeAndJump read productId, resourceId and other order fields that
 * only the detail callback sets, so they stay null until the first successful load.
 */
package com.teldelix.sportsmanager.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.teldelix.callback.RequestListener;
import com.teldelix.sportsmanager.R;
import com.teldelix.sportsmanager.app.MyApplication;
import com.teldelix.sportsmanager.base.BaseActivity;
import com.teldelix.sportsmanager.customview.CommonUtils;
import com.teldelix.sportsmanager.dialog.DialogHelper;
import com.teldelix.sportsmanager.dialog.PhoneListDialog;
import com.teldelix.sportsmanager.bean.PlaceholderBean;
import com.teldelix.sportsmanager.bean.OrderDetail;
import com.teldelix.sportsmanager.bean.SingleBean;
import com.teldelix.sportsmanager.net.EncryptedRequest;
import com.teldelix.sportsmanager.response.EmptyResponse;
import com.teldelix.sportsmanager.response.OrderDetailResponse2;
import com.teldelix.sportsmanager.util.AppUtils;
import com.teldelix.sportsmanager.util.Logger;
import com.teldelix.sportsmanager.util.ToastUtil;
import com.teldelix.sportsmanager.widget.ImageOptions;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class VenueOrderInfoActivity extends BaseActivity {
    @Bind(R.id.left_lay) LinearLayout leftLay;
    @Bind(R.id.center_name) TextView centerName;
    @Bind(R.id.tv_order_state) TextView tvOrderState;
    @Bind(R.id.tv_date) TextView tvDate;
    @Bind(R.id.tv_time1) TextView tvTime1;
    @Bind(R.id.tv_price1) TextView tvPrice1;
    @Bind(R.id.tv_venue_name)
    TextView tvVenueName;
    @Bind(R.id.img_venue_pic) ImageView imgVenuePic;
    @Bind(R.id.pic_Layout)LinearLayout picLayout;
    @Bind(R.id.tv_order_name)TextView tvOrderName;
    @Bind(R.id.tv_venue_address)TextView tvVenueAddress;
    @Bind(R.id.tv_count) TextView tvCount;
    @Bind(R.id.layout_count) LinearLayout layoutCount;
    @Bind(R.id.tv_integral) TextView tvIntegral;
    @Bind(R.id.layout_integral) LinearLayout layoutIntegral;
    @Bind(R.id.tv_balance) TextView tvBalance;
    @Bind(R.id.layout_balance) LinearLayout layoutBalance;
    @Bind(R.id.tv_practical) TextView tvPractical;
    @Bind(R.id.layout_practical) LinearLayout layoutPractical;
    @Bind(R.id.tv_total) TextView tvTotal;
    @Bind(R.id.layout_total) LinearLayout layoutTotal;
    @Bind(R.id.tv_give_integral) TextView tvGiveIntegral;
    @Bind(R.id.layout_give_integral)LinearLayout layoutGiveIntegral;
    @Bind(R.id.tv_order_id) TextView tvOrderId;
    @Bind(R.id.layout_order_id)LinearLayout layoutOrderId;
    @Bind(R.id.tv_pay_wap) TextView tvPayWap;
    @Bind(R.id.layout_pay_wap)LinearLayout layoutPayWap;
    @Bind(R.id.tv_create_time) TextView tvCreateTime;
    @Bind(R.id.layout_create_time)LinearLayout layoutCreateTime;
    @Bind(R.id.tv_pay_time) TextView tvPayTime;
    @Bind(R.id.layout_pay_time) LinearLayout layoutPayTime;
    @Bind(R.id.tv_receiving_time) TextView tvReceivingTime;
    @Bind(R.id.layout_order_receiving_time) LinearLayout layoutOrderReceivingTime;
    @Bind(R.id.tv_get_to_time) TextView tvGetToTime;
    @Bind(R.id.layout_get_to_time) LinearLayout layoutGetToTime;
    @Bind(R.id.tv_refund_time) TextView tvRefundTime;
    @Bind(R.id.layout_refund_time) LinearLayout layoutRefundTime;
    @Bind(R.id.tv_cancel_time) TextView tvCancelTime;
    @Bind(R.id.layout_cancel_time) LinearLayout layoutCancelTime;
    @Bind(R.id.tv_count_type)TextView tv_count_type;

    @Bind(R.id.layout_booking_time)
    LinearLayout layoutBookingTime;
    @Bind(R.id.look_more)
    ImageView lookMore;
    @Bind(R.id.layout_look_more_times)
    LinearLayout layoutLookMoreTimes;
    @Bind(R.id.layout_state_color)
    LinearLayout layoutStateColor;
    @Bind(R.id.layout_venue)
    RelativeLayout layoutVenue;
    @Bind(R.id.tv_contact_us)
    TextView tvContactUs;
    @Bind(R.id.bt_txt_state)
    TextView bt_text1;
    @Bind(R.id.bt_txt_state2)
    TextView bt_text2;
    @Bind(R.id.tv_order_price)
    TextView tv_order_price;
    @Bind(R.id.ll_state)
    LinearLayout llState;
    @Bind(R.id.layout_venue_name)
    LinearLayout layout_venue_name;
    @Bind(R.id.ll_contact_us)
    LinearLayout ll_contact_us;
    @Bind(R.id.line)
    View line;
    /**
     * Made visible only when the order has a giveIntegral value; layoutGiveIntegral itself is
     * never changed by this class.
     */
    @Bind(R.id.iv_xingxing)ImageView xing;
    @Bind(R.id.layout_return)
    LinearLayout layout_return;
    @Bind(R.id.tv_return)
    TextView tv_return;

    /**
     * Order id taken from the launching intent. It is also put into the pay, voucher and refund
     * intents, and showCancelDialog's confirm button cancels this id.
     */
    public String orderId;
    /**
     * Venue resource id from the last detail response. The venue-name tap sends it to
     * AppUtils.checkOvertime with type "1"; it is null until a response arrives.
     */
    public String resourceId;
    /**
     * Set to the activity itself when the object is created, so it can be used in every callback.
     * It is also the context that showCancelDialog casts to Activity.
     */
    public Context context = this;
    /**
     * Holds the time slots after the first one of a venue booking; each entry becomes one row in
     * the collapsible extra-times panel.
     */
    public ArrayList<OrderDetail.OrderTimeSlot> extraSlots = new ArrayList<>();
    /**
     * Whether that panel is open. It starts closed, and the look-more tap flips it after changing
     * the panel's visibility and the arrow.
     */
    private boolean expanded = false;
    /**
     * Contact numbers from the last response. The contact listener reads this list at tap time, so
     * its size then decides between the call dialog and the phone list.
     */
    private List<SingleBean> phones = new ArrayList<>();
    /**
     * productId, nowPrice, oldPrice, orderType and productName are copied from each detail
     * response, and checkOvertimeAndJump reads them later to build the ticket or booking intent.
     */
    private String productId;
    private String nowPrice;
    private String oldPrice;
    private String orderType;
    private String productName;

    /**
     * The order of steps matters. The content view must exist before ButterKnife.bind looks up the
     * ids, and the fields must be bound before initViews sets listeners on them; otherwise those
     * calls would meet null fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_venue_order_info);
        ButterKnife.bind(this);
        initViews();
        // A missing order_id extra gives null here, and that null is still passed on as the
        // order_id request parameter.
        orderId = getIntent().getStringExtra("order_id");
        loadOrderDetail(orderId);
    }

    /**
     * Sets the header title and the three taps that work without order data: back finishes the
     * activity, the venue block checks the product through checkOvertimeAndJump, and the venue
     * name checks the resource through AppUtils.
     */
    private void initViews(){

        centerName.setText("订单详情");
        leftLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        layoutVenue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes type "5" and productId whatever the order type is; checkOvertimeAndJump
                // then uses orderType to choose which screen to open.
                checkOvertimeAndJump(context,"5",productId);
            }
        });
        layout_venue_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.checkOvertime(context,"1",resourceId);
            }
        });
    }
    @Override
    public void onResume() {
        super.onResume();
    }
//查询订单具体信息

    public void loadOrderDetail(final String orderId){
        // Each call creates a new response object, and onSuccess reads the order from it. The
        // button listeners created in onSuccess capture this same object, so a later tap reads the
        // status of the response that set the listener up.
        final OrderDetailResponse2 response = new OrderDetailResponse2();
        EncryptedRequest request = new EncryptedRequest(context, response, true, new RequestListener() {
            @Override
            public void onSuccess(String json) {
                Logger.error(json);
                // Clearing before adding limits the list to the numbers of the latest response;
                // response.order.phones must be non-null for addAll.
                phones.clear();
                phones.addAll(response.order.phones);
//                联系我们的按钮监听
                ll_contact_us.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Exactly one number goes straight to the call dialog for that number;
                        // zero or several numbers open the list dialog instead.
                        if(phones.size() == 1) {
                            DialogHelper.showCallDialog(context, phones.get(0).value,"0");
                        } else {
                            PhoneListDialog.showPhonesDialog(context, phones);
                        }
                    }
                });
                // Maps the status code to the header label. Codes 3, 8, 11 and 6 also recolour the
                // header to #ffcc00, and 5 and 10 to #949494. Codes 0, 7 and 9 keep the layout's
                // colour, and a code outside this list leaves both the label and the colour as the
                // layout sets them.
                if ("0".equals(response.order.status)) {
                    tvOrderState.setText("待付款");
                } else if("3".equals(response.order.status)||"8".equals(response.order.status)
                        ||"11".equals(response.order.status)){
                    tvOrderState.setText("已退款");
                    layoutStateColor.setBackgroundColor(Color.parseColor("#ffcc00"));
                }else if("5".equals(response.order.status)){
                    tvOrderState.setText("已过期");
                    layoutStateColor.setBackgroundColor(Color.parseColor("#949494"));
                }else if("6".equals(response.order.status)){
                    tvOrderState.setText("交易完成");
                    layoutStateColor.setBackgroundColor(Color.parseColor("#ffcc00"));
                }else if("7".equals(response.order.status)){
                    tvOrderState.setText("待接单");
                }else if("9".equals(response.order.status)){
                    tvOrderState.setText("待消费");
                }
                else if("10".equals(response.order.status)){
                    tvOrderState.setText("已取消");
                    layoutStateColor.setBackgroundColor(Color.parseColor("#949494"));
                }
                // These copies let checkOvertimeAndJump, which runs later from a tap, build its
                // intents without this response object.
                orderType = response.order.type;
                nowPrice = response.order.nowPrice;
                oldPrice = response.order.oldPrice;
                productId = response.order.productId;
                productName = response.order.productName;
                // Type "1" hides the single price label and shows the booked time slots instead.
                if("1".equals(response.order.type)){//场馆预订
                    tv_order_price.setVisibility(View.GONE);
                    tv_count_type.setText("场地数量");
                    layoutBookingTime.setVisibility(View.VISIBLE);
                    tvDate.setText("星期"+response.order.weekDay);
                    // The first slot always goes into the fixed row, so timeSlots must hold at
                    // least one entry; get(0) on an empty list throws IndexOutOfBoundsException.
                    tvTime1.setText(response.order.timeSlots.get(0).time.toString());
                    tvPrice1.setText("￥"+response.order.timeSlots.get(0).price.toString());
                    // Starts at 1 because slot 0 is already shown. With three slots, entries 1 and
                    // 2 are appended to extraSlots and later become two panel rows.
                    for(int i =1;i<response.order.timeSlots.size();i++){
                        extraSlots.add(response.order.timeSlots.get(i));
                    }
                    // Statuses 9, 5, 3 and 6 show a single button that opens the voucher screen;
                    // status 0 shows pay plus an underlined cancel. Any other status leaves
                    // llState and line as the layout defines them.
                    if("9".equals(response.order.status)||"5".equals(response.order.status)||"3".equals(response.order.status)
                    ||"6".equals(response.order.status)){
//                        显示 底部的按钮并且是查看运动券
                        llState.setVisibility(View.VISIBLE);
                        line.setVisibility(View.VISIBLE);
                        bt_text1.setVisibility(View.VISIBLE);
                        bt_text2.setVisibility(View.GONE);
                        bt_text1.setText("查看运动券");
                    }
                    else if("0".equals(response.order.status)){
                        llState.setVisibility(View.VISIBLE);
                        line.setVisibility(View.VISIBLE);
                        bt_text1.setVisibility(View.VISIBLE);
                        bt_text2.setVisibility(View.VISIBLE);
                        bt_text1.setText("去支付");
                        bt_text2.setText("取消");
                        // setFlags replaces every paint flag with the underline flag, which is why
                        // the next line switches anti-aliasing back on.
                        bt_text2.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
                        bt_text2.getPaint().setAntiAlias(true);//抗锯齿
                        bt_text2.setTextColor(context.getResources().getColor(R.color.txt_gray));
                        bt_text2.setBackgroundColor(context.getResources().getColor(R.color.white));
                    }
                    // The panel for the extra rows is built hidden, so only the first slot shows
                    // until the user expands it.
                    final LinearLayout extraLayout = new LinearLayout(context);
                    extraLayout.setOrientation(LinearLayout.VERTICAL);
                    extraLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
                    extraLayout.setVisibility(View.GONE);
                    // With no extra slots, the arrow keeps its layout visibility and no tap
                    // listener is attached to the times area.
                    if(extraSlots.size()>0){
                        lookMore.setVisibility(View.VISIBLE);
                        for(int i=0;i<extraSlots.size();i++){
                            final LinearLayout linearLayout = new LinearLayout(context);
                            extraLayout.setOrientation(LinearLayout.VERTICAL);
                            // Row padding is converted from dp, while tv0's margins below are raw
                            // pixels, so the padding scales with screen density but the margins do
                            // not.
                            linearLayout.setPadding(0, AppUtils.dp2px(context,10.0F),0, AppUtils.dp2px(context,10.0F));
                            extraLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
                            linearLayout.setGravity(Gravity.CENTER_VERTICAL);
                            // Each row has four text views. tv0 and tv3 get no text, tv1 holds the
                            // slot time, and tv2 holds the price with the ￥ sign in front.
                            TextView tv0 = new TextView(context);
                            LinearLayout.LayoutParams params0 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                            params0.setMargins(0, 10,0, 10);
                            tv0.setLayoutParams(params0);
                            tv0.setTag("165_0_28");
                            tv0.setTextColor(context.getResources().getColor(R.color.txt_black));
                            final TextView tv1 = new TextView(context);
                            // Width 0 with weight 1 on both tv1 and tv2 makes them share the row's
                            // leftover width equally, so the time and price columns line up from
                            // row to row.
                            tv1.setLayoutParams(new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.WRAP_CONTENT,1));
                            tv1.setTag("27");
                            tv1.setGravity(Gravity.LEFT);
                            tv1.setTextColor(context.getResources().getColor(R.color.txt_black));
                            tv1.setText(extraSlots.get(i).time);
                            final TextView tv2 = new TextView(context);
                            tv2.setLayoutParams(new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.WRAP_CONTENT,1));
                            tv2.setTag("27");
                            tv2.setGravity(Gravity.LEFT);
                            tv2.setTextColor(context.getResources().getColor(R.color.txt_black));
                            tv2.setText("￥"+extraSlots.get(i).price);
                            TextView tv3 = new TextView(context);
                            tv3.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));
                            tv3.setTag("40_20");
                            linearLayout.addView(tv0);
                            linearLayout.addView(tv1);
                            linearLayout.addView(tv2);
                            linearLayout.addView(tv3);
                            extraLayout.addView(linearLayout);
                        }
                        layoutLookMoreTimes.addView(extraLayout);
                        // viewScaler.apply is called once, after the loop, on the panel that now
                        // contains every row.
                        MyApplication.viewScaler.apply(extraLayout);
                        layoutLookMoreTimes.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // When the panel is open, the tap hides it and shows the down
                                // arrow; when it is closed, the tap shows it and the up arrow.
                                if(expanded){
                                    extraLayout.setVisibility(View.GONE);
                                    lookMore.setImageResource(R.mipmap.arrow_down_light);

                                } else {
                                    extraLayout.setVisibility(View.VISIBLE);
                                    lookMore.setImageResource(R.mipmap.arrow_up_light);
                                }
                                expanded = !expanded ? true : false;
                            }
                        });
                    }
                }else if("5".equals(response.order.type)){//门票预订
                    tv_order_price.setVisibility(View.VISIBLE);
                    tv_order_price.setText("￥"+response.order.orderPrice);
                    tv_count_type.setText("数量");

                    // Statuses 7 and 10 hide both buttons; 3, 6, 8 and 11 show only the voucher
                    // button; 0 shows pay and cancel; 5 and 9 show the voucher button with an
                    // underlined refund button. Any other status leaves the buttons as they were.
                    if("7".equals(response.order.status)){
                        bt_text1.setVisibility(View.GONE);
                        bt_text2.setVisibility(View.GONE);
                    }
                    else if("0".equals(response.order.status)){
                        bt_text1.setVisibility(View.VISIBLE);
                        bt_text2.setVisibility(View.VISIBLE);
                        bt_text1.setText("去支付");
                        bt_text2.setText("取消");
                        bt_text2.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
                        bt_text2.getPaint().setAntiAlias(true);//抗锯齿
                        bt_text2.setTextColor(context.getResources().getColor(R.color.txt_gray));
                        bt_text2.setBackgroundColor(context.getResources().getColor(R.color.white));
                    }else if("3".equals(response.order.status)){
                        bt_text1.setVisibility(View.VISIBLE);
                        bt_text2.setVisibility(View.GONE);
                        bt_text1.setText("查看运动券");
                    }else if("5".equals(response.order.status)){
                        bt_text2.setVisibility(View.VISIBLE);
                        bt_text1.setVisibility(View.VISIBLE);
                        bt_text1.setText("查看运动券");
                        bt_text2.setText("退款");
                        bt_text2.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
                        bt_text2.getPaint().setAntiAlias(true);//抗锯齿
                        bt_text2.setTextColor(context.getResources().getColor(R.color.txt_gray));
                        bt_text2.setBackgroundColor(context.getResources().getColor(R.color.white));
                    }else if("6".equals(response.order.status)){
                        bt_text1.setVisibility(View.VISIBLE);
                        bt_text2.setVisibility(View.GONE);
                        bt_text1.setText("查看运动券");
                    }else if("6".equals(response.order.status)){
                        bt_text1.setVisibility(View.VISIBLE);
                        bt_text2.setVisibility(View.GONE);
                        bt_text1.setText("查看运动券");
                    }else if("8".equals(response.order.status)||"11".equals(response.order.status)){
                        bt_text1.setVisibility(View.VISIBLE);
                        bt_text2.setVisibility(View.GONE);
                        bt_text1.setText("查看运动券");
                    }else if("9".equals(response.order.status)){
                        bt_text1.setVisibility(View.VISIBLE);
                        bt_text2.setVisibility(View.VISIBLE);
                        bt_text1.setText("查看运动券");
                        bt_text2.setText("退款");
                        bt_text2.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
                        bt_text2.getPaint().setAntiAlias(true);//抗锯齿
                        bt_text2.setTextColor(context.getResources().getColor(R.color.txt_gray));
                        bt_text2.setBackgroundColor(context.getResources().getColor(R.color.white));
                    }
                    else if("10".equals(response.order.status)){
                        bt_text1.setVisibility(View.GONE);
                        bt_text2.setVisibility(View.GONE);
                    }
                    // Set after the status branches, so for this type the bar and its divider show
                    // even when both buttons are hidden.
                    llState.setVisibility(View.VISIBLE);
                    line.setVisibility(View.VISIBLE);
                }

                // Reads the status at tap time: status 0 opens PayActivity, and any other status
                // opens MotionVolumeActivity with the order id under oneorderid.
                bt_text1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if("0".equals(response.order.status)) {
                            Intent intent = new Intent(context, PayActivity.class);
                            intent.putExtra("order_id", orderId);
                            intent.putExtra("all_price", response.order.totalAmount);
                            // Venue bookings pass payment type "0", and every other order type
                            // passes "2"; paystate is always "1".
                            if("1".equals(response.order.type)){
                                intent.putExtra("type", "0");
                            }else{
                                intent.putExtra("type", "2");
                            }
                            intent.putExtra("paystate", "1");
                            context.startActivity(intent);
                        }else {
                            Intent intent = new Intent(context, MotionVolumeActivity.class);
                            intent.putExtra("oneorderid", orderId);
                            context.startActivity(intent);
                        }
                    }
                });
                // Status 0 asks for confirmation before cancelling. Any other status opens
                // RefundListActivity for this order and finishes this activity.
                bt_text2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if("0".equals(response.order.status)){
                            //弹出对话框
                            showCancelDialog(context);
                        }else{
                            Intent intent = new Intent(context, RefundListActivity.class);
                            intent.putExtra("order_id", orderId);
                            context.startActivity(intent);
                            finish();
                        }
                    }
                });


                tvVenueName.setText(response.order.venueName);
                ImageLoader.getInstance().displayImage(response.order.picUrl, imgVenuePic,
                        ImageOptions.getInstance(context)
                                .build(10, getResources().getDrawable(R.mipmap.icon_290_180))
                );
                resourceId = response.order.resourceId;
                tvOrderName.setText(response.order.productName);
                tvVenueAddress.setText(response.order.venueAddress);
                tvCount.setText("x"+response.order.count);
                // Only the exact text "0.00" hides these rows, so a value such as "0" still shows
                // them. integral and balance must be non-null, because equals is called on them.
                if(!response.order.integral.equals("0.00")){
                    layoutIntegral.setVisibility(View.VISIBLE);
                    tvIntegral.setText(response.order.integral);
                }
                if(!response.order.balance.equals("0.00")){
                    layoutBalance.setVisibility(View.VISIBLE);
                    tvBalance.setText("￥"+response.order.balance);
                }
                //实付款
                if(CommonUtils.isNullOrEmpty(response.order.practicalAmount)||response.order.practicalAmount.equals("0.00")
                        ||response.order.practicalAmount.equals("0.0")||response.order.practicalAmount.equals("0")) {
                    // The paid-amount row is shown in both branches. An empty value or any of the
                    // three zero spellings is displayed as ￥0; any other value is displayed as
                    // sent.
                    layoutPractical.setVisibility(View.VISIBLE);
                    tvPractical.setText("￥0");
                } else {
                    layoutPractical.setVisibility(View.VISIBLE);
                    tvPractical.setText("￥" + response.order.practicalAmount);
                }
                if(!CommonUtils.isNullOrEmpty(response.order.totalAmount)){
                    layoutTotal.setVisibility(View.VISIBLE);
                    tvTotal.setText("￥" + response.order.totalAmount);
                }
                // Only an empty value or "0" hides the refund row, so "0.00" would show a refund
                // of ￥0.00.
                if(CommonUtils.isNullOrEmpty(response.order.refundAmount)||response.order.refundAmount.equals("0")){
                    layout_return.setVisibility(View.GONE);
                }else{
                    layout_return.setVisibility(View.VISIBLE);
                    tv_return.setText("￥"+response.order.refundAmount);
                }

                // Shows the star icon and fills in the give-integral text; the surrounding row is
                // left unchanged.
                if(!CommonUtils.isNullOrEmpty(response.order.giveIntegral)){
                    xing.setVisibility(View.VISIBLE);
                    tvGiveIntegral.setText(response.order.giveIntegral);
                }
                tvOrderId.setText(response.order.orderId);
                // Channel "1" shows one label and any other non-empty value shows the other; with
                // no channel, the row keeps its layout visibility.
                if(!CommonUtils.isNullOrEmpty(response.order.payChannel)) {
                    layoutPayWap.setVisibility(View.VISIBLE);
                    if ("1".equals(response.order.payChannel)) {
                        tvPayWap.setText("支付宝");
                    } else {
                        tvPayWap.setText("微信支付");
                    }
                }
                // Each timestamp row here is only ever made visible, never hidden, and only when
                // its value is non-empty.
                if(!CommonUtils.isNullOrEmpty(response.order.createTime)) {
                    layoutCreateTime.setVisibility(View.VISIBLE);
                    tvCreateTime.setText(response.order.createTime);
                }
                if(!CommonUtils.isNullOrEmpty(response.order.payTime)) {
                    layoutPayTime.setVisibility(View.VISIBLE);
                    tvPayTime.setText(response.order.payTime);
                }
                if(!CommonUtils.isNullOrEmpty(response.order.receiveTime)) {
                    layoutOrderReceivingTime.setVisibility(View.VISIBLE);
                    tvReceivingTime.setText(response.order.receiveTime);
                }
                if(!CommonUtils.isNullOrEmpty(response.order.arriveTime)) {
                    layoutGetToTime.setVisibility(View.VISIBLE);
                    tvGetToTime.setText(response.order.arriveTime);
                }
                if(!CommonUtils.isNullOrEmpty(response.order.refundTime)) {
                    layoutRefundTime.setVisibility(View.VISIBLE);
                    tvRefundTime.setText(response.order.refundTime);
                }
                if(!CommonUtils.isNullOrEmpty(response.order.cancelTime)) {
                    layoutCancelTime.setVisibility(View.VISIBLE);
                    tvCancelTime.setText(response.order.cancelTime);
                }
            }

            // Apart from onNoNetwork, which also shows a toast, failures are only logged, so the
            // screen keeps its layout defaults.
            @Override
            public void onHttpError(int code) {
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
        // start() is the last call, made after the endpoint, the user and order parameters, and
        // the progress message are set.
        request.setUrl("http://orders.example:8116/sportsmapi/viewCgOrder");
        request.addParam("user_id", MyApplication.userManager.getUserId());
        request.addParam("order_id", orderId);
        request.showProgress(context.getString(R.string.onLoadingDefaultMessage));
        request.start();
    }
    //    取消订单
    public void cancelOrder(String orderId){
        // Sends the cancel request without a progress message. On success it toasts the server's
        // errorMessage and closes the activity; on any failure it only logs.
        final EmptyResponse response = new EmptyResponse();
        EncryptedRequest request = new EncryptedRequest(context, response, false, new RequestListener() {
            @Override
            public void onSuccess(String json) {
                ToastUtil.showShort(response.errorMessage);
                finish();
            }

            @Override
            public void onHttpError(int code) {
                Logger.error("onErrInterface");
            }

            @Override
            public void onNoNetwork() {
                Logger.error("onErrNet");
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
        request.setUrl("http://orders.example:8116/sportsmapi/cgCancelOrder");
        request.addParam("user_id", MyApplication.userManager.getUserId());
        request.addParam("order_id", orderId);
        request.start();
    }

    //    取消订单dialog
    public void showCancelDialog(Context context){
        // Builds a confirm dialog from sure_dialog. The cancel area only dismisses it; the confirm
        // area dismisses it and calls cancelOrder with this activity's orderId field.
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        View dialogView = LayoutInflater.from(context).inflate(R.layout.sure_dialog, null);
        MyApplication.viewScaler.apply((ViewGroup) dialogView);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_outdialog_bg);
        TextView tv_title = (TextView) dialogView.findViewById(R.id.tv_title);
        tv_title.setText("确定后将关闭订单");
        LinearLayout layout_cancel = (LinearLayout) dialogView.findViewById(R.id.layout_cancel);
        layout_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        LinearLayout layout_sure = (LinearLayout) dialogView.findViewById(R.id.layout_sure);
        layout_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                cancelOrder(orderId);
            }
        });
        dialog.setView(dialogView, 0, 0, 0, 0);//0,0,0,0表示没有边距，全拉伸了
        dialog.show();
        // context must be an Activity because of this cast; the width is the default display's
        // width in pixels.
        int width = ((Activity)context).getWindowManager().getDefaultDisplay().getWidth();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // Subtracting a quarter leaves three quarters of the screen, e.g. 1080 - 270 = 810 pixels.
        // The height wraps its content, the dialog is centred, and these attributes are set after
        // show().
        params.width = width-width/4;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;//屏幕中间
        dialog.getWindow().setAttributes(params);
    }

//    判断是否过期跳转票页面和场地页面

    public void checkOvertimeAndJump(final Context context, String type,String id) {
        // Unlike the other requests, this one has no response object; onSuccess parses the raw
        // JSON itself.
        EncryptedRequest request = new EncryptedRequest(context, false, new RequestListener() {
            @Override
            public void onSuccess(String json) {
                Logger.error(json);
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // getInt and getString throw JSONException when a key is missing, so a reply
                    // without message ends in the catch below even when error_code is 0.
                    int error_code = jsonObject.getInt("error_code");
                    String message = jsonObject.getString("message");
                    if (error_code == 0) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        String state = data.getString("state");
                        // State "1" opens the ticket or the booking screen according to orderType,
                        // and any other state opens FailActivity. With state "1", an orderType
                        // other than "1" or "5" opens nothing.
                        if (state.equals("1")) {
                            if("5".equals(orderType)){//门票预订
                                // The ticket screen opens only when the product id, the name and
                                // both prices are all non-empty; otherwise the tap does nothing.
                                if(!CommonUtils.isNullOrEmpty(productId)&&!CommonUtils.isNullOrEmpty(productName)
                                        &&!CommonUtils.isNullOrEmpty(oldPrice)&&!CommonUtils.isNullOrEmpty(nowPrice)){
                                    Intent intent = new Intent(context, TicketActivity.class);
                                    intent.putExtra("product_id", productId);
                                    intent.putExtra("product_old_price",oldPrice);
                                    intent.putExtra("product_now_price", nowPrice);
                                    intent.putExtra("product_name", productName);
                                    startActivity(intent);
                                }
                            }else if("1".equals(orderType)) {//场馆预定
                                if(!CommonUtils.isNullOrEmpty(productId)&&!CommonUtils.isNullOrEmpty(productName)){
                                    Intent intent = new Intent(context, BookingActivity.class);
                                    intent.putExtra("product_id", productId);
                                    intent.putExtra("product_name", productName);
                                    startActivity(intent);
                                    // After BookingActivity is started, a new PlaceholderBean is
                                    // posted on the default EventBus.
                                    EventBus.getDefault().post(new PlaceholderBean());
                                }
                            }
                        } else {
                            // Started through the context passed in, while the ticket and booking
                            // screens are started from this activity.
                            context.startActivity(new Intent(context, FailActivity.class));
                        }
                    } else {
                        // A non-zero error_code shows the server's message as a toast.
                        ToastUtil.showShort(message);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onHttpError(int code) {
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
        // type and id are sent as given; from the venue tap they are "5" and productId.
        request.setUrl("http://orders.example:8116/sportsmapi/adWebServiceCheckIfOvertime");
        request.addParam("type", type);
        request.addParam("id", id);
        request.start();
    }
}
