package com.fenrilio.helper.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the fenrilio picture helper's base activity (not served by any registry); it
 * carries the names its caller uses. a(ImageView) picks a picture from the album, b(ImageView)
 * takes one with the camera; the picture is saved as a JPEG in the directory that a() names (cut
 * to the centred square when b()'s options ask for cropping) and a(ImageView, path) gets the file.
 */
public abstract class PictureHandlerActivity extends Activity {

    private static final int REQUEST_ALBUM = 0x5e1, REQUEST_CAMERA = 0x5e2;
    private ImageView target;

    /** Picture options: a(true) crops to a square. */
    public static class a_2 {
        boolean crop;

        public a_2 a(boolean crop) {
            this.crop = crop;
            return this;
        }
    }

    /** The directory the pictures are saved in. */
    protected abstract String a();

    protected abstract a_2 b();

    /** Called with the saved picture. */
    protected abstract void a(ImageView imageView, String path);

    protected void a(ImageView imageView) {
        target = imageView;
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_ALBUM);
    }

    protected void b(ImageView imageView) {
        target = imageView;
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode != REQUEST_ALBUM && requestCode != REQUEST_CAMERA) || resultCode != RESULT_OK || data == null) return;
        try {
            Bitmap picture;
            if (requestCode == REQUEST_ALBUM) {
                InputStream in = getContentResolver().openInputStream(data.getData());
                picture = BitmapFactory.decodeStream(in);
                in.close();
            } else {
                // Without an output file the camera returns the picture in the "data" extra.
                picture = (Bitmap) data.getExtras().get("data");
            }
            a_2 options = b();
            if (options != null && options.crop) {
                int side = Math.min(picture.getWidth(), picture.getHeight());
                picture = Bitmap.createBitmap(picture, (picture.getWidth() - side) / 2, (picture.getHeight() - side) / 2, side, side);
            }
            File dir = new File(a());
            dir.mkdirs();
            File file = new File(dir, System.currentTimeMillis() + ".jpg");
            FileOutputStream out = new FileOutputStream(file);
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            a(target, file.getAbsolutePath());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
