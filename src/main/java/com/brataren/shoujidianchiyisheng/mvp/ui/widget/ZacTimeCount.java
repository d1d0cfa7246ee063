/*
 * Counts down on a TextView, disabling it and showing the remaining seconds on each tick, then
 * re-enabling it with a retry label when time runs out; the caller begins the countdown with
 * start().
 */
package com.brataren.shoujidianchiyisheng.mvp.ui.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.brataren.shoujidianchiyisheng.R;

/**
 * 计时器工具
 */
public class ZacTimeCount extends CountDownTimer {

    private TextView tvCode;
    private Context context;

    public ZacTimeCount(long millisInFuture, long countDownInterval,TextView tvcode, Context context) {
        super(millisInFuture, countDownInterval);
        this.tvCode = tvcode;
        this.context = context;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        tvCode.setBackgroundResource(R.color.transparent);
        tvCode.setTextSize(12);
        tvCode.setTextColor(ContextCompat.getColor(context,R.color.check_242424));
        // Whole seconds are truncated, so 59,800 ms left shows 剩余59秒.
        tvCode.setText("剩余" + millisUntilFinished / 1000 + "秒");
        tvCode.setClickable(false);
        tvCode.setEnabled(false);
    }

    @Override
    public void onFinish() {
        tvCode.setBackgroundResource(R.color.transparent);
        tvCode.setTextColor(ContextCompat.getColor(context,R.color.check_242424));
        tvCode.setText("重新获取");
        // Clickable and enabled again so taps reach the view once more.
        tvCode.setClickable(true);
        tvCode.setEnabled(true);
    }
}
