/*
 * Inflates a layout with four child views and sets each one sliding back and forth along the x
 * axis forever, starting as soon as the view is constructed. Views 1 and 2 first move right, while
 * views 3 and 4 first move left. Their different durations of 8, 6, 5 and 8 seconds keep the four
 * out of step.
 */
package com.brataren.shoujidianchiyisheng.mvp.ui.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ConvertUtils;
import com.brataren.shoujidianchiyisheng.R;

public class ZacChargingFastAnimView extends FrameLayout {

    private Context mContext;

    private View view1;
    private View view2;
    private View view3;
    private View view4;

    public ZacChargingFastAnimView(@NonNull Context context) {
        super(context);
        zacInit();
    }

    public ZacChargingFastAnimView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        zacInit();
    }

    public ZacChargingFastAnimView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        zacInit();
    }

    private void zacInit() {
        mContext = getContext();
        LayoutInflater.from(mContext).inflate(R.layout.zac_view_charging_fast_anim, this);
        view1 = findViewById(R.id.view1);
        view2 = findViewById(R.id.view2);
        view3 = findViewById(R.id.view3);
        view4 = findViewById(R.id.view4);

        // Travel is based on 220 dp in pixels; at density 2 that is 440, so slide1 runs from -66
        // to 374 and back to -66 px.
        float distance = ConvertUtils.dp2px(220);
        ObjectAnimator slide1 = ObjectAnimator.ofFloat(view1, "translationX", distance * -0.15f, distance - distance * 0.15f, distance * -0.15f);
        slide1.setDuration(8000);
        // Each animator's last value equals its first, so the default restart on each repeat
        // causes no jump.
        slide1.setRepeatCount(ValueAnimator.INFINITE);
        slide1.start();

        ObjectAnimator slide2 = ObjectAnimator.ofFloat(view2, "translationX", distance * -0.4f, distance - distance * 0.2f, distance * -0.4f);
        slide2.setDuration(6000);
        slide2.setRepeatCount(ValueAnimator.INFINITE);
        slide2.start();

        // Mirrors the first two: it starts right of rest and travels a full distance to the left.
        ObjectAnimator slide3 = ObjectAnimator.ofFloat(view3, "translationX", distance * 0.4f, -distance, distance * 0.4f);
        slide3.setDuration(5000);
        slide3.setRepeatCount(ValueAnimator.INFINITE);
        slide3.start();

        ObjectAnimator slide4 = ObjectAnimator.ofFloat(view4, "translationX", distance * 0.15f, -distance + distance * 0.15f, distance * 0.15f);
        slide4.setDuration(8000);
        slide4.setRepeatCount(ValueAnimator.INFINITE);
        slide4.start();
    }
}
