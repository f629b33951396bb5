/*
 * Shows a booking summary for one venue product and turns it into a reserve order. onCreate binds
 * the views, reads the booking from the launching Intent and then fills the screen, so setupViews
 * relies on the fields that loadIntentData sets, including totalPrice. Each time slot in
 * reserveList carries its label in name and its price string in url. The first slot fills the
 * fixed row, and any others go into a collapsible list. Tapping the buy area sends the order when
 * a user id exists and, on success, opens the payment screen with the new order id.
 */
package com.teldelix.sportsmanager.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.teldelix.callback.RequestListener;
import com.teldelix.sportsmanager.R;
import com.teldelix.sportsmanager.app.MyApplication;
import com.teldelix.sportsmanager.base.BaseActivity;
import com.teldelix.sportsmanager.customview.CommonUtils;
import com.teldelix.sportsmanager.bean.ConfigBean;
import com.teldelix.sportsmanager.net.EncryptedRequest;
import com.teldelix.sportsmanager.util.AppUtils;
import com.teldelix.sportsmanager.util.Logger;
import com.teldelix.sportsmanager.util.ToastUtil;
import com.teldelix.sportsmanager.widget.ImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BookingConfirmActivity extends BaseActivity {
    @Bind(R.id.left_lay)
    LinearLayout leftLay;
    @Bind(R.id.center_name)
    TextView centerName;
    @Bind(R.id.buy_layout)
    LinearLayout buyLayout;
    @Bind(R.id.img_venue_pic)
    ImageView imgVenuePic;
    @Bind(R.id.tv_venue_name)
    TextView tvVenueName;
    @Bind(R.id.tv_venue_add)
    TextView tvVenueAdd;
    @Bind(R.id.tv_commodity_name)
    TextView tvCommodityName;
    @Bind(R.id.look_more)
    ImageView lookMore;
    @Bind(R.id.layout_time)
    LinearLayout layoutTime;
    @Bind(R.id.tv_product_count)
    TextView tvProductCount;
    @Bind(R.id.tv_base_time)
    TextView tvBaseTime;
    @Bind(R.id.tv_base_time_price)
    TextView tvBaseTimePrice;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.tv_pay_price)
    TextView tvPayPrice;
    @Bind(R.id.tv_date)
    TextView tvDate;

    private String venueName;
    private String venueAddress;
    private String venuePicUrl;
    private String productId;
    private String productName;
    private String productWeek;
    private String openingDateTo;
    /**
     * Quantity of the product, applied to every slot; it defaults to 1 when the Intent has no
     * count.
     */
    private int count;
    private Context context = this;
    private List<ConfigBean> reserveList = new ArrayList<>();
    private String productYearDate;

    /**
     * Whether the extra slot rows are shown; it is flipped on every tap of layoutTime.
     */
    private boolean areaExpanded = false;
    /**
     * Sum of all slot prices times count, as a float; it is both sent to the server and formatted
     * for display.
     */
    private float totalPrice = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booking_confirm);
        ButterKnife.bind(this);
        loadIntentData();
        setupViews();
    }

    private void loadIntentData() {
        productId = getIntent().getStringExtra("product_id");
        venueName = getIntent().getStringExtra("venue_name");
        venuePicUrl = getIntent().getStringExtra("venue_pic_url");
        venueAddress = getIntent().getStringExtra("venue_address");
        openingDateTo = getIntent().getStringExtra("opening_date_to");
        productWeek = getIntent().getStringExtra("product_week");
        productName = getIntent().getStringExtra("product_name");
        count = getIntent().getIntExtra("count",1);
        // The list is replaced by the one carried in the Intent, so the empty list created with
        // the field is not the one used.
        reserveList =(ArrayList)getIntent().getSerializableExtra("reserve_list");
        productYearDate = getIntent().getStringExtra("product_year_date");
        // BigDecimal keeps the adding exact, and only the final product is narrowed to float. Each
        // url must parse as a decimal after trim, or new BigDecimal throws NumberFormatException.
        BigDecimal punitPrice = BigDecimal.ZERO;

        for (int i = 0;i<reserveList.size();i++){
            punitPrice = punitPrice.add(new BigDecimal(reserveList.get(i).url.trim()));
        }
        // Example: slot prices "50.00" and " 30" with count 2 sum to 80.00; times 2 that gives
        // 160.00, stored as 160.0f. An empty list leaves the total at 0.
        totalPrice = punitPrice.multiply(BigDecimal.valueOf(count)).floatValue();
    }


    private void setupViews() {
        centerName.setText("订单确认");
        leftLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        buyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a logged-in user id, the login screen opens and no order is sent from
                // this tap.
                if (CommonUtils.isNullOrEmpty(MyApplication.userManager.getUserId())) {
                    startActivity(new Intent(context,LoginActivity.class));
                } else {
                    submitOrder(MyApplication.userManager.getUserId());
                }
            }
        });
        // Rows for every time slot after the first; hidden until layoutTime is tapped
        final LinearLayout timeList = new LinearLayout(context);
        timeList.setVisibility(View.GONE);
        // With two or more slots, the first goes in the fixed row and the rest go into timeList,
        // and the arrow is shown so more can be opened.
        if(reserveList.size()>1) {
            lookMore.setVisibility(View.VISIBLE);
            tvBaseTime.setText(reserveList.get(0).name);
            tvBaseTimePrice.setText("￥"+reserveList.get(0).url);
            // The loop starts at 1 because slot 0 is already in the fixed row.
            for (int i = 1; i < reserveList.size(); i++) {
                LinearLayout line = new LinearLayout(context);
                line.setPadding(0, AppUtils.dp2px(context, 10), 0, AppUtils.dp2px(context, 10));
                timeList.setOrientation(LinearLayout.VERTICAL);
                timeList.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                line.setGravity(Gravity.CENTER_VERTICAL);
                line.setOrientation(LinearLayout.HORIZONTAL);
                TextView wdTit = new TextView(context);
                wdTit.setTag("165_0_28");
                wdTit.setText("时段");
                // INVISIBLE rather than GONE keeps the label's space in the row, so the slot text
                // starts after an empty, label-wide gap.
                wdTit.setVisibility(View.INVISIBLE);
                wdTit.setTextColor(context.getResources().getColor(R.color.txt_black));

                TextView slotText = new TextView(context);
                // Width 0 with weight 1 on both slotText and priceText splits the row's remaining
                // width equally between them.
                slotText.setLayoutParams(new LinearLayout.LayoutParams(0,
                        ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                slotText.setTag("28");
                slotText.setGravity(Gravity.LEFT);
                slotText.setTextColor(context.getResources().getColor(R.color.txt_orange));
                slotText.setText(reserveList.get(i).name);

                TextView priceText = new TextView(context);
                priceText.setLayoutParams(new LinearLayout.LayoutParams(0,
                        ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                priceText.setTag("28");
                priceText.setGravity(Gravity.LEFT);
                priceText.setTextColor(context.getResources().getColor(R.color.txt_orange));
                priceText.setText("￥" + reserveList.get(i).url);

                TextView wdArrow1 = new TextView(context);
                wdArrow1.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                wdArrow1.setTag("40_20");
                line.addView(wdTit);
                line.addView(slotText);
                line.addView(priceText);
                line.addView(wdArrow1);
                timeList.addView(line);
            }


            // timeList is attached only in this branch, after all rows are built, and the scaler
            // is then applied once to the whole list.
            layoutTime.addView(timeList);
            MyApplication.viewScaler.apply(timeList);
        }else if(reserveList.size()==1){
            // A single slot has nothing to expand, so the arrow is hidden but still keeps its
            // space.
            lookMore.setVisibility(View.INVISIBLE);
            tvBaseTime.setText(reserveList.get(0).name);
            tvBaseTimePrice.setText("￥"+reserveList.get(0).url);
        }


        layoutTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With fewer than two slots, timeList is never attached, so a tap shows no list
                // and only changes lookMore's image.
                if (areaExpanded) {
                    timeList.setVisibility(View.GONE);
                    lookMore.setImageResource(R.mipmap.arrow_down_light);
                } else {
                    timeList.setVisibility(View.VISIBLE);
                    lookMore.setImageResource(R.mipmap.arrow_up_light);
                }
                areaExpanded = !areaExpanded;
            }
        });

        tvVenueName.setText(venueName);
        tvVenueAdd.setText(venueAddress);
        ImageLoader.getInstance().displayImage(venuePicUrl, imgVenuePic,
                ImageOptions.getInstance(context).build(10, context.getResources().getDrawable(R.mipmap.icon_290_180)));

        tvCommodityName.setText(productName);
        tvProductCount.setText(count+"");
        // "##0.00" always gives two decimals and at least one integer digit: 160.0 becomes
        // "160.00" and 0.5 becomes "0.50".
        final DecimalFormat df = new DecimalFormat("##0.00");
        String s = df.format(totalPrice);

        tvPrice.setText("￥"+s);
        // The pay amount has no currency sign because this text is later passed to PayActivity as
        // all_price.
        tvPayPrice.setText(s);

        // The date is shown as week(date); a missing extra appears as the text "null".
        tvDate.setText(productWeek+"("+openingDateTo+")");
    }

    private void submitOrder(String userId) {

       EncryptedRequest request = new EncryptedRequest(context, false, new RequestListener() {
            @Override
            public void onSuccess(String result) {
                Logger.error(result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // getInt and getString throw JSONException when a key is missing. That
                    // exception is caught below, so no toast or navigation follows.
                    int errCode = jsonObject.getInt("error_code");
                    String message = jsonObject.getString("message");
                    // error_code 0 means the order was created and data.order_id holds its id; any
                    // other code shows the server's message.
                    if(errCode == 0){
                        String orderId = jsonObject.getJSONObject("data").getString("order_id");

                        Intent intent = new Intent(context,PayActivity.class);
                        intent.putExtra("order_id",orderId);
                        // all_price is the two-decimal text from tvPayPrice, e.g. "160.00", not
                        // totalPrice itself.
                        intent.putExtra("all_price",tvPayPrice.getText().toString());
                        intent.putExtra("type","0");
                        intent.putExtra("paystate","0");
                        startActivity(intent);
                    }else {
                        ToastUtil.showShort(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onHttpError(int statusCode) {
                // HTTP, network and parse failures are only logged; the screen stays as it is and
                // the user sees no message.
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

        request.setUrl("http://api.example:8116/sportsmapi/createReserveOrder");

        request.addParam("user_id",userId);
        request.addParam("commodity_id",productId);
        // Float.toString is used here, so 160.0f is sent as "160.0" rather than the "160.00"
        // shown; values of ten million or more come out in E notation.
        request.addParam("total_money",totalPrice+"");

        // The array holds one object per slot, each with the slot's untrimmed price string, the
        // same productYearDate and the same count.
        JSONArray details =new JSONArray();

        try {
            for (int i = 0;i<reserveList.size();i++){
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("order_money",reserveList.get(i).url);
                jsonObject.put("order_date",productYearDate);
                jsonObject.put("order_time",reserveList.get(i).name);
                jsonObject.put("order_count",""+count);
                details.put(jsonObject);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The whole array goes to the server as one JSON text parameter, e.g.
        // [{"order_money":"50.00",...}].
        request.addParam("details",details.toString());
        Logger.error(details.toString());
        request.start();
    }
}
