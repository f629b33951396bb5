/*
 * EditText that draws six bordered cells with one dot per entered character instead of the text,
 * and accepts at most six digits through a length filter. A TextWatcher reports every change to
 * the listener and, when the length reaches six, reports the same string again as finished. onDraw
 * does not call the superclass, so the digits are never drawn and only length() matters.
 */
package com.teldelix.password_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * A row of six password cells: digits typed in show as dots, each change is reported and the
 * password is reported again once all cells are filled.
 */
public class GridPasswordView extends EditText {
    private static final int LENGTH = 6;

    public interface OnPasswordChangedListener {
        void onTextChanged(String psw);

        void onInputFinish(String psw);
    }

    private OnPasswordChangedListener listener;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GridPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.WHITE);
        // No cursor, since the text it would follow is never drawn.
        setCursorVisible(false);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // Caps the length at six, so onInputFinish fires on the sixth digit and further digits are
        // dropped.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(0xFFCCCCCC);
        dotPaint.setColor(Color.BLACK);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Without a listener changes are ignored, including the reset made by
                // clearPassword.
                if (listener == null) {
                    return;
                }
                String psw = s.toString();
                listener.onTextChanged(psw);
                // A six-digit change fires both onTextChanged and onInputFinish, in that order.
                if (psw.length() == LENGTH) {
                    listener.onInputFinish(psw);
                }
            }
        });
    }

    public void setOnPasswordChangedListener(OnPasswordChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Empty text also goes through afterTextChanged, so the listener receives an empty
     * onTextChanged.
     */
    public void clearPassword() {
        setText("");
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Cell width in pixels, e.g. a 300 px wide view gives 50 px cells, dividers at 50 to 250
        // and dot centres at 25, 75 and so on.
        float cell = (float) getWidth() / LENGTH;
        int height = getHeight();
        // Inset by half a pixel so the hairline border falls inside the view bounds instead of
        // being clipped.
        canvas.drawRect(0.5f, 0.5f, getWidth() - 0.5f, height - 0.5f, linePaint);
        for (int i = 1; i < LENGTH; i++) {
            canvas.drawLine(cell * i, 0, cell * i, height, linePaint);
        }
        for (int i = 0; i < length(); i++) {
            // Dot radius is one eighth of the smaller of cell width and height, e.g. 50 px cells
            // in a 40 px tall view give radius 5.
            canvas.drawCircle(cell * i + cell / 2, height / 2f, Math.min(cell, height) / 8, dotPaint);
        }
    }
}
