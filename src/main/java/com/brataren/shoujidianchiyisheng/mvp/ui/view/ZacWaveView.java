/*
 * onDraw clips the canvas to a circle or a rectangle, then fills two waves from the bottom edge up
 * to a sine-shaped surface. The back wave is shifted a quarter wave length and uses a flat colour;
 * the front wave uses a vertical gradient. That gradient is built lazily in onDraw and dropped by
 * setWaveColor and onSizeChanged, so it is rebuilt for new colours or a new height. The border is
 * drawn after the clip is lifted, and only once its stroke width is positive.
 */
package com.brataren.shoujidianchiyisheng.mvp.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * Water with two sine waves, clipped to a circle or to the view's rectangle. The level (0..1) and the
 * horizontal shift (0..1 of a wave length) are driven by ZacWaveHelper.
 */
public class ZacWaveView extends View {

    /**
     * CIRCLE uses the largest circle centred in the view; SQUARE uses the whole view, which need
     * not be square.
     */
    public enum ShapeType {CIRCLE, SQUARE}

    private final Paint mBehindPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFrontPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final Path mWavePath = new Path();
    private ShapeType mShapeType = ShapeType.CIRCLE;
    private int mFrontColor = 0x6628C8A0;
    private int mBottomColor = 0x6628C8A0;
    private float mWaterLevel = 0.5f;
    private float mShift = 0f;

    public ZacWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBehindPaint.setColor(0x3328C8A0);
        // The stroke width starts at 0, which onDraw treats as no border.
        mBorderPaint.setStyle(Paint.Style.STROKE);
    }

    public void setShapeType(ShapeType shapeType) {
        mShapeType = shapeType;
        invalidate();
    }

    public void setBorder(int width, int color) {
        mBorderPaint.setStrokeWidth(width);
        mBorderPaint.setColor(color);
        invalidate();
    }

    /** behind: the back wave; front and bottom: the front wave's colour at the surface and at the bottom. */
    public void setWaveColor(int behind, int front, int bottom) {
        mBehindPaint.setColor(behind);
        mFrontColor = front;
        mBottomColor = bottom;
        // Cleared so the next onDraw builds a gradient from the new colours.
        mFrontPaint.setShader(null);
        invalidate();
    }

    public void zacSetWaterLevelRatio(float ratio) {
        mWaterLevel = ratio;
        invalidate();
    }

    public float zacGetWaterLevelRatio() {
        return mWaterLevel;
    }

    public void zacSetWaveShiftRatio(float ratio) {
        mShift = ratio;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The gradient spans 0 to h, so any change in height requires a new one.
        mFrontPaint.setShader(null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        // Nothing is drawn before layout; this also keeps zacDrawWave from dividing by a zero
        // width.
        if (w == 0 || h == 0) return;
        if (mFrontPaint.getShader() == null) {
            mFrontPaint.setShader(new LinearGradient(0, 0, 0, h, mFrontColor, mBottomColor, Shader.TileMode.CLAMP));
        }
        canvas.save();
        mPath.reset();
        if (mShapeType == ShapeType.CIRCLE) {
            mPath.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
        } else {
            mPath.addRect(0, 0, w, h, Path.Direction.CW);
        }
        // The clip lives between save and restore, so the border drawn after restore is not cut
        // off.
        canvas.clipPath(mPath);
        // The back wave is offset a quarter wave length so it does not lie exactly under the front
        // wave.
        zacDrawWave(canvas, mBehindPaint, w, h, mShift + 0.25f);
        zacDrawWave(canvas, mFrontPaint, w, h, mShift);
        canvas.restore();
        if (mBorderPaint.getStrokeWidth() > 0) {
            // Inset by half the stroke so the whole border line lies inside the view.
            float half = mBorderPaint.getStrokeWidth() / 2f;
            if (mShapeType == ShapeType.CIRCLE) {
                canvas.drawCircle(w / 2f, h / 2f, Math.min(w, h) / 2f - half, mBorderPaint);
            } else {
                canvas.drawRect(half, half, w - half, h - half, mBorderPaint);
            }
        }
    }

    /** One wave length across the view, amplitude 5 % of the height, surface at the water level. */
    private void zacDrawWave(Canvas canvas, Paint paint, int w, int h, float shift) {
        // A level of 0 puts the surface at the bottom and 1 at the top. For example, h 200 at
        // level 0.5 gives a surface at 100 with amplitude 10, so the wave ranges from 90 to 110.
        float surface = h * (1 - mWaterLevel), amplitude = h * 0.05f;
        mWavePath.reset();
        mWavePath.moveTo(0, h);
        // The surface is sampled every 4 px from the left edge.
        for (int x = 0; x <= w; x += 4) {
            // The sine's argument covers one full turn across the width, so a shift of 1 equals a
            // shift of 0 and the driving ratio can wrap from 1 back to 0 without a visible jump.
            mWavePath.lineTo(x, surface + amplitude * (float) Math.sin(2 * Math.PI * ((float) x / w + shift)));
        }
        // Dropping to the bottom-right corner and closing back to (0, h) makes everything below
        // the surface the filled area.
        mWavePath.lineTo(w, h);
        mWavePath.close();
        canvas.drawPath(mWavePath, paint);
    }
}
