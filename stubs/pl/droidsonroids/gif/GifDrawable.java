package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import java.io.IOException;

/**
 * Stand-in for android-gif-drawable's GifDrawable (its library holds only native code and is not
 * served): draws the GIF's first frame, decoded with BitmapFactory. With one frame there is no
 * animation, so start() has nothing to run.
 */
public class GifDrawable extends Drawable {

    private final Bitmap frame;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public GifDrawable(Resources res, int id) throws IOException {
        frame = BitmapFactory.decodeResource(res, id);
        if (frame == null) throw new IOException("not a decodable image: resource " + id);
    }

    /**
     * This does nothing here; GifDrawable's start() runs the animation.
     */
    public void start() {
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawBitmap(frame, null, getBounds(), paint);
    }

    @Override
    public int getIntrinsicWidth() {
        return frame.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return frame.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter filter) {
        paint.setColorFilter(filter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
