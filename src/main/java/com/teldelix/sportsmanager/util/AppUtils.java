/*
 * Bundles stateless helpers: regex checks of user input, price formatting and string splitting, dp
 * to pixel conversion, a few dialog and toast shortcuts, and a server check that runs before a
 * detail screen opens. Each validator returns false for null and uses String.matches, so its
 * pattern must cover the whole string, not just a part of it. checkOvertime is asynchronous: it
 * posts the type and id, and only a successful reply with state "1" opens the matching activity.
 */
package com.teldelix.sportsmanager.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.Window;
import android.widget.Toast;

import com.teldelix.callback.RequestListener;
import com.teldelix.sportsmanager.R;
import com.teldelix.sportsmanager.activity.FailActivity;
import com.teldelix.sportsmanager.activity.InforDetailsActivity;
import com.teldelix.sportsmanager.activity.MatchDetailsActivity;
import com.teldelix.sportsmanager.activity.OnepayDetailsActivity;
import com.teldelix.sportsmanager.activity.VenueInfoMoreActivity;
import com.teldelix.sportsmanager.activity.WebActivity;
import com.teldelix.sportsmanager.net.EncryptedRequest;

import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 常用工具：输入校验、格式化、尺寸换算和几个通用跳转
 */
public class AppUtils {

    public static boolean isMobile(String s) {
        // Eleven digits: a 1, then a digit from 3 to 9, then nine more digits; spaces, dashes or a
        // leading country code make it fail.
        return s != null && s.matches("1[3-9]\\d{9}");
    }

    /** 15 位或 18 位（末位可为 X）身份证号 */
    public static boolean isIdCard(String s) {
        return s != null && s.matches("\\d{15}|\\d{17}[\\dXx]");
    }

    public static boolean isEmail(String s) {
        return s != null && s.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
    }

    /** 6-20 位数字或字母 */
    public static boolean isValidPassword(String s) {
        return s != null && s.matches("[A-Za-z0-9]{6,20}");
    }

    /** 昵称：4-20 个汉字、字母、数字或下划线 */
    public static boolean isValidUsername(String s) {
        return s != null && s.matches("[\\u4e00-\\u9fa5A-Za-z0-9_]{4,20}");
    }

    /** 最多 4 个汉字 */
    public static boolean isChineseName(String s) {
        return s != null && s.matches("[\\u4e00-\\u9fa5]{1,4}");
    }

    public static boolean isPostalCode(String s) {
        return s != null && s.matches("\\d{6}");
    }

    public static boolean isDigits(String s) {
        return s != null && s.matches("\\d+");
    }

    /** 金额保留两位小数，如 "12.5" 为 "12.50" */
    public static String formatPrice(String price) {
        // DecimalFormat rounds half-even by default, so "0.125" becomes "0.12" and "0.135" becomes
        // "0.14"; text that is not a number makes the BigDecimal constructor throw
        // NumberFormatException.
        return new DecimalFormat("0.00").format(new BigDecimal(price));
    }

    /** s 中第一个 separator 之前的部分 */
    public static String splitFirst(String s, String separator) {
        int index = s.indexOf(separator);
        // With no separator the whole string comes back: splitFirst("a-b-c", "-") is "a",
        // splitFirst("abc", "-") is "abc".
        return index < 0 ? s : s.substring(0, index);
    }

    /** s 中第一个 separator 之后的部分 */
    public static String splitSecond(String s, String separator) {
        int index = s.indexOf(separator);
        // With no separator the result is empty; later separators are kept, so
        // splitSecond("a-b-c", "-") is "b-c".
        return index < 0 ? "" : s.substring(index + separator.length());
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel, e.g. 3 dp at
        // density 1.5 is 4.5, plus 0.5 gives 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** 须在 setContentView 之前调用 */
    public static void requestNoTitle(Activity activity) {
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /** 在网页中打开 url */
    public static void jumpByUrl(Context context, String url) {
        // The address travels as the "ClickUrl" extra of the intent.
        context.startActivity(new Intent(context, WebActivity.class).putExtra("ClickUrl", url));
    }

    /** 推送消息等的提示框 */
    public static void showMessage(Activity activity, String message) {
        // The button has no listener, so tapping it only dismisses the dialog.
        new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage(message)
                .setPositiveButton("确定", null)
                .show();
    }

    public static void showNetworkError(Context context) {
        Toast.makeText(context, R.string.onErrNet, Toast.LENGTH_LONG).show();
    }

    /**
     * 先向服务器确认内容未过期/未下架，再打开详情：type "1" 场馆，"2" 一元购活动，"3" 赛事，"4" 资讯；
     * 已下架的打开 FailActivity，出错时提示服务器的说明
     */
    public static void checkOvertime(final Context context, final String type, final String id) {
        // The outcome arrives through the listener: only onSuccess can open a screen, the error
        // callbacks just log, and only a missing network also shows a toast.
        EncryptedRequest request = new EncryptedRequest(context, true, new RequestListener() {
            @Override
            public void onSuccess(String json) {
                Logger.error(json);
                try {
                    JSONObject result = new JSONObject(json);
                    // A non-zero error_code shows the server's message and opens nothing.
                    if (result.getInt("error_code") != 0) {
                        ToastUtil.showShort(result.getString("message"));
                        return;
                    }
                    // Any state other than "1" counts as withdrawn and leads to FailActivity
                    // instead of the detail screen.
                    if (!"1".equals(result.getJSONObject("data").getString("state"))) {
                        context.startActivity(new Intent(context, FailActivity.class));
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
                Intent intent;
                if ("1".equals(type)) {
                    intent = new Intent(context, VenueInfoMoreActivity.class).putExtra("venue_id", id);
                } else if ("2".equals(type)) {
                    intent = new Intent(context, OnepayDetailsActivity.class).putExtra("onepay_id", id).putExtra("periods", "");
                } else if ("3".equals(type)) {
                    intent = new Intent(context, MatchDetailsActivity.class).putExtra("match_id", id);
                } else {
                    intent = new Intent(context, InforDetailsActivity.class).putExtra("infor_id", id);
                }
                context.startActivity(intent);
            }

            @Override
            public void onHttpError(int statusCode) {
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
        request.setUrl("http://api.example:8116/sportsmapi/adWebServiceCheckIfOvertime");
        // Type and id are sent unchanged; start then sends the request.
        request.addParam("type", type);
        request.addParam("id", id);
        request.start();
    }
}
