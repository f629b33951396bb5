package com.teldelix.sportsmanager.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.teldelix.sportsmanager.util.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves a picture of a view to the gallery (a PNG under Pictures, announced to the media scanner).
 */
public class GlobalScreenshot {
    private final Context context;

    public GlobalScreenshot(Context context) {
        this.context = context;
    }

    /**
     * Draws the view into a bitmap, saves it, then runs finisher. The flags tell whether the
     * status and navigation bars were visible; the picture is the view as drawn either way.
     */
    public void takeScreenshot(View view, Runnable finisher, boolean statusBarVisible, boolean navBarVisible) {
        // The bitmap takes the view's current size. A view that has not been laid out yet has
        // width or height 0, and createBitmap throws on that.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The name includes the current time in milliseconds, so each call writes a new file
        // rather than overwriting one.
        File file = new File(dir, "Screenshot_" + System.currentTimeMillis() + ".png");
        try {
            dir.mkdirs();
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            // The media scanner broadcast makes the saved PNG appear in the gallery.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        } catch (IOException e) {
            Logger.error("screenshot not saved: " + e.getMessage());
        }
        // The finisher runs whether or not saving failed, so callers always get their callback.
        finisher.run();
    }
}
