/*
 * Runs a timed "optimization": the screen starts at a score from zacGetRandom(60, 80), shown as a
 * wave level, or at 100 if zacIsLastTimeBiggerThan10 rejects the stored last-run time. Pressing
 * the button checks that time again. If a run is due, a CountDownTimer counts the score up to 100
 * over about eight seconds, changes the status text as the seconds pass, stores the finish time
 * and opens ZacCheckResultActivity. Otherwise a toast is shown and the result screen opens at
 * once. onPause cancels the wave animation and the timer, and onResume restarts both when a run
 * was left unfinished.
 */
package com.brataren.shoujidianchiyisheng.mvp.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.mvp.IPresenter;
import com.brataren.shoujidianchiyisheng.R;
import com.brataren.shoujidianchiyisheng.app.utils.LogUtils;
import com.brataren.shoujidianchiyisheng.app.utils.ZacWaveHelper;
import com.brataren.shoujidianchiyisheng.mvp.base.ZacVBBaseActivity;
import com.brataren.shoujidianchiyisheng.mvp.ui.view.ZacBubbleView;
import com.brataren.shoujidianchiyisheng.mvp.ui.view.ZacTitleBar;
import com.brataren.shoujidianchiyisheng.mvp.ui.view.ZacWaveView;

/**
 * Shows a score and runs a timed animation that raises it to 100; the time of the last completed
 * run is stored under "last_xitongyouhua_time".
 */
public class ZacSystemBetterActivity extends ZacVBBaseActivity {

    @BindView(R.id.titleBar)
    ZacTitleBar mTitleBar;
    @BindView(R.id.waveView)
    ZacWaveView mWaveView;
    @BindView(R.id.tvStatus)
    TextView mTvStatus;
    @BindView(R.id.tvScore)
    TextView mTvScore;
    @BindView(R.id.btnStart)
    Button mBtnStart;
    @BindView(R.id.bubbleView)
    ZacBubbleView bubbleView;

    /**
     * Drives the wave view's animation and level; it is started in zacInitData and onResume and
     * cancelled in onPause.
     */
    private ZacWaveHelper mWaveHelper;
    /**
     * Null until the first run starts; kept so the lifecycle methods can cancel or restart it.
     */
    private CountDownTimer mCountDownTimer;
    /**
     * Ticks counted in the current run; added to score to get the displayed value.
     */
    private int mCount = 0;


    @Override
    protected int zacInitView(@Nullable Bundle savedInstanceState) {
        return R.layout.zac_activity_system_better;
    }

