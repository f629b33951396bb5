/*
 * Shows a confirmation screen for buying a number of units in one period of an item, then submits
 * the order and moves on to payment. onCreate binds the views, and initData reads the item's
 * title, period, image, id, remaining count and unit price from the launching intent's extras, all
 * as strings. The counter's change listener keeps quantity and totalPrice in step with the chosen
 * number, capped at the remaining count, and onClick routes the buttons. submitOrder sends those
 * two values to the server. A success opens PayActivity, while a closed-period reply leads to
 * showEndDialog, which offers another period or another item.
 */
package com.teldelix.sportsmanager.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldelix.callback.RequestListener;
import com.teldelix.sportsmanager.R;
import com.teldelix.sportsmanager.app.MyApplication;
import com.teldelix.sportsmanager.base.BaseActivity;
import com.teldelix.sportsmanager.customview.AddAndSubView;
import com.teldelix.sportsmanager.net.EncryptedRequest;
import com.teldelix.sportsmanager.response.OrderIdResponse;
import com.teldelix.sportsmanager.util.Logger;
import com.teldelix.sportsmanager.util.ToastUtil;
import com.teldelix.sportsmanager.widget.ImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONException;
import org.json.JSONObject;

public class OneFirmOrderActivity extends BaseActivity {
    /**
     * Holds the activity itself so the anonymous listeners below can pass it where a Context is
     * needed.
     */
    private Context context = this;
    @Bind(R.id.left_lay)
    LinearLayout left_lay;
    @Bind(R.id.center_name)
    TextView center_name;
    @Bind(R.id.oo_img)
    ImageView oo_img;
    @Bind(R.id.oo_title)
    TextView oo_title;
    @Bind(R.id.oo_num)
    TextView oo_num;
    @Bind(R.id.oo_5)
    TextView oo_5;
    @Bind(R.id.oo_10)
    TextView oo_10;
    @Bind(R.id.oo_money)
    TextView oo_money;
    @Bind(R.id.login_read)
    CheckBox login_read;
    @Bind(R.id.oo_mon)
    TextView oo_mon;
    @Bind(R.id.oo_ok)
    TextView oo_ok;
    @Bind(R.id.oo_agreement)
    TextView oo_agreement;
    @Bind(R.id.addAndSubView)
    AddAndSubView addAndSubView;
    private String periods;
    /**
     * Starts at 1 and changes only in the counter listener, so an order sent before the counter is
     * touched carries a quantity of 1.
     */
    private int quantity = 1;
    /**
     * Replaced by the unit price in initData before anything reads it, then recomputed as unit
     * price times quantity on each counter change.
     */
    private int totalPrice = 1;
    private String title;
    private String imageUrl;
    private String onepayId;
    private String remainCount;
    private String price;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oneorder);
        ButterKnife.bind(this);
        initData();
    }

    /**
     * Each extra is read through getExtras(), so the activity has to be started with a bundle
     * holding these six keys; price and overplus_number must hold integers because they go through
     * Integer.parseInt below.
     */
    private void initData() {
        title = getIntent().getExtras().getString("title");
        periods = getIntent().getExtras().getString("periods");
        imageUrl = getIntent().getExtras().getString("image");
        onepayId = getIntent().getExtras().getString("onepay_id");
        remainCount = getIntent().getExtras().getString("overplus_number");
        price = getIntent().getExtras().getString("price");

        center_name.setText("确认订单");
        ImageLoader.getInstance().displayImage(imageUrl, oo_img,
                ImageOptions.getInstance(context)
                        .build(10, context.getResources().getDrawable(R.mipmap.icon_290_180))
        );

        oo_title.setText(title);
        oo_num.setText("第" + periods + "期");

        // Before any counter change the total is the price of one unit, e.g. price "3" shows ￥3元.
        totalPrice = Integer.parseInt(price);
        addAndSubView.setOnNumChangeListener(new AddAndSubView.OnNumChangeListener() {
            @Override
            public void onNumChange(View view, int num) {
                Integer.parseInt(remainCount);
                // Caps the chosen number at the remaining count: with remainCount "4" and price
                // "3", picking 5 resets the counter to 4, shows a toast, and leaves quantity 4 and
                // totalPrice 12.
                if (num > Integer.parseInt(remainCount)) {
                    num = Integer.parseInt(remainCount);
                    addAndSubView.setNum(num);
                    ToastUtil.showShort("商品剩余人次不足");
                }
                quantity = num;
                // The total is recomputed from the string price on each change, e.g. 5 units at
                // price "3" gives 15, shown as ￥15元 and 15元.
                totalPrice = Integer.parseInt(price) * num;
                oo_money.setText("￥" + totalPrice + "元");
                oo_mon.setText(totalPrice + "元");
            }
        });
        // Shows the single-unit total until the first counter change.
        oo_money.setText("￥" + totalPrice + "元");
        oo_mon.setText(totalPrice + "元");
    }

    /**
     * oo_5 and oo_10 only set the counter to 5 or 10; left_lay closes the screen without sending
     * anything.
     */
    @OnClick({R.id.left_lay, R.id.oo_5, R.id.oo_10, R.id.oo_ok, R.id.oo_agreement})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_lay:
                finish();
                break;
            case R.id.oo_5:
                addAndSubView.setNum(5);
                break;
            case R.id.oo_10:
                addAndSubView.setNum(10);
                break;
            case R.id.oo_ok:
                // An order needs a counter value other than 0 and a checked agreement box; the
                // counter is read directly here, while the values sent come from quantity and
                // totalPrice.
                if (addAndSubView.getNum() == 0) {
                    ToastUtil.showShort("数量至少为1");
                    return;
                }
                if (login_read.isChecked()) {
                    submitOrder();
                } else {
                    ToastUtil.showShort("请勾选协议");
                }
                break;
            case R.id.oo_agreement:
                showAgreement();
                break;

            default:
                break;
        }
    }

    //协议
    private void showAgreement() {
        // Asks the server for the agreement address (type "2") and opens it in WebActivity under
        // the key ClickUrl; a nonzero error_code shows the server's message instead, and malformed
        // JSON is only printed.
        EncryptedRequest request = new EncryptedRequest(context, false, new RequestListener() {
            @Override
            public void onSuccess(String json) {
                Logger.error(json);
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String message = jsonObject.getString("message");
                    int error_code = jsonObject.getInt("error_code");
                    if (error_code == 0) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        String url = data.getString("agreement_url");
                        startActivity(new Intent(context, WebActivity.class).putExtra("ClickUrl", url));
                    } else {
                        ToastUtil.showShort(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // HTTP, parse and handling failures are only logged, so the user sees nothing; only a
            // missing network shows a toast.
            @Override
            public void onHttpError(int errorNo) {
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
        request.setUrl("http://api.example:8116/api/news06WebService");
        request.addParam("type", "2");
        request.start();
    }

    /***
     * 提交订单
     */
    public void submitOrder() {
        // onSuccess reads errorCode, orderId and errorMessage from this object given to the
        // request, not from the json string, which is only logged.
        final OrderIdResponse response = new OrderIdResponse();
        EncryptedRequest request = new EncryptedRequest(context, response, false, new RequestListener() {
            @Override
            public void onSuccess(String json) {
                Logger.error(json);
                // On errorCode 0 the order id is stored on the user manager and passed to
                // PayActivity with the current totalPrice as all_price, type "1" and paystate "0".
                if (response.errorCode == 0) {
                    MyApplication.userManager.setOrderId(response.orderId);
                    Intent intent = new Intent(context, PayActivity.class);
                    intent.putExtra("order_id", response.orderId);
                    intent.putExtra("all_price", totalPrice + "");
                    intent.putExtra("type", "1");
                    intent.putExtra("paystate", "0");
                    startActivity(intent);
                } else if (response.errorCode == 1) {
                    if (response.errorMessage.equals("1")) {
                        showEndDialog(context, response.errorMessage);
                    } else if (response.errorMessage.equals("0")) {
                        showEndDialog(context, response.errorMessage);
                    } else {
                        ToastUtil.showShort(response.errorMessage);
                    }
                } else {
                    ToastUtil.showShort(response.errorMessage);
                }
            }

            @Override
            public void onHttpError(int errorNo) {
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
        request.setUrl("http://api.example:8116/api/activityCreateOrderService");
        // hdsp_id carries onepayId and cyrc the quantity; price sends the total, not the unit
        // price, e.g. 5 units at 3 sends cyrc 5 and price 15.
        request.addParam("user_id", MyApplication.userManager.getUserId());
        request.addParam("hdsp_id", onepayId);
        request.addParam("periods", periods);
        request.addParam("cyrc", quantity + "");
        request.addParam("price", totalPrice + "");
        request.start();
    }

    /***
     * 本期截止提示框
     */

    private void showEndDialog(final Context context, final String which) {
        // The inflated layout is scaled by the app's viewScaler before the dialog is built and
        // shown.
        final View viewDialog = LayoutInflater.from(context).inflate(R.layout.one_dialog, null);
        MyApplication.viewScaler.apply((ViewGroup) viewDialog);
        final AlertDialog dialog = new AlertDialog.Builder(context).setView(viewDialog).show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.drawable.shape_biddialog_bg);

        TextView txt = (TextView) viewDialog.findViewById(R.id.one_dialog_txt);
        LinearLayout one_dialog_new = (LinearLayout) viewDialog.findViewById(R.id.one_dialog_new);
        LinearLayout one_dialog_other = (LinearLayout) viewDialog.findViewById(R.id.one_dialog_other);

        // Code "1" shows the new-period pair of buttons; any other code, which from submitOrder
        // can only be "0", shows the single other-item button.
        if (which.equals("1")) {
            txt.setText("本期已经截止，是否参与最新期？");
            one_dialog_new.setVisibility(View.VISIBLE);
            one_dialog_other.setVisibility(View.GONE);

            LinearLayout one_dialog_confirm_layout = (LinearLayout) viewDialog.findViewById(R.id.one_dialog_confirm_layout);
            TextView one_dialog_confirm = (TextView) viewDialog.findViewById(R.id.one_dialog_confirm);
            // Confirm opens the item details with an empty periods extra, dismisses the dialog and
            // also finishes this screen.
            one_dialog_confirm_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, OnepayDetailsActivity.class);
                    intent.putExtra("onepay_id", onepayId);
                    intent.putExtra("periods", "");
                    context.startActivity(intent);
                    dialog.dismiss();
                    finish();
                }
            });

            LinearLayout one_dialog_cancle_layout = (LinearLayout) viewDialog.findViewById(R.id.one_dialog_cancle_layout);
            TextView one_dialog_cancle = (TextView) viewDialog.findViewById(R.id.one_dialog_cancle);
            // Cancel opens the details for the current period and leaves this screen on the back
            // stack.
            one_dialog_cancle_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, OnepayDetailsActivity.class);
                    intent.putExtra("onepay_id", onepayId);
                    intent.putExtra("periods", periods);
                    context.startActivity(intent);
                    dialog.dismiss();
                }
            });

        } else {
            txt.setText("本期已经截止，请购买其他商品");
            one_dialog_new.setVisibility(View.GONE);
            one_dialog_other.setVisibility(View.VISIBLE);

            TextView one_dialog_other_yes = (TextView) viewDialog.findViewById(R.id.one_dialog_other_yes);
            // Opens OnePayActivity with no extras and dismisses the dialog, leaving this screen
            // open.
            one_dialog_other_yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, OnePayActivity.class));
                    dialog.dismiss();
                }
            });
        }
    }
}
