/*
 * Shows the battery level with a wave graphic, a charging or draining time estimate, a set of
 * shortcut tiles, ad entry points, a sign-in panel and a paged news list. A broadcast receiver
 * registered in zacInitData updates currentBattery and isRecharging. zacSetChongdianTime,
 * zacSetHaodianTime and zacUpdateWaveViewByMode combine those values with speedMode and modeRate
 * to redraw the header. The right-hand start button switches speedMode through zacOpen, and the
 * handler turns the delayed message codes 0 to 3 into an animation restart, ad loads or the unlock
 * dialog. Flags stored through SPUtils decide which promotional views show and whether a mission
 * is submitted when EventBus strings arrive.
 */
package com.brataren.shoujidianchiyisheng.mvp.ui.fragment;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.mvp.IPresenter;
import com.brataren.shoujidianchiyisheng.R;
import com.brataren.shoujidianchiyisheng.ZacConstants;
import com.brataren.shoujidianchiyisheng.ZacMVPApp;
import com.brataren.shoujidianchiyisheng.app.rx.ZacRxSubscriber;
import com.brataren.shoujidianchiyisheng.app.utils.LogUtils;
import com.brataren.shoujidianchiyisheng.app.utils.PermissionUtils;
import com.brataren.shoujidianchiyisheng.app.utils.ZacAESUtil;
import com.brataren.shoujidianchiyisheng.app.utils.ZacAnimUtils;
import com.brataren.shoujidianchiyisheng.app.utils.ZacJsonUtil;
import com.brataren.shoujidianchiyisheng.app.utils.ZacWaveHelper;
import com.brataren.shoujidianchiyisheng.iinterface.ZacIDeBlockListener;
import com.brataren.shoujidianchiyisheng.mvp.base.ZacVBBaseActivity;
import com.brataren.shoujidianchiyisheng.mvp.base.ZacVBBaseFragment;
import com.brataren.shoujidianchiyisheng.mvp.model.advance.ZacGscdRewardAdModel;
import com.brataren.shoujidianchiyisheng.mvp.model.advance.ZacKspRewardAdModel;
import com.brataren.shoujidianchiyisheng.mvp.model.advance.ZacNativeExpressAdModel;
import com.brataren.shoujidianchiyisheng.mvp.model.advance.ZacXfjbRewardAdModel;
import com.brataren.shoujidianchiyisheng.mvp.model.api.ZacServiceManager;
import com.brataren.shoujidianchiyisheng.mvp.model.api.ZacServiceManager2;
import com.brataren.shoujidianchiyisheng.mvp.model.api.service.ZacAccountService;
import com.brataren.shoujidianchiyisheng.mvp.model.api.service.ZacHandleService;
import com.brataren.shoujidianchiyisheng.mvp.model.api.service.ZacServiceManager3;
import com.brataren.shoujidianchiyisheng.mvp.model.entity.ZacBaseResponse;
import com.brataren.shoujidianchiyisheng.mvp.model.entity.account.ZacRegsiterBean;
import com.brataren.shoujidianchiyisheng.mvp.model.entity.minecenter.ZacMissionSubmitBean;
import com.brataren.shoujidianchiyisheng.mvp.model.entity.minecenter.ZacNewsBean;
import com.brataren.shoujidianchiyisheng.mvp.model.event.ZacMissionEvent;
import com.brataren.shoujidianchiyisheng.mvp.model.params.ZacBaseBodyParams;
import com.brataren.shoujidianchiyisheng.mvp.model.params.ZacBaseHeaderParams;
import com.brataren.shoujidianchiyisheng.mvp.model.params.ZacMissionBodyParams;
import com.brataren.shoujidianchiyisheng.mvp.model.params.ZacRefreshAccountIdParams;
import com.brataren.shoujidianchiyisheng.mvp.ui.activity.ZacBatteryActivity;
import com.brataren.shoujidianchiyisheng.mvp.ui.activity.ZacBatteryModeActivity;
import com.brataren.shoujidianchiyisheng.mvp.ui.activity.ZacCleanRubbishActivity;
import com.brataren.shoujidianchiyisheng.mvp.ui.activity.ZacLoginActivity;
import com.brataren.shoujidianchiyisheng.mvp.ui.activity.ZacMainActivity;
import com.brataren.shoujidianchiyisheng.mvp.ui.activity.ZacMobileInfoActivity;
import com.brataren.shoujidianchiyisheng.mvp.ui.activity.ZacNetPowerActivity;
import com.brataren.shoujidianchiyisheng.mvp.ui.activity.ZacNetSpeedActivity;
import com.brataren.shoujidianchiyisheng.mvp.ui.activity.ZacReduceTemperatureActivity;
import com.brataren.shoujidianchiyisheng.mvp.ui.activity.ZacSystemBetterActivity;
import com.brataren.shoujidianchiyisheng.mvp.ui.activity.ZacWebMissionActivity;
import com.brataren.shoujidianchiyisheng.mvp.ui.adapter.ZacNewsAdapter;
import com.brataren.shoujidianchiyisheng.mvp.ui.view.ZacBubbleView;
import com.brataren.shoujidianchiyisheng.mvp.ui.view.ZacChargingFastAnimView;
import com.brataren.shoujidianchiyisheng.mvp.ui.view.ZacWaveView;
import com.brataren.shoujidianchiyisheng.mvp.ui.widget.UPMarqueeView;
import com.brataren.shoujidianchiyisheng.mvp.ui.widget.ZacDeblockingDialog;
import com.brataren.shoujidianchiyisheng.mvp.ui.widget.ZacIndicatorSeekBar;
import com.brataren.shoujidianchiyisheng.mvp.ui.widget.ZacJiangliDialog;
import com.brataren.shoujidianchiyisheng.mvp.ui.widget.ZacMissionOverDialog;
import com.brataren.shoujidianchiyisheng.mvp.ui.widget.ZacTaskOverDialog;
import com.brataren.shoujidianchiyisheng.mvp.ui.widget.ZacXxWaterView;
import com.brataren.shoujidianchiyisheng.mvp.ui.widget.ZacXxWaterView2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * The ad models, animators, receiver, wave helper and adapter are all created in zacInitData, so
 * the lifecycle callbacks and click listeners that use them depend on that method having run
 * first.
 */
public class ZacTabHomeFragment extends ZacVBBaseFragment {


