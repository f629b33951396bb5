/*
 * Drives the account ("mine") screen. It inflates and binds the layout, then shows either the
 * logged-out or the logged-in panel depending on whether the stored user id is null or empty. On
 * every resume it resets the sign button from cached state and, when logged in, fetches account
 * info to fill the avatar, nickname, points, balance and four count badges. One onClick routes
 * taps by view id to other screens, most of them behind a login check. The service and sign-in
 * taps start EncryptedRequest calls whose callbacks drop the response once the fragment has no
 * activity or view. The fields integral, hasNewInform and hasNewRecommend are filled from
 * responses and passed on as intent extras.
 */
package com.teldelix.sportsmanager.navigation;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.teldelix.callback.RequestListener;
import com.teldelix.sportsmanager.R;
import com.teldelix.sportsmanager.activity.DoVolumeActivity;
import com.teldelix.sportsmanager.activity.FeedBackActivity;
import com.teldelix.sportsmanager.activity.LoginActivity;
import com.teldelix.sportsmanager.activity.MyCollectionActivity;
import com.teldelix.sportsmanager.activity.MyIntegralActivity;
import com.teldelix.sportsmanager.activity.MyOneOrderActivity;
import com.teldelix.sportsmanager.activity.MyPurseActivity;
import com.teldelix.sportsmanager.activity.MydateActivity;
import com.teldelix.sportsmanager.activity.MymatchActivity;
import com.teldelix.sportsmanager.activity.NewsActivity;
import com.teldelix.sportsmanager.activity.RegisterActivity;
import com.teldelix.sportsmanager.activity.SettingActivity;
import com.teldelix.sportsmanager.activity.VenueOrderListActivity;
import com.teldelix.sportsmanager.app.MyApplication;
import com.teldelix.sportsmanager.base.BaseFragment;
import com.teldelix.sportsmanager.customview.CommonUtils;
import com.teldelix.sportsmanager.dialog.DialogHelper;
import com.teldelix.sportsmanager.net.EncryptedRequest;
import com.teldelix.sportsmanager.util.AppUtils;
import com.teldelix.sportsmanager.widget.ImageOptions;
import com.teldelix.sportsmanager.util.Logger;
import com.teldelix.sportsmanager.util.ToastUtil;
import com.teldelix.sportsmanager.widget.RoundedImageView;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 我的
 */
public class MineFragment extends BaseFragment {

    /**
     * Each LinearLayout row from here to my_rolllay is a tap target handled in onClick. Every row
     * except my_servicelay sends a logged-out user to LoginActivity first.
     */
    @Bind(R.id.my_venuelay)
    LinearLayout my_venuelay;

    @Bind(R.id.my_acceptlay)
    LinearLayout my_acceptlay;

    @Bind(R.id.my_paylay)
    LinearLayout my_paylay;

    @Bind(R.id.my_onelay)
    LinearLayout my_onelay;

    @Bind(R.id.my_openprizelay)
    LinearLayout my_openprizelay;

    @Bind(R.id.my_winninglay)
    LinearLayout my_winninglay;

    @Bind(R.id.my_matchlay)
    LinearLayout my_matchlay;

    @Bind(R.id.my_purselay)
    LinearLayout my_purselay;

    @Bind(R.id.my_integrallay)
    LinearLayout my_integrallay;

    @Bind(R.id.my_collectlay)
    LinearLayout my_collectlay;

    @Bind(R.id.my_servicelay)
    LinearLayout my_servicelay;

    @Bind(R.id.my_rolllay)
    LinearLayout my_rolllay;

    //用户名
    @Bind(R.id.my_nickname)
    TextView my_nickname;
    /**
     * Shows the points string from the latest successful account-info or sign-in response.
     */
    @Bind(R.id.my_integral)
    TextView my_integral;
    /**
     * Shows c_balance from the account-info response after AppUtils.formatPrice.
     */
    @Bind(R.id.my_yue)
    TextView my_yue;

    /**
     * Opens SettingActivity without a login check.
     */
    @Bind(R.id.mine_left_img)
    ImageView mine_left_img;

    /**
     * Opens NewsActivity and passes the two has-new flags as extras.
     */
    @Bind(R.id.mine_right_img)
    ImageView mine_right_img;