    @Override
    protected void zacInitData(@Nullable Bundle savedInstanceState) {
        LogUtils.zacLog6();
        LogUtils.zacLog7();
        LogUtils.zacLog8();
        LogUtils.zacLog9();
        LogUtils.zacLog10();

        mTitleBar.setTitle("\u7cfb\u7edf\u4f18\u5316");
        mTitleBar.setBackAble(this);

        //随机的初始得分
        final int score = zacGetRandom(60, 80);
        // score is final so the click listener and timer callbacks can capture it; it stays fixed
        // for the life of the activity, so every run starts from the same value.
        bubbleView.setVisibility(View.INVISIBLE);
        bubbleView.setColor(getResources().getColor(R.color.check_bottom));
        mWaveView.setWaveColor(
                getResources().getColor(R.color.check_top),
                getResources().getColor(R.color.check_bottom),
                getResources().getColor(R.color.check_bottom)
        );
        mWaveHelper = new ZacWaveHelper(mWaveView,0);
        mWaveView.setShapeType(ZacWaveView.ShapeType.CIRCLE);
        mWaveView.setBorder(0, 0);
        mWaveHelper.zacStart();

        //判断上次优化时间
        String strLastTimeYouhua = SPUtils.getInstance().getString("last_xitongyouhua_time");
        // Decides the first display: a due run shows score with the texts for starting, otherwise
        // the screen shows 100 with the finished texts.
        if (zacIsLastTimeBiggerThan10(strLastTimeYouhua)) {
            //需要优化
            mTvStatus.setText("\u7efc\u5408\u5f97\u5206\u8f83\u4f4e\uff0c\u5efa\u8bae\u4f18\u5316");
            mBtnStart.setText("\u7acb\u5373\u4f18\u5316");
            mTvScore.setText(score + "");
            mWaveHelper.zacSetBattery(score);
        } else {
            //已经优化过
            mTvStatus.setText("\u4f18\u5316\u5b8c\u6210\uff0c\u53c8\u5143\u6c14\u6ee1\u6ee1\u5566");
            mBtnStart.setText("\u7ee7\u7eed\u4f18\u5316");
            mTvScore.setText("100");
            mWaveHelper.zacSetBattery(100);
        }


        mBtnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Read again on each click because a finished run stores a new time, so the next
                // click takes the else branch instead of starting another run.
                String strLastTime = SPUtils.getInstance().getString("last_xitongyouhua_time");

                if (zacIsLastTimeBiggerThan10(strLastTime)) {
                    //开始优化
                    bubbleView.setVisibility(View.VISIBLE);
                    // Disabling the button stops a second timer from being created while one runs,
                    // and onResume treats a disabled button as an unfinished run.
                    mBtnStart.setEnabled(false);
                    mBtnStart.setText("\u4f18\u5316\u4e2d...");
                    final long millisInFuture = 8000;
                    // One tick per point to gain: score 68 gives 8000 / 32 = 250 ms, and score 80
                    // gives 400 ms. The 60 to 80 range keeps 100 - score positive, so the division
                    // by zero that a score of 100 would cause does not occur.
                    final long countDownInterval = millisInFuture / (100 - score);
                    mCount = 0;
                    // The total is one interval longer than 8000 ms, for example 8250 ms for score
                    // 68, which gives the count room to reach 100 before onFinish; Math.min below
                    // keeps extra ticks from showing more than 100.
                    mCountDownTimer = new CountDownTimer(millisInFuture + countDownInterval, countDownInterval) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // Splits the remaining time into days, hours and minutes so that
                            // second holds only the seconds part; with under nine seconds left it
                            // ranges from 0 to 8.
                            long days = millisUntilFinished / DateUtils.DAY_IN_MILLIS;
                            millisUntilFinished -= days * DateUtils.DAY_IN_MILLIS;
                            long hours = millisUntilFinished / DateUtils.HOUR_IN_MILLIS;
                            millisUntilFinished -= hours * DateUtils.HOUR_IN_MILLIS;
                            long minute = millisUntilFinished / DateUtils.MINUTE_IN_MILLIS;
                            millisUntilFinished -= minute * DateUtils.MINUTE_IN_MILLIS;
                            long second = millisUntilFinished / DateUtils.SECOND_IN_MILLIS;
                            mCount++;
                            mTvScore.setText(Math.min(score + mCount, 100) + "");
                            // The status changes as the countdown passes seconds 7 or 6, then 5, 4
                            // and 3; at 8 and below 3 the previous text stays.
                            if (second == 7 || second == 6) {
                                mTvStatus.setText("\u7efc\u5408\u5f97\u5206\u8f83\u4f4e\uff0c\u5efa\u8bae\u4f18\u5316");
                            } else if (second == 5) {
                                mTvStatus.setText("\u624b\u673a\u8f6f\u4ef6\u626b\u63cf\u4e2d\u2026\u2026");
                            } else if (second == 4) {
                                mTvStatus.setText("\u7cfb\u7edf\u9632\u62a4\u4f18\u5316\u2026\u2026");
                            } else if (second == 3) {
                                mTvStatus.setText("\u6e05\u7406\u52a0\u901f\u4e2d\u2026\u2026");
                            }
                        }

                        @Override
                        public void onFinish() {
                            mTvScore.setText("100");
                            // Storing the finish time is what makes the next click or the next
                            // launch show the finished state.
                            SPUtils.getInstance().put("last_xitongyouhua_time", zacGetTime());
                            mTvStatus.setText("\u4f18\u5316\u5b8c\u6210\uff0c\u53c8\u5143\u6c14\u6ee1\u6ee1\u5566");
                            bubbleView.setVisibility(View.INVISIBLE);
                            mWaveHelper.zacSetBattery(100);
                            Bundle bundle = new Bundle();
                            bundle.putString("title", "\u7cfb\u7edf\u4f18\u5316");
                            // Opened with no delay, using the same title as the title bar.
                            zaOpenActivityWithDelayd(0, ZacCheckResultActivity.class, bundle);
                            mBtnStart.setText("\u7ee7\u7eed\u4f18\u5316");
                            mBtnStart.setEnabled(true);
                        }
                    };
                    mCountDownTimer.start();
                } else {
                    //刚刚已经优化完了
                    ToastUtils.showShort("\u521a\u521a\u5df2\u7ecf\u4f18\u5316\u54af\uff0c\u5feb\u4f53\u9a8c\u4e0b\u5176\u4ed6\u529f\u80fd\u5427");

                    //直接到结果页
                    mTvScore.setText("100");
                    // No timer runs and no new time is stored here, so later clicks keep taking
                    // this branch until zacIsLastTimeBiggerThan10 accepts the stored time.
                    mTvStatus.setText("\u4f18\u5316\u5b8c\u6210\uff0c\u53c8\u5143\u6c14\u6ee1\u6ee1\u5566");
                    mBtnStart.setText("\u7ee7\u7eed\u4f18\u5316");
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "\u7cfb\u7edf\u4f18\u5316");
                    zaOpenActivityWithDelayd(0, ZacCheckResultActivity.class, bundle);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the wave animation stopped in onPause, and a countdown that onPause cancelled
        // before it finished (the button stays disabled until onFinish) runs again from the start.
        mWaveHelper.zacStart();
        if (mCountDownTimer != null && !mBtnStart.isEnabled()) {
            // mCount is reset so the displayed value climbs from score again, matching the timer's
            // full length.
            mCount = 0;
            mCountDownTimer.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancelling here means onFinish does not run for this countdown until onResume starts it again.
        mWaveHelper.zacCancel();
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onFinish from storing a time and opening the result screen after the
        // activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    @Override
    protected IPresenter zacInitPresenter() {
        // No presenter is used.
        return null;
    }
}
