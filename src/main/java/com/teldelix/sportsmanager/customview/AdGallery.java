/*
 * Shows an array of items as full-size images in a Gallery and reports each selected position to a
 * page listener. init must run before use, since it installs the adapter and the selection
 * listener. After start(), run reposts itself every interval milliseconds and advances one page,
 * wrapping from last to first, only while autoRun and the run flag are both true. The loop stops
 * when the view leaves the window.
 */
package com.teldelix.sportsmanager.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Image gallery for GalleryPopup: shows each item's image, reports the
 * selected page, and after start() moves to the next page every interval while autoRun and the
 * run flag are both set.
 */
public class AdGallery extends Gallery implements AdapterView.OnItemSelectedListener, Runnable {
    /**
     * Public, so callers can turn auto-advance on or off at any time; run checks it on every tick.
     */
    public boolean autoRun;
    /**
     * Second switch for auto-advance, set through setRunFlag; it starts false, so nothing advances
     * until it is set true.
     */
    private boolean runFlag;
    private long interval;
    private GalleryItem[] items;
    private GalleryPopup.OnGalleryPageListener pageListener;

    public AdGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(final GalleryItem[] items, long interval, GalleryPopup.OnGalleryPageListener listener, boolean autoRun) {
        this.items = items;
        this.interval = interval;
        this.pageListener = listener;
        this.autoRun = autoRun;
        setOnItemSelectedListener(this);
        setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return items.length;
            }

            @Override
            public Object getItem(int position) {
                return items[position];
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses the recycled view when the Gallery passes one; only a new view gets the
                // fill scaling and full-size layout.
                ImageView imageView = (ImageView) convertView;
                if (imageView == null) {
                    imageView = new ImageView(getContext());
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    imageView.setLayoutParams(new Gallery.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                }
                ImageLoader.getInstance().displayImage(items[position].getImageUrl(), imageView);
                return imageView;
            }
        });
    }

    public void setRunFlag(boolean runFlag) {
        this.runFlag = runFlag;
    }

    public void start() {
        // Removing first leaves a single pending tick, so calling start twice does not double the
        // speed.
        removeCallbacks(this);
        postDelayed(this, interval);
    }

    @Override
    public void run() {
        // The length check avoids a modulo by zero; e.g. with 3 items at position 2, the next page
        // is (2+1)%3 = 0.
        if (autoRun && runFlag && items.length > 0) {
            setSelection((getSelectedItemPosition() + 1) % items.length);
        }
        // Reposts even when paused, so the loop keeps ticking and resumes as soon as both flags
        // are true.
        postDelayed(this, interval);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels the pending tick, so run stops once the view is detached.
        removeCallbacks(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        pageListener.onPageSelected(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
