/*
 * Draws the theme's list divider below and to the right of every grid cell, reserving that space
 * with item offsets of the same size.
 */
package com.teldelix.sportsmanager.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Grid divider: the theme's list divider drawn below and to the right of every cell.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Drawable divider;
    private final int size;

    public DividerItemDecoration(Context context) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        divider = a.getDrawable(0);
        a.recycle();
        // Thickness is the drawable's intrinsic height, at least 1 pixel, since a drawable with no
        // set size reports -1.
        size = Math.max(1, divider.getIntrinsicHeight());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, size, size);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The bottom strip runs size past the right edge, so it also fills the corner where
            // the two strips meet; the right strip then covers only the cell's height.
            divider.setBounds(child.getLeft(), child.getBottom(), child.getRight() + size, child.getBottom() + size);
            divider.draw(c);
            divider.setBounds(child.getRight(), child.getTop(), child.getRight() + size, child.getBottom());
            divider.draw(c);
        }
    }
}
