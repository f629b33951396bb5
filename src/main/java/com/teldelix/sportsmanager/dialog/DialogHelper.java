/*
 * Builds and shows the app's custom dialogs: payment password entry, a confirm-to-call prompt, a
 * notice that routes to MainActivity, daily sign-in, a two-button confirm prompt, and a QR code
 * view with a screenshot action. Each show method inflates a layout, passes it to
 * MyApplication.viewScaler, and wires click listeners that capture the local dialog. Three of them
 * size the window after show(). Results go back through PasswordCallback or ConfirmCallback, while
 * sign-in goes through requestSignIn, which sends the user id and rewrites the open sign-in
 * dialog's views in place. The context passed in must be an Activity wherever it is cast.
 */
package com.teldelix.sportsmanager.dialog;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.WriterException;
import com.teldelix.callback.RequestListener;
import com.teldelix.password_view.GridPasswordView;
import com.teldelix.sportsmanager.R;
import com.teldelix.sportsmanager.activity.GlobalScreenshot;
import com.teldelix.sportsmanager.activity.MainActivity;
import com.teldelix.sportsmanager.app.MyApplication;
import com.teldelix.sportsmanager.customview.CommonUtils;
import com.teldelix.sportsmanager.net.EncryptedRequest;
import com.teldelix.sportsmanager.util.AppUtils;
import com.teldelix.sportsmanager.util.Logger;
import com.teldelix.sportsmanager.util.QrCodeUtils;
import com.teldelix.sportsmanager.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class DialogHelper {

    /**
     * Request code sent with the CALL_PHONE permission request; the grant result arrives in the
     * hosting Activity's onRequestPermissionsResult with this code, not in the dialog.
     */
    private static final int CALL_PHONE_REQUEST_CODE = 118;

    /**
     * Returns the dialog already shown. Entering the last digit only reports the password to
     * callback and does not close the dialog, so the caller must dismiss the returned dialog.
     */
    public static AlertDialog showPasswordDialog(final Context context, String price, final PasswordCallback callback) {
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        View view = LayoutInflater.from(context).inflate(R.layout.password_view, null);
        MyApplication.viewScaler.apply((ViewGroup) view);

        dialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_outdialog_bg);
        // Zero spacing on all four sides lets the custom layout fill the dialog up to its
        // background drawable.
        dialog.setView(view, 0, 0, 0, 0);
        dialog.show();
        // Sizing happens only after show(), once the window exists with its default attributes;
        // the context must be an Activity for this cast.
        int screenWidth = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // The width is the screen width less one sixth, using integer division: for 1080 px,
        // 1080/3/2 = 180, giving 900.
        params.width = screenWidth - (screenWidth / 3 / 2);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(params);
        ImageView dismissIcon = (ImageView) view.findViewById(R.id.img_close);
        TextView feeText = (TextView) view.findViewById(R.id.tv_price);
        LinearLayout dismissLayout = (LinearLayout) view.findViewById(R.id.layout_close);
        // A price that CommonUtils.isNullOrEmpty rejects hides the fee line; otherwise the amount
        // follows the ￥ sign, so "12.5" shows as ￥12.5.
        if (CommonUtils.isNullOrEmpty(price)) {
            feeText.setVisibility(View.GONE);
        } else {
            feeText.setText("￥" + price);
        }
        dismissLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });
        dismissIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        GridPasswordView psw = (GridPasswordView) view.findViewById(R.id.gpv_normal);
        psw.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {

            }

            @Override
            public void onInputFinish(String psw) {
                callback.onPasswordEntered(psw);
            }
        });
        // Fires onDismissed on every dismissal, whether from either close control, back, or the
        // caller's own dismiss() after a finished entry.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                callback.onDismissed();
            }
        });

        return dialog;
    }


    /**
     * mode selects the content: "0" shows the number with the phone icon, "1" does the same and
     * also shows the callError text, and any other value hides both and replaces the number with a
     * fixed message. mode must not be null, and the call control still dials phone in every mode.
     */
    public static void showCallDialog(final Context context, final String phone, String mode) {
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        View view = LayoutInflater.from(context).inflate(R.layout.call_dialog, null);
        final ImageView phoneImg = (ImageView) view.findViewById(R.id.phone);
        MyApplication.viewScaler.apply((ViewGroup) view);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_outdialog_bg);
        TextView phoneText = (TextView) view.findViewById(R.id.tv_phone);
        TextView callError = (TextView) view.findViewById(R.id.callError);


        if (mode.equals("0")) {
            phoneText.setText(phone);
            phoneImg.setVisibility(View.VISIBLE);
            callError.setVisibility(View.GONE);
        } else if (mode.equals("1")) {
            callError.setVisibility(View.VISIBLE);
            phoneText.setText(phone);
            phoneImg.setVisibility(View.VISIBLE);
        } else {
            phoneImg.setVisibility(View.GONE);
            callError.setVisibility(View.GONE);
            phoneText.setText("您未设置过支付密码，请联系客服更换手机号");
        }

        LinearLayout callLayout = (LinearLayout) view.findViewById(R.id.layout_call);
        LinearLayout canSale = (LinearLayout) view.findViewById(R.id.layout_cancel);
        canSale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        callLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // From API 23, CALL_PHONE is a runtime permission. When it is granted, the call
                // starts and the dialog closes. Otherwise the system request appears and the
                // dialog stays open, so the user taps again after granting. Below 23, the
                // install-time grant applies and the call starts directly.
                if (Build.VERSION.SDK_INT >= 23) {
                    int permissionCheck = ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE);
                    if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                        // ACTION_CALL dials immediately instead of opening the dialer, which is
                        // why the permission is checked first.
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(
                                "tel:" + phone));
                        context.startActivity(intent);
                        dialog.dismiss();
                    } else {
                        ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.CALL_PHONE}, CALL_PHONE_REQUEST_CODE);
                    }
                } else {
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(
                            "tel:" + phone));
                    context.startActivity(intent);
                    dialog.dismiss();
                }
            }
        });
        dialog.setView(view, 0, 0, 0, 0);
        dialog.show();
        int screenWidth = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // Three quarters of the screen width, using integer division: 1080 px gives 1080 - 270 =
        // 810.
        params.width = screenWidth - (screenWidth / 4);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(params);
    }

    /**
     * On confirm, stores tab flag "2" and opens MainActivity. There is no cancel control, so only
     * the confirm button or the system back or outside touch closes it.
     */
    public static void showBidDialog(final Context context) {
        final AlertDialog dialog;
        View view = LayoutInflater.from(context).inflate(R.layout.activity_biddialog, null);
        MyApplication.viewScaler.apply((ViewGroup) view);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        TextView btn_sure;

        // Builder.show() creates and shows the dialog in one step, so the background is applied to
        // an already visible window and no explicit size is set.
        dialog = builder.setView(view).show();

        dialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_biddialog_bg);
        btn_sure = (TextView) view.findViewById(R.id.bid_sure);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyApplication.userManager.setTabFlag("2");
                context.startActivity(new Intent(context, MainActivity.class));
                dialog.dismiss();
            }
        });
    }

    /**
     * Maps a count of 0 to 7 to the sign0 to sign7 images. A null view is ignored, and any other
     * count, such as 8 or -1, leaves the current image unchanged.
     */
    public static void setSignImage(ImageView sign_number, int number) {
        if (sign_number != null) {
            switch (number) {
                case 0:
                    sign_number.setImageResource(R.mipmap.sign0);
                    break;
                case 1:
                    sign_number.setImageResource(R.mipmap.sign1);
                    break;
                case 2:
                    sign_number.setImageResource(R.mipmap.sign2);
                    break;
                case 3:
                    sign_number.setImageResource(R.mipmap.sign3);
                    break;
                case 4:
                    sign_number.setImageResource(R.mipmap.sign4);
                    break;
                case 5:
                    sign_number.setImageResource(R.mipmap.sign5);
                    break;
                case 6:
                    sign_number.setImageResource(R.mipmap.sign6);
                    break;
                case 7:
                    sign_number.setImageResource(R.mipmap.sign7);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Opens in the unsigned state, with the confirm button visible and the reward row hidden;
     * signTimes picks the starting image through setSignImage. Tapping confirm calls
     * requestSignIn, which updates these same views in place and leaves the dialog open.
     */
    public static void showSignDialog(final Context context, String title, String content, int signTimes) {
        final AlertDialog dialog;
        View view = LayoutInflater.from(context).inflate(R.layout.activity_sign, null);
        MyApplication.viewScaler.apply((ViewGroup) view);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        dialog = builder.setView(view).show();

        dialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_biddialog_bg);
        final TextView sign_title = (TextView) view.findViewById(R.id.sign_title);
        final TextView sign_content = (TextView) view.findViewById(R.id.sign_content);
        ImageView sign_cancle = (ImageView) view.findViewById(R.id.sign_cancle);
        final TextView sign_getjf = (TextView) view.findViewById(R.id.sign_getjf);
        final TextView sign_getjf_total = (TextView) view.findViewById(R.id.sign_getjf_total);
        final LinearLayout sign_layout = (LinearLayout) view.findViewById(R.id.sign_layout);
        LinearLayout sign_cancle_layout = (LinearLayout) view.findViewById(R.id.sign_cancle_layout);
        sign_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        final ImageView sign_number = (ImageView) view.findViewById(R.id.sign_number);
        setSignImage(sign_number, signTimes);
        final TextView btn_sure = (TextView) view.findViewById(R.id.sign_ok);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestSignIn(context, sign_title, sign_content, btn_sure, sign_layout, sign_getjf, sign_getjf_total, sign_number);
            }
        });

        sign_cancle_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        sign_title.setText(title);
        sign_content.setText(content);
        btn_sure.setVisibility(View.VISIBLE);
        sign_layout.setVisibility(View.GONE);


    }

    /**
     * Calls the matching ConfirmCallback method before closing. Dismissal by back or an outside
     * touch calls neither method, since no dismiss or cancel listener is set.
     */
    public static void showOutDialog(Context context, final ConfirmCallback callback) {
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        View view = LayoutInflater.from(context).inflate(R.layout.out_dialog, null);
        MyApplication.viewScaler.apply((ViewGroup) view);

        dialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_outdialog_bg);
        LinearLayout cancelLayout = (LinearLayout) view.findViewById(R.id.layout_cancel);
        LinearLayout okLayout = (LinearLayout) view.findViewById(R.id.layout_ok);
        cancelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                callback.onCancel();
                dialog.dismiss();
            }
        });
        okLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                callback.onConfirm();
                dialog.dismiss();
            }
        });

        dialog.setView(view, 0, 0, 0, 0);
        dialog.show();
        int screenWidth = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = screenWidth - (screenWidth / 4);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(params);
    }

    /**
     * pickStatus becomes the title, and qrcodeStr is both printed and encoded. An empty timeStr
     * hides the time line, and an empty qrcodeStr leaves the image as the layout defines it.
     */
    public static void showQrCodeDialog(final Context context, String pickStatus, String qrcodeStr, String timeStr) {
        final AlertDialog dialog;
        View view = LayoutInflater.from(context).inflate(R.layout.activity_erweimadialog, null);
        MyApplication.viewScaler.apply((ViewGroup) view);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        dialog = builder.setView(view).show();
        // The window is kept in a final local so the er_ok listener can pass its decor view as the
        // screenshot source.
        final Window window = dialog.getWindow();
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_biddialog_bg);
        TextView er_title = (TextView) view.findViewById(R.id.er_title);
        TextView er_code = (TextView) view.findViewById(R.id.er_code);
        TextView er_time = (TextView) view.findViewById(R.id.er_time);
        ImageView er_img = (ImageView) view.findViewById(R.id.er_img);
        ImageView er_delele = (ImageView) view.findViewById(R.id.er_delete);

        final TextView er_ok = (TextView) view.findViewById(R.id.er_ok);
        er_ok.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        er_ok.getPaint().setAntiAlias(true);//抗锯齿
        er_ok.setOnClickListener(new View.OnClickListener() {
            @TargetApi(23)
            @Override
            public void onClick(View v) {
                // From API 23, drawing over other apps needs the user's grant. Without it, the
                // overlay settings screen for this package opens and no screenshot is taken, so
                // the user must come back and tap again; with it, the screenshot runs. Below 23,
                // the screenshot runs without a check. Every path closes the dialog first.
                if(Build.VERSION.SDK_INT>=23)//判读版本是否在6.0以上
                {
                    dialog.dismiss();
//权限检测
                    if(!Settings.canDrawOverlays(context))
                    {
                        Intent intent=new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:"+context.getPackageName()));
                        context.startActivity(intent);
                    }
                    else
                    {
                        // 设置需要截图的View
                        GlobalScreenshot globalScreenshot = new GlobalScreenshot(context);
                        globalScreenshot.takeScreenshot(window.getDecorView(), new Runnable() {
                            @Override
                            public void run() {
                            }
                        }, true, true);
                    }
                }
                else
                {
                    dialog.dismiss();
                    // 设置需要截图的View
                    GlobalScreenshot globalScreenshot = new GlobalScreenshot(context);
                    globalScreenshot.takeScreenshot(window.getDecorView(), new Runnable() {
                        @Override
                        public void run() {
                        }
                    }, true, true);
                }


            }
        });

        er_delele.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        er_title.setText(pickStatus);
        er_code.setText(qrcodeStr);
        if (CommonUtils.isNullOrEmpty(timeStr)) {
            er_time.setVisibility(View.GONE);
        } else {
            er_time.setText(timeStr);
        }
        if (!CommonUtils.isNullOrEmpty(qrcodeStr)) {
            loadQrCode(context, qrcodeStr, er_img);
        }
    }


    /**
     * Encodes factorString with QrCodeUtils at a size from AppUtils.dp2px(context, 400). A null
     * bitmap or a WriterException leaves the ImageView unchanged, and the exception is only
     * printed.
     */
    public static void loadQrCode(Context context, String factorString, ImageView img_erweima) {
        Bitmap qrCodeBitmap;
        try {
            qrCodeBitmap = QrCodeUtils.createBarcodeBitmap(factorString, AppUtils.dp2px(context, 400.0F));
            if (qrCodeBitmap != null) {
                img_erweima.setImageBitmap(qrCodeBitmap);
            }
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }


    /**
     * Sends the current user id as user_id through an EncryptedRequest and, on a successful reply,
     * switches the sign-in dialog's views to the signed state. Only the success path touches the
     * views; HTTP, network, parse and handling errors are just logged, so the confirm button stays
     * visible for another try.
     */
    public static void requestSignIn(final Context context, final TextView sign_title, final TextView sign_content, final TextView sign_ok, final LinearLayout sign_layout, final TextView sign_getjf, final TextView sign_getjf_total, final ImageView sign_number) {
        EncryptedRequest signrequest = new EncryptedRequest(context, false, new RequestListener() {
            @Override
            public void onSuccess(String data) {
                Logger.error(data);
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    int errorCode = jsonObject.getInt("error_code");
                    String message = jsonObject.getString("message");
                    // error_code 0 means signed in; any other code shows the server's message as a
                    // toast. Every getString below runs before any view changes, so a missing key
                    // lands in the JSONException handler with the dialog untouched. Example:
                    // g_integral "2", c_integral "30" and signtimes "3" show " + 2", a total of 30
                    // and the sign3 image.
                    if (errorCode == 0) {
                        JSONObject data2 = jsonObject.getJSONObject("data");

                        String g_integral = data2.getString("g_integral");
                        String signtimes = data2.getString("signtimes");
                        String c_integral = data2.getString("c_integral");
                        String isSevenTimes = data2.getString("isSevenTimes");
                        sign_title.setText("今日已签到");
                        sign_content.setText("连续7天签到额外+5积分");
                        sign_ok.setVisibility(View.GONE);
                        sign_layout.setVisibility(View.VISIBLE);
                        sign_getjf.setText(" + " + g_integral);
                        sign_getjf_total.setText(c_integral);
                        setSignImage(sign_number, Integer.parseInt(signtimes));
                        // Sign state "1" is stored on MyApplication.userManager only after every
                        // field has parsed and the views have changed.
                        MyApplication.userManager.setSignState("1");

                    } else {
                        ToastUtil.showShort(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onHttpError(int errorCode) {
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
        signrequest.setUrl("http://api.example:8116/sportsmapi/tm_signinService");
        signrequest.addParam("user_id", MyApplication.userManager.getUserId());
        signrequest.start();
    }
}
