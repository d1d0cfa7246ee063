/*
 * Shows a cooling screen with three temperature readings: mHexinwendu, mPingmuwendu and
 * mHoukewendu. When zacIsLastTimeBiggerThan10 accepts the stored last time, mHexinwendu is the
 * battery temperature and the other two are drawn below it. A Timer then waits 4 s, lowers all
 * three, stores them with the time and opens ZacCheckResultActivity. Otherwise the stored values
 * from the previous run are shown and the result screen opens at once with nothing saved.
 */
package com.brataren.shoujidianchiyisheng.mvp.ui.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.mvp.IPresenter;
import com.brataren.shoujidianchiyisheng.R;
import com.brataren.shoujidianchiyisheng.app.utils.LogUtils;
import com.brataren.shoujidianchiyisheng.app.utils.ZacJsonUtil;
import com.brataren.shoujidianchiyisheng.mvp.base.ZacVBBaseActivity;
import com.brataren.shoujidianchiyisheng.mvp.model.mobileinfo.ZacBatteryInfo;
import com.brataren.shoujidianchiyisheng.mvp.ui.view.ZacTitleBar;
import com.mobile.mobilehardware.battery.BatteryHelper;

import java.util.Timer;
import java.util.TimerTask;

public class ZacReduceTemperatureActivity extends ZacVBBaseActivity {
    @BindView(R.id.titleBar)
    ZacTitleBar mTitleBar;
    @BindView(R.id.img)
    ImageView mImg;
    @BindView(R.id.tvHoukewendu)
    TextView mTvHoukewendu;
    @BindView(R.id.tvHexinwendu)
    TextView mTvHexinwendu;
    @BindView(R.id.tvPingmuwendu)
    TextView mTvPingmuwendu;
    @BindView(R.id.btnStart)
    Button mBtnStart;
    /**
     * One-shot timer for the end of a run. Its task cancels it after posting, and onDestroy
     * cancels it too.
     */
    private Timer mTimer;


    /**
     * The three readings are kept as strings; later steps parse them with Integer.parseInt.
     */
    private String mHoukewendu;
    private String mHexinwendu;
    private String mPingmuwendu;

    @Override
    protected int zacInitView(@Nullable Bundle savedInstanceState) {
        return R.layout.zac_activity_reduce_temperature;
    }

    @Override
    protected void zacInitData(@Nullable Bundle savedInstanceState) {
        LogUtils.zacLog6();
        LogUtils.zacLog7();
        LogUtils.zacLog8();
        LogUtils.zacLog9();
        LogUtils.zacLog10();
        mTitleBar.setTitle("一键降温");
        mTitleBar.setBackAble(this);

        // Time stored by the previous full run. Its check decides both which values are shown and
        // whether this run saves new ones.
        String time = SPUtils.getInstance().getString("last_temperature_time");
        // 距上次降温时间过短时，显示上次降温结果
        boolean isLastTimeBiggerThan10 = zacIsLastTimeBiggerThan10(time);
        if (!isLastTimeBiggerThan10) {
            mHexinwendu = SPUtils.getInstance().getString("last_hexinwendu");
            mPingmuwendu = SPUtils.getInstance().getString("last_pingmuwendu");
            mHoukewendu = SPUtils.getInstance().getString("last_houkewendu");
        } else {
            // The battery helper's output is turned into a string and parsed into ZacBatteryInfo.
            String info = BatteryHelper.mobGetBattery().toString();
            ZacBatteryInfo batteryInfo = ZacJsonUtil.zacParse(info, ZacBatteryInfo.class);
            String temperature = batteryInfo.getTemperature();
            // Integer.parseInt below needs a whole number once the degree sign is removed. A
            // decimal reading throws.
            temperature = temperature.replace("℃", "");
            mHexinwendu = temperature;
            int batteryTemperature = Integer.parseInt(temperature);
            // The other two readings are drawn between 8 and 2 degrees below the battery's. For
            // "35℃", battery 35 gives bounds 27 and 33, which are passed to zacGetRandom.
            int minTemperature = batteryTemperature - 8;
            int maxTemperature = batteryTemperature - 2;
            mPingmuwendu = "" + this.zacGetRandom(minTemperature, maxTemperature);
            mHoukewendu = "" + this.zacGetRandom(minTemperature, maxTemperature);
        }
        zacUpdateView();
        // Created after the values are shown. Only the fresh path starts it, and the timer's end
        // cancels it and resets the image angle.
        mRotation = this.zacCreateAnimator(mImg, 500);

        // The fresh path disables the button and waits 4 s. The recent path only shows a toast and
        // schedules the result at 0 ms.
        if (isLastTimeBiggerThan10) {
            mBtnStart.setEnabled(false);
            mBtnStart.setText("正在降温~");
            this.zacStartTimer(true);
            mRotation.start();
        } else {
            ToastUtils.showShort("刚刚完成降温，静置可达更好效果");
            this.zacStartTimer(false);
        }

    }

    /**
     * Writes the three fields to their labels. It is called once at start and again after the
     * values are lowered.
     */
    private void zacUpdateView() {
        mTvHexinwendu.setText(mHexinwendu);
        mTvPingmuwendu.setText(mPingmuwendu);
        mTvHoukewendu.setText(mHoukewendu);

    }

    /**
     * isSaveData selects both the delay, 4000 or 0 ms, and whether new values are computed and
     * stored before the result screen opens.
     */
    private void zacStartTimer(final boolean isSaveData) {
        mTimer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {

                // The TimerTask runs on the Timer's own thread, so all view changes are posted to
                // the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mBtnStart.setEnabled(true);
                        mBtnStart.setText("开始降温");
                        mRotation.cancel();
                        mImg.setRotation(0);

                        // Each reading drops by an amount drawn between 3 and 1 below it, so a
                        // screen value of "30" gives bounds 27 and 29. The new values and the time
                        // are stored before the result screen opens, so reopening soon shows
                        // these.
                        if (isSaveData) {
                            // 存储降温时间
                            SPUtils.getInstance().put("last_temperature_time", zacGetTime());
                            // 显示一组新的降温值，并存储
                            mPingmuwendu = "" + zacGetRandom(Integer.parseInt(mPingmuwendu) - 3, Integer.parseInt(mPingmuwendu) - 1);
                            mHexinwendu = "" + zacGetRandom(Integer.parseInt(mHexinwendu) - 3, Integer.parseInt(mHexinwendu) - 1);
                            mHoukewendu = "" + zacGetRandom(Integer.parseInt(mHoukewendu) - 3, Integer.parseInt(mHoukewendu) - 1);
                            SPUtils.getInstance().put("last_pingmuwendu", mPingmuwendu);
                            SPUtils.getInstance().put("last_hexinwendu", mHexinwendu);
                            SPUtils.getInstance().put("last_houkewendu", mHoukewendu);
                            zacUpdateView();
                            Bundle bundle = new Bundle();
                            bundle.putString("title", "一键降温");
                            zaOpenActivityWithDelayd(0, ZacCheckResultActivity.class, bundle);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("title", "一键降温");
                            zaOpenActivityWithDelayd(0, ZacCheckResultActivity.class, bundle);
                        }


                    }
                });
                // Called after posting, so the posted work still runs. With nothing else
                // scheduled, cancelling lets the Timer's thread end.
                mTimer.cancel();
            }
        };

        mTimer.schedule(timerTask, isSaveData ? 4000 : 0);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    /**
     * No presenter: the screen's work is done in the activity.
     */
    @Override
    protected IPresenter zacInitPresenter() {
        return null;
    }


}
