/*
 * Makes one inflated child bob up and down inside this FrameLayout. A Handler message loop calls
 * zacSetOffSet every 12 ms, and each call moves the child by spd pixels. The child turns around
 * when it leaves a band of CHANGE_RANGE pixels around original_y. Speed, centre and direction are
 * kept as tags on the child view rather than as fields. The loop starts in the constructor and
 * ends when the view is detached.
 */
package com.brataren.shoujidianchiyisheng.mvp.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brataren.shoujidianchiyisheng.R;

import java.util.Random;

public class ZacXxWaterView2 extends FrameLayout {
    public static final int PROGRESS_DELAY_MILLIS = 12;
    private static final int WHAT_ADD_PROGRESS = 1;

    /**
     * This is the band's half-height in pixels, so y stays within original_y ± 10.
     */
    private static final int CHANGE_RANGE = 10;


    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            zacSetOffSet();

            mHandler.sendEmptyMessageDelayed(WHAT_ADD_PROGRESS, PROGRESS_DELAY_MILLIS);
        }
    };


    public FrameLayout mFrameAd;
    private View mView;

    public ZacXxWaterView2(@NonNull Context context) {
        this(context, null);
    }

    public ZacXxWaterView2(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZacXxWaterView2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, R.layout.zac_water_item2);
    }

    /**
     * All public constructors lead here. A subclass can pass another layout, but it needs a
     * frame_ad view or mFrameAd will be null.
     */
    protected ZacXxWaterView2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int layout) {
        super(context, attrs, defStyleAttr);
        mView = LayoutInflater.from(getContext()).inflate(layout, this, false);
        mFrameAd = mView.findViewById(R.id.frame_ad);
        addView(mView);
        // The starting state is 0.3 px per tick, a band centred on y = 0 in the parent, and a
        // random first direction.
        mView.setTag(R.string.spd, 0.3f);
        mView.setTag(R.string.original_y, 0f);
        mView.setTag(R.string.isUp, new Random().nextBoolean());

        mHandler.sendEmptyMessage(WHAT_ADD_PROGRESS);
    }


    /**
     * With spd 0.3 and a 20 px band, one sweep takes about 67 ticks, roughly 0.8 s at 12 ms per
     * tick.
     */
    private void zacSetOffSet() {
        final float spd = (float) mView.getTag(R.string.spd);
        final float original_y = (float) mView.getTag(R.string.original_y);
        float temp_y;

        final boolean tag_isUp = (boolean) mView.getTag(R.string.isUp);

        if (tag_isUp) {
            temp_y = mView.getY() - spd;
        } else {
            temp_y = mView.getY() + spd;
        }

        // Because y grows downward, a positive temp means the child is below centre. Crossing +10
        // clamps the child and turns it upward; crossing -10 clamps it and turns it downward.
        final float temp = temp_y - original_y;

        if (temp > CHANGE_RANGE) {
            temp_y = original_y + CHANGE_RANGE;
            mView.setTag(R.string.isUp, true);
        } else if (temp < -CHANGE_RANGE) {
            temp_y = original_y - CHANGE_RANGE;

            // The speed is reset only at the top bound; the bottom bound leaves it as it is.
            mView.setTag(R.string.spd, 0.3f);
            mView.setTag(R.string.isUp, false);
        }

        mView.setY(temp_y);

    }


    @Override

    protected void onDetachedFromWindow() {

        super.onDetachedFromWindow();

        // Clearing every queued message ends the self-rescheduling loop once the view leaves its
        // window.
        mHandler.removeCallbacksAndMessages(null);

    }
}
