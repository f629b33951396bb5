/*
 * Flow layout for tags: setAdapter rebuilds the children from an adapter and wires each to report
 * its position on click. onMeasure runs a row-wrapping pass to size the view, and onLayout repeats
 * the same pass to place each child at the spot it was measured for. Both passes skip GONE
 * children and count margins as part of a child's width and height, so they must keep the same
 * wrapping rule. The layout-param overrides make every child carry MarginLayoutParams, which both
 * passes cast to.
 */
package com.teldelix.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Lays the adapter's views out left to right, starting a new row when the next one does not fit.
 * Gaps come from each child's margins.
 */
public class TagCloudLayout extends ViewGroup {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Read at click time, so a listener set after setAdapter still receives clicks.
     */
    private OnItemClickListener itemClickListener;

    public TagCloudLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * Replaces the children with one view per adapter item; a tap on one reports its position.
     */
    public void setAdapter(BaseAdapter adapter) {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Copied into a final local so each click listener keeps its own index.
            final int position = i;
            // No view is offered for reuse, so every item gets a fresh view; passing this as
            // parent lets inflation build this layout's MarginLayoutParams.
            View child = adapter.getView(i, null, this);
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position);
                    }
                }
            });
            addView(child);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, rowHeight = 0, usedWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // x > 0 puts a child wider than maxWidth alone on the current row instead of leaving
            // an empty row above it. Example: maxWidth 300 with children 120 and 200 wide: the
            // second gives 320 > 300, so y grows by the first row's height and it starts at x 0.
            if (x > 0 && x + w > maxWidth) {
                y += rowHeight;
                x = 0;
                rowHeight = 0;
            }
            x += w;
            // Widest row so far; under wrap_content this becomes the measured width.
            usedWidth = Math.max(usedWidth, x);
            rowHeight = Math.max(rowHeight, h);
        }
        // Height is the rows above y plus the last row's height, both widths and heights with
        // padding; resolveSize fits them to the parent's spec.
        setMeasuredDimension(resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(y + rowHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Uses the final width rather than the spec, which matches onMeasure when the view got the
        // width it was measured with.
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (x > 0 && x + w > maxWidth) {
                y += rowHeight;
                x = 0;
                rowHeight = 0;
            }
            // Margins offset the child inside its slot; w includes both margins, so the next child
            // starts after this one's right margin.
            int left = getPaddingLeft() + x + lp.leftMargin;
            int top = getPaddingTop() + y + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += w;
            rowHeight = Math.max(rowHeight, h);
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Rejecting other params makes addView convert them through
        // generateLayoutParams(LayoutParams), so the MarginLayoutParams casts in both passes hold.
        return p instanceof MarginLayoutParams;
    }
}
