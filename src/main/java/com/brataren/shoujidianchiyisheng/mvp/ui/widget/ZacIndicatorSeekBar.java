/*
 * Draws a label on top of the normal seek bar drawing. Callers set the thumb position with
 * setProgress and the label count with zacSetProgressReal as two separate values, and the label is
 * placed over wherever the progress puts the thumb.
 */
package com.brataren.shoujidianchiyisheng.mvp.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * A read-only bar whose progress is a scaled position; the real count set by zacSetProgressReal is
 * drawn as "N天" above the thumb.
 */
public class ZacIndicatorSeekBar extends SeekBar {
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mReal;

    public ZacIndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEnabled(false);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        // 12 scaled pixels, so the label follows the system font-size setting.
        mTextPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        mTextPaint.setColor(0xFFFF882F);
    }

    public void zacSetProgressReal(int real) {
        mReal = real;
        // Changing mReal alone does not touch progress, so nothing else would trigger a redraw of
        // the label.
        invalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int track = getWidth() - getPaddingLeft() - getPaddingRight();
        // Maps progress onto the track between the paddings: width 400, paddings 20 each, max 100
        // and progress 25 give a track of 360 and x = 20 + 90 = 110. A zero max puts the label at
        // the left padding instead of dividing by zero.
        float x = getPaddingLeft() + (getMax() > 0 ? track * getProgress() / (float) getMax() : 0);
        // A baseline at minus the ascent puts the top of the text at the view's top edge.
        canvas.drawText(mReal + "天", x, -mTextPaint.ascent(), mTextPaint);
    }
}
