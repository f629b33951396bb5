/*
 * Shows the settings screen and acts on its entries. initViews sets up the title bar, where the
 * left button and the home icon both close the screen but leave different tab flags, and fills in
 * the current cache size. onClick, reached through the bound listeners, opens the password, about
 * and feedback screens and sends the user to MainActivity. It also asks for confirmation before
 * clearing the cache and before logging out. Tab flag "1" is left by the back key, the left button
 * and logout, and "0" by the home icon and the right layout.
 */
package com.teldelix.sportsmanager.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.KeyEvent;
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

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.teldelix.sportsmanager.R;
import com.teldelix.sportsmanager.app.MyApplication;
import com.teldelix.sportsmanager.base.BaseActivity;
import com.teldelix.sportsmanager.dialog.ConfirmCallback;
import com.teldelix.sportsmanager.dialog.DialogHelper;
import com.teldelix.sportsmanager.util.CacheUtils;
import com.teldelix.sportsmanager.util.PrefsUtil;
import com.teldelix.sportsmanager.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.Set;

/**
 * 设置
 *
 */
public class SettingActivity extends BaseActivity {

    /**
     * 左图标  修改支付密码  修改登录密码  清除缓存  关于我们  退出
     */
    @Bind(R.id.left_lay)
    LinearLayout leftLay;
    @Bind(R.id.center_name)
    TextView centerName;
    @Bind(R.id.right_lay)
    LinearLayout rightLay;
    @Bind(R.id.modify_pay_pass)
    LinearLayout modifyPayPass;
    @Bind(R.id.modify_login_pass)
    LinearLayout modifyLoginPass;
    @Bind(R.id.clear_cache)
    LinearLayout clearCache;
    @Bind(R.id.about)
    LinearLayout about;
    @Bind(R.id.layout_out_login)
    LinearLayout layoutOutLogin;
    @Bind(R.id.setting_clean)
    TextView setting_clean;

    @Bind(R.id.feedback)
    LinearLayout feedback;
    /**
     * Used as the activity context by onClick, the dialogs and the cache calls.
     */
    private Context context = this;
    private ImageView rightSearchImage, rightNoticeImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        leftLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                MyApplication.userManager.setTabFlag("1");
            }
        });
        centerName.setText("设置");

        rightLay.setVisibility(View.VISIBLE);
        rightSearchImage = (ImageView) findViewById(R.id.right_search);
        // INVISIBLE rather than GONE keeps the search icon's space in the layout, so the
        // neighbouring notice icon does not shift.
        rightSearchImage.setVisibility(View.INVISIBLE);
        rightNoticeImage = (ImageView) findViewById(R.id.right_notice);
        // The notice icon is reused as a home button.
        rightNoticeImage.setImageResource(R.mipmap.home);
        rightNoticeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                MyApplication.userManager.setTabFlag("0");
            }
        });

        // If reading the cache size throws, the label keeps the text it has from the layout.
        try {
            setting_clean.setText(CacheUtils.getCacheSize(context));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @OnClick({R.id.modify_pay_pass, R.id.modify_login_pass, R.id.clear_cache, R.id.feedback, R.id.right_lay, R.id.about, R.id.layout_out_login})

    public void onClick(View view) {
        // Every id listed in @OnClick has a case here; setting_clean is absent because it has no
        // click binding.
        switch (view.getId()) {
            case R.id.right_lay:
                MyApplication.userManager.setTabFlag("0");
                // MainActivity is started without finishing this screen.
                startActivity(new Intent(context, MainActivity.class));
                break;
            case R.id.modify_pay_pass:
                // Users who have a pay password go to ModifyPayPassActivity. Others first get
                // status "1", which makes SetPayPassActivity2 skip its EmptyBean event after a
                // successful setup.
                boolean flag_pay = MyApplication.userManager.hasPayPassword();
                if (flag_pay) {
                    //跳转修改支付密码界面
                    Intent intent = new Intent(context, ModifyPayPassActivity.class);
                    startActivity(intent);
                } else {
                    MyApplication.userManager.setPayPassStatus("1");
                    //跳转设置支付密码界面
                    Intent intent = new Intent(context, SetPayPassActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.modify_login_pass:
                //跳转修改登录密码界面
                Intent intent_modify = new Intent(context, ModifyLoginPassActivity.class);
                startActivity(intent_modify);
                break;
            case R.id.clear_cache:
                showClearCacheDialog(context);
                break;
            case R.id.about:
                //关于界面
                Intent intent_about = new Intent(context, AboutActivity.class);
                startActivity(intent_about);
                break;
            case R.id.feedback:
                //反馈界面
                Intent intent_feedback = new Intent(context, FeedBackActivity.class);
                startActivity(intent_feedback);
                break;
            case R.id.layout_out_login:
                DialogHelper.showOutDialog(context, new ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        // These steps run only after the user confirms. The session is cleared, an
                        // empty head_path is saved, the tab flag is set to "1", the Umeng profile
                        // is signed off and the push alias is reset before the screen closes; the
                        // alias callback ignores its result.
                        MyApplication.userManager.logout();
                        PrefsUtil.saveString(context, "head_path", "");
                        MyApplication.userManager.setTabFlag("1");

                        MobclickAgent.onProfileSignOff();
                        //清除极光推送别名
                        JPushInterface.setAlias(context, "", new TagAliasCallback() {
                            @Override
                            public void gotResult(int i, String s, Set<String> set) {

                            }
                        });
                        finish();
                    }

                    @Override
                    public void onCancel() {
                    }
                });

                break;
            default:
                break;
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back sets tab flag "1" and finishes, and the key is still passed on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            MyApplication.userManager.setTabFlag("1");
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shows a confirm dialog built from sure_dialog. The context must be an Activity, because the
     * dialog width is read from its window manager.
     */
    public void showClearCacheDialog(final Context context){
        final AlertDialog b = new AlertDialog.Builder(context).create();
        View inflate = LayoutInflater.from(context).inflate(R.layout.sure_dialog,null);
        // viewScaler is applied to the inflated layout before the layout is attached to the
        // dialog.
        MyApplication.viewScaler.apply((ViewGroup) inflate);
                b.getWindow().setBackgroundDrawableResource(R.drawable.shape_outdialog_bg);
        ((TextView)inflate.findViewById(R.id.tv_title)).setText("确定清除缓存？");

        ((LinearLayout) inflate.findViewById(R.id.layout_cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                b.dismiss();
            }
        });

        ((LinearLayout) inflate.findViewById(R.id.layout_sure)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the cache is cleared. The size is then read again
                // so the label shows the new value.
                b.dismiss();
                CacheUtils.clearAllCache(context);
                try {
                    ToastUtil.showShort("清除缓存成功");
                    setting_clean.setText(CacheUtils.getCacheSize(context));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Zero spacing lets the custom layout fill the dialog window.
        b.setView(inflate,0,0,0,0);
        b.show();
        int width = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
        WindowManager.LayoutParams attributes = b.getWindow().getAttributes();
        // The width is set after show() to three quarters of the screen width. On a 1080-pixel
        // display width/4 is 270, giving 810; a height of -2 is WRAP_CONTENT.
        attributes.width=width-width/4;
        attributes.height= -2;
        attributes.gravity=Gravity.CENTER;
        b.getWindow().setAttributes(attributes);
    }
}
