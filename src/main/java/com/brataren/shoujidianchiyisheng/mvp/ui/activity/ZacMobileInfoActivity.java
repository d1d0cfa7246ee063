/*
 * Fills the info panel once from Build, StatFs, the battery and signal helpers, BatteryManager,
 * the display and the network interfaces; nothing refreshes it while the page is open. The check
 * button runs a four-second animator whose updates tick the four item icons in order and name the
 * item in progress. Once all four are ticked the rotation stops and the confirm text appears;
 * tapping it opens the result page titled 手机检测, the title that page matches against a pending
 * task-centre mission.
 */
package com.brataren.shoujidianchiyisheng.mvp.ui.activity;

import android.animation.ValueAnimator;
import android.app.ActivityManager;
import android.content.Context;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.brataren.shoujidianchiyisheng.R;
import com.brataren.shoujidianchiyisheng.mvp.base.ZacVBBaseActivity;
import com.brataren.shoujidianchiyisheng.mvp.ui.view.ZacTitleBar;
import com.jess.arms.mvp.IPresenter;
import com.mobile.mobilehardware.battery.BatteryHelper;
import com.mobile.mobilehardware.signal.SignalHelper;

import org.json.JSONObject;

import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Locale;

/**
 * Phone check: shows the device's model, system, storage, battery, screen, hardware and network as
 * read on opening; the check button steps through the four check items with a progress overlay,
 * then opens the result page.
 */
public class ZacMobileInfoActivity extends ZacVBBaseActivity {
    @BindView(R.id.statusBar)
    View mStatusBar;
    @BindView(R.id.titleBar)
    ZacTitleBar mTitleBar;
    @BindView(R.id.btnCheck)
    Button mBtnCheck;
    @BindView(R.id.tvMobileName)
    TextView mTvMobileName;
    @BindView(R.id.tvMobileVersion)
    TextView mTvMobileVersion;
    @BindView(R.id.tvMobileCache)
    TextView mTvMobileCache;
    @BindView(R.id.tvMobileArea)
    TextView mTvMobileArea;
    @BindView(R.id.tvPercent)
    TextView mTvPercent;
    @BindView(R.id.img1)
    ImageView mImg1;
    @BindView(R.id.tv1)
    TextView mTv1;
    @BindView(R.id.tvGusuanrongliang)
    TextView mTvGusuanrongliang;
    @BindView(R.id.img2)
    ImageView mImg2;
    @BindView(R.id.tv2)
    TextView mTv2;
    @BindView(R.id.tvDianchishejirongliang)
    TextView mTvDianchishejirongliang;
    @BindView(R.id.img3)
    ImageView mImg3;
    @BindView(R.id.tv3)
    TextView mTv3;
    @BindView(R.id.tvPingmuchicun)
    TextView mTvPingmuchicun;
    @BindView(R.id.img4)
    ImageView mImg4;
    @BindView(R.id.tv4)
    TextView mTv4;
    @BindView(R.id.tvPingmufenbianlv)
    TextView mTvPingmufenbianlv;
    @BindView(R.id.tvDianchizhaungtai)
    TextView mTvDianchizhaungtai;
    @BindView(R.id.tvDianchidianliang)
    TextView mTvDianchidianliang;
    @BindView(R.id.tvDianchiwendu)
    TextView mTvDianchiwendu;
    @BindView(R.id.tvDianchidianya)
    TextView mTvDianchidianya;
    @BindView(R.id.tvDianchiPinpai)
    TextView mTvDianchiPinpai;
    @BindView(R.id.tvYingjianCPU)
    TextView mTvYingjianCPU;
    @BindView(R.id.tvYingjianHeshu)
    TextView mTvYingjianHeshu;
    @BindView(R.id.tvYingjianYunxingneicun)
    TextView mTvYingjianYunxingneicun;
    @BindView(R.id.tvYingjianShoujicunchu)
    TextView mTvYingjianShoujicunchu;
    @BindView(R.id.tvWangluoleixing)
    TextView mTvWangluoleixing;
    @BindView(R.id.tvWangluoIP)
    TextView mTvWangluoIP;
    @BindView(R.id.tvWangluoZiguanyanma)
    TextView mTvWangluoZiguanyanma;
    @BindView(R.id.llAnim)
    LinearLayout mLlAnim;
    @BindView(R.id.tvProgress)
    TextView mTvProgress;
    @BindView(R.id.tvStatus)
    TextView mTvStatus;
    @BindView(R.id.tvSure)
    TextView mTvSure;
    @BindView(R.id.info_banner)
    FrameLayout infoBanner;
    @BindView(R.id.img_repair)
    ImageView imgRepair;

