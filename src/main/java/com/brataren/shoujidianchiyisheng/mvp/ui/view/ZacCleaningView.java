/*
 * Builds its own layout in code: a white, clickable frame holding a vertical box with the radar
 * image and three texts for size, status and the close label. zacCleanStart hides the close label
 * and starts the spin, while setSizeValue updates the running figure. setOverValue must be called
 * before zacCleanOver, which stops the spin and shows the stored total along with the close label.
 */
package com.brataren.shoujidianchiyisheng.mvp.ui.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brataren.shoujidianchiyisheng.R;
import com.brataren.shoujidianchiyisheng.app.callback.ZacNotifyT;

/**
 * Full-screen cleaning overlay: a spinning image over the MB still to clean, then the cleaned total
 * with a close button. Closing notifies the listener (with 0) instead of hiding itself.
 */
public class ZacCleaningView extends FrameLayout {
    private final TextView mTvSize;
    private final TextView mTvStatus;
    private final TextView mTvClose;
    private final ObjectAnimator mSpin;
    /**
     * Set by setOverValue and read only by zacCleanOver.
     */
    private String mOverValue = "";
    private ZacNotifyT<Integer> mCloseNotify;

    public ZacCleaningView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFFFFFFF);
        // As a clickable view it consumes touches, so views underneath cannot be tapped through
        // the overlay.
        setClickable(true);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        ImageView image = new ImageView(context);
        image.setImageResource(R.mipmap.zac_ic_leida);
        int size = (int) (160 * getResources().getDisplayMetrics().density);
        box.addView(image, new LinearLayout.LayoutParams(size, size));
        mTvSize = zacText(box, 32);
        mTvStatus = zacText(box, 14);
        mTvClose = zacText(box, 16);
        mTvClose.setText("完成");
        mTvClose.setOnClickListener(v -> {
            // With no listener set, the tap does nothing.
            if (mCloseNotify != null) mCloseNotify.zacNotify(0);
        });
        addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The animation runs from 0 to 359 rather than 360, because 360 would be the same angle as
        // the 0 that starts the next repeat.
        mSpin = ObjectAnimator.ofFloat(image, "rotation", 0f, 359f);
        mSpin.setRepeatCount(ValueAnimator.INFINITE);
        mSpin.setInterpolator(new LinearInterpolator());
        mSpin.setDuration(800);
    }

    private TextView zacText(LinearLayout box, int sp) {
        TextView tv = new TextView(getContext());
        tv.setTextSize(sp);
        tv.setTextColor(0xFF242424);
        // The padding is given in raw pixels, not dp.
        tv.setPadding(0, 16, 0, 16);
        box.addView(tv);
        return tv;
    }

    public void setCloseNotify(ZacNotifyT<Integer> closeNotify) {
        mCloseNotify = closeNotify;
    }

    public void zacCleanStart() {
        mTvStatus.setText("正在清理垃圾…");
        mTvClose.setVisibility(GONE);
        mSpin.start();
    }

    public void setSizeValue(String size) {
        mTvSize.setText(size + "MB");
    }

    public void setOverValue(String size) {
        mOverValue = size;
    }

    public void zacCleanOver() {
        // end() stops the repeats and leaves the image at the final 359° rotation.
        mSpin.end();
        mTvSize.setText(mOverValue + "MB");
        mTvStatus.setText("清理完成，共清理" + mOverValue + "MB");
        mTvClose.setVisibility(VISIBLE);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels the infinitely repeating animator so it stops once the view leaves the window.
        mSpin.cancel();
    }
}
