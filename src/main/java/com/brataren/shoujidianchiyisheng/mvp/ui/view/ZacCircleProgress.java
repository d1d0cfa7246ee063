/*
 * Draws a grey track ring, a gradient arc covering mShown percent of a full turn, and mShown as a
 * whole number in the centre. setProgress either sets mShown at once or animates toward the new
 * value from wherever mShown currently is. It cancels any running animator first, so two animators
 * never write mShown at the same time.
 */
package com.brataren.shoujidianchiyisheng.mvp.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring showing a score of 0..100 as a gradient arc from the top, with the score in its centre.
 * With animation on, a new score is counted up or down to over one second.
 */
public class ZacCircleProgress extends View {
    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean mUseAnimation;
    /**
     * The value actually drawn, which may be partway through an animation; it is not clamped to
     * 0..100.
     */
    private float mShown;
    private int mStartColor = 0xFF82BBF7, mEndColor = 0xFF74EBDB;
    private ValueAnimator mAnim;

    public ZacCircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = 10 * getResources().getDisplayMetrics().density;
        mTrackPaint.setStyle(Paint.Style.STROKE);
        mTrackPaint.setStrokeWidth(stroke);
        mTrackPaint.setColor(0xFFEEEEEE);
        mArcPaint.setStyle(Paint.Style.STROKE);
        mArcPaint.setStrokeWidth(stroke);
        mArcPaint.setStrokeCap(Paint.Cap.ROUND);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(36 * getResources().getDisplayMetrics().scaledDensity);
        mTextPaint.setColor(0xFF242424);
    }

    public void setUseAnimation(boolean useAnimation) {
        mUseAnimation = useAnimation;
    }

    public void setProgress(int progress) {
        if (mAnim != null) mAnim.cancel();
        if (!mUseAnimation) {
            mShown = progress;
            invalidate();
            return;
        }
        // Starts from mShown rather than from the last target, so an interrupted count carries on
        // from where it stopped. For example, at 40 with a new target of 80 it counts from 40 to
        // 80 over 1000 ms.
        mAnim = ValueAnimator.ofFloat(mShown, progress);
        mAnim.setDuration(1000);
        mAnim.addUpdateListener(a -> {
            mShown = (float) a.getAnimatedValue();
            invalidate();
        });
        mAnim.start();
    }

    public void setColor(int startColor, int endColor) {
        mStartColor = startColor;
        mEndColor = endColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        // Inset by one full stroke width. For example, a 200×200 px view at density 2 has a 20 px
        // stroke, giving r = 100 − 20 = 80.
        float r = Math.min(cx, cy) - mTrackPaint.getStrokeWidth();
        canvas.drawCircle(cx, cy, r, mTrackPaint);
        // The gradient ends on the start colour so the two ends meet without a seam. It is rebuilt
        // on every draw, so new colours and sizes take effect at once.
        mArcPaint.setShader(new SweepGradient(cx, cy, new int[]{mStartColor, mEndColor, mStartColor}, null));
        canvas.save();
        // Both SweepGradient and drawArc start at 3 o'clock. Rotating by −90 moves the arc and its
        // gradient to start at 12 o'clock together.
        canvas.rotate(-90, cx, cy);
        canvas.drawArc(cx - r, cy - r, cx + r, cy + r, 0, 360 * mShown / 100f, false, mArcPaint);
        canvas.restore();
        // Subtracting half of ascent plus descent centres the digits vertically on cy. The cast
        // truncates, so 99.6 shows as 99.
        canvas.drawText(String.valueOf((int) mShown), cx, cy - (mTextPaint.ascent() + mTextPaint.descent()) / 2, mTextPaint);
    }
}