    /** Check items done so far (0..4). */
    private int mChecked;
    /**
     * Kept so that onDestroy can cancel a check that is still running.
     */
    private ValueAnimator mCheckAnim;

    @Override
    protected int zacInitView(@Nullable Bundle savedInstanceState) {
        return R.layout.zac_activity_mobile_info;
    }

    @Override
    protected IPresenter zacInitPresenter() {
        return null;
    }

    @Override
    protected void zacInitData(@Nullable Bundle savedInstanceState) {
        mTitleBar.setTitle("手机检测");
        mTitleBar.setBackAble(this);
        // mRotation is created once here, started by each check and cancelled when the check ends.
        mRotation = zacCreateAnimator(imgRepair, 1000);
        zacReadDevice();
        mBtnCheck.setOnClickListener(v -> zacStartCheck());
        mTvSure.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("title", "手机检测");
            // A delay of 0 opens the result page at once. Its title must stay 手机检测 for the result
            // page to report the phone-check mission.
            zaOpenActivityWithDelayd(0, ZacCheckResultActivity.class, bundle);
        });
    }

    private void zacReadDevice() {
        mTvMobileName.setText(Build.BRAND + " " + Build.MODEL);
        mTvMobileVersion.setText("Android " + Build.VERSION.RELEASE);
        mTvMobileArea.setText(Locale.getDefault().getDisplayCountry());
        // Storage is measured on the data partition, with used space equal to total minus
        // available, e.g. 128 GB total with 96 GB available gives 32 GB used and 25%.
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        long total = stat.getTotalBytes(), used = total - stat.getAvailableBytes();
        mTvMobileCache.setText(Formatter.formatFileSize(this, used) + "/" + Formatter.formatFileSize(this, total));
        // The total > 0 guard avoids a division by zero when StatFs reports no size.
        mTvPercent.setText((total > 0 ? used * 100 / total : 0) + "%");
        mTvYingjianShoujicunchu.setText(Formatter.formatFileSize(this, total));

        // optString returns an empty string for a missing key, so an absent battery field shows
        // blank instead of throwing.
        JSONObject battery = BatteryHelper.mobGetBattery();
        mTvDianchizhaungtai.setText(battery.optString("status"));
        mTvDianchidianliang.setText(battery.optString("br"));
        mTvDianchiwendu.setText(battery.optString("temperature"));
        mTvDianchidianya.setText(battery.optString("voltage"));
        mTvDianchiPinpai.setText(battery.optString("technology"));
        mTvDianchishejirongliang.setText(battery.optString("power"));
        // Estimated full capacity: the charge left (µAh) scaled up from the current level.
        BatteryManager manager = (BatteryManager) getSystemService(Context.BATTERY_SERVICE);
        // Example: level 50 and a charge counter of 2,000,000 µAh give 2,000,000 / 10 / 50 = 4000
        // mAh, with integer division dropping any remainder. If either reading is zero or negative
        // the text is 未知.
        int level = manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        int charge = manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER);
        mTvGusuanrongliang.setText(level > 0 && charge > 0 ? charge / 10 / level + "mAh" : "未知");

        DisplayMetrics dm = new DisplayMetrics();
        // getRealMetrics includes the system bars, so size and resolution describe the whole
        // panel.
        getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        // Each side in inches is pixels over dots per inch, e.g. 1080/400 = 2.7 and 2340/400 =
        // 5.85, giving a diagonal of about 6.44, shown as 6.4英寸.
        double inches = Math.hypot(dm.widthPixels / dm.xdpi, dm.heightPixels / dm.ydpi);
        mTvPingmuchicun.setText(String.format("%.1f英寸", inches));
        mTvPingmufenbianlv.setText(dm.widthPixels + "×" + dm.heightPixels);

        mTvYingjianCPU.setText(Build.HARDWARE);
        mTvYingjianHeshu.setText(Runtime.getRuntime().availableProcessors() + "核");
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memory);
        mTvYingjianYunxingneicun.setText(Formatter.formatFileSize(this, memory.totalMem));

        JSONObject net = SignalHelper.mobGetNetRssi();
        String ip = net.optString("ipAddress");
        mTvWangluoleixing.setText(net.optString("type"));
        mTvWangluoIP.setText(ip);
        // The mask is looked up from the address this helper reports, so the IP and the mask
        // describe the same interface.
        mTvWangluoZiguanyanma.setText(zacMask(ip));
    }

    /** The subnet mask of the interface holding ip, e.g. prefix 24 gives 255.255.255.0. */
    private static String zacMask(String ip) {
        try {
            // Only an interface address whose host string equals ip exactly counts; no match, or
            // an exception, gives 未知.
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InterfaceAddress address : nif.getInterfaceAddresses()) {
                    if (address.getAddress().getHostAddress().equals(ip)) {
                        // Prefix 0 is handled apart because Java shifts an int by the count mod
                        // 32, so -1 << 32 would stay -1 and print 255.255.255.255. For prefix 24,
                        // -1 << 8 sets the top 24 bits.
                        int bits = address.getNetworkPrefixLength() == 0 ? 0 : -1 << (32 - address.getNetworkPrefixLength());
                        // The top octet uses >>> so the sign bit does not spread; with >> a set
                        // top bit would give -1 instead of 255.
                        return (bits >>> 24) + "." + (bits >> 16 & 255) + "." + (bits >> 8 & 255) + "." + (bits & 255);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "未知";
    }

    /** Four seconds, one item per quarter: each item done is ticked. */
    private void zacStartCheck() {
        // The icons and the counter are reset on every click, so a repeated check starts with
        // nothing ticked.
        ImageView[] images = {mImg1, mImg2, mImg3, mImg4};
        TextView[] labels = {mTv1, mTv2, mTv3, mTv4};
        for (ImageView image : images) {
            image.setImageResource(R.mipmap.zac_ic_uncheck);
        }
        mChecked = 0;
        mLlAnim.setVisibility(View.VISIBLE);
        mTvSure.setVisibility(View.GONE);
        mRotation.start();
        mCheckAnim = ValueAnimator.ofInt(0, 100);
        mCheckAnim.setDuration(4000);
        mCheckAnim.addUpdateListener(animation -> {
            int progress = (int) animation.getAnimatedValue();
            mTvProgress.setText(progress + "%");
            // Items done are progress * 4 / 100 rounded down: 24 gives 0, 25 gives 1, and 100
            // gives 4. The loop ticks every item up to that count, so an update that skips past a
            // quarter still ticks each item passed.
            for (; mChecked < progress * 4 / 100; mChecked++) {
                images[mChecked].setImageResource(R.mipmap.zac_ic_checked);
            }
            // Below four the status names the next item in order; this bound also keeps labels
            // from being indexed at 4.
            if (mChecked < 4) {
                mTvStatus.setText("正在检测" + labels[mChecked].getText() + "…");
            } else {
                // mChecked reaches 4 only at progress 100, the animator's last value, so this
                // branch runs as the check ends.
                mRotation.cancel();
                mTvStatus.setText("检测完成");
                mTvSure.setVisibility(View.VISIBLE);
            }
        });
        mCheckAnim.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further updates, which would otherwise keep writing to this page's
        // views after it is destroyed.
        if (mCheckAnim != null) mCheckAnim.cancel();
    }
}
