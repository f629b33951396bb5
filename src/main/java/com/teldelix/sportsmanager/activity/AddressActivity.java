/*
 * Screen where a user enters or edits a delivery address for an order. onCreate binds the views,
 * reads the order id from the launching intent and requests any saved address, filling the four
 * fields from the reply. Pressing save checks name, postal code, phone and street in that order
 * and stops at the first failure with a toast; otherwise it posts the fields with the order id.
 * The reply's error_code picks a success dialog or a retry dialog. Retry clicks the save button
 * again, which re-validates and resends; success closes this screen and starts MyOneOrderActivity.
 */
package com.teldelix.sportsmanager.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.teldelix.sportsmanager.customview.CommonUtils;
import com.teldelix.sportsmanager.net.EncryptedRequest;
import com.teldelix.sportsmanager.util.ActivityStack;
import com.teldelix.sportsmanager.util.AppUtils;
import com.teldelix.sportsmanager.util.Logger;
import com.teldelix.sportsmanager.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class AddressActivity extends BaseActivity {

    /**
     * Held so the anonymous request listeners and the static dialog helper get this activity as
     * their Context.
     */
    private Context context = this;
    @Bind(R.id.add_name) EditText add_name;
    @Bind(R.id.add_zipcode) EditText add_zipcode;
    @Bind(R.id.add_phone) EditText add_phone;
    @Bind(R.id.add_address) EditText add_address;

    private String orderId;

    /**
     * Hands BaseActivity the ids of the four input fields as a fresh array on each call.
     */
    @Override public int[] getExcludedIds() {
        int[] list = { R.id.add_name, R.id.add_zipcode, R.id.add_phone, R.id.add_address};
        return list;
    }

    @Bind({ R.id.left_lay }) LinearLayout left_lay;
    @Bind(R.id.center_name) TextView center_name;
    @Bind(R.id.right_txt) TextView right_txt;
    @Bind(R.id.right_search) ImageView right_search;
    @Bind(R.id.right_notice) ImageView right_notice;
    @Bind(R.id.right_lay) LinearLayout right_lay;
    @Bind(R.id.save_btn) TextView saveBtn;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // The extra under key oneorderid must be present; it is stored here and later sent as
        // order_id by saveAddress.
        orderId = getIntent().getExtras().getString("oneorderid");
        center_name.setText("收货地址");
        // The shared title bar has notice and search icons, and this screen hides both.
        right_notice.setVisibility(View.GONE);
        right_search.setVisibility(View.GONE);
        // The request starts after the title is set up. A successful reply fills the fields and
        // overwrites anything typed in the meantime.
        loadAddress();
    }

    /**
     * Handles both bound clicks by id. The save path reads all four fields first, then checks them
     * one by one; each break leaves the switch, so only the first failing check's toast is shown.
     */
    @OnClick({R.id.save_btn, R.id.left_lay }) public void onClick(View view) {
        switch (view.getId()) {
            case R.id.save_btn :
                String name = add_name.getText().toString();
                String zipcode = add_zipcode.getText().toString();
                String phone = add_phone.getText().toString();
                String address = add_address.getText().toString();
                if(CommonUtils.isNullOrEmpty(name)) {
                    ToastUtil.showShort("请输入收件人姓名");
                    break;
                }
                // Each format check follows the emptiness check for the same field, so an empty
                // name gets the enter-name toast rather than the format toast.
                if(!AppUtils.isChineseName(name)) {
                    ToastUtil.showShort("收件人只能是汉字，最多4个汉字");
                    break;
                }

                if(CommonUtils.isNullOrEmpty(zipcode)) {
                    ToastUtil.showShort("请输入邮政编码");
                    break;
                }
                if(!AppUtils.isPostalCode(zipcode)) {
                    ToastUtil.showShort("邮政编码格式不正确");
                    break;
                }
                if(CommonUtils.isNullOrEmpty(phone)) {
                    ToastUtil.showShort("请输入手机号码");
                    break;
                }
                if(!AppUtils.isMobile(phone)) {
                    ToastUtil.showShort("手机号码格式不正确");
                    break;
                }
                if(CommonUtils.isNullOrEmpty(address)) {
                    ToastUtil.showShort("请输入街道地址");
                    break;
                }
                // The arguments go in as name, address, zipcode, phone, which matches
                // saveAddress's parameters name, address, yzbm, phone.
                saveAddress(name, address, zipcode, phone, orderId);
                break;
            case R.id.left_lay:
                finish();
                break;
            default :
                break;
        }
    }

    /**
     * Static, so it needs only a Context. It inflates the dialog layout, scales it through
     * MyApplication.viewScaler before showing it, and fills the texts according to statusCode.
     */
    public static void showResultDialog(final Context context, final int statusCode) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View detailLay = inflater.inflate(R.layout.address_dialog, null);
        MyApplication.viewScaler.apply((ViewGroup) detailLay);
        final AlertDialog alertDialog = new AlertDialog.Builder(context).setView(detailLay).show();
        // The background is set on the dialog's window after show() has returned.
        alertDialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_biddialog_bg);

        ImageView img = (ImageView) detailLay.findViewById(R.id.adddialog_img);
        ImageView delete = (ImageView) detailLay.findViewById(R.id.dialog_delete);
        TextView txt1 = (TextView) detailLay.findViewById(R.id.adddialog_txt1);
        TextView txt2 = (TextView) detailLay.findViewById(R.id.adddialog_txt2);
        TextView txt3 = (TextView) detailLay.findViewById(R.id.adddialog_txt3);
        TextView sure = (TextView) detailLay.findViewById(R.id.adddialog_sure);

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        // statusCode is the server's error_code. A value of 0 gives the success image, text and
        // confirm button; any other value gives the failure text and a retry button.
        if (statusCode == 0) {
            img.setImageResource(R.mipmap.one_result);
            txt1.setText("收货地址保存成功！我们会尽快为您发货！");
            txt2.setText("如果有疑问请联系客服");
            sure.setText("确定");
        } else {
            img.setImageResource(R.mipmap.one_dialog);
            txt1.setText("哇哦，收货地址保存失败啦！");
            txt2.setText("请检查网络。");
            sure.setText("点击重试");

        }
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                // After a failure, retry re-runs the save button's click, which repeats validation
                // and sends a new request. This happens only when context is an AddressActivity;
                // otherwise the dialog just closes.
                if (statusCode != 0) {
                    if (context instanceof AddressActivity) {
                        ((AddressActivity) context).saveBtn.performClick();
                    }
                    return;
                }
                // On success this screen is finished through ActivityStack, and then
                // MyOneOrderActivity starts with the extra myoo set to "2".
                ActivityStack.getInstance().finishActivity(AddressActivity.class);
                context.startActivity(new Intent(context, MyOneOrderActivity.class).putExtra("myoo", "2"));

            }
        });
    }

    /**
     * Requests the user's stored address by user_id. When error_code is 0, the data object's lxr,
     * yzbm, mobile and addr go into the name, zipcode, phone and address fields; otherwise the
     * server message is shown as a toast.
     */
    public void loadAddress() {
        EncryptedRequest request = new EncryptedRequest(context, false, new RequestListener() {
            @Override public void onSuccess(String result) {
                Logger.error(result);
                try {
                    JSONObject jo = new JSONObject(result);
                    int error_code = jo.getInt("error_code");
                    String message = jo.getString("message");
                    // Any missing key throws JSONException, which is only printed, so a malformed
                    // reply leaves the fields as they were.
                    if (error_code == 0) {
                        JSONObject datajo = jo.getJSONObject("data");
                        String addr = datajo.getString("addr");
                        String lxr = datajo.getString("lxr");
                        String yzbm = datajo.getString("yzbm");
                        String mobile = datajo.getString("mobile");
                        add_name.setText(lxr);
                        add_zipcode.setText(yzbm);
                        add_phone.setText(mobile);
                        add_address.setText(addr);
                    } else {
                        ToastUtil.showShort(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Only a missing network gives the user feedback. HTTP, parse and handling errors are
            // just logged, and the form stays empty or as typed.
            @Override public void onHttpError(int statusCode) {
                Logger.error("onErrInterface");
            }

            @Override public void onNoNetwork() {
                Logger.error("onErrNet");
                ToastUtil.showShortRes(R.string.onErrNet);
            }

            @Override public void onParseError() {
                Logger.error("onErrJsonCreate");
            }

            @Override public void onHandleError() {
                Logger.error("onErrJsonParser");
            }
        });
        request.setUrl("http://api.example:8116/sportsmapi/activityUserAddrService");
        request.addParam("user_id", MyApplication.userManager.getUserId());
        request.start();
    }

    /**
     * Sends the address together with the order id. Any reply that parses opens the result dialog
     * whatever its error_code, while transport and parse errors only log or show a toast and open
     * no dialog.
     */
    public void saveAddress(String name, String address, String yzbm, String phone, String orderId) {
        EncryptedRequest request = new EncryptedRequest(context, false, new RequestListener() {
            @Override public void onSuccess(String result) {
                Logger.error(result);
                try {
                    JSONObject jo = new JSONObject(result);
                    int error_code = jo.getInt("error_code");
                    jo.getString("message");
                    // error_code is passed straight through, so a nonzero code such as 1 shows the
                    // retry dialog.
                    showResultDialog(context, error_code);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override public void onHttpError(int statusCode) {
                Logger.error("onErrInterface");
            }

            @Override public void onNoNetwork() {
                Logger.error("onErrNet");
                ToastUtil.showShortRes(R.string.onErrNet);
            }

            @Override public void onParseError() {
                Logger.error("onErrJsonCreate");
            }

            @Override public void onHandleError() {
                Logger.error("onErrJsonParser");
            }
        });
        request.setUrl("http://api.example:8116/sportsmapi/activityAddressService");
        // The parameter keys lxr, addr, yzbm and mobile are the same keys loadAddress reads back
        // from the data object.
        request.addParam("user_id", MyApplication.userManager.getUserId());
        request.addParam("lxr", name);
        request.addParam("addr", address);
        request.addParam("yzbm", yzbm);
        request.addParam("mobile", phone);
        request.addParam("order_id", orderId);
        request.start();
    }

}
