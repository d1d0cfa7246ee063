/*
 * Builds property animators that draw attention to a view. One is a keyframed scale-and-rotate
 * wobble, handed back to the caller to start. The other is an alpha pulse that starts at once and
 * repeats with no end.
 */
package com.brataren.shoujidianchiyisheng.app.utils;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.View;

/**
 * Attention animations.
 */
public class ZacAnimUtils {

    /** The "tada" shake: shrink, then grow while wobbling left and right, back to rest in 1 s. Not started. */
    public static ObjectAnimator zacTada(View view) {
        // Each axis gets its own fresh keyframe array from zacScale, with identical values, so
        // width and height scale together.
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofKeyframe(View.SCALE_X, zacScale());
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofKeyframe(View.SCALE_Y, zacScale());
        float[] angles = {0f, -3f, -3f, 3f, -3f, 3f, -3f, 3f, -3f, 3f, 0f};
        Keyframe[] rotate = new Keyframe[angles.length];
        // Keyframe i sits at fraction i/10, so the 11 angles are spaced evenly over 0..1. The
        // rotation is 0° at 0.0, -3° at 0.1 and 0.2, then alternates ±3° each tenth and returns to
        // 0° at 1.0. Over 1000 ms, each step is 100 ms.
        for (int i = 0; i < angles.length; i++) {
            rotate[i] = Keyframe.ofFloat(i / 10f, angles[i]);
        }
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, scaleX, scaleY,
                PropertyValuesHolder.ofKeyframe(View.ROTATION, rotate));
        animator.setDuration(1000);
        return animator;
    }

    /**
     * Scale goes 1 → 0.9 by fraction 0.1, holds until 0.2, and reaches 1.1 at 0.3. It stays at 1.1
     * until 0.9 and returns to 1 at the end, so the enlarged phase matches the ±3° wobble.
     */
    private static Keyframe[] zacScale() {
        return new Keyframe[]{Keyframe.ofFloat(0f, 1f), Keyframe.ofFloat(.1f, .9f), Keyframe.ofFloat(.2f, .9f), Keyframe.ofFloat(.3f, 1.1f),
                Keyframe.ofFloat(.5f, 1.1f), Keyframe.ofFloat(.7f, 1.1f), Keyframe.ofFloat(.9f, 1.1f), Keyframe.ofFloat(1f, 1f)};
    }

    /** A star that fades between the two alphas and back, endlessly, duration ms each way. */
    public static void zacSetStarAnim(View view, float fromAlpha, float toAlpha, int duration) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ALPHA, fromAlpha, toAlpha);
        animator.setDuration(duration);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        // With INFINITE repeats, REVERSE runs from→to and then to→from, each leg taking duration
        // ms. The animator is not returned or kept here.
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.start();
    }
}
