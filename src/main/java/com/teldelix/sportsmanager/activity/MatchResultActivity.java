/*
 * Shows the result of a match enrollment for one order. It binds the views and reads the order id
 * and pay state from the launching intent, then asks the server for the result. On success it
 * fills in the match title, phone, sport ticket number, a QR code of that ticket and any points
 * earned. On a server error it shows the message and switches to PayFailActivity. The buttons save
 * a screenshot (on API 23+ after the overlay permission is granted), open the order's sign-up
 * details, or close the screen; closing and the back key also finish other screens on the
 * ActivityStack, chosen by whether payState is "0".
 */
package com.teldelix.sportsmanager.activity;

import android.annotation.TargetApi;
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
import com.teldelix.network.RequestCallback;
import com.teldelix.sportsmanager.R;
import com.teldelix.sportsmanager.app.MyApplication;
import com.teldelix.sportsmanager.base.BaseActivity;
import com.teldelix.sportsmanager.customview.CommonUtils;
import com.teldelix.sportsmanager.http.HttpRequest;
import com.teldelix.sportsmanager.util.ActivityStack;
import com.teldelix.sportsmanager.util.AppUtils;
import com.teldelix.sportsmanager.util.Logger;
import com.teldelix.sportsmanager.util.QrCodeUtils;
import com.teldelix.sportsmanager.util.ToastUtil;

