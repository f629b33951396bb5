/*
 * Reads the installed versionCode, sends it with the app code and channel to the server, and
 * compares it with version_code in the reply. When the reply is newer, it stores download_url in
 * MyApplication.downloadUrl and asks AppUpdater for either the forced update dialog or the normal
 * update check. When the check fails, the user sees nothing: failures only log or return quietly.
 */
package com.teldelix.sportsmanager.util;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.teldelix.callback.RequestListener;
import com.teldelix.sportsmanager.app.MyApplication;
import com.teldelix.sportsmanager.net.EncryptedRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 检查新版本：服务器给出的版本号大于已安装的版本号时，记下下载地址并由 AppUpdater 提示更新
 */
public class UpdateChecker {

    /**
     * Held by the request listener until the reply arrives, then used to create AppUpdater.
     */
    private final Activity activity;
    private final String appCode;
    private final String channel;

    public UpdateChecker(Activity activity, String appCode, String channel) {
        this.activity = activity;
        this.appCode = appCode;
        this.channel = channel;
    }

    public void check() {
        // Final so the anonymous listener can compare against it when the reply arrives.
        final int versionCode;
        try {
            versionCode = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return;
        }
        EncryptedRequest request = new EncryptedRequest(activity, false, new RequestListener() {
            @Override
            public void onSuccess(String json) {
                Logger.error(json);
                try {
                    JSONObject result = new JSONObject(json);
                    // A non-zero error_code ends the check without any message.
                    if (result.getInt("error_code") != 0) {
                        return;
                    }
                    JSONObject data = result.getJSONObject("data");
                    // Strictly greater: server 12 against installed 12 does nothing, 13 prompts.
                    if (data.getInt("version_code") > versionCode) {
                        // Stored in a static field, shared across the app, before either dialog
                        // appears.
                        MyApplication.downloadUrl = data.getString("download_url");
                        AppUpdater updater = new AppUpdater(activity);
                        // Only exactly "1" forces the update; "0", "" or any other value gives the
                        // normal flow.
                        if ("1".equals(data.getString("force_update"))) {
                            updater.showForceUpdateDialog();
                        } else {
                            updater.checkUpdate();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onHttpError(int statusCode) {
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
        request.setUrl("http://api.example:8116/sportsmapi/checkVersion");
        request.addParam("app_code", appCode);
        request.addParam("channel", channel);
        // The same installed version used in the comparison is sent as text.
        request.addParam("version_code", String.valueOf(versionCode));
        request.start();
    }
}
