/*
 * Binds PullToRefreshBase to a MyScrollView: pulling down is allowed only when the scroll view is
 * at its top, pulling up only when it is scrolled to the end of its first child or has no child.
 */
package com.teldelix.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Pull-to-refresh around a MyScrollView; the screen adds its content to getRefreshableView().
 */
public class PullToRefreshScrollView extends PullToRefreshBase<MyScrollView> {

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected MyScrollView createRefreshableView(Context context) {
        return new MyScrollView(context, null);
    }

    @Override
    protected boolean isReadyForPullDown() {
        return getRefreshableView().getScrollY() == 0;
    }

    @Override
    protected boolean isReadyForPullUp() {
        MyScrollView scrollView = getRefreshableView();
        View content = scrollView.getChildAt(0);
        // Example: content 1500 px tall in an 800 px view counts as at the bottom once scrollY
        // reaches 700.
        return content == null || scrollView.getScrollY() >= content.getHeight() - scrollView.getHeight();
    }
}