import java.io.ByteArrayOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class MatchResultActivity extends BaseActivity {
    @Bind(R.id.center_name)
    TextView center_name;
    @Bind(R.id.left_lay)
    LinearLayout left_lay;
    @Bind(R.id.right_lay)
    LinearLayout right_lay;
    @Bind(R.id.right_txt)
    TextView right_txt;
    @Bind(R.id.right_notice)
    ImageView right_notice;
    @Bind(R.id.right_search)
    ImageView right_search;
    @Bind(R.id.matchresult_title)
            TextView matchresult_title;
    @Bind(R.id.matchresult_phone)
            TextView matchresult_phone;
    @Bind(R.id.matchresult_num)
            TextView matchresult_num;
    @Bind(R.id.matchresult_sportnum)
            TextView matchresult_sportnum;
    @Bind(R.id.matchresult_erweima)
    ImageView matchresult_erweima;
    @Bind(R.id.matchresult_keep)
    TextView matchresult_keep;
    @Bind(R.id.matchresult_details)
    TextView matchresult_details;
    /**
     * context is the activity itself; it is used for intents, the screenshot helper and the
     * request.
     */
    private Context context = MatchResultActivity.this;
    private String orderId;
    /**
     * initView replaces this with the "paystate" extra. "0" leads to MainActivity on close and to
     * finishing SignupActivity on back.
     */
    private String payState = "0";
    @Bind(R.id.tv_gxhz)
    TextView tvGxhz;
    @Bind(R.id.tv_jf)
    TextView tvJf;
    @Bind(R.id.getIntegral_layout)
    LinearLayout getIntegral_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_matchresult);
        // Must follow setContentView so the views exist, and precede initView, which uses the
        // bound fields.
        ButterKnife.bind(this);
        mGlobalScreenshot = new GlobalScreenshot(this);
        initView();
    }

    private void initView() {
        // Both extras must be read before loadMatchResult, since order_id is sent as a request
        // parameter.
        payState = getIntent().getExtras().getString("paystate");
        orderId = getIntent().getExtras().getString("order_id");
        center_name.setText("报名结果");
        // INVISIBLE hides the left item but keeps its layout space; on the right only the text
        // item stays visible.
        left_lay.setVisibility(View.INVISIBLE);
        right_lay.setVisibility(View.VISIBLE);
        right_notice.setVisibility(View.GONE);
        right_search.setVisibility(View.GONE);
        right_txt.setVisibility(View.VISIBLE);
        right_txt.setText("完成");

        loadMatchResult();

    }

    static ByteArrayOutputStream outputStream = null;
    static Bitmap qrBitmap = null;
    GlobalScreenshot mGlobalScreenshot;

    @TargetApi(Build.VERSION_CODES.M)
    @OnClick({R.id.matchresult_keep, R.id.matchresult_details, R.id.right_lay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.matchresult_keep:

                // On API 23+ the screenshot path first checks the draw-over-other-apps permission.
                // If it is missing, the system settings screen for this package opens with request
                // code 10, and the user must tap again after granting it.
                if (Build.VERSION.SDK_INT >= 23) {
                    if (!Settings.canDrawOverlays(context)) {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                Uri.parse("package:" + getPackageName()));
                        startActivityForResult(intent, 10);
                    } else {
                        // The empty Runnable is the completion callback. The toast is shown as
                        // soon as takeScreenshot returns, not from that callback.
                        new GlobalScreenshot(context).takeScreenshot(this.getWindow().getDecorView(), new Runnable() {
                            @Override
                            public void run() {
                            }
                        }, true, true);
                        Toast.makeText(this, "已成功保存至相册", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Below API 23 no permission check is made and no toast follows.
                    new GlobalScreenshot(context).takeScreenshot(this.getWindow().getDecorView(), new Runnable() {
                        @Override
                        public void run() {
                        }
                    }, true, true);
                }
                break;
            case R.id.matchresult_details:
                // The order id is forwarded so the details screen shows the same order.
                startActivity(new Intent(context, SignupdetailsActivity.class).putExtra("order_id", orderId));
                break;
            case R.id.right_lay:
                // After this screen and PayActivity are finished, payState "0" sets tab flag "2"
                // and opens MainActivity; any other state finishes SignupdetailsActivity instead.
                finish();
                ActivityStack.getInstance().finishActivity(PayActivity.class);
                if (payState.equals("0")) {
                    MyApplication.userManager.setTabFlag("2");
                    startActivity(new Intent(context, MainActivity.class));
                } else {
                    ActivityStack.getInstance().finishActivity(SignupdetailsActivity.class);
                }
                break;
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 10 from onClick is handled. It just reports the permission state by
        // toast and does not retake the screenshot.
        if (requestCode == 10) {
            if (!Settings.canDrawOverlays(this)) {
// SYSTEM_ALERT_WINDOW permission not granted...
                ToastUtil.showShort("not granted");
            } else {
                ToastUtil.showShort("Permission Allowed");
            }
        }
    }

    public void loadMatchResult() {
        HttpRequest getBean = new HttpRequest(context, true, new RequestCallback() {
            @Override
            public void onSuccess(String date) {
                Logger.log(date);
                try { // 匹配json
                    JSONObject jsonObject = new JSONObject(date);
                    // getInt and getString throw JSONException when a key is missing; that is
                    // caught below and only printed, leaving the views as they are in the layout.
                    int errorCode = jsonObject.getInt("error_code");
                    String message = jsonObject.getString("message");
                    if (errorCode == 0) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        final String mobile = data.getString("mobile");
                        String sport_ticket = data.getString("sport_ticket");
                        String zsjf = data.getString("zsjf");
                        String match_name = data.getString("match_name");
                        matchresult_title.setText(match_name + "报名成功！");
                        matchresult_phone.setText("运动券已发送至：" + mobile);
                        // An empty zsjf hides the points number and its two labels.
                        if (CommonUtils.isNullOrEmpty(zsjf)) {
                            matchresult_num.setVisibility(View.GONE);
                            tvJf.setVisibility(View.GONE);
                            tvGxhz.setVisibility(View.GONE);
                        }
                        // Zero is matched only as the exact strings "0.00", "0.0" or "0". So
                        // "0.00" hides the points layout, "12.5" is shown in matchresult_num, and
                        // "0.000" would also be shown.
                        if (CommonUtils.isNullOrEmpty(zsjf) || zsjf.equals("0.00") || zsjf.equals("0.0") || zsjf.equals("0")) {
                            getIntegral_layout.setVisibility(View.GONE);
                        } else {
                            matchresult_num.setText(zsjf);
                            getIntegral_layout.setVisibility(View.VISIBLE);
                        }
                        matchresult_sportnum.setText(sport_ticket);
                        // The ticket text is read back from the TextView; a QR code is drawn only
                        // when it is non-empty.
                        if (!CommonUtils.isNullOrEmpty(matchresult_sportnum.getText().toString())) {
                            MatchResultActivity.showQrCode(context, matchresult_sportnum.getText().toString(), matchresult_erweima);
                        }

                    } else {
                        ToastUtil.showShort(message);
                        // A nonzero error_code sends the user to PayFailActivity with type "3",
                        // the pay state and the order id, then closes this screen.
                        startActivity(new Intent(context, PayFailActivity.class).putExtra("type", "3").putExtra("paystate", payState).putExtra("order_id", orderId));
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onHttpError(int errType) {
                // HTTP, parse and handling errors are only logged; a missing network also shows a
                // toast. In both cases the screen keeps its layout defaults.
                Logger.log("onErrInterface");
            }

            @Override
            public void onNoNetwork() {
                Logger.log("onErrNet");
                ToastUtil.showShortRes(R.string.onErrNet);
            }

            @Override
            public void onParseError() {
                Logger.log("onErrJsonCreate");
            }

            @Override
            public void onHandleError() {
                Logger.log("onErrJsonParser");
            }

        });
        getBean.setUrl("http://sports-api.example:8116/sportsmapi/matchEnrollResultService");
        // Both user_id and order_id are added before start sends the request.
        getBean.addParam("user_id", MyApplication.userManager.getUserId());
        getBean.addParam("order_id", orderId);
        getBean.start();

    }

    /**
     * 显示二维码
     *
     * @param context
     * @param content
     * @param iv_qrcode
     */
    public static void showQrCode(Context context, String content, ImageView iv_qrcode) {
        // The code is sized to 300 dp converted to pixels. A null bitmap or a WriterException
        // leaves the ImageView unchanged.
        Bitmap bitmap = null;
        try {
            bitmap = QrCodeUtils.createBarcodeBitmap(content,
                    AppUtils.dp2px(context, 300.0F));
            if (bitmap != null) {
                iv_qrcode.setImageBitmap(bitmap);
            }
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes this screen and PayActivity, plus SignupActivity when payState is "0" or
        // MymatchActivity otherwise, unlike the right button, which can open MainActivity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            ActivityStack.getInstance().finishActivity(PayActivity.class);
            if (payState.equals("0")) {
                ActivityStack.getInstance().finishActivity(SignupActivity.class);
            } else {
                ActivityStack.getInstance().finishActivity(MymatchActivity.class);
            }

        }
        // The key event is always passed on rather than consumed, so the default back handling
        // still runs after finish.
        return super.onKeyDown(keyCode, event);
    }
}
