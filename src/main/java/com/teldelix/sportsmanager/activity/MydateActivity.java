/*
 * Shows the signed-in user's profile, lets each field be edited and sends the whole profile back
 * after changes. onCreate binds the views and registers with EventBus. initView and onResume then
 * either open the login screen when there is no user id or load the profile through an
 * EncryptedRequest that fills the text views. Row taps in onClick open an editing screen or a
 * local dialog or picker for sex, age and the avatar, while edited values arriving as a
 * ModifyEvent update their views. Sex, age and ModifyEvent edits end in updateUserInfo, which
 * reads all the text views at that moment, so a view's text must be set before it is called.
 */
package com.teldelix.sportsmanager.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.teldelix.callback.RequestListener;
import com.teldelix.sportsmanager.R;
import com.teldelix.sportsmanager.app.MyApplication;
import com.teldelix.sportsmanager.customview.CommonUtils;
import com.teldelix.sportsmanager.bean.ModifyEvent;
import com.teldelix.sportsmanager.net.EncryptedRequest;
import com.teldelix.sportsmanager.permission.PermissionUtils;
import com.teldelix.sportsmanager.response.EmptyResponse;
import com.teldelix.sportsmanager.response.UserProfileResponse;
import com.teldelix.sportsmanager.widget.ImageOptions;
import com.teldelix.sportsmanager.util.Logger;
import com.teldelix.sportsmanager.util.PrefsUtil;
import com.teldelix.sportsmanager.util.ResultCallback;
import com.teldelix.sportsmanager.util.ToastUtil;
import com.teldelix.sportsmanager.util.UploadTask;
import com.teldelix.sportsmanager.widget.PickerPopup;
import com.teldelix.sportsmanager.widget.RoundedImageView;
import com.fenrilio.helper.activity.PictureHandlerActivity;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的资料界面
 */
