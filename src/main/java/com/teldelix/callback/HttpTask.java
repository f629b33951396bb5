/*
 * Sends the JSON held in params as a UTF-8 POST body on a background thread and reports one of
 * five outcomes to a RequestListener on the main thread. start first checks connectivity, then
 * passes params.toString() through encodeBody and writes it. It reads the reply, passes it through
 * parseResponse, requires a JSON object and hands that to an optional JsonHandler before success
 * is reported. Every outcome goes through finish, which posts to the main looper, dismisses the
 * progress dialog if start showed one and maps the Result to a listener method. The url and client
 * timeout are read by the worker, so set them before start.
 */
package com.teldelix.callback;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.TimeUnit;

/**
 * 异步 POST 请求：params 的 JSON 经 encodeBody 发送，应答经 parseResponse 交给回调
 */
public class HttpTask {

    /** 连接参数 */
    public static class Client {
        /**
         * Used for both the connect timeout and the read timeout in start; 15000 ms unless
         * setTimeout changes it.
         */
        int timeoutMillis = 15000;

        public void setTimeout(long timeout, TimeUnit unit) {
            // Converts through milliseconds and narrows to int, e.g. setTimeout(30,
            // TimeUnit.SECONDS) stores 30000.
            timeoutMillis = (int) unit.toMillis(timeout);
        }
    }

    /**
     * Public and replaceable by setParams; its toString() at the moment start runs becomes the
     * body, so later changes do not reach a request already started.
     */
    public JSONObject params = new JSONObject();

    private final Context context;
    private final JsonHandler jsonHandler;
    private final RequestListener listener;
    private final Client client = new Client();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean progressEnabled;
    private String progressMessage = "正在加载，请稍候...";
    private ProgressDialog progressDialog;
    private String url;

    public HttpTask(Context context, boolean progressEnabled, RequestListener listener) {
        this(context, null, progressEnabled, listener);
    }

    public HttpTask(Context context, JsonHandler jsonHandler, boolean progressEnabled,
                    RequestListener listener) {
        this.context = context;
        this.jsonHandler = jsonHandler;
        this.progressEnabled = progressEnabled;
        this.listener = listener;
    }

    public HttpTask(Context context, boolean progressEnabled) {
        this(context, null, progressEnabled, null);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void addParam(String key, String value) {
        try {
            // put replaces any earlier value under the same key; a JSONException is only printed
            // and the key stays unset.
            params.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setParams(JSONObject params) {
        this.params = params;
    }

    /**
     * Turns the dialog on even if a constructor disabled it; it still appears only when context is
     * an Activity.
     */
    public void showProgress(String message) {
        progressEnabled = true;
        progressMessage = message;
    }

    public Client getClient() {
        return client;
    }

    /** 请求正文，子类可加密 */
    public String encodeBody(String source) {
        return source;
    }

    /** 应答正文，子类可解密 */
    public String parseResponse(String raw) {
        return raw;
    }

    public void start() {
        // ProgressDialog needs an Activity window; with any other Context the request runs without
        // a dialog.
        if (progressEnabled && context instanceof Activity) {
            progressDialog = ProgressDialog.show(context, null, progressMessage);
        }
        // With no active connected network the request ends here with NO_NETWORK and no thread is
        // started; finish still dismisses a dialog shown just above.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            finish(Result.NO_NETWORK, null, 0);
            return;
        }
        // Encoded on the calling thread so the body reflects params as they are now; the worker
        // only does network I/O.
        final String body = encodeBody(params.toString());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(client.timeoutMillis);
                    conn.setReadTimeout(client.timeoutMillis);
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                    OutputStream out = conn.getOutputStream();
                    out.write(body.getBytes("UTF-8"));
                    out.close();
                    int status = conn.getResponseCode();
                    // Any status outside 200–299, e.g. 404 or 500, goes to onHttpError with that
                    // code and the body is not read.
                    if (status < 200 || status >= 300) {
                        conn.disconnect();
                        finish(Result.HTTP_ERROR, null, status);
                        return;
                    }
                    // parseResponse sees the whole decoded body before any JSON check, so a
                    // subclass that decodes must return plain JSON text.
                    String text = parseResponse(readText(conn.getInputStream()));
                    conn.disconnect();
                    JSONObject json;
                    try {
                        // The reply must be a JSON object; an array or non-JSON text ends as
                        // PARSE_ERROR.
                        json = new JSONObject(text);
                    } catch (JSONException e) {
                        finish(Result.PARSE_ERROR, null, status);
                        return;
                    }
                    // The handler runs on this worker thread, before onSuccess; anything it throws
                    // becomes HANDLE_ERROR and onSuccess is not called.
                    if (jsonHandler != null) {
                        try {
                            jsonHandler.handleJson(json);
                        } catch (Exception e) {
                            e.printStackTrace();
                            finish(Result.HANDLE_ERROR, null, status);
                            return;
                        }
                    }
                    // onSuccess gets the text after parseResponse, not the JSONObject, so a
                    // listener parses again or relies on what the handler did.
                    finish(Result.SUCCESS, text, status);
                } catch (IOException e) {
                    e.printStackTrace();
                    finish(Result.NO_NETWORK, null, 0);
                }
            }
        }).start();
    }

    private enum Result { SUCCESS, HTTP_ERROR, NO_NETWORK, PARSE_ERROR, HANDLE_ERROR }

    /** 在主线程关闭进度框后回调 */
    private void finish(final Result result, final String text, final int status) {
        // Posting to the main looper lets the dialog and listener be touched on the UI thread
        // whether finish is called from start or from the worker.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // With no listener the result is dropped once the dialog is closed.
                if (listener == null) {
                    return;
                }
                switch (result) {
                    case SUCCESS: listener.onSuccess(text); break;
                    case HTTP_ERROR: listener.onHttpError(status); break;
                    case NO_NETWORK: listener.onNoNetwork(); break;
                    case PARSE_ERROR: listener.onParseError(); break;
                    // default covers HANDLE_ERROR, the only value not listed above.
                    default: listener.onHandleError(); break;
                }
            }
        });
    }

    /**
     * Reads to end of stream in 4096-byte chunks, closes the stream and decodes the whole buffer
     * as UTF-8 at once, so a multi-byte character split across two chunks still decodes correctly.
     */
    static String readText(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        int n;
        while ((n = in.read(b)) != -1) {
            buf.write(b, 0, n);
        }
        in.close();
        return buf.toString("UTF-8");
    }
}
