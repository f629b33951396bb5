/*
 * Sends one file plus a userId field as a multipart/form-data POST on a new background thread,
 * then posts the outcome to the main thread. The body is written by hand: a userId part, a file
 * part whose bytes are streamed from filePath, then the closing boundary. A 2xx reply gives status
 * 0 with the response body; any other code or an IOException gives status 1 with an empty result.
 */
package com.teldelix.sportsmanager.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 文件上传（multipart/form-data，字段 userId 和 file），结果在主线程回调
 */
public class UploadTask {

    /**
     * Sent in the Content-Type header and, prefixed with "--", before each part; the last one is
     * also followed by "--".
     */
    private static final String BOUNDARY = "----UploadTaskBoundary";

    private final String userId;
    private final String filePath;
    private final String fileName;
    private final String url;
    private final ResultCallback callback;

    public UploadTask(Context context, String userId, String filePath, String fileName, String url,
                      ResultCallback callback) {
        this.userId = userId;
        this.filePath = filePath;
        this.fileName = fileName;
        this.url = url;
        this.callback = callback;
    }

    public void execute() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // These defaults mean failure unless the 2xx branch runs.
                String result = "";
                int status = 1;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
                    OutputStream out = conn.getOutputStream();
                    // Each part header ends with a blank line before its content, and the userId
                    // value ends with CRLF ahead of the next boundary.
                    out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"userId\"\r\n\r\n"
                            + userId + "\r\n--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\""
                            + fileName + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
                    // copy closes the file stream once it is read to the end.
                    copy(new FileInputStream(filePath), out);
                    out.write(("\r\n--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
                    out.close();
                    // Reading the status waits for the server's reply to the finished body.
                    int code = conn.getResponseCode();
                    // Only 2xx counts: 201 succeeds, while 302 or 500 report status 1 with empty
                    // text.
                    if (code >= 200 && code < 300) {
                        ByteArrayOutputStream buf = new ByteArrayOutputStream();
                        copy(conn.getInputStream(), buf);
                        result = buf.toString("UTF-8");
                        status = 0;
                    }
                    conn.disconnect();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Copied into final locals so the main-thread Runnable can capture them.
                final String text = result;
                final int state = status;
                // Both success and a caught IOException reach this post, so in either case the
                // callback runs on the main thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(text, state);
                    }
                });
            }
        }).start();
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        // Copies in 4 KB chunks until read returns -1, then closes only the input stream, leaving
        // out open for the caller.
        byte[] b = new byte[4096];
        int n;
        while ((n = in.read(b)) != -1) {
            out.write(b, 0, n);
        }
        in.close();
    }
}