    /**
     * These are the three values speedMode takes. NORMAL_CHONGDIAN is set in zacInitData and
     * restored by zacCloseFastCharging. zacSetChongdianTime scales the charge estimate by 0.8 for
     * JISU_CHONGDIAN and by 0.6 for GUANGSU_CHONGDIAN. GUANGSU_CHONGDIAN is reached only through
     * the unlock dialog.
     */
    private static final int GUANGSU_CHONGDIAN = 1001;
    private static final int JISU_CHONGDIAN = 1002;
    private static final int NORMAL_CHONGDIAN = 1003;
    @BindView(R.id.tvState)
    TextView tvState;
    @BindView(R.id.tvLast)
    TextView tvLast;
    @BindView(R.id.tvPercent)
    TextView tvPercent;
    @BindView(R.id.bubbleView)
    ZacBubbleView bubbleView;
    @BindView(R.id.waveView)
    ZacWaveView waveView;
    @BindView(R.id.tvLeftStart)
    TextView tvLeftStart;
    @BindView(R.id.rlStartLeft)
    RelativeLayout mRlStartLeft;
    @BindView(R.id.tvRightStart)
    TextView tvRightStart;
    @BindView(R.id.rlStartRight)
    RelativeLayout mRlStartRight;
    @BindView(R.id.lastTime)
    TextView lastTime;
    @BindView(R.id.lastTimeMinute)
    TextView lastTimeMinute;
    @BindView(R.id.lastTime1)
    TextView lastTime1;
    @BindView(R.id.lastTimeMinute2)
    TextView lastTimeMinute2;
    @BindView(R.id.centerLayout)
    LinearLayout centerLayout;
    @BindView(R.id.tvFast)
    TextView tvFast;
    @BindView(R.id.shandian)
    ImageView shandian;
    @BindView(R.id.btnStart)
    Button btnStart;
    @BindView(R.id.btnGame)
    Button btnGame;
    @BindView(R.id.fastAnimView)
    ZacChargingFastAnimView fastAnimView;
    @BindView(R.id.img_top)
    ImageView imgTop;
    @BindView(R.id.img_money)
    ImageView imgMoney;
    @BindView(R.id.ll_dianchixiufu)
    LinearLayout mLlDianchixiufu;
    @BindView(R.id.ll_xitongyouhua)
    LinearLayout mLlXitongyouhua;
    @BindView(R.id.ll_shengdianmoshi)
    LinearLayout mLlShengdianmoshi;
    @BindView(R.id.ll_yijianjiangwen)
    LinearLayout mLlYijianjiangwen;
    @BindView(R.id.ll_lajiqingli)
    LinearLayout mLlLajiqingli;
    @BindView(R.id.ll_cewangsu)
    LinearLayout mLlCewangsu;
    @BindView(R.id.ll_wangluozengqiang)
    LinearLayout mLlWangluozengqiang;
    @BindView(R.id.ll_shoujijiance)
    LinearLayout mLlShoujijiance;
    @BindView(R.id.upView)
    UPMarqueeView upView;
    @BindView(R.id.rl_tv)
    RelativeLayout rlTv;
    @BindView(R.id.water_register)
    ZacXxWaterView waterRegister;
    @BindView(R.id.water_jinbi)
    ZacXxWaterView waterJinbi;
    @BindView(R.id.water_renwu)
    ZacXxWaterView waterRenwu;
    @BindView(R.id.water_hongbao)
    ZacXxWaterView2 waterHongbao;
    @BindView(R.id.request_news)
    RecyclerView requestNews;
    @BindView(R.id.nsc)
    NestedScrollView nsc;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.ll_qiandao)
    LinearLayout llQiandao;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_total_time)
    TextView tvTotalTime;
    @BindView(R.id.indicator_seek_bar)
    ZacIndicatorSeekBar indicatorSeekBar;
    @BindView(R.id.tv_save_time)
    TextView tvSaveTime;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.frameRight)
    FrameLayout frameRight;
    @BindView(R.id.img_go_top)
    ImageView imgGoTop;
    /**
     * Loaded in zacInitAnim from R.anim.zac_charging_anim and started on shandian whenever the
     * fragment is in a non-normal speed mode while charging.
     */
    private Animation animation;
    /**
     * Built in onResume from the tone named under the txsz key, or left null when no known tone is
     * chosen. The receiver starts it on a FULL battery status only if the cdwctx flag is also
     * true.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Created over waveView with level 0. It is started in onResume, cancelled in onPause, and
     * given a new battery level only when a broadcast reports a rise.
     */
    private ZacWaveHelper mWaveHelper;
    /**
     * Runs on its own thread and posts handler message 0 every 8000 ms, starting immediately. It
     * is cancelled in onDestroy.
     */
    private Timer timer;
    /**
     * animator1 loops forever on imgTop. animator2 on imgMoney plays a bounded run and is
     * restarted by every timer tick.
     */
    private ObjectAnimator animator1;
    private ObjectAnimator animator2;
    /**
     * The four ad models are created together in zacInitAd with the host activity. mFullAdModel
     * gets a tag (1 or 3) set just before each load.
     */
    private ZacKspRewardAdModel mKspRewardAdModel;
    private ZacGscdRewardAdModel mGscdRewardAdModel;
    private ZacXfjbRewardAdModel mXfjbRewardAdModel;
    private ZacNativeExpressAdModel mFullAdModel;
    /**
     * Registered in zacInitData for power connect, power disconnect and battery-changed actions,
     * and unregistered in onDestroy.
     */
    private PowerReceiver powerReceiver;
    // 省电模式下可用时间的倍率
    private float modeRate = 1f;
    /**
     * Mirrors the last onHiddenChanged value. While true, zacInitTask returns without refreshing
     * the promotional views.
     */
    private boolean mIsHidden = false;

    // 每一个百分比电量可用的分钟数
    public static final int FULL_USE_MINUTE = 12;
    // 每一个百分比充电对应的时间
    public static final float FULL_CHARGING_MINUTE = 1.5f;
    /**
     * Created with no data in zacInitNews. Each successful news request appends one page of item
     * groups to it.
     */
    private ZacNewsAdapter adapter;
    /**
     * Holds one of the three constants above. It is read by the estimate, colour and button logic
     * to decide the current charging presentation.
     */
    private int speedMode;
    /**
     * Filled from the sign-info response and read by the llQiandao click handler. Until a
     * successful response arrives it holds no value.
     */
    private String status;
    /**
     * Passed as the url extra every time the sign-in web page is opened.
     */
    private String registerUrl;
    /**
     * Set from the sign-info response, together with status. The llQiandao click compares it
     * against NONE, UNRECEIVED, SEND and RECEIVED to pick a page or a dialog.
     */
    private String rewordStatus;
    /**
     * Raw level extra from the latest battery-changed broadcast, 0 until the first one arrives.
     * The estimates compare it with 100 and treat it as a percentage.
     */
    private int currentBattery = 0;
    /**
     * Set only by the receiver. zacOpen refuses to toggle fast charging unless it is true, and
     * zacCloseFastCharging recomputes the charge estimate only while it is true.
     */
    private boolean isRecharging = false;
    /**
     * Built lazily on the first unlock request and reused afterwards, so its listener is
     * registered only once.
     */
    private ZacDeblockingDialog mDeblockingDialog;
    /**
     * Dispatches four integer message codes. Work from the Timer thread and delayed posts
     * therefore runs on the thread that created the fragment, not on the sender's thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Code 0 comes from the timer every 8 seconds and replays the imgMoney shake.
            if (msg.what == 0) {
                animator2.start();
            }
            // Code 1 loads the full ad with tag 1, wrapped in runOnUiThread so the load happens on
            // the activity's UI thread.
            if (msg.what == 1) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mFullAdModel.setTag(1);
                        mFullAdModel.load();

                    }
                });
            }
            // Code 2 is posted 2000 ms after mission events. It is skipped while the activity is
            // finishing, so no dialog is shown on a closing window.
            if (msg.what == 2) {
                if (!getActivity().isFinishing()) {
                    zacShowDebclockDialog();
                }
            }
            // Code 3 is posted 2000 ms after GUANGSU_CHONGDIAN mode is opened, and loads that
            // mode's ad model.
            if (msg.what == 3) {
                mGscdRewardAdModel.load();
            }
        }
    };
    /**
     * Inflates two marquee rows whose clicks both load mKspRewardAdModel, then hands the row list
     * to upView. The listeners read the model only when clicked, so it does not matter that
     * zacInitData calls this before zacInitAd creates it.
     */
    private void initMarqueenView() {
        List<View> views=new ArrayList<View>();

        LinearLayout view1 = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.item_view1, null);
        view1.findViewById(R.id.ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mKspRewardAdModel.load();
            }
        });
        views.add(view1);
        LinearLayout view2 = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.item_view2, null);
        view2.findViewById(R.id.ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mKspRewardAdModel.load();
            }
        });
        views.add(view2);
        upView.setViews(views);
    }

    /**
     * When the yincang flag is true, every promotional view is hidden. Otherwise the marquee,
     * money icon and news list are shown, and the coin and task bubbles appear unless today's
     * per-account key is set. llQiandao and waterRegister end up hidden in both branches.
     */
    private void zacControlAd() {
        boolean yingcang = SPUtils.getInstance().getBoolean("yincang", false);
        if (yingcang) {
            rlTv.setVisibility(View.INVISIBLE);
            imgMoney.setVisibility(View.INVISIBLE);
            upView.setVisibility(View.INVISIBLE);
            waterRegister.setVisibility(View.INVISIBLE);
            waterJinbi.setVisibility(View.INVISIBLE);
            waterRenwu.setVisibility(View.INVISIBLE);
            waterHongbao.setVisibility(View.INVISIBLE);
            llQiandao.setVisibility(View.GONE);
            requestNews.setVisibility(View.GONE);
        } else {
            rlTv.setVisibility(View.VISIBLE);
            upView.setVisibility(View.VISIBLE);
            imgMoney.setVisibility(View.VISIBLE);
            waterRegister.setVisibility(View.GONE);
            llQiandao.setVisibility(View.GONE);
            requestNews.setVisibility(View.VISIBLE);
            // The key joins the account phone number, the tag xfjb and today's date as yyyyMMdd.
            // It is the same key the waterJinbi click writes, so the bubble returns only on a new
            // day or for another account.
            boolean todayJinbi = SPUtils.getInstance().getBoolean(ZacMVPApp.mvpApp.accountInfo.phoneNum + "xfjb" + TimeUtils.getNowString(new SimpleDateFormat("yyyyMMdd")), false);
            if (todayJinbi) {
                waterJinbi.setVisibility(View.INVISIBLE);
            } else {
                waterJinbi.setVisibility(View.VISIBLE);
            }
            // This reads the hb key that the waterRenwu click writes, so the task bubble follows
            // the same once-a-day rule as the coin bubble.
            boolean todayHongbao = SPUtils.getInstance().getBoolean(ZacMVPApp.mvpApp.accountInfo.phoneNum + "hb" + TimeUtils.getNowString(new SimpleDateFormat("yyyyMMdd")), false);
            if (todayHongbao) {
                waterRenwu.setVisibility(View.INVISIBLE);
            } else {
                waterRenwu.setVisibility(View.VISIBLE);

            }
        }
    }

    /**
     * Each model is given mContext cast to Activity, so the fragment must be hosted by an activity
     * context or this cast throws.
     */
    private void zacInitAd() {
        mKspRewardAdModel = new ZacKspRewardAdModel((Activity) mContext);
        mGscdRewardAdModel = new ZacGscdRewardAdModel((Activity) mContext);
        mXfjbRewardAdModel = new ZacXfjbRewardAdModel((Activity) mContext);
        mFullAdModel = new ZacNativeExpressAdModel((Activity) mContext);
    }

    /**
     * Starts animator1 at once. Only configures animator2, because the timer's first tick at delay
     * 0 starts it through message 0. Also loads the animation that the fast modes later apply to
     * shandian.
     */
    private void zacInitAnim() {
        animator1 = ZacAnimUtils.zacTada(imgTop);
        animator1.setRepeatCount(ObjectAnimator.INFINITE);
        animator1.start();
        animator2 = ZacAnimUtils.zacTada(imgMoney);
        // A repeat count of 1 makes each start play the shake twice. The next shake then waits for
        // the following 8-second tick.
        animator2.setRepeatCount(1);

        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 0;
                mHandler.sendMessage(message);
            }
        }, 0, 8000);
        animation = AnimationUtils.loadAnimation(mContext, R.anim.zac_charging_anim);
    }

    /**
     * Setup order matters here. The animator and ad fields must exist before the receiver or the
     * listeners can touch them. ACTION_BATTERY_CHANGED is a sticky broadcast, so registering the
     * receiver delivers the current battery state soon afterwards and fills currentBattery without
     * waiting for a change.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void zacInitData(@Nullable Bundle savedInstanceState) {
        LogUtils.zacLog6();
        LogUtils.zacLog7();
        LogUtils.zacLog8();
        LogUtils.zacLog9();
        LogUtils.zacLog10();
        // Kept hidden until a fast mode is opened, because that is the only place it gets text.
        tvSaveTime.setVisibility(View.GONE);
        // Paired with the unregister call in onDestroy. This lets the eventBus method receive
        // posted strings.
        EventBus.getDefault().register(this);
        initMarqueenView();
        zacInitAd();
        zacInitAnim();
        powerReceiver = new PowerReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_POWER_CONNECTED);
        intentFilter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        mContext.registerReceiver(powerReceiver, intentFilter);
        // The helper starts at level 0. The first battery broadcast raises it, because any level
        // above 0 is treated as a rise.
        mWaveHelper = new ZacWaveHelper(waveView, 0);
        waveView.setShapeType(ZacWaveView.ShapeType.SQUARE);
        waveView.setBorder(0, 0);
        waterRegister.zacSetData("签到", R.mipmap.zac_ic_qiandao);
        waterJinbi.zacSetData("金币", R.mipmap.ic_jinbi);
        waterRenwu.zacSetData("任务", R.mipmap.ic_hongbao);
        // Charging starts in normal mode, so the first broadcast draws the normal colours and the
        // unscaled estimate.
        speedMode = NORMAL_CHONGDIAN;
        zacSetListener();
        initMarqueenView();
        zacInitNews();
    }

    /**
     * Wires each tile, the start button, the ad bubbles and the sign-in panel. Each lambda reads
     * its fields only at click time.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void zacSetListener() {
        mLlXitongyouhua.setOnClickListener(view -> zacOpenActivity(ZacSystemBetterActivity.class));

        mLlShengdianmoshi.setOnClickListener(view -> zacOpenActivity(ZacBatteryModeActivity.class));

        mLlYijianjiangwen.setOnClickListener(view -> zacOpenActivity(ZacReduceTemperatureActivity.class));

        mLlDianchixiufu.setOnClickListener(view -> zacOpenActivity(ZacBatteryActivity.class));

        mLlLajiqingli.setOnClickListener(view -> zacOpenActivity(ZacCleanRubbishActivity.class));

        // The speed-test screen opens only after the storage permission group is granted. If the
        // user has permanently denied it, the app settings screen is opened before the toast.
        mLlCewangsu.setOnClickListener(view -> PermissionUtils.applicationPermissions(getContext(), new PermissionUtils.PermissionListener() {
            @Override
            public void onSuccess(Context context) {
                zacOpenActivity(ZacNetSpeedActivity.class);
            }

            @Override
            public void onFailed(final Context context) {
                if (AndPermission.hasAlwaysDeniedPermission(context, Permission.Group.STORAGE)) {
                    AndPermission.with(context).runtime().setting().start(0);
                }
                Toast.makeText(context, "文件读取权限被禁用，请前往权限管理设置文件读取权限", Toast.LENGTH_SHORT).show();
            }
        }, Permission.Group.STORAGE));

        mLlWangluozengqiang.setOnClickListener(view -> zacOpenActivity(ZacNetPowerActivity.class));

        mLlShoujijiance.setOnClickListener(view -> zacOpenActivity(ZacMobileInfoActivity.class));

        // Only the right-hand button toggles fast charging. Its handler decides based on the
        // charging state and the hidden flag.
        tvRightStart.setOnClickListener(view -> zacOpen());

        imgMoney.setOnClickListener(view -> mKspRewardAdModel.load());

        // Posts ZacMissionEvent with code 2 on the default EventBus instead of acting locally. The
        // hongbao bubble below posts code 1 the same way.
        rlTv.setOnClickListener(view -> EventBus.getDefault().post(new ZacMissionEvent(2)));

        waterHongbao.setOnClickListener(view -> EventBus.getDefault().post(new ZacMissionEvent(1)));

        // Writes today's hb key and hides the bubble right after starting the ad load.
        // zacControlAd then keeps it hidden for the rest of the day for this account.
        waterRenwu.setOnClickListener(view -> {
            mFullAdModel.setTag(3);
            mFullAdModel.load();
            SPUtils.getInstance().put(ZacMVPApp.mvpApp.accountInfo.phoneNum + "hb" + TimeUtils.getNowString(new SimpleDateFormat("yyyyMMdd")), true);
            waterRenwu.setVisibility(View.INVISIBLE);
        });

        // Same once-a-day pattern as the task bubble, using the xfjb key and the xfjb reward
        // model.
        waterJinbi.setOnClickListener(view -> {
            mXfjbRewardAdModel.load();
            SPUtils.getInstance().put(ZacMVPApp.mvpApp.accountInfo.phoneNum + "xfjb" + TimeUtils.getNowString(new SimpleDateFormat("yyyyMMdd")), true);
            waterJinbi.setVisibility(View.INVISIBLE);
        });

        waterRegister.setOnClickListener(view -> zacOpenActivity("签到", registerUrl, true));

        // A logged-in user with status NORMAL gets the web page, the task-over dialog or the
        // reward dialog, depending on rewordStatus. Any other status does nothing. A logged-out
        // user is sent to login.
        llQiandao.setOnClickListener(view -> {
            if (ZacMVPApp.mvpApp.isLogin) {
                if (status.equals("NORMAL")) {
                    if (rewordStatus.equals("NONE")) {
                        zacOpenActivity("签到", registerUrl, true);
                    } else if (rewordStatus.equals("UNRECEIVED")) {
                        ZacTaskOverDialog dialog = new ZacTaskOverDialog(getContext(), () -> zacOpenActivity("签到", registerUrl, true));
                        dialog.show();
                    } else if (rewordStatus.equals("SEND") || rewordStatus.equals("RECEIVED")) {
                        ZacJiangliDialog dialog = new ZacJiangliDialog(getContext(), () -> zacOpenActivity("签到", registerUrl, true));
                        dialog.show();
                    }
                }
            } else {
                zacOpenActivity(ZacLoginActivity.class);
            }
        });

    }

    /**
     * Only acts while charging and below 100. With the hidden flag set, the toggle just opens or
     * closes JISU_CHONGDIAN. Without it, opening also submits a mission. Closing first loads the
     * full ad with tag 3, and the toast wording depends on whether GUANGSU_CHONGDIAN or
     * JISU_CHONGDIAN was active.
     */
    private void zacOpen() {
        if (isRecharging) {
            if (100 == currentBattery) {
                ToastUtils.showShort("电量已充满");
            } else {
                // Uses the same yincang flag as zacControlAd, so hidden mode also skips the
                // mission submit and the closing ad.
                boolean yingcang = SPUtils.getInstance().getBoolean("yincang");
                if (yingcang) {
                    if (speedMode == NORMAL_CHONGDIAN) {
                        ToastUtils.showShort("极速充电已开启");
                        zacOpenFastCharging(JISU_CHONGDIAN);
                        tvRightStart.setText("关闭极速充电");
                    } else {
                        ToastUtils.showShort("极速充电已关闭");
                        zacCloseFastCharging();
                        tvRightStart.setText("开启极速充电");
                    }
                } else {
                    if (speedMode == NORMAL_CHONGDIAN) {
                        ToastUtils.showShort("极速充电已开启");
                        zacOpenFastCharging(JISU_CHONGDIAN);
                        tvRightStart.setText("关闭极速充电");
                        // zacSubmitMission either sends the GUANGSUCHONGDIAN mission or, for any
                        // other stored type, schedules the unlock dialog 2 seconds later.
                        zacSubmitMission();
                    } else {
                        if (speedMode == GUANGSU_CHONGDIAN) {
                            ToastUtils.showShort("光速充电已关闭");
                        } else {
                            ToastUtils.showShort("极速充电已关闭");
                        }
                        mFullAdModel.setTag(3);
                        mFullAdModel.load();
                        zacCloseFastCharging();
                        tvRightStart.setText("开启极速充电");
                    }
                }
            }
        } else {
            ToastUtils.showShort("开启极速充电：请先链接电源");
        }
    }

    /**
     * The dialog's listener switches to GUANGSU_CHONGDIAN mode and relabels the button. Because
     * the dialog is cached, later calls just show the same instance again.
     */
    private void zacShowDebclockDialog() {
        if (mDeblockingDialog == null) {
            mDeblockingDialog = new ZacDeblockingDialog(getContext(), new ZacIDeBlockListener() {
                @Override
                public void zacOnDeBlockClick() {
                    ToastUtils.showShort("光速充电已开启");
                    zacOpenFastCharging(GUANGSU_CHONGDIAN);
                    tvRightStart.setText("关闭光速充电");
                }
            });
        }
        mDeblockingDialog.show();
    }

    /**
     * speedMode is reset before zacSetChongdianTime and zacUpdateWaveViewByMode, so both use the
     * normal rate and colours. The charging estimate is redone only while charging, so an unplug
     * keeps its draining estimate. Pending messages 1, 2 and 3 are removed, so no delayed ad or
     * unlock dialog fires after closing.
     */
    private void zacCloseFastCharging() {
        speedMode = NORMAL_CHONGDIAN;
        mHandler.removeMessages(1);
        mHandler.removeMessages(2);
        mHandler.removeMessages(3);
        if (isRecharging) {
            zacSetChongdianTime();
        }
        fastAnimView.setVisibility(View.GONE);
        zacUpdateWaveViewByMode();
        shandian.clearAnimation();
        tvSaveTime.setVisibility(View.GONE);
    }

    /**
     * speedMode is set before the estimate and colour refresh so both use the new mode. Delayed
     * message 3 is queued only for GUANGSU_CHONGDIAN, and zacCloseFastCharging removes it if the
     * mode closes within 2 seconds.
     */
    private void zacOpenFastCharging(int type) {
        speedMode = type;
        zacSetChongdianTime();
        zacUpdateWaveViewByMode();
        shandian.startAnimation(animation);
        tvSaveTime.setVisibility(View.VISIBLE);
        if (speedMode == GUANGSU_CHONGDIAN) {
            mHandler.sendEmptyMessageDelayed(3, 2000);
            tvSaveTime.setText("有效节约40%充电时间");
        } else {
            tvSaveTime.setText("有效节约30%充电时间");
        }
    }

    /**
     * 按当前充电模式计算并显示预计充满所需时间
     */
    private void zacSetChongdianTime() {
        // The minutes left equal the remaining percent times 1.5, scaled by the mode. At 40%,
        // normal mode gives 60 × 1.5 = 90 minutes, shown as 1 hour 30 minutes. JISU_CHONGDIAN
        // gives 72 minutes, shown as 1 hour 12 minutes, and GUANGSU_CHONGDIAN gives 54 minutes.
        // The int casts truncate, so 41% in JISU_CHONGDIAN gives 70.8 minutes, shown as 1 hour 10
        // minutes.
        if (100 == currentBattery) {
            tvState.setText("充电已完成");
            tvLast.setText("");
        } else {
            tvState.setText("正在充电，预计充满");
            float lastMinutes = (100 - currentBattery) * FULL_CHARGING_MINUTE;
            if (speedMode == JISU_CHONGDIAN) {
                lastMinutes = lastMinutes * 0.8f;
            } else if (speedMode == GUANGSU_CHONGDIAN) {
                lastMinutes = lastMinutes * 0.6f;
            }
            int hour = (int) (lastMinutes / 60f);
            int minute = (int) (lastMinutes % 60f);
            tvLast.setText(String.format("%d小时%d分钟", hour, minute));
        }
    }

    /**
     * Usable minutes are the level times 12, times modeRate from onResume, truncated to int. At
     * 50% with modeRate 1.3 this is 780 minutes, shown as 13 hours 0 minutes. At 37% with modeRate
     * 1.6 it is 710.4, truncated to 710, shown as 11 hours 50 minutes. At level 100 it shows the
     * same completed text as the charging estimate.
     */
    private void zacSetHaodianTime() {
        if (100 == currentBattery) {
            tvState.setText("充电已完成");
            tvLast.setText("");
        } else {
            tvState.setText("正在耗电，预计可用");
            int usableMinutes = (int) (currentBattery * FULL_USE_MINUTE * modeRate);
            tvLast.setText(String.format("%d小时%d分钟", usableMinutes / 60, usableMinutes % 60));
        }
    }

    /**
     * Sets only visuals. GUANGSU_CHONGDIAN shows orange with the lightning icon, and
     * JISU_CHONGDIAN shows blue bubbles over a gray wave. Every other value, including
     * NORMAL_CHONGDIAN, hides both overlays and uses the single colour for all three wave layers.
     */
    private void zacUpdateWaveViewByMode() {

        if (speedMode == GUANGSU_CHONGDIAN) {
            shandian.setVisibility(View.VISIBLE);
            bubbleView.setVisibility(View.VISIBLE);
            bubbleView.setColor(getResources().getColor(R.color.orange_top));
            waveView.setWaveColor(getResources().getColor(R.color.orange_top),
                    getResources().getColor(R.color.orange_bottom),
                    getResources().getColor(R.color.orange_bottom));
            tvLeftStart.setBackgroundResource(R.drawable.zac_btn_orange);
            tvRightStart.setBackgroundResource(R.drawable.zac_btn_orange);
        } else if (speedMode == JISU_CHONGDIAN) {
            shandian.setVisibility(View.INVISIBLE);
            bubbleView.setVisibility(View.VISIBLE);
            bubbleView.setColor(getResources().getColor(R.color.light_blue_top));
            waveView.setWaveColor(getResources().getColor(R.color.gray_top),
                    getResources().getColor(R.color.gray_bottom),
                    getResources().getColor(R.color.gray_bottom));
            tvLeftStart.setBackgroundResource(R.drawable.zac_btn_green);
            tvRightStart.setBackgroundResource(R.drawable.zac_btn_green);
        } else {
            shandian.setVisibility(View.INVISIBLE);
            bubbleView.setVisibility(View.INVISIBLE);
            waveView.setWaveColor(getResources().getColor(R.color.color_2FFF882F),
                    getResources().getColor(R.color.color_2FFF882F),
                    getResources().getColor(R.color.color_2FFF882F));
            tvLeftStart.setBackgroundResource(R.drawable.zac_btn_green_radius_6);
            tvRightStart.setBackgroundResource(R.drawable.zac_shape_common_green);
        }
    }

    /**
     * In debug builds the body carries vs "0" plus the plain parameters. Otherwise the JSON
     * parameters are AES-encrypted into vs. The header is always encrypted. Any error code
     * containing 9990 triggers an account-id refresh followed by a fresh call to this method.
     */
    private void zacGetAccountSignInfo() {
        Map<String, Object> requests = new HashMap<>();
        if (ZacMVPApp.mvpApp.isDebug) {
            requests.put("vs", "0");
            requests.putAll(new ZacBaseBodyParams().convert2Map());
        } else {
            requests.put("vs", ZacAESUtil.zacEncrypt(new ZacBaseBodyParams().convert2Json(), ZacConstants.BODY_PWD));
        }
        zacAddSubscription(ZacServiceManager3.zacGetInstance().obtainRetrofitService(ZacHandleService.class).zacGetAccountSignInfo(ZacConstants.APP_NAME, ZacAESUtil.zacEncrypt(new ZacBaseHeaderParams().convert2Json(), ZacConstants.HEADER_PWD), ZacJsonUtil.zacToBody(requests)), new ZacRxSubscriber<ZacBaseResponse<ZacRegsiterBean>>() {
            @Override
            public void zacOnSuccess(ZacBaseResponse<ZacRegsiterBean> response) {

                if (response.isSuccess()) {
                    llQiandao.setVisibility(View.GONE);
                    int totalCount = response.getResult().getTotalCount();
                    int continuousCount = response.getResult().getContinuousCount();
                    // The bar always spans 30 steps, and the real streak is passed separately. The
                    // visible progress is scaled with integer division and has a minimum of 3. For
                    // example, a streak of 5 out of 21 days gives 150 / 21 = 7, while 1 out of 30
                    // gives 1 and is raised to 3.
                    indicatorSeekBar.setMax(30);
                    indicatorSeekBar.zacSetProgressReal(continuousCount);
                    indicatorSeekBar.setProgress(Math.max(continuousCount * 30 / totalCount, 3));
                    tvTotalTime.setText("签/到/" + totalCount + "/天/即/可/领/奖");
                    tvTime.setText(response.getResult().getStartDate() + " - " + response.getResult().getEndDate());
                    rewordStatus = response.getResult().getRewordStatus(); // NONE:无领取记录   UNRECEIVED: 未领取   SEND:已领取
                    status = response.getResult().getActivityStatus(); //NONE: 无记录    NORMAL:正常   CANCEL:取消
                    if (status.equals("NONE") || status.equals("CANCEL")) {
                        llQiandao.setVisibility(View.GONE);
                    }
                } else {
                    if (response.getErrorCode().contains("9990")) {
                        // On success, the returned id becomes the account's uId and the sign-info
                        // request repeats. A refresh error containing 9991 sends the user to login
                        // with a toast instead.
                        zacAddSubscription(ZacServiceManager.getInstance().obtainRetrofitService(ZacAccountService.class).zacRefreshAccountId(new ZacRefreshAccountIdParams(ZacMVPApp.mvpApp.accountInfo.phoneNum, ZacMVPApp.mvpApp.accountInfo.token).convert2RequestBody()), new ZacRxSubscriber<ZacBaseResponse<String>>() {
                            @Override
                            public void zacOnSuccess(ZacBaseResponse<String> response) {
                                if (response.isSuccess()) {
                                    ZacMVPApp.mvpApp.accountInfo.setuId(response.getResult());
                                    zacGetAccountSignInfo();
                                } else {
                                    if (response.getErrorCode().contains("9991")) {
                                        zacOpenActivity(ZacLoginActivity.class);
                                        ToastUtils.showShort("登录失效，请您重新登录!");
                                    }
                                }
                            }
                        });
                    } else {
                        llQiandao.setVisibility(View.GONE);
                    }
                }
            }

            // Runs the base error handling first, then hides the panel so a failed request leaves
            // no stale sign-in UI.
            @Override
            public void zacOnError(Throwable t) {
                super.zacOnError(t);
                llQiandao.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The adapter starts empty and the first page is requested at once. Each load-more gesture
     * requests and appends another page. finishLoadMore is called only on success, so a failed
     * page leaves the footer in its loading state.
     */
    private void zacInitNews() {
        requestNews.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ZacNewsAdapter(null);
        adapter.setPadding(32f);
        requestNews.setAdapter(adapter);
        zacRequestNews();
        srl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                zacRequestNews();
            }
        });
    }

    /**
     * The subscriber is raw, so the result is cast to ZacNewsBean by hand. A response of any other
     * type would throw ClassCastException here.
     */
    private void zacRequestNews() {
        zacAddSubscription(ZacServiceManager2.getInstance().obtainRetrofitService(ZacAccountService.class).zacGetNews("NEWS_APP_ID_PLACEHOLDER", "5"), new ZacRxSubscriber() {
            @Override
            public void zacOnSuccess(Object o) {
                adapter.addData(((ZacNewsBean) o).getData().getItemGroups());
                srl.finishLoadMore();
            }
        });
    }

    @Override
    protected int zacGetLayoutId() {
        return R.layout.zac_fragment_tab_charging;
    }

    /**
     * No presenter is used. The fragment issues its own network requests through
     * zacAddSubscription.
     */
    @Override
    protected IPresenter zacInitPresenter() {
        return null;
    }

    /**
     * Records the hidden state before refreshing, so showing the tab again re-evaluates the daily
     * bubble keys while hiding it skips that work.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        mIsHidden = hidden;
        zacInitTask();
    }


    /**
     * Re-reads the power-saving level on each resume. Level 1 gives modeRate 1.3, level 2 gives
     * 1.6, any other stored level gives 2.1, and 1 applies when the mode is off. The header is
     * then rebuilt from the last known charging state.
     */
    @Override
    public void onResume() {
        super.onResume();
        boolean batteryModeOpen = SPUtils.getInstance().getBoolean("battery_mode_open", false);
        if (batteryModeOpen) {
            int mode = SPUtils.getInstance().getInt("battery_model_level", 1);
            if (1 == mode) {
                modeRate = 1.3f;
            } else if (2 == mode) {
                modeRate = 1.6f;
            } else {
                modeRate = 2.1f;
            }
        } else {
            modeRate = 1f;
        }
        if (isRecharging) {
            if (speedMode != NORMAL_CHONGDIAN) {
                shandian.startAnimation(animation);
            } else {
                fastAnimView.setVisibility(View.GONE);
                shandian.clearAnimation();
            }
            tvState.setText(100 == currentBattery ? "充电已完成" : "正在充电……");
            tvLast.setText("");
            zacSetChongdianTime();
        } else {
            fastAnimView.setVisibility(View.GONE);
            shandian.clearAnimation();
            zacSetHaodianTime();
        }
        zacUpdateWaveViewByMode();
        mWaveHelper.zacStart();
        // Only the three known tone names map to an asset WAV file. Any other value, including the
        // default, leaves audioFile empty, so mediaPlayer ends up null.
        String txsz = SPUtils.getInstance().getString("txsz", "无铃声");
        String audioFile = "";
        if (TextUtils.equals("提示音一", txsz)) {
            audioFile = "audio/audio1.wav";
        } else if (TextUtils.equals("提示音二", txsz)) {
            audioFile = "audio/audio2.wav";
        } else if (TextUtils.equals("提示音三", txsz)) {
            audioFile = "audio/audio3.wav";
        }

        // The previous player is released before a new one replaces it, so repeated resumes never
        // keep more than one player alive.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        if (!TextUtils.isEmpty(audioFile)) {
            mediaPlayer = new MediaPlayer();
            AssetManager am = getActivity().getAssets();
            try {
                AssetFileDescriptor afd = am.openFd(audioFile);
                mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(),
                        afd.getLength());
                afd.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            mediaPlayer.prepareAsync();
        } else {
            mediaPlayer = null;
        }

        // Runs last so the promotional views reflect the current day and account each time the tab
        // resumes.
        zacInitTask();
    }

    private void zacInitTask(){
        if(mIsHidden){
            return;
        }
        zacControlAd();
    }

    /**
     * The bundle carries the title and url. When isshowlogin is true and the user is logged out,
     * the same bundle goes to the login screen instead of the web page.
     */
    private void zacOpenActivity(String title, String url, boolean isshowlogin) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        if (isshowlogin) {
            if (ZacMVPApp.mvpApp.isLogin) {
                zacOpenActivity(ZacWebMissionActivity.class, bundle);
            } else {
                zacOpenActivity(ZacLoginActivity.class, bundle);
            }
        } else {
            zacOpenActivity(ZacWebMissionActivity.class, bundle);
        }

    }

    /**
     * Reacts to three broadcast actions. Connect and disconnect flip between the charging and
     * draining displays. Battery-changed updates the level, forwards readings to the main
     * activity, and decides the charging state from the status extra.
     */
    class PowerReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();

            if (TextUtils.equals(action, Intent.ACTION_POWER_CONNECTED)) {
                if (speedMode != NORMAL_CHONGDIAN) {
                    shandian.startAnimation(animation);
                } else {
                    fastAnimView.setVisibility(View.GONE);
                    shandian.clearAnimation();
                }
                zacUpdateWaveViewByMode();
                zacSetChongdianTime();
                tvState.setText(100 == currentBattery ? "充电已完成" : "正在充电……");
                tvLast.setText("");
                // zacSetChongdianTime reads only currentBattery and speedMode, so setting
                // isRecharging after it does not change the estimate shown.
                isRecharging = true;
            } else if (TextUtils.equals(action, Intent.ACTION_POWER_DISCONNECTED)) {
                // Stores the unplug moment in epoch milliseconds under last_charging_time.
                SPUtils.getInstance().put("last_charging_time", System.currentTimeMillis());
                fastAnimView.setVisibility(View.GONE);
                zacUpdateWaveViewByMode();
                shandian.clearAnimation();
                zacSetHaodianTime();
                isRecharging = false;
                // isRecharging is already false here, so closing fast mode skips the charge
                // estimate and the draining text set just above stays visible.
                zacCloseFastCharging();
            } else if (TextUtils.equals(action, Intent.ACTION_BATTERY_CHANGED)) {
                // The previous level is kept so the wave helper is updated only on increases. The
                // first broadcast after registration counts as a rise from 0.
                int oldBattery = currentBattery;
                currentBattery = intent.getIntExtra("level", 0);
                int scale = intent.getIntExtra("scale", 100);
                int status = intent.getIntExtra("status", BatteryManager.BATTERY_STATUS_DISCHARGING);
                int health = intent.getIntExtra("health", BatteryManager.BATTERY_HEALTH_UNKNOWN);
                // tvPercent shows the level relative to scale, for example 90 of 200 as 45. The
                // estimates use the raw level in currentBattery.
                float percent = (currentBattery * 100.0f) / scale;

                if (currentBattery > oldBattery) {
                    mWaveHelper.zacSetBattery(currentBattery);
                }

                int voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
                int temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
                // The level, voltage and temperature are forwarded through the static
                // ZacMainActivity.mainActivity reference.
                ZacMainActivity.mainActivity.zacBatteryInfoChanged(currentBattery, voltage, temperature);

                tvPercent.setText(String.valueOf((int) percent));

                // Only the CHARGING status counts as charging. A FULL status falls into the else
                // branch and shows the draining estimate, which at level 100 is the completed
                // text.
                if (status == BatteryManager.BATTERY_STATUS_CHARGING) {
                    if (speedMode != NORMAL_CHONGDIAN) {
                        shandian.startAnimation(animation);
                    } else {
                        fastAnimView.setVisibility(View.GONE);
                        shandian.clearAnimation();
                    }

                    tvState.setText(100 == currentBattery ? "充电已完成" : "正在充电……");
                    tvLast.setText("");
                    zacSetChongdianTime();
                    isRecharging = true;
                } else {

                    fastAnimView.setVisibility(View.GONE);
                    shandian.clearAnimation();
                    zacSetHaodianTime();
                    isRecharging = false;

                }
                zacUpdateWaveViewByMode();
                // The completion tone plays on a FULL status only when a tone was chosen in
                // onResume and the cdwctx flag is true.
                if (status == BatteryManager.BATTERY_STATUS_FULL) {
                    if (mediaPlayer != null &&SPUtils.getInstance().getBoolean("cdwctx", false)) {
                        mediaPlayer.start();
                    }
                }
            }
        }
    }

    /**
     * active_over submits a mission only when the stored mission type is GUANGSUCHONGDIAN.
     * active_over2 always schedules the unlock dialog 2 seconds later. Other strings are ignored.
     */
    @Subscriber
    public void eventBus(String active) {
        if (active.equals("active_over")) {
            String mission_type = SPUtils.getInstance().getString("mission_type", "default_mission_type");
            if (mission_type.equals("default_mission_type")) {
                return;
            } else {
                if (mission_type.equals("GUANGSUCHONGDIAN")) {
                    zacSubmitMission();
                }
            }
        }
        if (active.equals("active_over2")) {
            mHandler.sendEmptyMessageDelayed(2, 2000);
        }
    }

    /**
     * Any stored type other than GUANGSUCHONGDIAN, including the default, schedules the unlock
     * dialog instead of submitting. On success the type is reset to the default, so a repeat call
     * shows the dialog rather than sending the mission again.
     */
    private void zacSubmitMission() {

        Map<String, Object> requests = new HashMap<>();
        String mission_type = SPUtils.getInstance().getString("mission_type", "default_mission_type");
        String mission_id;

        if (mission_type.equals("default_mission_type")) {
            mHandler.sendEmptyMessageDelayed(2, 2000);
            return;
        } else {
            if (mission_type.equals("GUANGSUCHONGDIAN")) {
                mission_id = SPUtils.getInstance().getString("mission_id");
            } else {
                mHandler.sendEmptyMessageDelayed(2, 2000);
                return;
            }
        }

        ZacMissionBodyParams params = new ZacMissionBodyParams(mission_id);
        // Builds the body the same way as the sign-info request: plain parameters with vs "0" in
        // debug builds, otherwise encrypted JSON in vs.
        if (ZacMVPApp.mvpApp.isDebug) {
            requests.put("vs", "0");
            requests.putAll(params.convert2Map());
        } else {
            requests.put("vs", ZacAESUtil.zacEncrypt(params.convert2Json(), ZacConstants.BODY_PWD));
        }


        zacAddSubscription(ZacServiceManager3.zacGetInstance().obtainRetrofitService(ZacHandleService.class).zacSubmitMission(ZacConstants.APP_NAME, ZacAESUtil.zacEncrypt(new ZacBaseHeaderParams().convert2Json(), ZacConstants.HEADER_PWD), ZacJsonUtil.zacToBody(requests)), new ZacRxSubscriber<ZacBaseResponse<ZacMissionSubmitBean>>() {
            @Override
            public void zacOnSuccess(ZacBaseResponse<ZacMissionSubmitBean> response) {
                if (response.isSuccess()) {
                    SPUtils.getInstance().put("mission_type", "default_mission_type");
                    // The dialog shows the awarded score prefixed with "+". Confirming it
                    // schedules the unlock dialog through handler code 2.
                    ZacMissionOverDialog dialog = new ZacMissionOverDialog(
                            (ZacVBBaseActivity) getActivity(),
                            "+" + response.getResult().getAwardScore(),
                            new ZacMissionOverDialog.IDialogListener() {

                                @Override
                                public void sure() {
                                    mHandler.sendEmptyMessageDelayed(2, 2000);
                                }

                            });
                    dialog.show();
                } else {
                    if (response.getErrorCode().contains("9990")) {
                        // After a successful account-id refresh the whole submission repeats with
                        // the new uId. A 9991 error sends the user to login.
                        zacAddSubscription(ZacServiceManager.getInstance().obtainRetrofitService(ZacAccountService.class).zacRefreshAccountId(new ZacRefreshAccountIdParams(ZacMVPApp.mvpApp.accountInfo.phoneNum, ZacMVPApp.mvpApp.accountInfo.token).convert2RequestBody()), new ZacRxSubscriber<ZacBaseResponse<String>>() {
                            @Override
                            public void zacOnSuccess(ZacBaseResponse<String> response) {
                                if (response.isSuccess()) {
                                    ZacMVPApp.mvpApp.accountInfo.setuId(response.getResult());
                                    zacSubmitMission();
                                } else {
                                    if (response.getErrorCode().contains("9991")) {
                                        zacOpenActivity(ZacLoginActivity.class);
                                        ToastUtils.showShort("登录失效，请您重新登录!");
                                    }
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Paired with zacStart in onResume, so the wave animates only while the fragment is resumed.
     */
    @Override
    public void onPause() {
        super.onPause();
        // 停止波浪动画
        mWaveHelper.zacCancel();
    }

    /**
     * This undoes the EventBus and receiver registrations and the timer made in zacInitData, and
     * releases the tone player.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mContext.unregisterReceiver(powerReceiver);
        timer.cancel();
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }
}
