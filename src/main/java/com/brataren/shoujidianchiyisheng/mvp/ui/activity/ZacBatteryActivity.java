/*
 * Runs a battery status screen. Live charge, temperature and voltage arrive through EventBus into
 * zacSetBatteryInfo. The score shown is not read from the battery: a detect animation counts up to
 * a value zacGetRandom picks from BEFORE_MIN..BEFORE_MAX, and a fix animation counts up to one
 * from AFTER_MIN..AFTER_MAX, and each stores that value in SPUtils with a timestamp. zacInitData
 * reads the stored score and times to choose the starting text, colors and button label, and the
 * button's label then decides what a click starts. onResume fills in the time figures, and
 * onDestroy unregisters and cancels any running animator.
 */
package com.brataren.shoujidianchiyisheng.mvp.ui.activity;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.jess.arms.mvp.IPresenter;
import com.brataren.shoujidianchiyisheng.R;
import com.brataren.shoujidianchiyisheng.app.utils.LogUtils;
import com.brataren.shoujidianchiyisheng.mvp.base.ZacVBBaseActivity;
import com.brataren.shoujidianchiyisheng.mvp.model.event.ZacBatteryInfoEvent;
import com.brataren.shoujidianchiyisheng.mvp.ui.view.ZacBatteryView;
import com.brataren.shoujidianchiyisheng.mvp.ui.view.ZacCircleProgress;
import com.brataren.shoujidianchiyisheng.mvp.ui.view.ZacTitleBar;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class ZacBatteryActivity extends ZacVBBaseActivity {


    /**
     * Each start method cancels and replaces its own animator, and onDestroy cancels both.
     */
    private ValueAnimator detectAnim;
    private ValueAnimator fixAnim;


    @BindView(R.id.titleBar)
    ZacTitleBar titleBar;
    @BindView(R.id.circleProgress)
    ZacCircleProgress circleProgress;
    @BindView(R.id.batteryView)
    ZacBatteryView batteryView;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.lijixiufu)
    Button lijixiufu;
    @BindView(R.id.pingmukaiqi)
    TextView pingmukaiqi;
    @BindView(R.id.dianliang)
    TextView dianliang;
    @BindView(R.id.pingmuguanbi)
    TextView pingmuguanbi;
    @BindView(R.id.wendu)
    TextView wendu;
    @BindView(R.id.zongheshiyong)
    TextView zongheshiyong;
    @BindView(R.id.dianya)
    TextView dianya;
    @BindView(R.id.banner_container)
    FrameLayout mBannerContainer;
    @BindView(R.id.rl_root)
    RelativeLayout mRlRoot;
    @BindView(R.id.ll_repair)
    LinearLayout mLlRepair;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.img_repair)
    ImageView imgRepair;

    /**
     * All three start at 0, so the screen shows "0%", "0.0°C" and "0.000V" until the first
     * ZacBatteryInfoEvent arrives.
     */
    private int currentBattery = 0;//实时当前电量
    private int voltage = 0;//实时当前电压
    private int temperature = 0;//实时当前温度
    /**
     * AFTER_MIN is also the threshold zacInitData uses to tell a stored detect score from a stored
     * fix score, so the two ranges must not overlap for that check to sort them.
     */
    public static final int BEFORE_MIN = 65;//优化前最小分数
    public static final int BEFORE_MAX = 84;//优化前最大分数

    public static final int AFTER_MIN = 85;//优化后最小分数
    public static final int AFTER_MAX = 95;//优化后最大分数

    private TTAdNative mTTAdNative;


    @Override
    protected void zacInitData(@Nullable Bundle savedInstanceState) {
        // Pairs with the unregister in onDestroy; without this call eventBus never receives
        // battery events.
        EventBus.getDefault().register(this);
        LogUtils.zacLog1();
        LogUtils.zacLog2();
        LogUtils.zacLog3();
        LogUtils.zacLog4();
        LogUtils.zacLog5();
        titleBar.setTitle("电池修复");
        titleBar.setBackAble(this);
        dianliang.setText(currentBattery + "%");
        // Temperature is held in tenths of a degree and voltage in thousandths of a volt, e.g. 325
        // shows as "32.5°C" and 4123 as "4.123V".
        wendu.setText(String.format("%.1f°C", (float) temperature / 10));
        dianya.setText(String.format("%.3fV", (float) voltage / 1000));
        // mRotation spins imgRepair during a fix; zacStartFix starts it.
        mRotation = zacCreateAnimator(imgRepair, 800);
        // The button's label doubles as the screen state: "再次检测" or "立即检测" starts detection,
        // "立即修复" starts fixing, and any other label such as "正在检测" or "修复完成" makes a click do
        // nothing.
        lijixiufu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.equals("再次检测", lijixiufu.getText()) || TextUtils.equals("立即检测", lijixiufu.getText())) {
                    zacStartDetect();
                } else if (TextUtils.equals("立即修复", lijixiufu.getText())) {
                    zacStartFix();
                }
            }
        });

        // These are the keys the animator listeners write; a key that has never been written reads
        // as 0, which the first branch below treats as never detected.
        int score = SPUtils.getInstance().getInt("detect_batter_score", 0);
        long lastDetectTime = SPUtils.getInstance().getLong("last_detect_batter_time", 0);
        long lastFixTime = SPUtils.getInstance().getLong("last_fix_batter_time", 0);
        batteryView.zacSetLeftText(String.valueOf(score));
        // Hides the repair overlay at start; only zacStartFix makes it visible.
        zacControlRoot(true, "修复中···");
        if (score == 0) {//初始化状态
            status.setText("您还没有检测过电池");
            lijixiufu.setText("立即检测");
            lijixiufu.setBackgroundResource(R.drawable.zac_btn_red);
            zacControlProgress(false);
        } else if (score < AFTER_MIN) {//存在问题，需要立即修复
            // A detection older than 12 hours (43,200,000 ms) asks for a new detection instead of
            // a fix, e.g. a score of 70 saved 13 hours ago shows "立即检测".
            if (System.currentTimeMillis() - lastDetectTime > 1000L * 60L * 60L * 12L) {//已过期，需要检测
                batteryView.zacSetLeftText(String.valueOf(score));
                status.setText("很久没有检测了，建议检测");
                lijixiufu.setText("立即检测");
                lijixiufu.setBackgroundResource(R.drawable.zac_btn_red);
            } else {
                status.setText("电池存在问题！建议修复");
                lijixiufu.setText("立即修复");
                lijixiufu.setBackgroundResource(R.drawable.zac_btn_red);
            }
            zacControlProgress(false);
        } else {//不需要修复电池
            // A good score stays valid for 1 hour (3,600,000 ms) after the last fix; within that
            // hour the result screen opens at once, and after it the user is offered "再次检测".
            if (System.currentTimeMillis() - lastFixTime > 1000L * 60L * 60L) {//已过期，需要重新检测
                status.setText("上次电池检测：" + score + "分");
                lijixiufu.setText("再次检测");
                lijixiufu.setBackgroundResource(R.drawable.zac_btn_blue);
            } else {
                ToastUtils.showShort("电池状态良好，无需修复");
                status.setText("电池状态良好，无需修复");
                lijixiufu.setText("修复完成");
                lijixiufu.setBackgroundResource(R.drawable.zac_btn_blue);
                Bundle bundle = new Bundle();
                bundle.putString("title", "电池修复");
                zaOpenActivityWithDelayd(0, ZacCheckResultActivity.class, bundle);
            }
            zacControlProgress(true);
        }
        // Passing true lets the circle animate toward the stored score by itself, since no
        // animator drives it here.
        zacSetScore(true, score);
    }


    //控制进度更新和动画变化
    private void zacSetScore(boolean isCurrent, int score) {
        // The animators pass false because they already deliver every frame's value.
        circleProgress.setUseAnimation(isCurrent);
        circleProgress.setProgress(score);
    }


    //控制进度背景颜色变化
    private void zacControlProgress(boolean isGreat) {
        // One color set marks a good battery and the other a battery with problems; the card and
        // the circle are always recolored together.
        if (isGreat) {
            batteryView.zacSetCardBackground(Color.parseColor("#62FFE0"));
            circleProgress.setColor(Color.parseColor("#82BBF7"), Color.parseColor("#74EBDB"));
        } else {
            circleProgress.setColor(Color.parseColor("#FF955E"), Color.parseColor("#FF1515"));
            batteryView.zacSetCardBackground(Color.parseColor("#FF3535"));
        }

    }

    //控制修复中的动画
    private void zacControlRoot(boolean isStop, String status) {
        tvStatus.setText(status);
        // INVISIBLE rather than GONE keeps the overlay's layout space while it is hidden.
        if (isStop) {
            mLlRepair.setVisibility(View.INVISIBLE);
        } else {
            mLlRepair.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected int zacInitView(@Nullable Bundle savedInstanceState) {
        return R.layout.zac_activity_battery;
    }


    @Override
    protected IPresenter zacInitPresenter() {
        return null;
    }


    @Override
    public void onResume() {
        super.onResume();
        // uptimeMillis stops during deep sleep while elapsedRealtime keeps counting, so their
        // difference below is the deep-sleep time in seconds.
        long screenOn = SystemClock.uptimeMillis() / 1000;//系统自从启动开始算的毫秒数，是一个相对值，不是绝对值，所以获取该值后需要除以1000再操作
        long screenOff = SystemClock.elapsedRealtime() / 1000 - screenOn;
        // Example: elapsed 10000 s and uptime 7200 s give screenOff 2800 s and 7200 + 2800 × 0.278
        // ≈ 7978 s, shown as 2小时12分钟.
        long zongheshiyongTime = (long) (screenOn + screenOff * .278f);
        pingmukaiqi.setText(String.format("%d小时%d分钟", (screenOn / 3600), (screenOn % 3600 / 60)));
        pingmuguanbi.setText(String.format("%d小时%d分钟", (screenOff / 3600), (screenOff % 3600 / 60)));
        zongheshiyong.setText(String.format("%d小时%d分钟", (zongheshiyongTime / 3600), (zongheshiyongTime % 3600 / 60)));
    }

    /**
     * EventBus calls this for each posted ZacBatteryInfoEvent while the activity is registered.
     */
    @Subscriber
    public void eventBus(ZacBatteryInfoEvent event) {
        zacSetBatteryInfo(event.getCurrentBattery(), event.getVoltage(), event.getTemperature());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancelling stops the update listeners from writing views and SharedPreferences after the
        // activity is gone; a cancelled run never reaches its final value, so nothing is saved for
        // it.
        if (detectAnim != null) {
            if (detectAnim.isRunning()) {
                detectAnim.cancel();
            }
            detectAnim = null;
        }
        if (fixAnim != null) {
            if (fixAnim.isRunning()) {
                fixAnim.cancel();
            }
            fixAnim = null;
        }
    }

    /**
     * Stores the latest readings and refreshes the three text views; the null checks skip the
     * views when they are not bound, for instance after unbind has cleared them.
     */
    public void zacSetBatteryInfo(int levelBattery, int levelVoltage, int levelTemperature) {
        this.currentBattery = levelBattery;
        this.voltage = levelVoltage;
        this.temperature = levelTemperature;
        if (dianliang != null)
            dianliang.setText(levelBattery + "%");
        if (wendu != null)
            wendu.setText(String.format("%.1f°C", (float) levelTemperature / 10));
        if (dianya != null)
            dianya.setText(String.format("%.3fV", (float) levelVoltage / 1000));
    }

    private void zacStartDetect() {
        // Cancelling the previous run keeps two listeners from writing the score at once when
        // detection is restarted.
        if (detectAnim != null) {
            if (detectAnim.isRunning()) {
                detectAnim.cancel();
            }
            detectAnim = null;
        }
        status.setText("检测中......");
        lijixiufu.setText("正在检测");
        // 控制进度条变化
        zacControlProgress(false);

        int latest = zacGetRandom(BEFORE_MIN, BEFORE_MAX);

        // With a single value the animator ends at latest, and the listener shows every
        // intermediate integer frame.
        detectAnim = ValueAnimator.ofInt(latest);

        detectAnim.setDuration(zacGetRandom(6, 12) * 1000);

        detectAnim.addUpdateListener((ValueAnimator animation) -> {
            Integer animatedValue = (Integer) animation.getAnimatedValue();
            zacSetScore(false, animatedValue);
            batteryView.zacSetLeftText(String.valueOf(animatedValue));
            // The final frame equals latest, so this block runs when the animation completes: it
            // saves the score and the detect time that zacInitData reads later, and it turns the
            // button into "立即修复".
            if (latest == animatedValue) {
                SPUtils.getInstance().put("detect_batter_score", latest);
                SPUtils.getInstance().put("last_detect_batter_time", System.currentTimeMillis());
                status.setText("电池存在问题！建议修复");
                lijixiufu.setText("立即修复");
                lijixiufu.setBackgroundResource(R.drawable.zac_btn_red);
            }
        });
        detectAnim.start();
    }

    private void zacStartFix() {
        if (fixAnim != null) {
            if (fixAnim.isRunning()) {
                fixAnim.cancel();
            }
            fixAnim = null;
        }
        // Shows the spinning overlay while the fix score counts up toward its target.
        mRotation.start();
        zacControlRoot(false,"修复中···");
        zacControlProgress(true);
        int latest = zacGetRandom(AFTER_MIN, AFTER_MAX);
        fixAnim = ValueAnimator.ofInt(latest);

        fixAnim.setDuration(zacGetRandom(5, 10) * 1000);

        fixAnim.addUpdateListener((ValueAnimator animation) -> {
            Integer animatedValue = (Integer) animation.getAnimatedValue();
            zacSetScore(false, animatedValue);
            batteryView.zacSetLeftText(String.valueOf(animatedValue));
            if (latest == animatedValue) {
                // On completion the fix score overwrites the stored detect score and records the
                // fix time for zacInitData's one-hour window; the overlay is then hidden and the
                // result screen opens titled "电池修复".
                SPUtils.getInstance().put("detect_batter_score", latest);
                SPUtils.getInstance().put("last_fix_batter_time", System.currentTimeMillis());
                status.setText("电池状态良好，无需修复");
                lijixiufu.setText("修复完成");
                zacControlRoot(true,"修复完成");
                zacControlProgress(true);

                lijixiufu.setBackgroundResource(R.drawable.zac_btn_blue);
                Bundle bundle = new Bundle();
                bundle.putString("title", "电池修复");
                zaOpenActivityWithDelayd(0, ZacCheckResultActivity.class, bundle);
            }
        });
        fixAnim.start();
    }
}
