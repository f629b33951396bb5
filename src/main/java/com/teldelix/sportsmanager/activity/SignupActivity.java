/*
 * Shows a match enrollment form whose fields come from the server, checks the user's entries and
 * submits an enrollment order. onCreate reads the match id and price from the launching Intent and
 * prepares the views. It then requests the form and attaches a list adapter to the shared
 * signupItems list. The adapter writes edits back into that list through ResultCallback, and the
 * server reply may add separate age and sex items shown in their own rows. Either submit control
 * runs validateInput and then submitOrder, which sends all items and opens either the payment
 * screen or the result screen.
 */
package com.teldelix.sportsmanager.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldelix.callback.RequestListener;
import com.teldelix.sportsmanager.R;
import com.teldelix.sportsmanager.adapter.ResultCallback;
import com.teldelix.sportsmanager.adapter.SignupAdapter;
import com.teldelix.sportsmanager.app.MyApplication;
import com.teldelix.sportsmanager.base.BaseActivity;
import com.teldelix.sportsmanager.customview.CommonUtils;
import com.teldelix.sportsmanager.customview.MyListView;
import com.teldelix.sportsmanager.bean.CountBean;
import com.teldelix.sportsmanager.net.EncryptedRequest;
import com.teldelix.sportsmanager.response.EnrollFillResponse;
import com.teldelix.sportsmanager.util.AppUtils;
import com.teldelix.sportsmanager.util.Logger;
import com.teldelix.sportsmanager.util.ToastUtil;
import com.teldelix.sportsmanager.widget.PickerPopup;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SignupActivity extends BaseActivity {

    @Bind(R.id.tv_age)
    TextView tvAge;
    @Bind(R.id.tv_age_value)
    TextView tvAgeValue;
    @Bind(R.id.layout_sex)
    LinearLayout layoutSex;
    @Bind(R.id.layout_age)
    LinearLayout layoutAge;
    @Bind(R.id.center_name)
    TextView center_name;
    @Bind(R.id.left_lay)
    LinearLayout left_lay;
    @Bind(R.id.title_bar)
    LinearLayout titleBar;
    @Bind(R.id.go_pay)
    TextView go_pay;
    @Bind(R.id.money)
    TextView money;
    @Bind(R.id.signup_list)
    MyListView signup_list;

    @Bind(R.id.tv_sex)
    TextView tvSex;
    @Bind(R.id.tv_sex_value)
    TextView tvSexValue;

    @Bind(R.id.signupBottom_btn)
    Button signupBottom_btn;
    @Bind(R.id.signupBottom_layout)
    LinearLayout signupBottom_layout;
    /**
     * Created in initSignupList over signupItems. loadSignupForm's success handler refreshes it
     * after refilling that list.
     */
    SignupAdapter signupAdapter;
    /**
     * Built on the first call to showAgePicker and reused on later calls.
     */
    private PickerPopup agePicker;

    /**
     * Both values come from Intent extras and are sent with each request; matchPrice also decides
     * whether the flow is free or paid.
     */
    private String matchId;
    private String matchPrice;

    /**
     * This one list instance is shared with the adapter, so it is cleared and refilled in place
     * rather than replaced.
     */
    private List<CountBean> signupItems = new ArrayList<>();
    private Context context = this;
    private InputMethodManager imm;
    /**
     * Each stays null unless the form reply supplies it; only a non-null item adds its row to
     * validation and to the submitted list.
     */
    private CountBean ageItem = null;
    private CountBean sexItem = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must follow setContentView, because it looks the annotated views up in
        // the layout just set.
        setContentView(R.layout.activity_signup);
        ButterKnife.bind(this);

        matchId = getIntent().getStringExtra("match_id");
        matchPrice = getIntent().getStringExtra("match_price");
        // The price is shown as received; submitOrder later forwards this displayed text to the
        // payment screen.
        money.setText(matchPrice);

        initViews();

        loadSignupForm();

        initSignupList();
    }

    private void initViews() {
        center_name.setText("赛事报名");

        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The age and sex rows start hidden, and loadSignupForm shows each one only if the server
        // sends its item.
        layoutSex.setVisibility(View.GONE);
        layoutAge.setVisibility(View.GONE);
        tvSexValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSexDialog(context);
            }
        });

        tvAgeValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAgePicker();
            }
        });

        // A price counts as free only when it is null, empty or exactly "0", "0.0" or "0.00". For
        // example, "0.000" or "00" would count as paid. Free orders show the single bottom button,
        // and paid ones show the layout that holds the money text and go_pay.
        if (CommonUtils.isNullOrEmpty(matchPrice) || matchPrice.equals("0") || matchPrice.equals("0.0") || matchPrice.equals("0.00")) {
            signupBottom_btn.setVisibility(View.VISIBLE);
            signupBottom_layout.setVisibility(View.GONE);
        } else {
            signupBottom_btn.setVisibility(View.GONE);
            signupBottom_layout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Copies a string-array resource into a new list; showAgePicker uses this both to fill the
     * picker and to look up the picked entry.
     */
    private ArrayList<String> getArrayItems(int id) {

        String[] strings = getResources().getStringArray(id);
        ArrayList<String> temp = new ArrayList<String>();
        for (int i = 0; i < strings.length; i++) {
            temp.add(strings[i]);
        }
        return temp;
    }

    private void showAgePicker() {
        if (agePicker == null) {
            agePicker = new PickerPopup(SignupActivity.this);
            agePicker.setItems(getArrayItems(R.array.age));
        }
        // Hides any open soft keyboard so it does not cover the popup anchored at the bottom of
        // the screen.
        imm.hideSoftInputFromWindow(tvAgeValue.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        // The wheel is reset to index 24 on every open, so it does not remember the previous
        // choice.
        agePicker.setSelection(24);
        agePicker.showAtLocation(tvAgeValue, Gravity.BOTTOM, 0, 0);
        // The listener is replaced on each open. Only the first column's index is used, and it
        // maps back into the same age array.
        agePicker.setOnPickListener(new PickerPopup.OnPickListener() {
            @Override
            public void onPick(int first, int second, int third) {
                tvAgeValue.setText(SignupActivity.this.getArrayItems(R.array.age).get(first));
            }
        });
    }

    /**
     * Shows a bottom-anchored dialog with two rows. Pressing a row highlights its label; releasing
     * writes that row's value into tvSexValue and closes the dialog.
     */
    public void showSexDialog(final Context context) {

        final AlertDialog dialog = new AlertDialog.Builder(context).create();

        View v = LayoutInflater.from(context).inflate(R.layout.sex_dialog, null);
        // Applies the app-wide view scaling to the freshly inflated dialog layout before it is
        // shown.
        MyApplication.viewScaler.apply((ViewGroup) v);

        dialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_mydialog_bg);
        final TextView boy_txt = (TextView) v.findViewById(R.id.boy_txt);
        final TextView girl_txt = (TextView) v.findViewById(R.id.girl_txt);

        LinearLayout girl_lay = (LinearLayout) v.findViewById(R.id.girl_lay);
        girl_lay.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        boy_txt.setTextColor(Color.parseColor("#323232"));
                        girl_txt.setTextColor(Color.parseColor("#ffcc00"));
                        break;
                    case MotionEvent.ACTION_UP:
                        boy_txt.setTextColor(Color.parseColor("#323232"));
                        girl_txt.setTextColor(Color.parseColor("#ffcc00"));
                        tvSexValue.setText("女");
                        dialog.dismiss();
                        break;
                }
                return true;
            }
        });

        LinearLayout boy_lay = (LinearLayout) v.findViewById(R.id.boy_lay);
        boy_lay.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        boy_txt.setTextColor(Color.parseColor("#ffcc00"));
                        girl_txt.setTextColor(Color.parseColor("#323232"));
                        break;
                    case MotionEvent.ACTION_UP:
                        boy_txt.setTextColor(Color.parseColor("#ffcc00"));
                        girl_txt.setTextColor(Color.parseColor("#323232"));
                        // submitOrder maps exactly this text to "1"; any other text becomes "0".
                        tvSexValue.setText("男");
                        dialog.dismiss();
                        break;
                }
                return true;
            }
        });

        dialog.setView(v, 0, 0, 0, 0);
        // The size and gravity are applied after show(), because the dialog window's attributes
        // are then in place. This makes it wrap its content and sit at the bottom.
        dialog.show();
        int width = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        dialog.getWindow().setAttributes(params);

    }

    /**
     * Walks signupItems in order and stops at the first failing item with a toast, returning
     * false. Types it does not list, including "0002", pass without checks. The age and sex rows
     * are then checked only if the server supplied them, and the method returns true only when
     * everything passes.
     */
    private boolean validateInput() {

        boolean validate = false;

        for (int i = 0; i < signupItems.size(); i++) {
            // 姓名
            if ("0001".equals(signupItems.get(i).type)) {
                if (CommonUtils.isNullOrEmpty(signupItems.get(i).value)) {
                    ToastUtil.showShort("请填写姓名");
                    return validate;
                } else if (!AppUtils.isChineseName(signupItems.get(i).value)) {
                    ToastUtil.showShort("姓名只能是汉字，最多4个汉字");
                    return validate;
                }
            } else if ("0002".equals(signupItems.get(i).type)) {
                continue;
            } else if ("0003".equals(signupItems.get(i).type)) { // 身份证
                if (CommonUtils.isNullOrEmpty(signupItems.get(i).value)) {
                    ToastUtil.showShort("请填写身份证号码");
                    return validate;
                } else if (!AppUtils.isIdCard(signupItems.get(i).value)) {
                    ToastUtil.showShort("身份证号号码格式不正确");
                    return validate;
                }
            } else if ("0004".equals(signupItems.get(i).type)) {
                if (CommonUtils.isNullOrEmpty(signupItems.get(i).value)) { // 住址
                    ToastUtil.showShort("请填写住址");
                    return validate;
                }
            } else if ("0005".equals(signupItems.get(i).type)) {
                if (CommonUtils.isNullOrEmpty(signupItems.get(i).value)) { // 电子邮箱
                    ToastUtil.showShort("请填写电子邮箱");
                    return validate;
                } else if (!AppUtils.isEmail(signupItems.get(i).value)) {
                    ToastUtil.showShort("电子邮箱格式不正确");
                    return validate;
                }
            } else if ("0007".equals(signupItems.get(i).type)) { // 身高
                if (CommonUtils.isNullOrEmpty(signupItems.get(i).value)) {
                    ToastUtil.showShort("请填写身高");
                    return validate;
                } else if (!AppUtils.isDigits(signupItems.get(i).value)) {
                    ToastUtil.showShort("身高必须为数字");
                    return validate;
                } else {
                    int value = Integer.parseInt(signupItems.get(i).value);
                    // The accepted range is 0 to 200 inclusive; for example "180" passes and "201"
                    // is rejected. Weight below uses the same bounds.
                    if (value > 200 || value < 0) {
                        ToastUtil.showShort("填写正确的身高");
                        return validate;
                    }
                }
            } else if ("0008".equals(signupItems.get(i).type)) {// 体重
                if (CommonUtils.isNullOrEmpty(signupItems.get(i).value)) {
                    ToastUtil.showShort("请填写体重");
                    return validate;
                } else if (!AppUtils.isDigits(signupItems.get(i).value)) {
                    ToastUtil.showShort("体重必须为数字");
                    return validate;
                } else {
                    int value = Integer.parseInt(signupItems.get(i).value);
                    if (value > 200 || value < 0) {
                        ToastUtil.showShort("填写正确的体重");
                        return validate;
                    }
                }
            }
        }

        // The age and sex values are read from the row text views, not from the items, because the
        // picker and the dialog write only to those views.
        if (ageItem != null && CommonUtils.isNullOrEmpty(tvAgeValue.getText().toString())) {
            ToastUtil.showShort("请选择年龄");
        } else if (sexItem != null && CommonUtils.isNullOrEmpty(tvSexValue.getText().toString())) {
            ToastUtil.showShort("请选择性别");
        } else {
            validate = true;
        }

        return validate;
    }

    private void initSignupList() {

        // Writes each edit from the adapter back into the item at that position. validateInput and
        // submitOrder read values from these items.
        ResultCallback resultCallback = new ResultCallback() {

            @Override
            public void onResult(int position, String result) {
                signupItems.get(position).value = result;
            }

        };

        signupAdapter = new SignupAdapter(context, signupItems, resultCallback);
        signup_list.setAdapter(signupAdapter);
    }

    @OnClick({R.id.left_lay, R.id.signupBottom_btn, R.id.go_pay})
    public void onClick(View v) {
        // signupBottom_btn and go_pay run the same validate-then-submit path; initViews makes only
        // one of them visible, depending on the price.
        switch (v.getId()) {
            case R.id.left_lay:
                finish();
                break;
            case R.id.signupBottom_btn:
                if (validateInput()) {
                    try {
                        // A JSONException from building the request is only printed, so the user
                        // gets no message in that case.
                        submitOrder(MyApplication.userManager.getUserId());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.go_pay: // 跳转支付
                if (validateInput()) {
                    try {
                        submitOrder(MyApplication.userManager.getUserId());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    /**
     * Requests the form definition for matchId. The reply is read from the response object handed
     * to the request: fills becomes the list rows, secondaryFill the age row and primaryFill the
     * sex row.
     */
    public void loadSignupForm() {

        final EnrollFillResponse fillResponse = new EnrollFillResponse();
        EncryptedRequest request = new EncryptedRequest(context, fillResponse, false, new RequestListener() {

            @Override
            public void onSuccess(String result) {

                Logger.error(result);
                // Clearing and refilling the shared list keeps the adapter's reference valid;
                // notifyDataSetChanged then redraws the rows.
                signupItems.clear();
                signupItems.addAll(fillResponse.fills);
                signupAdapter.notifyDataSetChanged();

                if (fillResponse.secondaryFill != null) {
                    ageItem = fillResponse.secondaryFill;
                    layoutAge.setVisibility(View.VISIBLE);
                    // The item's note is used as the row label and, in submitOrder, as the
                    // submitted field name.
                    tvAge.setText(ageItem.note);
                } else {
                    layoutAge.setVisibility(View.GONE);
                }

                if (fillResponse.primaryFill != null) {
                    sexItem = fillResponse.primaryFill;
                    layoutSex.setVisibility(View.VISIBLE);
                    tvSex.setText(sexItem.note);
                } else {
                    layoutSex.setVisibility(View.GONE);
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
        request.setUrl("http://server.example:8116/sportsmapi/matchEnrollFillRecordService");
        request.addParam("match_id", matchId);
        request.start();
    }

    /**
     * Sends the order for the current match, user and price, with every form item in enroll_list.
     * A reply with error_code 0 carries data.order_id, which opens PayActivity for a paid price or
     * MatchResultActivity otherwise; any other code shows the server's message.
     */
    public void submitOrder(String userId) throws JSONException {

        EncryptedRequest request = new EncryptedRequest(context, false, new RequestListener() {

            @Override
            public void onSuccess(String result) {

                Logger.error(result);
                try {
                    JSONObject json = new JSONObject(result);
                    int error_code = json.getInt("error_code");
                    String msg = json.getString("message");

                    // Only error_code 0 counts as success. A missing key or a non-integer value
                    // throws into the catch below, where it is only printed.
                    if (error_code == 0) {

                        String orderId = json.getJSONObject("data").getString("order_id");
                        // This repeats the free-price test from initViews, so the screen opened
                        // here matches the submit control that was visible.
                        if (!CommonUtils.isNullOrEmpty(matchPrice) && !matchPrice.equals("0") && !matchPrice.equals("0.0")
                                && !matchPrice.equals("0.00")) {

                            Intent intent = new Intent(context, PayActivity.class);
                            intent.putExtra("order_id", orderId);
                            // The amount passed on is the text shown in money, which was set from
                            // matchPrice in onCreate.
                            intent.putExtra("all_price", money.getText().toString());
                            intent.putExtra("type", "3");
                            intent.putExtra("paystate", "0");
                            startActivity(intent);

                        } else {

                            startActivity(new Intent(context, MatchResultActivity.class).putExtra("order_id", orderId).putExtra(
                                    "type", "3").putExtra("paystate", "0"));

                        }
                    } else {
                        ToastUtil.showShort(msg);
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
        request.setUrl("http://server.example:8116/sportsmapi/matchEnrollOrderService");
        request.addParam("match_id", matchId);
        request.addParam("user_id", userId);
        request.addParam("price", matchPrice);

        // A separate list is used so the age and sex items can be appended without adding them to
        // signupItems, which the adapter displays.
        List<CountBean> allItems = new ArrayList<>();

        allItems.addAll(signupItems);

        if (ageItem != null) {
            ageItem.value = tvAgeValue.getText().toString();
            allItems.add(ageItem);
        }

        if (sexItem != null) {
            sexItem.value = tvSexValue.getText().toString();
            // The sex text is converted to a code: "1" for the value set by the boy row, and "0"
            // for anything else, including empty text.
            if ("男".equals(sexItem.value)) {
                sexItem.value = "1";
            } else {
                sexItem.value = "0";
            }
            allItems.add(sexItem);
        }

        // Each item becomes an object with its note as name, its type as name_id, and its value.
        JSONArray enroll_list = new JSONArray();
        for (int i = 0; i < allItems.size(); i++) {
            JSONObject json = new JSONObject();
            try {
                json.put("name", allItems.get(i).note);
                json.put("name_id", allItems.get(i).type);
                // empty fields fall back to a value from the user manager
                if (CommonUtils.isNullOrEmpty(allItems.get(i).value)) {
                    json.put("value", MyApplication.userManager.getPhone());
                } else {
                    json.put("value", allItems.get(i).value);
                }
                enroll_list.put(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        try {
            // enroll_list goes straight into the request's params object as a JSON array,
            // alongside the values set by addParam above.
            request.params.put("enroll_list", enroll_list);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request.start();
    }

}
