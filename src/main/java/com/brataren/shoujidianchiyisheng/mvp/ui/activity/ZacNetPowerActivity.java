/*
 * Runs a timed network boost screen. If zacIsLastTimeBiggerThan10 accepts the stored last-run
 * time, a CountDownTimer raises a shown score from a random start toward 100 while the inherited
 * mRotation animator spins the radar image; onFinish then saves the current time and opens
 * ZacCheckResultActivity. Otherwise the screen shows 100 and a toast at once and opens the same
 * result screen. mCount and the timer carry state across the callbacks, and onDestroy cancels the
 * timer.
 */
package com.brataren.shoujidianchiyisheng.mvp.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.jess.arms.mvp.IPresenter;
import com.brataren.shoujidianchiyisheng.R;
import com.brataren.shoujidianchiyisheng.app.utils.LogUtils;
import com.brataren.shoujidianchiyisheng.mvp.base.ZacVBBaseActivity;
import com.brataren.shoujidianchiyisheng.mvp.ui.view.ZacTitleBar;

public class ZacNetPowerActivity extends ZacVBBaseActivity {
    @BindView(R.id.titleBar)
    ZacTitleBar mTitleBar;
    @BindView(R.id.imgLeida)
    ImageView mImgLeida;
    @BindView(R.id.tvScore)
    TextView mTvScore;
    @BindView(R.id.tvStatus)
    TextView mTvStatus;

    /**
     * Counts ticks; each tick adds one point to the shown score.
     */
    private int mCount = 0;
    private CountDownTimer mCountDownTimer;

    @Override
    protected void zacInitData(@Nullable Bundle savedInstanceState) {
        LogUtils.zacLog6();
        LogUtils.zacLog7();
        LogUtils.zacLog8();
        LogUtils.zacLog9();
        LogUtils.zacLog10();

        mTitleBar.setTitle("网速增强");
        mTitleBar.setBackAble(this);

        String lastTime = SPUtils.getInstance().getString("last_wangluozengqiang_time");
        if (zacIsLastTimeBiggerThan10(lastTime)) {
            //设置随机分数
            final int score = zacGetRandom(50, 90);
            //设置计时间隔，共5000毫秒， 随机分数

            long delta = 5000 / (100 - score);
            // The interval splits 5000 ms into 100 - score steps so the score nears 100 as time
            // runs out: score 50 gives delta 100 and countTime 5100, about 51 ticks; score 90
            // gives delta 500 and countTime 5500, about 11 ticks.
            long countTime = 5000 + delta;
            mCountDownTimer = new CountDownTimer(countTime, delta) {
                public void onTick(long millisUntilFinished) {
                    // With countTime only a few seconds, days, hour and min come out 0 and second
                    // is effectively millisUntilFinished / 1000.
                    long days = millisUntilFinished / (24 * 60 * 60 * 1000);
                    long hour = (millisUntilFinished - days * (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
                    long min = (millisUntilFinished - days * (24 * 60 * 60 * 1000) - hour * (60 * 60 * 1000)) / (60 * 1000);
                    long second = (millisUntilFinished - days * (24 * 60 * 60 * 1000) - hour * (60 * 60 * 1000) - min * (60 * 1000)) / 1000;

                    mCount++;
                    // Math.min caps the display at 100, since tick timing is not exact and extra
                    // ticks could push score + mCount past it.
                    mTvScore.setText(Math.min(score + mCount, 100) + "");
                    // Status text changes only at whole seconds 4 or 3, 2 and 1; at other values
                    // the previous text stays.
                    if (second == 4 || second == 3) {
                        mTvStatus.setText("联网应用检测中");
                    } else if (second == 2) {
                        mTvStatus.setText("WIFI检测中");
                    } else if (second == 1) {
                        mTvStatus.setText("网络优化中");
                    }
                }

                public void onFinish() {
                    mTvScore.setText("100");
                    // Stops the spin and resets the image and its angle so the radar ends upright.
                    mRotation.cancel();
                    mImgLeida.setImageResource(R.mipmap.zac_ic_leida);
                    mImgLeida.setRotation(0);

                    // Saving the finish time makes later visits take the else branch until
                    // zacIsLastTimeBiggerThan10 accepts the stored value again.
                    SPUtils.getInstance().put("last_wangluozengqiang_time", zacGetTime());
                    mTvStatus.setText("增强成功");
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "网络增强");
                    zaOpenActivityWithDelayd(0, ZacCheckResultActivity.class, bundle);
                }
            };
            mCountDownTimer.start();
            mRotation = zacCreateAnimator(mImgLeida, 1700);
            mRotation.start();
        } else {
            mTvScore.setText("100");
            mTvStatus.setText("增强成功");
            Bundle bundle = new Bundle();
            Toast.makeText(mContext, "网络已增强", Toast.LENGTH_SHORT).show();
            bundle.putString("title", "网络增强");
            zaOpenActivityWithDelayd(0, ZacCheckResultActivity.class, bundle);
        }
    }

    @Override
    protected int zacInitView(@Nullable Bundle savedInstanceState) {
        return R.layout.zac_activity_net_power;
    }

    @Override
    protected IPresenter zacInitPresenter() {
        // No presenter is used; all behaviour of this screen lives in zacInitData.
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks and onFinish, which would otherwise update views and open
        // the result screen after the activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }
}