public class MydateActivity extends PictureHandlerActivity {
    /**
     * Bound by MydateActivity$$ViewBinder. These fields stay package-visible because the binder
     * assigns them directly, and they are null after unbind.
     */
    @Bind(R.id.nickname)
    TextView nickname;
    @Bind(R.id.sex)
    TextView sex;
    @Bind(R.id.age)
    TextView age;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.idcard)
    TextView idcard;
    @Bind(R.id.phone)
    TextView phone;
    @Bind(R.id.mailbox)
    TextView mailbox;
    @Bind(R.id.center_name)
    TextView center_name;
    @Bind(R.id.left_lay)
    LinearLayout left_lay;
    @Bind(R.id.right_lay)
    LinearLayout right_lay;
    @Bind(R.id.right_search)
    ImageView right_search;
    @Bind(R.id.right_notice)
    ImageView right_notice;
    /**
     * Initialised with the activity itself, and used wherever the dialogs, requests and intents
     * need a Context.
     */
    private Context context = this;
    @Bind(R.id.date_head_img)
    RoundedImageView date_head_img;
    @Bind(R.id.lay_nickname)
    LinearLayout lay_nickname;
    @Bind(R.id.lay_sex)
    LinearLayout lay_sex;
    @Bind(R.id.lay_age)
    LinearLayout lay_age;
    @Bind(R.id.lay_name)
    LinearLayout lay_name;
    @Bind(R.id.lay_idcard)
    LinearLayout lay_idcard;
    @Bind(R.id.lay_phone)
    LinearLayout lay_phone;
    @Bind(R.id.lay_mailbox)
    LinearLayout lay_mailbox;
    /**
     * Hold the label and value of the latest ModifyEvent. The label is compared against the fixed
     * Chinese field labels in onEventMainThread.
     */
    String modifyTag;
    /**
     * Request code handed to the settings dialog after a permanent camera denial.
     */
    private static final int REQUEST_SETTINGS = 100;
    /**
     * Request code for the PermissionUtils camera request; onRequestPermissionsResult acts only on
     * this code.
     */
    private static final int REQUEST_CAMERA = 1;
    String modifyValue;
    private static final String cameraRationaleMessage = "需要访问相机的权限";
    private static final String locationRationaleMessage = "需要访问定位的权限，但此权限已被禁止，你可以到设置中更改";
    @Bind(R.id.username)
    TextView username;
    /**
     * Created on the first age tap and kept for later taps, so its item list is filled once.
     */
    private PickerPopup agePicker;
    private InputMethodManager inputMethodManager;
    /**
     * The only permission checked before the avatar dialog opens from onClick.
     */
    private final String[] cameraPermissions = new String[]{
            Manifest.permission.CAMERA
    };

    /**
     * Order matters here. The layout must exist before the scaler walks the decor view and before
     * ButterKnife looks up ids, and the views must be bound before initView writes to them. The
     * EventBus registration pairs with the unregister in onDestroy.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mydate);
        // Applies MyApplication.viewScaler to the whole window's view tree, the same call that is
        // used on each dialog layout below.
        MyApplication.viewScaler.apply((ViewGroup) getWindow().getDecorView());
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
    }

    /**
     * Titles the page, shows the right-hand button with the home icon and hides the search icon.
     * It then either opens LoginActivity when CommonUtils.isNullOrEmpty reports the stored user
     * id, or starts the profile load. The activity is not finished when login opens.
     */
    private void initView() {
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        center_name.setText("我的资料");
        right_lay.setVisibility(View.VISIBLE);
        right_search.setVisibility(View.GONE);
        right_notice.setImageResource(R.mipmap.home);
        if (CommonUtils.isNullOrEmpty(MyApplication.userManager.getUserId())) {
            startActivity(new Intent(context, LoginActivity.class));
        } else {
            // 加载个人资料
            loadUserInfo(MyApplication.userManager.getUserId());
        }
        age.setText("20");
    }

    /**
     * On first start this runs after onCreate, so a first launch reaches loadUserInfo from both.
     * It runs again after every return from LoginActivity or the editing screens. phone is only
     * ever set from the loaded profile.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (CommonUtils.isNullOrEmpty(MyApplication.userManager.getUserId())) {
            startActivity(new Intent(context, LoginActivity.class));
        } else {
            // 加载个人资料
            loadUserInfo(MyApplication.userManager.getUserId());
        }
    }

    /**
     * Single handler for all ten bound clickable ids, dispatched on view.getId().
     */
    @OnClick({R.id.left_lay, R.id.right_lay, R.id.date_head_img, R.id.lay_nickname, R.id.lay_sex, R.id.lay_age, R.id.lay_name, R.id.lay_idcard, R.id.lay_phone, R.id.lay_mailbox})
    public void onClick(View view) {
        switch (view.getId()) {
            // Both header buttons store a tab flag in userManager before finishing: "1" for
            // left_lay, the same value the back key stores, and "0" for right_lay.
            case R.id.left_lay:
                // 底部导航栏点击设置状态
                MyApplication.userManager.setTabFlag("1");
                finish();
                Logger.error("MydataActivity is finish!");
                break;
            case R.id.right_lay:
                // 底部导航栏点击设置状态
                MyApplication.userManager.setTabFlag("0");
                finish();
                break;
            // With camera permission the choice dialog opens at once. Otherwise PermissionUtils
            // asks with REQUEST_CAMERA, and onRequestPermissionsResult opens the dialog once
            // permission is granted.
            case R.id.date_head_img:
                // 更换头像
                if (PermissionUtils.hasPermissions(this, cameraPermissions)) {
                    showPhotoDialog(context);
                } else {
                    PermissionUtils.requestPermissions(this, cameraRationaleMessage,
                            REQUEST_CAMERA, cameraPermissions);
                }
                break;
            // This row and the real name, id card and mailbox rows pass the label as tag_modify
            // and the current text as tag_value. onEventMainThread matches these same label
            // strings, so changing one side without the other stops the row from updating.
            case R.id.lay_nickname:
                // 修改昵称
                Intent intent_nickname = new Intent(context, ModifyDataActivity.class);
                intent_nickname.putExtra("tag_modify", "昵称");
                intent_nickname.putExtra("tag_value", nickname.getText().toString());
                startActivity(intent_nickname);
                break;
            case R.id.lay_sex:
                // 修改性别
                showSexDialog(context);
                break;
            case R.id.lay_age:
                // 修改年龄
                showAgeDialog();
                break;
            case R.id.lay_name:
                // 修改真实姓名
                Intent intent_name = new Intent(context, ModifyDataActivity.class);
                intent_name.putExtra("tag_modify", "真实姓名");
                intent_name.putExtra("tag_value", name.getText().toString());
                startActivity(intent_name);
                break;
            case R.id.lay_idcard:
                // 修改身份证号
                Intent intent_idcard = new Intent(context, ModifyDataActivity.class);
                intent_idcard.putExtra("tag_modify", "身份证号");
                intent_idcard.putExtra("tag_value", idcard.getText().toString());
                startActivity(intent_idcard);
                break;
            // Phone uses its own screen and passes only the extra key "phone".
            case R.id.lay_phone:
                // 修改手机号
                Intent intent_phone = new Intent(context, ModifPhoneActivity.class);
                intent_phone.putExtra("phone", phone.getText().toString());
                startActivity(intent_phone);
                break;
            case R.id.lay_mailbox:
                // 修改邮箱
                Intent intent_mail = new Intent(context, ModifyDataActivity.class);
                intent_mail.putExtra("tag_modify", "邮箱");
                intent_mail.putExtra("tag_value", mailbox.getText().toString());
                startActivity(intent_mail);
                break;
        }
    }

    /**
     * Only REQUEST_CAMERA is handled. If the first result is PERMISSION_GRANTED, the photo dialog
     * opens. An empty result array, as when the prompt is interrupted, counts as not granted. If
     * PermissionUtils then reports a permanent denial, a dialog leading to settings appears; a
     * plain denial does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_CAMERA: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showPhotoDialog(context);
                } else if (PermissionUtils.isPermanentlyDenied(this,
                        cameraPermissions)) {
                    PermissionUtils.showSettingsDialog(this, locationRationaleMessage, "去设置", REQUEST_SETTINGS);
                }
                break;
            }
        }
    }

    /**
     * Returns the external storage root plus "sport" and a trailing separator, so a root of
     * /sdcard gives /sdcard/sport/. The same string is logged first, and the directory is not
     * created here.
     */
    @Override
    protected String a() {
        Logger.error("getCameraAbsolutePath" + Environment.getExternalStorageDirectory() + File.separator + "sport" + File.separator);
        return Environment.getExternalStorageDirectory() + File.separator + "sport" + File.separator;
    }

    @Override
    protected a_2 b() {
        // 剪切头像
        return new a_2().a(true);
    }

    /**
     * Receives the avatar image path. The path is written to preferences under head_path before
     * the upload starts, so it is kept even when the upload fails. date_head_img is refreshed from
     * the server's imageUrl on the next loadUserInfo.
     */
    @Override
    protected void a(ImageView imageView, final String path) {
        // 将头像路径存入缓存，便于更换后立即显示
        PrefsUtil.saveString(context, "head_path", path);
        // UploadTask gets the user id, the local file path, the upload file name head.jpg and the
        // endpoint. Its callback receives the response body and a status.
        Logger.error("date_head_img set image" + path);
        // 上传头像到服务器
        UploadTask uploadTask = new UploadTask(context, MyApplication.userManager.getUserId(), path, "head.jpg", "http://api.example:8116/sportsmapi/up/uploadFile", new ResultCallback() {
            @Override
            public void onResult(String result, int status) {
                // Only status 0 is examined; any other status shows nothing.
                if (status == 0) {
                    if (CommonUtils.isNullOrEmpty(result)) {
                        ToastUtil.showShort("请开启相机权限");
                    } else {
                        // Malformed JSON, a missing error_code key or a non-integer value each
                        // throw JSONException from the constructor or getInt. All of them end in
                        // the catch, which only prints the stack trace, so no toast appears.
                        // error_code 0 shows the saved toast; any other number shows the
                        // network-failure toast.
                        try {
                            JSONObject data = new JSONObject(result);

                            if (data.getInt("error_code") == 0) {
                                ToastUtil.showShort("头像保存成功");

                            } else {
                                ToastUtil.showShort("由于网络原因，头像保存失败");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

            }
        });
        uploadTask.execute();
    }

    /**
     * Builds a dialog with three rows: take picture, phone_lay and cancel. Each row uses a touch
     * listener instead of a click listener. ACTION_DOWN colours the touched row's label apart from
     * the others; ACTION_UP repeats those colours and performs the row's action. Returning true
     * keeps the row as the gesture's target, so ACTION_UP still arrives, and the action still
     * runs, even if the finger lifts outside the row. Moves and ACTION_CANCEL fall through the
     * switch unchanged.
     */
    public void showPhotoDialog(final Context context) {
        final AlertDialog dialog = new
                AlertDialog.Builder(context).create();
        View v = LayoutInflater.from(context).inflate(R.layout.photo_dialog, null);
        MyApplication.viewScaler.apply((ViewGroup) v);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_mydialog_bg);
        final TextView phone_txt = (TextView) v.findViewById(R.id.phone_txt);
        final TextView takepicture_txt = (TextView) v.findViewById(R.id.takepicture_txt);
        final TextView canale_txt = (TextView) v.findViewById(R.id.canale_txt);
        LinearLayout takepicture_lay = (LinearLayout) v.findViewById(R.id.takepicture_lay);
        takepicture_lay.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        phone_txt.setTextColor(Color.parseColor("#323232"));
                        takepicture_txt.setTextColor(Color.parseColor("#ffcc00"));
                        canale_txt.setTextColor(Color.parseColor("#949494"));
                        // From API 23 the camera permission is checked at runtime before the
                        // inherited b(ImageView) is called. On older versions the install-time
                        // grant applies and b is called directly. The dialog is dismissed in
                        // either case.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            //判断是否已经赋予权限
                            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                                b((ImageView) null);
                            } else {
                                ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.CAMERA}, cameraRequestCode);
                            }
                        } else {
                            b((ImageView) null);
                        }
                        dialog.dismiss();
                        break;
                    case MotionEvent.ACTION_DOWN:
                        phone_txt.setTextColor(Color.parseColor("#323232"));
                        takepicture_txt.setTextColor(Color.parseColor("#ffcc00"));
                        canale_txt.setTextColor(Color.parseColor("#949494"));
                }
                return true;
            }
        });
        LinearLayout phone_lay = (LinearLayout) v.findViewById(R.id.phone_lay);
        phone_lay.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        phone_txt.setTextColor(Color.parseColor("#ffcc00"));
                        takepicture_txt.setTextColor(Color.parseColor("#323232"));
                        canale_txt.setTextColor(Color.parseColor("#949494"));
                        a((ImageView) null);
                        dialog.dismiss();
                        break;
                    case MotionEvent.ACTION_DOWN:
                        phone_txt.setTextColor(Color.parseColor("#ffcc00"));
                        takepicture_txt.setTextColor(Color.parseColor("#323232"));
                        canale_txt.setTextColor(Color.parseColor("#949494"));
                }
                return true;
            }
        });
        LinearLayout cancle_lay = (LinearLayout) v.findViewById(R.id.cancle_lay);
        cancle_lay.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        canale_txt.setTextColor(Color.parseColor("#ffcc00"));
                        phone_txt.setTextColor(Color.parseColor("#323232"));
                        takepicture_txt.setTextColor(Color.parseColor("#323232"));
                        dialog.dismiss();
                        break;
                    case MotionEvent.ACTION_DOWN:
                        canale_txt.setTextColor(Color.parseColor("#ffcc00"));
                        phone_txt.setTextColor(Color.parseColor("#323232"));
                        takepicture_txt.setTextColor(Color.parseColor("#323232"));
                }
                return true;
            }
        });
        // 将布局设置给Dialog
        dialog.setView(v, 0, 0, 0, 0);

        dialog.show();
        ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
        WindowManager.LayoutParams dialogParams = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        dialogParams.width = ViewGroup.LayoutParams.WRAP_CONTENT; // 新宽度
        dialogParams.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 新高度
        // With WRAP_CONTENT width and height and BOTTOM gravity, the dialog window is sized to the
        // inflated layout and sits at the bottom edge of the screen.
        dialogParams.gravity = Gravity.BOTTOM;
        dialog.getWindow().setAttributes(dialogParams); // 使设置好的属性生效
    }

    /**
     * Unregisters before the superclass teardown, pairing with the register in onCreate. Without
     * it EventBus would keep a reference to the destroyed activity and keep delivering ModifyEvent
     * to its old views.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this); // 反注册EventBus
        super.onDestroy();
    }

    @Subscribe
    public void onEventMainThread(ModifyEvent event) {
        // 获得修改的栏目名称
        modifyTag = event.getModifyTag();
        modifyValue = event.getModifyValue();
        if (CommonUtils.isNullOrEmpty(modifyValue)) {
            if (modifyTag.equals("年龄")) {
                age.setText("未设置");
            } else if (modifyTag.equals("真实姓名")) {
                name.setText("未设置");
            } else if (modifyTag.equals("身份证号")) {
                idcard.setText("未设置");
            } else if (modifyTag.equals("邮箱")) {
                mailbox.setText("未设置");
            }
        } else {
            if (modifyTag.equals("昵称")) {
                nickname.setText(modifyValue);
            } else if (modifyTag.equals("年龄")) {
                age.setText(modifyValue);
            } else if (modifyTag.equals("真实姓名")) {
                name.setText(modifyValue);
            } else if (modifyTag.equals("身份证号")) {
                idcard.setText(modifyValue);
            } else if (modifyTag.equals("邮箱")) {
                mailbox.setText(modifyValue);
            }
        }
        // 将修改后的数据上传到数据库
        updateUserInfo(MyApplication.userManager.getUserId());
    }

    //展示男女选择的Dialog
    public void showSexDialog(final Context context) {

        // Uses the same touch pattern as showPhotoDialog, with two rows. On release the chosen row
        // sets sex to 女 or 男 and calls updateUserInfo, which reads that text, so setText must stay
        // before the update call.
        final AlertDialog dialog = new
                AlertDialog.Builder(context).create();
        View v = LayoutInflater.from(context).inflate(R.layout.sex_dialog, null);
        MyApplication.viewScaler.apply((ViewGroup) v);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_mydialog_bg);
        final TextView boy_txt = (TextView) v.findViewById(R.id.boy_txt);
        final TextView girl_txt = (TextView) v.findViewById(R.id.girl_txt);
        LinearLayout girl_lay = (LinearLayout) v.findViewById(R.id.girl_lay);
        girl_lay.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        boy_txt.setTextColor(Color.parseColor("#323232"));
                        girl_txt.setTextColor(Color.parseColor("#ffcc00"));
                        sex.setText("女");
                        updateUserInfo(MyApplication.userManager.getUserId());
                        dialog.dismiss();
                        break;
                    case MotionEvent.ACTION_DOWN:
                        boy_txt.setTextColor(Color.parseColor("#323232"));
                        girl_txt.setTextColor(Color.parseColor("#ffcc00"));
                }
                return true;
            }
        });
        LinearLayout boy_lay = (LinearLayout) v.findViewById(R.id.boy_lay);
        boy_lay.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        boy_txt.setTextColor(Color.parseColor("#ffcc00"));
                        girl_txt.setTextColor(Color.parseColor("#323232"));
                        sex.setText("男");
                        dialog.dismiss();
                        updateUserInfo(MyApplication.userManager.getUserId());
                        break;
                    case MotionEvent.ACTION_DOWN:
                        boy_txt.setTextColor(Color.parseColor("#ffcc00"));
                        girl_txt.setTextColor(Color.parseColor("#323232"));
                    default:
                        break;
                }
                return true;
            }
        });
        // 将布局设置给Dialog
        dialog.setView(v, 0, 0, 0, 0);

        dialog.show();
        ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
        WindowManager.LayoutParams dialogParams = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        dialogParams.width = WindowManager.LayoutParams.WRAP_CONTENT; // 新宽度
        dialogParams.height = WindowManager.LayoutParams.WRAP_CONTENT; // 新高度
        dialogParams.gravity = Gravity.BOTTOM;
        dialog.getWindow().setAttributes(dialogParams); // 使设置好的属性生效
    }

    /*
    展示年龄选择
     */
    private void showAgeDialog() {
        // The picker is created and filled from R.array.age on the first call only; later calls
        // reuse it.
        if (agePicker == null) {
            agePicker = new PickerPopup(this);
            agePicker.setItems(loadArray(R.array.age));
        }

        inputMethodManager.hideSoftInputFromWindow(age.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);// 隐藏键盘
        // Index 24 is preselected every time the picker opens, whatever the age view shows, and a
        // new pick listener is set on each opening.
        agePicker.setSelection(24);
        agePicker.showAtLocation(age, Gravity.BOTTOM, 0, 0);
        agePicker.setOnPickListener(new PickerPopup.OnPickListener() {
            @Override
            public void onPick(int year, int month, int index) {
                // The first callback argument is the index into R.array.age, which is loaded again
                // here; index 0 gives the first entry of that array. The age text is set before
                // updateUserInfo so that the new value is sent.
                age.setText(loadArray(R.array.age).get(year));
                updateUserInfo(MyApplication.userManager.getUserId());
            }


        });
    }

    /**
     * Copies a string-array resource into a new mutable list in resource order; an empty array
     * gives an empty list.
     */
    private ArrayList<String> loadArray(int resId) {
        final String[] array = getResources().getStringArray(resId);
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < array.length; i++) {
            list.add(array[i]);
        }
        return list;
    }

    /**
     * Back stores tab flag "1", the same value as left_lay, and finishes; the key event is still
     * passed to the superclass afterwards.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 改变个人中心的状态
            MyApplication.userManager.setTabFlag("1");
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Request code used by showPhotoDialog's own ActivityCompat camera request.
     */
    int cameraRequestCode = 100;

    /**
     * Fetches the profile for userId and shows a progress message while it loads. The request is
     * given profile, and onSuccess reads the fields of profile instead of parsing json. Each field
     * overwrites its view only when it is non-empty, so blank server values leave the current text
     * in place. Of the failure callbacks, only onNoNetwork shows a toast; the others only log.
     */
    private void loadUserInfo(final String userId) {
        final UserProfileResponse profile = new UserProfileResponse();
        EncryptedRequest request = new EncryptedRequest(context, profile, true, new RequestListener() {
            @Override
            public void onSuccess(String json) {
                Logger.error(json);
                if (!CommonUtils.isNullOrEmpty(profile.nickname)) {
                    nickname.setText(profile.nickname);
                }
                if (!CommonUtils.isNullOrEmpty(profile.imageUrl)) {
                    ImageLoader.getInstance().displayImage(profile.imageUrl, date_head_img, ImageOptions.getInstance(context).noDiskCacheOptions());
                }
                if (!CommonUtils.isNullOrEmpty(profile.age)) {
                    age.setText(profile.age);
                }
                if (!CommonUtils.isNullOrEmpty(profile.realName)) {
                    name.setText(profile.realName);
                }
                if (!CommonUtils.isNullOrEmpty(profile.idCard)) {
                    idcard.setText(profile.idCard);
                }
                if (!CommonUtils.isNullOrEmpty(profile.email)) {
                    mailbox.setText(profile.email);
                }
                if (!CommonUtils.isNullOrEmpty(profile.sex)) {
                    sex.setText(profile.sex);
                }
                if (!CommonUtils.isNullOrEmpty(profile.tel)) {
                    phone.setText(profile.tel);
                }
                if (!CommonUtils.isNullOrEmpty(profile.userName)) {
                    username.setText(profile.userName);
                }
            }

            @Override
            public void onHttpError(int i) {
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
        request.setUrl("http://api.example:8116/sportsmapi/tm_selectUserService");
        request.addParam("user_id", userId);
        request.showProgress("正在加载,请稍后...");
        request.start();

    }

    /**
     * Holds the sex code most recently sent by updateUserInfo.
     */
    String sexCode;

    /**
     * 更新个人资料
     */
    public void updateUserInfo(final String userId) {

        // Sends every profile field from the current view texts, not only the one that changed. No
        // progress message is shown, and on success the response's errorMessage is shown as a
        // toast as it is.
        final EmptyResponse response = new EmptyResponse();
        EncryptedRequest request = new EncryptedRequest(context, response, false, new RequestListener() {
            @Override
            public void onSuccess(String json) {
                Logger.error(json);
                ToastUtil.showShort(response.errorMessage);


            }

            @Override
            public void onHttpError(int i) {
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
        request.setUrl("http://api.example:8116/sportsmapi/tm_updateUserService");
        request.addParam("user_id", userId);
        request.addParam("user_nickname", nickname.getText().toString());
        // Sex is sent as a code: exactly 男 gives "1", and 女 or any other text, including an empty
        // one, gives "0".
        if (sex.getText().toString().equals("男")) {
            sexCode = "1";
        } else {
            sexCode = "0";
        }
        request.addParam("user_sex", sexCode);
        request.addParam("user_age", age.getText().toString());
        request.addParam("user_realname", name.getText().toString());
        request.addParam("user_idcard", idcard.getText().toString());
        request.addParam("user_tel", phone.getText().toString());
        request.addParam("user_email", mailbox.getText().toString());
        request.start();
    }
}
