/*
 * A GridView whose height grows to fit all its rows.
 */
package com.teldelix.sportsmanager.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 高度按全部内容展开的 GridView
 */
public class MyGridView extends GridView
{
    public MyGridView(Context context)
    {
        super(context);
    }
    
    public MyGridView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
    
    public MyGridView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can carry, since its top two
        // bits hold the mode; AT_MOST with it lets the grid take the full height of all its rows.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
