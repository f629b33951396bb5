/*
 * Resizes a view tree laid out for a 360dp-wide screen to the real screen width, using one factor
 * fixed at construction. apply walks the tree depth-first and scales fixed sizes, margins, padding
 * and text sizes. Calling apply twice on one tree scales it twice.
 */
package com.teldelix.sportsmanager.app;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 屏幕适配：布局按 360dp 宽的屏幕设计，按实际屏幕宽度等比缩放视图树中的宽高、边距、内边距和字号
 */
public class ViewScaler {

    private static final float DESIGN_WIDTH_DP = 360f;

    private final float scale;

    public ViewScaler(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Example: a screen 1080 pixels wide at density 3 is 360dp wide, so scale is 1. At density
        // 2 the scale is 1080 / 720 = 1.5.
        scale = metrics.widthPixels / (DESIGN_WIDTH_DP * metrics.density);
    }

    /** 缩放 root 及其全部子视图 */
    public void apply(ViewGroup root) {
        scaleView(root);
    }

    private void scaleView(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            // Only positive sizes are scaled, so MATCH_PARENT and WRAP_CONTENT, which are negative
            // constants, stay unchanged.
            if (params.width > 0) params.width = px(params.width);
            if (params.height > 0) params.height = px(params.height);
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
                margins.setMargins(px(margins.leftMargin), px(margins.topMargin),
                        px(margins.rightMargin), px(margins.bottomMargin));
            }
        }
        view.setPadding(px(view.getPaddingLeft()), px(view.getPaddingTop()),
                px(view.getPaddingRight()), px(view.getPaddingBottom()));
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // getTextSize returns pixels, so the size is set back in pixels after multiplying.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getTextSize() * scale);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                scaleView(group.getChildAt(i));
            }
        }
    }

    private int px(int value) {
        return Math.round(value * scale);
    }
}