    /**
     * Set from companytel in the account-info response and copied into userManager; it stays null
     * until such a response arrives.
     */
    private String companyTel;

    /**
     * Visible only while the last account-info response reported has_new_message as true.
     */
    @Bind(R.id.mine_iiimage)
    ImageView mine_iiimage;

    //头像
    @Bind(R.id.my_yeshead)
    RoundedImageView my_yeshead;

    //登录
    @Bind(R.id.my_login)
    TextView my_login;

    //注册
    @Bind(R.id.my_register)
    TextView my_register;

    @Bind(R.id.my_nohead)
    ImageView my_nohead;

    //没登录状态、登录状态布局
    @Bind(R.id.my_nolay)
    LinearLayout my_nolay;
    /**
     * Exactly one of my_nolay and my_yeslay is visible at a time, chosen by whether the stored
     * user id is null or empty.
     */
    @Bind(R.id.my_yeslay)
    LinearLayout my_yeslay;

    //登录
    @Bind(R.id.my_login_layout)
    LinearLayout my_login_layout;
    //注册
    @Bind(R.id.my_register_layout)
    LinearLayout my_register_layout;

    //签到
    @Bind(R.id.my_sign)
    TextView my_sign;

    //签到
    @Bind(R.id.my_sign_layout)
    LinearLayout my_sign_layout;

    //红点
    @Bind(R.id.mine_red1)
    TextView mine_red1;
    /**
     * Badge mapping: mine_red1 shows order_wait, mine_red2 order_nopay, mine_red3 one_wait and
     * mine_red4 one_win. Each badge is hidden when its count is 0 or the user is logged out.
     */
    @Bind(R.id.mine_red2)
    TextView mine_red2;
    @Bind(R.id.mine_red3)
    TextView mine_red3;
    @Bind(R.id.mine_red4)
    TextView mine_red4;
    /**
     * Points total as a string. Both loadAccountInfo and signIn write it and it is passed to
     * MyIntegralActivity; it is null until one of them succeeds.
     */
    private String integral;
    /**
     * Copied from today_isSignin and used only to set the sign button; it does not change the sign
     * state held in userManager.
     */
    private boolean todaySigned;

    //意见反馈
    @Bind(R.id.my_feedbacklay)
    LinearLayout my_feedbacklay;

