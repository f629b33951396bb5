/*
 * Builds its layout in code: a bar with 取消 on the left and 确定 on the right above a NumberPicker,
 * shown full width on a white background. setItems fills the picker with labels indexed from 0,
 * setSelection moves to an index, and 确定 closes the popup before reporting picker.getValue() to
 * the listener; 取消 only closes it. Call setItems before setSelection, since the items define the
 * range the index must fall in.
 */
package com.teldelix.sportsmanager.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * A one-column option picker with 取消/确定 above it; 确定 closes it and reports the picked index.
 */
public class PickerPopup extends PopupWindow {

    /** The picker has one column: first is the picked index, second and third are always 0. */
    public interface OnPickListener {
        void onPick(int first, int second, int third);
    }

    private final NumberPicker picker;
    /**
     * May stay null; 确定 then only closes the popup.
     */
    private OnPickListener pickListener;

    public PickerPopup(Activity activity) {
        super(activity);
        // 12 dp converted to pixels and truncated, e.g. density 2.75 gives 33.
        int padding = (int) (12 * activity.getResources().getDisplayMetrics().density);
        TextView cancel = new TextView(activity);
        cancel.setText("取消");
        cancel.setPadding(padding, padding, padding, padding);
        TextView ok = new TextView(activity);
        ok.setText("确定");
        ok.setPadding(padding, padding, padding, padding);
        ok.setGravity(Gravity.RIGHT);
        LinearLayout bar = new LinearLayout(activity);
        // Zero width with equal weights splits the bar in half, and RIGHT gravity pushes 确定 to the
        // right edge of its half.
        bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(ok, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        picker = new NumberPicker(activity);
        // Keeps the picker's inner text field from taking focus, so values cannot be typed and no
        // keyboard opens.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(bar);
        root.addView(picker);
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and given a background drawable, so the back key and taps outside close it.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, then reports; the picker keeps its value after dismissal.
                dismiss();
                if (pickListener != null) {
                    pickListener.onPick(picker.getValue(), 0, 0);
                }
            }
        });
    }

    public void setItems(ArrayList<String> items) {
        // Old labels are cleared before the range changes, because the old array may be shorter
        // than the new range, e.g. 3 old labels against a new max of 4.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        // An empty list gives a max of -1, which NumberPicker rejects with
        // IllegalArgumentException.
        picker.setMaxValue(items.size() - 1);
        picker.setDisplayedValues(items.toArray(new String[0]));
    }

    public void setSelection(int index) {
        picker.setValue(index);
    }

    public void setOnPickListener(OnPickListener listener) {
        pickListener = listener;
    }
}
