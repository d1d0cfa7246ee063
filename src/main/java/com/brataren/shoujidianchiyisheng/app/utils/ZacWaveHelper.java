/*
 * Ties two ValueAnimators to a ZacWaveView. A looping 0→1 shift feeds the wave phase. A one-shot
 * level animator is rebuilt on each battery change and moves the water ratio from its current
 * value. The constructor sets the starting level with no animation, and zacStart and zacCancel run
 * and stop the shift loop.
 */
package com.brataren.shoujidianchiyisheng.app.utils;

import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

import com.brataren.shoujidianchiyisheng.mvp.ui.view.ZacWaveView;

/**
 * Drives a ZacWaveView: the waves roll endlessly while started, and the water rises or falls to a
 * battery level (0..100) over one second.
 */
public class ZacWaveHelper {
    private final ZacWaveView mWaveView;
    /**
     * Created once and reused, so zacStart and zacCancel always act on the same loop.
     */
    private final ValueAnimator mShiftAnim = ValueAnimator.ofFloat(0f, 1f);
    private ValueAnimator mLevelAnim;

    public ZacWaveHelper(ZacWaveView waveView, int battery) {
        mWaveView = waveView;
        // Integer percent over a float: battery 75 gives ratio 0.75.
        mWaveView.zacSetWaterLevelRatio(battery / 100f);
        mShiftAnim.setRepeatCount(ValueAnimator.INFINITE);
        mShiftAnim.setDuration(1000);
        mShiftAnim.setInterpolator(new LinearInterpolator());
        mShiftAnim.addUpdateListener(a -> mWaveView.zacSetWaveShiftRatio((float) a.getAnimatedValue()));
    }

    public void zacStart() {
        // The isStarted guard keeps repeat calls from restarting the loop at 0.
        if (!mShiftAnim.isStarted()) mShiftAnim.start();
    }

    public void zacCancel() {
        mShiftAnim.cancel();
        // end() rather than cancel() jumps the level straight to its target, so the view keeps the
        // final water level.
        if (mLevelAnim != null) mLevelAnim.end();
    }

    public void zacSetBattery(int battery) {
        // Cancelling leaves the water where it stopped, and the new run starts from that ratio.
        // Example: stopped at 0.5 on the way to 0.8, a new target of 20 animates 0.5 → 0.2.
        if (mLevelAnim != null) mLevelAnim.cancel();
        mLevelAnim = ValueAnimator.ofFloat(mWaveView.zacGetWaterLevelRatio(), battery / 100f);
        mLevelAnim.setDuration(1000);
        mLevelAnim.addUpdateListener(a -> mWaveView.zacSetWaterLevelRatio((float) a.getAnimatedValue()));
        mLevelAnim.start();
    }
}
