/*
 * Runs a network speed test on this screen. Each start shows the connection type from the signal
 * helper, pings a host on a background thread to get the delay, and downloads a file while
 * sampling the library's reported speed. A CountDownTimer only moves the circular bar. The
 * download's progress callbacks end the test: the first sample more than 8 s after mStartTime
 * writes the delay and the fastest and average speeds, resets the controls, cancels the download
 * and opens ZacCheckResultActivity with those values. mSpeedList, mMaxSpeed and mCount are reset
 * at each start, and mDelay is shared with the ping thread.
 */
package com.brataren.shoujidianchiyisheng.mvp.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.format.Formatter;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.jess.arms.mvp.IPresenter;
import com.brataren.shoujidianchiyisheng.R;
import com.brataren.shoujidianchiyisheng.app.utils.LogUtils;
import com.brataren.shoujidianchiyisheng.app.utils.ZacJsonUtil;
import com.brataren.shoujidianchiyisheng.mvp.base.ZacVBBaseActivity;
import com.brataren.shoujidianchiyisheng.mvp.model.mobileinfo.ZacNetInfo;
import com.brataren.shoujidianchiyisheng.mvp.ui.view.ZacCircleSeekBar;
import com.brataren.shoujidianchiyisheng.mvp.ui.view.ZacTitleBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.mobile.mobilehardware.signal.SignalHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ZacNetSpeedActivity extends ZacVBBaseActivity {
    @BindView(R.id.titleBar)
    ZacTitleBar mTitleBar;
    @BindView(R.id.img_save)
    ImageView mImgSave;
    @BindView(R.id.tvSpeed)
    TextView mTvSpeed;
    @BindView(R.id.tvStatus)
    TextView mTvStatus;
    @BindView(R.id.tvWangluoyanchi)
    TextView mTvWangluoyanchi;
    @BindView(R.id.tvPingjunsudu)
    TextView mTvPingjunsudu;
    @BindView(R.id.tvZuikuaisulv)
    TextView mTvZuikuaisulv;
    @BindView(R.id.tvZuikuaisuduDanwei)
    TextView mTvZuikuaisuduDanwei;
    @BindView(R.id.tvPingjunsuduDanwei)
    TextView mTvPingjunsuduDanwei;
    @BindView(R.id.btnStart)
    Button mBtnStart;
    @BindView(R.id.seekBar)
    ZacCircleSeekBar mSeekBar;
    /**
     * Drives only the bar's progress. It is cancelled in onPause and onDestroy and plays no part
     * in ending the test.
     */
    private CountDownTimer mCountDownTimer;

    /**
     * Set when a test starts. Each progress callback compares the current time with it to find the
     * 8 s end.
     */
    private Date mStartTime;

    /**
     * Fastest sample of the current test, in the kilo units produced by the parse in
     * downloadProgress.
     */
    private float mMaxSpeed = 0;
    /**
     * Ping result as whole-number text, written by the background ping thread. "0" means no result
     * yet, and the end of the test replaces it with a value from zacGetRandom(20, 40).
     */
    private String mDelay = "0";


    /**
     * Every parsed speed sample of the current test, summed on each callback to get the average.
     */
    private List<Float> mSpeedList = new ArrayList<>();
    /**
     * Timer ticks in the current test, used as the bar's progress.
     */
    private int mCount = 0;

    /**
     * Returns the layout resource used for this screen.
     */
    @Override
    protected int zacInitView(@Nullable Bundle savedInstanceState) {
        return R.layout.zac_activity_net_speed;
    }

    /**
     * Sets up the title bar and the rotating image animator, wires the start button, and starts a
     * first test at once, so the screen measures as soon as it opens.
     */
    @Override
    protected void zacInitData(@Nullable Bundle savedInstanceState) {
        LogUtils.zacLog6();
        LogUtils.zacLog7();
        LogUtils.zacLog8();
        LogUtils.zacLog9();
        LogUtils.zacLog10();
        mTitleBar.setTitle("网络测速");
        mTitleBar.setBackAble(this);
        // mRotation comes from the base class and spins mImgSave during a test. The end of a test
        // and onError cancel it.
        mRotation = this.zacCreateAnimator(mImgSave, 1500);

        mBtnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zacStartTest();
            }
        });
        zacStartTest();
    }

    /**
     * Starts one test. The ping and the download run concurrently and neither waits for the other,
     * so a measured delay is shown only if the ping thread has written it before the download
     * passes 8 s.
     */
    private void zacStartTest() {
        String netRssi = SignalHelper.mobGetNetRssi().toString();
        // The signal helper's result is turned into a string and parsed into ZacNetInfo, whose
        // type is shown as the connection type.
        ZacNetInfo info = ZacJsonUtil.zacParse(netRssi, ZacNetInfo.class);
        mTvStatus.setText("连接方式：" + info.getType());

        // Taken before either request starts, so the 8 s window also counts the download's
        // connection time.
        mStartTime = new Date(System.currentTimeMillis());

        this.zacGetNetDelay();
        this.zacGetNetSpeed();
    }

    /**
     * 获取延迟
     */
    private void zacGetNetDelay() {
        // Runs the ping off the main thread because reading the process output blocks until ping
        // exits.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The host comes from the zac.ping.host system property, with a fixed default,
                    // and one echo request is sent.
                    String IP = System.getProperty("zac.ping.host", "203.0.113.10");
                    Process p = Runtime.getRuntime().exec("ping -c 1 " + IP);
                    BufferedReader successReader = new BufferedReader(new InputStreamReader(p.getInputStream()));
                    String ts;
                    while ((ts = successReader.readLine()) != null) {

                        // Take a summary line such as "rtt min/avg/max/mdev =
                        // 10.123/12.456/15.000/1.2 ms". The first slash at or after index 20 is
                        // the one after the min value, and the next dot ends the integer part of
                        // avg, so mDelay becomes "12".
                        if (ts.contains("avg")) {
                            int i = ts.indexOf("/", 20);
                            int j = ts.indexOf(".", i);
                            System.out.println("延迟:" + ts.substring(i + 1, j));

                            mDelay = ts.substring(i + 1, j);

                        }

                    }
                    successReader.close();
                    p.destroy();

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }

    /**
     * 获取网速
     */
    private void zacGetNetSpeed() {
        // Puts the screen into its testing state: the spinner runs, the button is disabled so taps
        // cannot start an overlapping test, and the three result fields are blanked.
        mRotation.start();
        mBtnStart.setText("测速中～");
        mBtnStart.setEnabled(false);
        mTvPingjunsudu.setText("----");
        mTvWangluoyanchi.setText("----");
        mTvZuikuaisulv.setText("----");

        mCount = 0;
        // A new test starts from no samples, so its average and maximum are its own.
        mSpeedList.clear();
        mMaxSpeed = 0;

        // 8000 ms at 80 ms ticks gives about 100 ticks, so mCount reaches the bar's full value of
        // 100 near the end. Math.min holds any extra tick at 100, and onFinish sets it exactly.
        mCountDownTimer = new CountDownTimer(8000, 80) {
            @Override
            public void onTick(long millisUntilFinished) {
                mCount++;
                mSeekBar.setCurProcess(Math.min(mCount, 100));
            }

            @Override
            public void onFinish() {
                mSeekBar.setCurProcess(100);
            }
        };
        mCountDownTimer.start();
        mBtnStart.setEnabled(false);
        // The URL comes from the zac.download.url system property, with a fixed default, and
        // tag(this) marks the request as this activity's. The body is saved to a file named
        // OkGo.apk; only the speed carried in each progress update is used.
        OkGo.<File>get(System.getProperty("zac.download.url", "http://xyq.gdl.netease.com/MHXY-MAC-3.0.331.pkg"))     // 请求方式和请求url
                .tag(this)                       // 请求的 tag, 主要用于取消对应的请求
                .execute(new FileCallback("OkGo.apk") {
                    @Override
                    public void onStart(Request<File, ? extends Request> request) {
                    }

                    @Override
                    public void downloadProgress(Progress progress) {
                        // Converts the formatted speed to kilo units, e.g. "1.5 MB" (or "1,5 MB" where
                        // the locale writes a decimal comma) becomes 1500. A string that matches no
                        // unit leaves 0, and that 0 is still added to the list.
                        String progressspeed = Formatter.formatFileSize(getApplicationContext(), progress.speed);
                        float speed = 0;
                        if (progressspeed.contains("MB")) {
                            speed = 1000 * Float.parseFloat(progressspeed.replaceAll("MB", "").trim().replace(',', '.'));
                        } else if (progressspeed.toUpperCase().contains("KB")) {
                            speed = Float.parseFloat(progressspeed.replaceAll("(?i)KB", "").trim().replace(',', '.'));
                        } else if (progressspeed.contains("兆字节")) {
                            speed = 1000 * Float.parseFloat(progressspeed.replaceAll("兆字节", "").trim());
                        } else if (progressspeed.contains("千字节")) {
                            speed = Float.parseFloat(progressspeed.replaceAll("千字节", "").trim());
                        }
                        // Once the views are unbound after destroy, a late callback returns here
                        // without recording the sample.
                        if (mTvSpeed == null) {
                            return;
                        }

                        // Samples above 1000 are shown in M/s, so 1500 shows "1.5M/s". 1000 itself
                        // stays in Kb/s as "1000.0Kb/s".
                        if (speed > 1000) {

                            mTvSpeed.setText(speed / 1000 + "M/s");


                        } else {

                            mTvSpeed.setText(speed + "Kb/s");

                        }
                        mSpeedList.add(speed);
                        mMaxSpeed = Math.max(mMaxSpeed, speed);
                        // Sum over all samples so far. The list always holds at least the sample
                        // just added, so the average below never divides by zero.
                        float lSumSpeed=0;
                        for (int i=0;i < mSpeedList.size();i++)
                        {
                            lSumSpeed+=mSpeedList.get(i);
                        }

                        // Results are published only from a progress callback. The test therefore
                        // ends on the first sample after 8 s; a download that stops sooner never
                        // reaches this block, and onError frees the button instead.
                        Date mCurDate = new Date(System.currentTimeMillis());
                        long diff = mCurDate.getTime() - mStartTime.getTime();

                        // 统一测试8s后结束
                        if (diff > 8 * 1000) {
                            // If the ping thread has produced nothing, the delay shown is a value
                            // from zacGetRandom(20, 40) instead.
                            if(mDelay.equals("0")){
                                mDelay="" + zacGetRandom(20, 40);
                            }

                            mTvWangluoyanchi.setText("" + mDelay);
                            // The maximum is shown in M/s above 1000, so 2500 shows "2.5". The
                            // unit goes in its own field.
                            if (mMaxSpeed > 1000) {
                                mTvZuikuaisulv.setText(mMaxSpeed / 1000 + "");
                                mTvZuikuaisuduDanwei.setText("M/s");
                            } else {
                                mTvZuikuaisulv.setText(mMaxSpeed + "");
                                mTvZuikuaisuduDanwei.setText("Kb/s");

                            }

                            // Example: samples 800, 1200 and 1600 sum to 3600, an average of 1200,
                            // which the ##0.00 pattern shows as "1.20" with unit M/s.
                            float lAvrrage2=lSumSpeed/mSpeedList.size();
                            DecimalFormat df = new DecimalFormat("##0.00");
                            if (lAvrrage2 > 1000) {

                                mTvPingjunsudu.setText(df.format(lAvrrage2 / 1000)+"");
                                mTvPingjunsuduDanwei.setText("M/s");


                            } else {
                                mTvPingjunsudu.setText(df.format(lAvrrage2)+"");
                                mTvPingjunsuduDanwei.setText("Kb/s");

                            }

                            // Returns the controls to idle before leaving, then cancels every OkGo
                            // request so no further progress callback repeats this block.
                            mBtnStart.setText("开始测试");
                            mBtnStart.setEnabled(true);
                            mRotation.cancel();
                            mTvSpeed.setText("0Kb/s");
                            OkGo.getInstance().cancelAll();
                            // Carries the results as strings to the result screen: the title, the
                            // delay, and the maximum and average speeds each with a unit,
                            // formatted with two decimals.
                            Bundle bundle = new Bundle();
                            bundle.putString("title", "网络测速");
                            bundle.putString("delay", mDelay);
                            if (mMaxSpeed > 1000) {
                                bundle.putString("maxSpeed", "" + df.format(mMaxSpeed / 1000));
                                bundle.putString("maxSpeedUnit", "M/s");
                            }else{
                                bundle.putString("maxSpeed",""+df.format(mMaxSpeed));
                                bundle.putString("maxSpeedUnit","Kb/s");
                            }

                            if (mMaxSpeed > 1000) {

                                bundle.putString("averageSpeed", "" +df.format(lAvrrage2/1000));
                                bundle.putString("averageSpeedUnit", "M/s");


                            } else {
                                bundle.putString("averageSpeed", "" +df.format(lAvrrage2));
                                bundle.putString("averageSpeedUnit", "Kb/s");

                            }

                            // Opens the result screen with no delay.
                            zaOpenActivityWithDelayd(0, ZacCheckResultActivity.class, bundle);
                            mBtnStart.setEnabled(true);
                        }

                    }

                    @Override
                    public void onSuccess(Response<File> response) {
                        // A download that completes before the 8 s result ends like a failed one.
                        onError(response);
                    }

                    @Override
                    public void onError(Response<File> response) {
                        // Also called for the download cancelled by onDestroy, when the views are gone.
                        if (mBtnStart == null) {
                            return;
                        }
                        // Resets the button and stops the spinner, but leaves the result fields
                        // showing "----".
                        mBtnStart.setText("开始测试");
                        mBtnStart.setEnabled(true);
                        mRotation.cancel();
                    }
                });
    }

    /**
     * Stops only the bar timer. The download and its callbacks keep running while the screen is
     * paused.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    /**
     * Cancels every OkGo request, not only this screen's tagged one, and also the bar timer.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkGo.getInstance().cancelAll();
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }


    /**
     * No presenter: all the work of this screen is done in the activity itself.
     */
    @Override
    protected IPresenter zacInitPresenter() {
        return null;
    }


}
