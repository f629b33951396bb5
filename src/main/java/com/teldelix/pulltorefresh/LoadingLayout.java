package com.teldelix.pulltorefresh;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Header or footer of a PullToRefreshBase: a hint for each state, and a progress indicator shown
 * while refreshing.
 */
public abstract class LoadingLayout extends LinearLayout {
    static final int PULL = 0, RELEASE = 1, REFRESHING = 2;
    /** The progress style number XRecyclerView calls BallTrianglePath. */
    private static final int BALL_TRIANGLE_PATH = 11;

    private final ProgressBar progressBar;
    private final TextView hintView;
    private final String[] hints;

    LoadingLayout(Context context, String pullHint, String releaseHint, String refreshingHint) {
        super(context);
        hints = new String[]{pullHint, releaseHint, refreshingHint};
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        float density = getResources().getDisplayMetrics().density;
        setPadding(0, (int) (12 * density), 0, (int) (12 * density));
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        progressBar = new ProgressBar(context);
        int size = (int) (20 * density);
        LayoutParams params = new LayoutParams(size, size);
        params.rightMargin = (int) (8 * density);
        row.addView(progressBar, params);
        hintView = new TextView(context);
        hintView.setTextColor(0xFF888888);
        row.addView(hintView);
        addView(row);
        setState(PULL);
    }

    void setState(int state) {
        hintView.setText(hints[state]);
        progressBar.setVisibility(state == REFRESHING ? VISIBLE : GONE);
    }

    /**
     * Takes XRecyclerView's progress style numbers: BallTrianglePath draws three balls running
     * round a triangle, any other number keeps the platform spinner.
     */
    public void setProgressStyle(int style) {
        if (style == BALL_TRIANGLE_PATH) {
            progressBar.setIndeterminateDrawable(new TriangleBalls());
        }
    }

    /** Drawn by the progress bar's indeterminate animation, which sweeps the level 0..10000. */
    private static class TriangleBalls extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        TriangleBalls() {
            paint.setColor(0xFF888888);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            float r = b.width() / 10f;
            float[] xs = {b.exactCenterX(), b.right - r, b.left + r};
            float[] ys = {b.top + r, b.bottom - r, b.bottom - r};
            float t = getLevel() / 10000f * 3;
            for (int i = 0; i < 3; i++) {
                float p = (t + i) % 3;
                int from = (int) p, to = (from + 1) % 3;
                float f = p - from;
                canvas.drawCircle(xs[from] + (xs[to] - xs[from]) * f, ys[from] + (ys[to] - ys[from]) * f, r, paint);
            }
        }

        @Override
        protected boolean onLevelChange(int level) {
            invalidateSelf();
            return true;
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
