/*
 * Offers an app update in two modes, an optional prompt from checkUpdate and a forced dialog from
 * showForceUpdateDialog. Once storage permission is held, either mode opens a progress dialog and
 * starts a background thread that downloads updateUrl to a fixed file on external storage. The
 * thread stores the percentage in downloadProgress and posts messages to handler, which moves the
 * bar on the main thread and, at the end of the stream, launches the package installer. The dialog
 * buttons set cancelled, which the thread checks between chunks.
 */
package com.teldelix.sportsmanager.util;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.teldelix.sportsmanager.R;
import com.teldelix.sportsmanager.activity.MainActivity;
import com.teldelix.sportsmanager.app.MyApplication;
import com.teldelix.sportsmanager.permission.PermissionUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class AppUpdater {

    private static final String downloadDir = "/sdcard/updatedemo/";
    /**
     * The download always overwrites this one fixed path, and installApk reads the same path.
     */
    private static final String apkPath = downloadDir + "SogouInput_android_v8.1_sweb.apk";

    private static final int MSG_PROGRESS = 1;
    private static final int MSG_INSTALL = 2;

    /**
     * Rationale text shown when storage permission has to be requested before a download.
     */
    public static final String permissionRationale = "需要存储相关的权限";
    public static final String[] storagePermissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };
    /**
     * Static, so it is shared by every instance; the forced dialog sets it to true and the
     * optional prompt sets it to false.
     */
    public static boolean forceUpdate = false;

    private Context context;
    private String updateMessage = "有新版本发布";
    private String updateUrl = MyApplication.downloadUrl;
    private ProgressBar progressBar;
    private Dialog progressDialog;
    private Dialog promptDialog;
    /**
     * Set by the cancel and exit buttons; the download loop checks it after each chunk is written
     * and stops.
     */
    private boolean cancelled = false;
    private Thread downloadThread;
    private int downloadProgress;

    /**
     * Handler() binds to the looper of the thread that builds this object, so AppUpdater must be
     * created on the main thread for its messages to update the UI.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PROGRESS:
                    // progressBar must have been assigned by one of the progress dialogs before
                    // the download starts, since this message only reads it.
                    progressBar.setProgress(downloadProgress);
                    break;
                case MSG_INSTALL:
                    installApk();
                    break;
            }
        }
    };

    private Runnable downloadTask = new Runnable() {

        @Override
        public void run() {
            try {
                URL url = new URL(updateUrl);

                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.connect();
                int length = conn.getContentLength();
                InputStream is = conn.getInputStream();
                File file = new File(downloadDir);
                if (!file.exists()) {
                    file.mkdir();
                }
                File apkFile = new File(apkPath);
                FileOutputStream fos = new FileOutputStream(apkFile);
                int count = 0;
                byte[] buf = new byte[1024];
                // Reads up to 1024 bytes per pass and posts a progress message each time; with a
                // length of 2048, the first full chunk gives count 1024 and progress 50.
                for (; ; ) {
                    int numread = is.read(buf);
                    count += numread;
                    downloadProgress = (int) (((float) count / length) * 100);
                    // 更新进度
                    handler.sendEmptyMessage(MSG_PROGRESS);
                    // read returns -1 at the end of the stream; the install message is posted and
                    // the app is then closed through ActivityStack.
                    if (numread <= 0) {
                        // 下载完成
                        handler.sendEmptyMessage(MSG_INSTALL);

                        ActivityStack.getInstance().exit(context);
                        break;
                    }
                    fos.write(buf, 0, numread);
                    // Cancellation is checked only after a chunk is written, so a blocking read
                    // delays it, and the partial file is left on disk.
                    if (cancelled) {
                        break;
                    }
                }
                fos.close();
                is.close();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    };

    /**
     * The context is used to build dialogs and start the installer, so it must be one that can
     * show dialogs, such as an activity.
     */
    public AppUpdater(Context ctx) {
        context = ctx;
    }

    /**
     * Shows the optional prompt straight away; no version check happens here.
     */
    public void checkUpdate() {
        showUpdatePrompt();
    }

    /**
     * Forced mode: with storage permission the update button starts the download with the
     * exit-only progress dialog; without it, permission is only requested, using
     * MainActivity.STORAGE_REQUEST_CODE, and no download starts. setCancelable(false) blocks the
     * back button, so the user must choose update or exit.
     */
    public void showForceUpdateDialog() {
        forceUpdate = true;

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("软件版本更新");
        builder.setMessage(updateMessage);
        builder.setPositiveButton("更新", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (PermissionUtils.hasPermissions(context, storagePermissions)) {
                    dialog.dismiss();
                    showProgressDialog();
                } else {
                    PermissionUtils.requestPermissions(context, permissionRationale, MainActivity.STORAGE_REQUEST_CODE, storagePermissions);
                }
            }
        });
        // Exiting sets cancelled and closes the app through ActivityStack instead of letting it
        // continue without the update.
        builder.setNegativeButton("退出", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                cancelled = true;

                ActivityStack.getInstance().exit(context);
            }
        });
        builder.setCancelable(false);
        progressDialog = builder.create();
        progressDialog.show();
    }

    /**
     * Optional mode: the download button follows the same permission check, and the later button
     * just dismisses the prompt.
     */
    private void showUpdatePrompt() {
        forceUpdate = false;

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("软件版本更新");
        builder.setMessage(updateMessage);
        builder.setPositiveButton("下载", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (PermissionUtils.hasPermissions(context, storagePermissions)) {
                    dialog.dismiss();
                    showOptionalProgressDialog();
                } else {
                    PermissionUtils.requestPermissions(context, permissionRationale, MainActivity.STORAGE_REQUEST_CODE, storagePermissions);
                }
            }
        });
        builder.setNegativeButton("以后再说", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setCancelable(false);
        promptDialog = builder.create();
        promptDialog.show();
    }

    /**
     * Used by forced mode; the bar taken from the inflated layout is the one handler updates, and
     * it is assigned before startDownload so the first progress message finds it. Its exit button
     * cancels the download and closes the app.
     */
    public void showProgressDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("软件版本更新");
        final LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.progress, null);
        progressBar = (ProgressBar) v.findViewById(R.id.progress);

        builder.setView(v);
        builder.setNegativeButton("退出", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                cancelled = true;

                ActivityStack.getInstance().exit(context);
            }
        });
        builder.setCancelable(false);
        progressDialog = builder.create();
        progressDialog.show();

        startDownload();
    }

    /**
     * Used by optional mode; cancelling only stops the download and leaves the app running.
     */
    public void showOptionalProgressDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("软件版本更新");
        final LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.progress, null);
        progressBar = (ProgressBar) v.findViewById(R.id.progress);

        builder.setView(v);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                cancelled = true;
            }
        });
        builder.setCancelable(false);
        progressDialog = builder.create();
        progressDialog.show();

        startDownload();
    }

    /**
     * Each call starts a new thread running the same downloadTask; an earlier thread is not
     * stopped here.
     */
    private void startDownload() {
        downloadThread = new Thread(downloadTask);
        downloadThread.start();
    }

    /**
     * Runs on the main thread through handler; it returns quietly if the file is missing, and
     * otherwise opens the file with the APK MIME type so the system installer handles it.
     */
    private void installApk() {
        File file = new File(apkPath);
        if (!file.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse("file://" + file.toString()), "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

}
