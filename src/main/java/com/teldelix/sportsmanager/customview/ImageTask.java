package com.teldelix.sportsmanager.customview;

import android.widget.ImageView;

/**
 * One page of an image carousel: loadInto fills the page's view, load runs when the page is tapped.
 */
public interface ImageTask {

    void load();

    void loadInto(ImageView view);
}
