/*
 * Paints a grey track, a green arc for mProcess percent starting at 12 o'clock, and a filled dot
 * at the arc's head. setCurProcess stores the value unclamped and redraws.
 */
package com.brataren.shoujidianchiyisheng.mvp.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A progress ring of 0..100 drawn clockwise from the top, with a dot at its head.
 */
public class ZacCircleSeekBar extends View {
    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mProcess;

    public ZacCircleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = 6 * getResources().getDisplayMetrics().density;
        mTrackPaint.setStyle(Paint.Style.STROKE);
        mTrackPaint.setStrokeWidth(stroke);
        mTrackPaint.setColor(0xFFE0E0E0);
        mArcPaint.setStyle(Paint.Style.STROKE);
        mArcPaint.setStrokeWidth(stroke);
        mArcPaint.setColor(0xFF28C8A0);
        mDotPaint.setColor(0xFF28C8A0);
    }

    public void setCurProcess(int process) {
        mProcess = process;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        // Inset by two stroke widths so the dot, whose radius is 1.5 strokes, stays inside the
        // view.
        float r = Math.min(cx, cy) - mTrackPaint.getStrokeWidth() * 2;
        // For example, 25 gives a 90° sweep and 100 a full circle.
        float sweep = 360 * mProcess / 100f;
        canvas.drawCircle(cx, cy, r, mTrackPaint);
        canvas.drawArc(cx - r, cy - r, cx + r, cy + r, -90, sweep, false, mArcPaint);
        // Angles for cos and sin are measured from 3 o'clock, so subtracting 90 matches the arc's
        // −90 start. At 25 the head angle is 0 rad, the rightmost point of the ring.
        double head = Math.toRadians(sweep - 90);
        canvas.drawCircle(cx + r * (float) Math.cos(head), cy + r * (float) Math.sin(head), mTrackPaint.getStrokeWidth() * 1.5f, mDotPaint);
    }
}
