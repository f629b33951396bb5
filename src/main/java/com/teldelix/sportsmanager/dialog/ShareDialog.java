/*
 * Shows a share sheet anchored to the bottom and sends one link, with title, text and thumbnail,
 * to a chosen target through the Umeng ShareAction API. Three rows each build a fresh ShareAction
 * for WEIXIN_CIRCLE, WEIXIN or QQ with the same content and the shared static shareListener, and a
 * fourth row only closes the sheet. Outcomes are reported to the user only as toasts from that
 * listener.
 */
package com.teldelix.sportsmanager.dialog;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.teldelix.sportsmanager.R;
import com.teldelix.sportsmanager.app.MyApplication;
import com.teldelix.sportsmanager.util.ToastUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareDialog {

    /**
     * One static listener serves every share from every sheet, so it keeps no per-dialog state and
     * reports each outcome with a toast.
     */
    public static UMShareListener shareListener = new UMShareListener() { //分享的回调

        @Override

        public void onResult(SHARE_MEDIA platform) {

            // Only the WEIXIN_FAVORITE target gets a message that names the platform; every other
            // successful target shows the same success toast.
            if (platform.name().equals("WEIXIN_FAVORITE")) {

                ToastUtil.showShort(platform + " 收藏成功啦");
            } else {

                ToastUtil.showShort(" 分享成功啦");

            }

        }

        @Override

        public void onError(SHARE_MEDIA platform, Throwable t) {

            ToastUtil.showShort(" 分享失败啦");

            // The throwable may be null, so its message is logged only when one is present; the
            // failure toast shows either way.
            if (t != null) {
                com.umeng.socialize.utils.Log.d("throw", "throw:" + t.getMessage());
            }

        }

        @Override

        public void onCancel(SHARE_MEDIA platform) {
            ToastUtil.showShort(" 分享取消了");

        }

    };


    /**
     * context must be an Activity, since each ShareAction casts it. thumb is wrapped once into a
     * UMImage that all three targets reuse. Sharing does not close the sheet, so the user can
     * share to several targets before tapping the fourth row.
     */
    public static void showShareDialog(final Context context, String thumb, final String title, final String text, final String targetUrl) {
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        View view = LayoutInflater.from(context).inflate(R.layout.share_dialog, null);
        MyApplication.viewScaler.apply(( ViewGroup ) view);

        dialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_mydialog_bg);
        LinearLayout share_layout1 = ( LinearLayout ) view.findViewById(R.id.share_layout1);
        LinearLayout share_layout2 = ( LinearLayout ) view.findViewById(R.id.share_layout2);
        LinearLayout share_layout3 = ( LinearLayout ) view.findViewById(R.id.share_layout3);
        LinearLayout share_layout4 = ( LinearLayout ) view.findViewById(R.id.share_layout4);
        final UMImage image = new UMImage(context, thumb);
        share_layout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(shareListener)
                        .withTitle(title)
                        .withText(text)
                        .withTargetUrl(targetUrl)
                        .withMedia(image)
                        .share();
            }
        });
        share_layout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.WEIXIN)
                        .setCallback(shareListener)
                        .withTitle(title)
                        .withText(text)
                        .withTargetUrl(targetUrl)
                        .withMedia(image)
                        .share();
            }
        });
        share_layout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.QQ)
                        .setCallback(shareListener)
                        .withTitle(title)
                        .withText(text)
                        .withTargetUrl(targetUrl)
                        .withMedia(image)
                        .share();
            }
        });

        share_layout4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setView(view, 0, 0, 0, 0);
        dialog.show();
        int screenWidth = (( Activity ) context).getWindowManager().getDefaultDisplay().getWidth();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // Width and height wrap the content, and gravity pins the sheet to the bottom of the
        // screen.
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        dialog.getWindow().setAttributes(params);
    }
}
