/*
 * Reserves and paints a light gray line after each RecyclerView item: below it when orientation is
 * vertical, to its right otherwise. getItemOffsets makes room for the line and onDraw paints into
 * that room, both using the same size.
 */
package com.teldelix.sportsmanager.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A 1dp light gray line after each item: below it in a vertical list, to its right in a
 * horizontal one.
 */
public class ColorDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int orientation;
    private final int size;

    public ColorDividerItemDecoration(Context context, int orientation) {
        this.orientation = orientation;
        // The size is the density cut to whole pixels, at least 1; e.g. density 2.75 gives 2
        // pixels and 0.75 gives 1.
        size = Math.max(1, (int) context.getResources().getDisplayMetrics().density);
        paint.setColor(0xFFE5E5E5);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Any orientation value other than VERTICAL is treated as horizontal.
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.VERTICAL) {
                // Starts below the child's margin, so the line fills the gap made by
                // getItemOffsets, spanning the list's width between its paddings.
                int top = child.getBottom() + lp.bottomMargin;
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + size, paint);
            } else {
                // Horizontal case: the line sits right of the child's margin and spans the height
                // between the top and bottom paddings.
                int left = child.getRight() + lp.rightMargin;
                c.drawRect(left, parent.getPaddingTop(), left + size, parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}
