/*
 * Vertical header or footer view holding one row with a progress bar and a hint text. Subclasses
 * pass three hints that setState selects by index, and PullToRefreshBase moves it between the
 * states while the user pulls and while a refresh runs.
 */
package com.teldelix.pulltorefresh;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Header or footer of a PullToRefreshBase: a hint for each state, and a progress indicator shown
 * while refreshing.
 */
public abstract class LoadingLayout extends LinearLayout {
    /**
     * Indices into hints, so setState accepts only 0 to 2.
     */
    static final int PULL = 0, RELEASE = 1, REFRESHING = 2;

    private final ProgressBar progressBar;
    private final TextView hintView;
    private final String[] hints;

    LoadingLayout(Context context, String pullHint, String releaseHint, String refreshingHint) {
        super(context);
        hints = new String[]{pullHint, releaseHint, refreshingHint};
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Sizes are given in dp and scaled to pixels, e.g. at density 2 the padding is 24 px and
        // the progress bar 40 px square.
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
        // Starts in PULL so the progress bar is hidden until a refresh begins.
        setState(PULL);
    }

    void setState(int state) {
        hintView.setText(hints[state]);
        // The progress bar is visible only in REFRESHING.
        progressBar.setVisibility(state == REFRESHING ? VISIBLE : GONE);
    }

    /** The style of the progress indicator: the platform spinner stands for every style. */
    public void setProgressStyle(int style) {
    }
}
