/*
 * A ListView that measures to the full height of its content.
 */
package com.teldelix.sportsmanager.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 高度按全部内容展开的 ListView, for use inside a scrolling parent.
 */
public class MyListView extends ListView {

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with a huge height lets the list measure every row instead of scrolling; the
        // shift keeps the value within the size bits of a MeasureSpec.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