    /**
     * Both default to false and are refreshed on each successful account load; they are read only
     * when the message screen is opened.
     */
    boolean hasNewInform;
    boolean hasNewRecommend;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        MyApplication.viewScaler.apply((ViewGroup) view);
        // Binding here fills every @Bind field before onActivityCreated and onResume read them;
        // ButterKnife.unbind in onDestroyView undoes it.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onResume runs the same panel switch again, so this call only sets the state shown before
        // the fragment first resumes.
        refreshLoginState();
    }

    /**
     * 根据登陆状态刷新view
     */
    private void refreshLoginState() {
        //用户id为空，未登录状态
        if (CommonUtils.isNullOrEmpty(MyApplication.userManager.getUserId())) {
            //没登录布局可见
            my_nolay.setVisibility(View.VISIBLE);
            // GONE rather than INVISIBLE, so the hidden panel takes up no space.
            my_yeslay.setVisibility(View.GONE);

        } else {
            //登录布局可见
            my_nolay.setVisibility(View.GONE);
            my_yeslay.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        // Runs each time the fragment comes back, so logging in or out on another screen shows up
        // here.
        super.onResume();

        // Paired with onPageEnd in onPause under the same page name.
        MobclickAgent.onPageStart("MineFragment");
        Logger.error("log", "log" + MyApplication.userManager.getUserId());
        if (CommonUtils.isNullOrEmpty(MyApplication.userManager.getUserId())) {
            //未登录状态，没登录布局可见
            my_nolay.setVisibility(View.VISIBLE);
            my_yeslay.setVisibility(View.GONE);
        } else {
            //登录状态，登录布局可见
            my_nolay.setVisibility(View.GONE);
            my_yeslay.setVisibility(View.VISIBLE);
        }

        // A cached sign state of "1" means already signed in today; signIn writes it, and any
        // other value leaves the button active.
        if (MyApplication.userManager.getSignState().equals("1")) {
            my_sign.setText("已签到");
            my_sign.setEnabled(false);
        } else {
            my_sign.setText("马上签到");
            my_sign.setEnabled(true);
        }
        // When logged in, loadAccountInfo later resets the sign button from today_isSignin, so the
        // server's answer replaces the cached one once it arrives.
        if (!CommonUtils.isNullOrEmpty(MyApplication.userManager.getUserId())) {
            loadAccountInfo();
        } else {
            // When logged out, the badges are hidden so counts from an earlier account do not stay
            // on screen.
            mine_red1.setVisibility(View.GONE);
            mine_red2.setVisibility(View.GONE);
            mine_red3.setVisibility(View.GONE);
            mine_red4.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MineFragment");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind every @Bind field is null. For this reason the request callbacks check
        // getView() before touching them.
        ButterKnife.unbind(this);
    }

    /**
     * The 22 ids listed here are the ones MineFragment$$ViewBinder gives a click listener, and
     * every one of those listeners calls this method.
     */
    @OnClick({
            R.id.my_venuelay,
            R.id.my_acceptlay,
            R.id.my_paylay,
            R.id.my_onelay,
            R.id.my_openprizelay,
            R.id.my_winninglay,
            R.id.my_matchlay,
            R.id.my_purselay,
            R.id.my_integrallay,
            R.id.my_collectlay,
            R.id.my_servicelay,
            R.id.my_rolllay,
            R.id.my_login_layout,
            R.id.my_login,
            R.id.my_register_layout,
            R.id.my_register,
            R.id.mine_left_img,
            R.id.mine_right_img,
            R.id.my_yeshead,
            R.id.my_sign,
            R.id.my_sign_layout,
            R.id.my_feedbacklay})
    public void onClick(View v) {
        // Most cases repeat one check: an empty user id opens LoginActivity instead of the target
        // screen.
        switch (v.getId()) {
            case R.id.my_venuelay:
                //场馆订单
                if (CommonUtils.isNullOrEmpty(MyApplication.userManager.getUserId())) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    // select_tab chooses the list tab: 0 here, 1 for my_paylay and 2 for
                    // my_acceptlay.
                    startActivity(new Intent(getActivity(), VenueOrderListActivity.class).putExtra("select_tab", 0));
                }
                break;
            case R.id.my_acceptlay:
                //待使用
                if (CommonUtils.isNullOrEmpty(MyApplication.userManager.getUserId())) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), VenueOrderListActivity.class).putExtra("select_tab", 2));
                }
                break;
            case R.id.my_paylay:
                //待付款
                if (CommonUtils.isNullOrEmpty(MyApplication.userManager.getUserId())) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), VenueOrderListActivity.class).putExtra("select_tab", 1));
                }
                break;
            case R.id.my_onelay:
                //一元购--等待开奖
                if (CommonUtils.isNullOrEmpty(MyApplication.userManager.getUserId())) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    Intent intent = new Intent(getActivity(), MyOneOrderActivity.class);
                    // myoo is passed as a string code: "0" here, "1" for my_openprizelay and "2"
                    // for my_winninglay.
                    intent.putExtra("myoo", "0");
                    startActivity(intent);
                }
                break;
            case R.id.my_openprizelay:
                //一元购--正在开奖
                if (CommonUtils.isNullOrEmpty(MyApplication.userManager.getUserId())) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    Intent intent = new Intent(getActivity(), MyOneOrderActivity.class);
                    intent.putExtra("myoo", "1");
                    startActivity(intent);
                }
                break;
            case R.id.my_winninglay:
                //一元购--中奖记录
                if (CommonUtils.isNullOrEmpty(MyApplication.userManager.getUserId())) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    Intent intent = new Intent(getActivity(), MyOneOrderActivity.class);
                    intent.putExtra("myoo", "2");
                    startActivity(intent);
                }
                break;
            case R.id.my_matchlay:
                //我的赛事
                if (CommonUtils.isNullOrEmpty(MyApplication.userManager.getUserId())) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), MymatchActivity.class));
                }
                break;
            case R.id.my_purselay:
                //我的钱包
                if (CommonUtils.isNullOrEmpty(MyApplication.userManager.getUserId())) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), MyPurseActivity.class));
                }
                break;
            case R.id.my_integrallay:
                //我的积分
                if (CommonUtils.isNullOrEmpty(MyApplication.userManager.getUserId())) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    // integral holds whatever the last successful response stored, or null if none
                    // has succeeded yet.
                    startActivity(new Intent(getActivity(), MyIntegralActivity.class).putExtra("integral", integral));
                }
                break;
            case R.id.my_collectlay:
                //我的收藏
                if (CommonUtils.isNullOrEmpty(MyApplication.userManager.getUserId())) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), MyCollectionActivity.class));
                }
                break;
            case R.id.my_servicelay:
                //客服中心
                callService();
                break;
            case R.id.my_rolllay:
                if (CommonUtils.isNullOrEmpty(MyApplication.userManager.getUserId())) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), DoVolumeActivity.class));
                }
                break;
            case R.id.my_login_layout:
                //登录
                startActivity(new Intent(getActivity(), LoginActivity.class));
                break;
            case R.id.my_login:
                //登录
                startActivityForResult(new Intent(getActivity(), LoginActivity.class), 0);
                break;
            case R.id.my_register_layout:
                //注册
                startActivity(new Intent(getActivity(), RegisterActivity.class));
                break;
            case R.id.my_register:
                //注册
                startActivity(new Intent(getActivity(), RegisterActivity.class));
                break;
            case R.id.mine_left_img:
                //设置
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.mine_right_img:
                //消息
                startActivity(new Intent(getActivity(), NewsActivity.class).putExtra("has_new_inform", hasNewInform).putExtra("has_new_recommend", hasNewRecommend));
                break;
            case R.id.my_yeshead:
                //个人信息
                startActivity(new Intent(getActivity(), MydateActivity.class));
                break;
            case R.id.my_sign_layout:
            // my_sign_layout falls through to this case, so both ids run signIn.
            case R.id.my_sign:
                //签到
                signIn();
                break;
            case R.id.my_feedbacklay:
                //意见反馈
                if (CommonUtils.isNullOrEmpty(MyApplication.userManager.getUserId())) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), FeedBackActivity.class));
                }
                break;
            default:
                break;
        }

    }

    /**
     * 客服电话
     */
    public void callService() {
        // Every outcome is handled by the listener below; only onSuccess touches the UI.
        EncryptedRequest request = new EncryptedRequest(getActivity(), false,
                new RequestListener() {
                    @Override
                    public void onSuccess(String t) {
                        // The response can arrive after the fragment has lost its activity or
                        // view; returning here keeps a null activity away from the dialog.
                        if (getActivity() == null || getView() == null) return;
                        Logger.error(t);
                        String phones;
                        JSONObject json;
                        try {
                            json = new JSONObject(t);
                            // A missing phones key throws JSONException, and only a stack trace is
                            // printed; no dialog appears.
                            phones = json.getString("phones");
                            DialogHelper.showCallDialog(
                                    getActivity(), phones, "0");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onHttpError(int errorNo) {
                        Logger.error("onErrInterface");
                    }

                    @Override
                    public void onNoNetwork() {
                        Logger.error("onErrNet");
                        // Of the three requests in this class, only this one tells the user that
                        // there is no network.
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
        request.setUrl("http://api.example:8116/sportsmapi/getServicePhone");
        request.start();
    }

    /**
     * 签到
     */
    private void signIn() {
        // Sends the current user id. On error_code 0 the response data carries the points just
        // earned, the new total and the sign count.
        EncryptedRequest request = new EncryptedRequest(getActivity(), false,
                new RequestListener() {
                    @Override
                    public void onSuccess(String t) {
                        // Same guard as in callService: nothing is touched once the view is gone.
                        if (getActivity() == null || getView() == null) return;
                        Logger.error(t);

                        JSONObject json;
                        try {
                            json = new JSONObject(t);
                            int error_code = json.getInt("error_code");
                            String msg = json.getString("message");
                            // A non-zero error_code shows the server message as a toast and
                            // changes nothing else.
                            if (error_code == 0) {
                                JSONObject data = json.getJSONObject("data");
                                String g_integral = data.getString("g_integral");
                                String signtimes = data.getString("signtimes");
                                // Updates the shared integral field, so a later tap on
                                // my_integrallay passes the new total.
                                integral = data.getString("c_integral");
                                String isSevenTimes = data.getString("isSevenTimes");

                                // Caching "1" makes onResume and the dialog's dismiss listener
                                // show the signed state.
                                MyApplication.userManager.setSignState("1");

                                my_integral.setText(integral + "");
                                // The button is disabled at once; its text changes when the dialog
                                // is dismissed.
                                my_sign.setEnabled(false);
                                // Example: c_integral "120", g_integral "5" and signtimes "3" show
                                // 120 as the total, 5 as just earned, and the image DialogHelper
                                // picks for 3.
                                showSignDialog(getActivity(), integral + "", g_integral + "", Integer.parseInt(signtimes));

                            } else {
                                ToastUtil.showShort(msg);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onHttpError(int errorNo) {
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
        request.setUrl("http://api.example:8116/sportsmapi/tm_signinService");
        // The user id is read when the request is built, not when it completes.
        request.addParam("user_id", MyApplication.userManager.getUserId());
        request.start();
    }

    /**
     * Builds the sign-in result dialog from activity_sign. The two point values arrive as
     * display-ready strings, and signtimes as an int for DialogHelper.setSignImage.
     */
    private void showSignDialog(Context context, String c_integral, String g_integral, int signtimes) {
        // Inflated with a null root because the dialog supplies its own window.
        View view = LayoutInflater.from(context).inflate(R.layout.activity_sign, null);
        MyApplication.viewScaler.apply((ViewGroup) view);
        // show() runs before the views are filled; later changes still appear because the dialog
        // holds this same view.
        final AlertDialog dialog = new AlertDialog.Builder(context).setView(view).show();
        // getWindow() is read after show(), when the dialog window exists.
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_biddialog_bg);

        TextView sign_title = (TextView) view.findViewById(R.id.sign_title);
        TextView sign_content = (TextView) view.findViewById(R.id.sign_content);
        ImageView sign_cancle = (ImageView) view.findViewById(R.id.sign_cancle);
        TextView sign_getjf = (TextView) view.findViewById(R.id.sign_getjf);
        TextView sign_getjf_total = (TextView) view.findViewById(R.id.sign_getjf_total);
        LinearLayout sign_layout = (LinearLayout) view.findViewById(R.id.sign_layout);
        //取消
        sign_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ImageView sign_number = (ImageView) view.findViewById(R.id.sign_number);
        TextView sign_ok = (TextView) view.findViewById(R.id.sign_ok);

        // Hiding sign_ok and showing sign_layout puts the layout in its signed-result form.
        sign_ok.setVisibility(View.GONE);
        sign_layout.setVisibility(View.VISIBLE);

        //总积分
        sign_getjf_total.setText(c_integral);
        //刚获得积分
        sign_getjf.setText(g_integral);

        DialogHelper.setSignImage(sign_number, signtimes);
        sign_content.setText("连续7天签到额外+5积分");
        // However the dialog closes, the listener reads the cached sign state again. After a
        // successful signIn the state is "1", so the button shows signed and stays disabled.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (MyApplication.userManager.getSignState().equals("1")) {
                    my_sign.setText("已签到");
                    my_sign.setEnabled(false);
                } else {
                    my_sign.setText("马上签到");
                    my_sign.setEnabled(true);
                }
            }
        });
    }

    /**
     * 获取账户信息
     */
    private void loadAccountInfo() {
        // Besides the user id, the request sends the JPush registration id and "android" as the
        // device type.
        EncryptedRequest request = new EncryptedRequest(getActivity(), false,
                new RequestListener() {
                    @Override
                    public void onSuccess(String t) {
                        // Drops the response if the fragment no longer has an activity or view.
                        if (getActivity() == null || getView() == null) return;
                        Logger.error(t);
                        String msg;
                        String imgname;
                        JSONObject json;
                        try {
                            json = new JSONObject(t);
                            int error_code = json.getInt("error_code");
                            msg = json.getString("message");
                            // On error_code 0, every key read below must be present. The first
                            // missing or mistyped key throws JSONException and skips the remaining
                            // updates, while any updates made before it stay applied.
                            if (error_code == 0) {
                                JSONObject data = json.getJSONObject("data");
                                imgname = data.getString("img_name");
                                int order_wait = data.getInt("order_wait");
                                int one_wait = data.getInt("one_wait");
                                int order_nopay = data.getInt("order_nopay");
                                int one_win = data.getInt("one_win");
                                boolean has_new_message = data.getBoolean("has_new_message");
                                hasNewInform = data.getBoolean("has_new_inform");
                                hasNewRecommend = data.getBoolean("has_new_recommend");
                                todaySigned = data.getBoolean("today_isSignin");
                                // The server's today_isSignin sets the button here; it does not
                                // write the sign state held in userManager.
                                if (todaySigned) {
                                    my_sign.setText("已签到");
                                    my_sign.setEnabled(false);
                                } else {
                                    my_sign.setText("马上签到");
                                    my_sign.setEnabled(true);
                                }
                                companyTel = data.getString("companytel");
                                // The phone number is also stored in userManager.
                                MyApplication.userManager.setCompanyTel(companyTel);
                                integral = data.getString("c_integral");
                                String nickName = data.getString("user_nickname");
                                String surplus_money = data.getString("c_balance");
                                // When img_name is empty, the avatar view keeps whatever it
                                // already shows.
                                if (!CommonUtils.isNullOrEmpty(imgname)) {
                                    ImageLoader.getInstance().displayImage(imgname, my_yeshead, ImageOptions.getInstance(getActivity()).noDiskCacheOptions());
                                }
                                if (has_new_message) {
                                    mine_iiimage.setVisibility(View.VISIBLE);
                                } else {
                                    mine_iiimage.setVisibility(View.GONE);
                                }
                                my_integral.setText(integral + "");
                                my_yue.setText(AppUtils.formatPrice(surplus_money));

                                // Falls back to the stored user name when the server nickname is
                                // empty.
                                if (CommonUtils.isNullOrEmpty(nickName)) {
                                    my_nickname.setText(MyApplication.userManager.getUserName());
                                } else {
                                    my_nickname.setText(nickName);
                                }
                                // Example: order_wait 3 shows mine_red1 with the text "3", and
                                // order_wait 0 hides it. The other three badges follow the same
                                // rule.
                                if (order_wait == 0) {
                                    mine_red1.setVisibility(View.GONE);
                                } else {
                                    mine_red1.setVisibility(View.VISIBLE);
                                    mine_red1.setText(order_wait + "");
                                }
                                if (order_nopay == 0) {
                                    mine_red2.setVisibility(View.GONE);
                                } else {
                                    mine_red2.setVisibility(View.VISIBLE);
                                    mine_red2.setText(order_nopay + "");
                                }
                                if (one_wait == 0) {
                                    mine_red3.setVisibility(View.GONE);
                                } else {
                                    mine_red3.setVisibility(View.VISIBLE);
                                    mine_red3.setText(one_wait + "");
                                }
                                if (one_win == 0) {
                                    mine_red4.setVisibility(View.GONE);
                                } else {
                                    mine_red4.setVisibility(View.VISIBLE);
                                    mine_red4.setText(one_win + "");
                                }
                            } else {
                                // A non-zero error_code shows the message and leaves every view as
                                // it was.
                                ToastUtil.showShort(msg);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onHttpError(int errorNo) {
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
        request.setUrl("http://api.example:8116/sportsmapi/tm_accountsinforService");
        request.addParam("user_id", MyApplication.userManager.getUserId());
        // getRegistrationID returns the id the JPush SDK assigned to this install.
        request.addParam("equipment_code", JPushInterface.getRegistrationID(getActivity()));
        request.addParam("equipment_type", "android");
        request.start();
    }

    /**
     * 保存图片
     *
     * @param name
     * @param bm
     * @return
     */
    public String saveBitmap(String name, Bitmap bm) {

        // The target path is <external storage>/sport/<name>.png. The sport folder is not created
        // here, so if it is missing, FileOutputStream throws and the method returns null.
        File f = new File(Environment.getExternalStorageDirectory()
                + File.separator + "sport"
                + File.separator + name
                + ".png");

        try {
            // A failure to create the file is ignored; opening the stream next decides whether the
            // method goes on.
            f.createNewFile();
        } catch (IOException e) {
        }

        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(f);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        // PNG is lossless, so the quality argument of 100 does not change the output.
        bm.compress(Bitmap.CompressFormat.PNG, 100, fOut);
        try {
            // Failures to flush or close are only printed; the path is still returned.
            fOut.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            fOut.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Returns the same path that was built for the file above.
        return f.getPath().toString();
    }
}
