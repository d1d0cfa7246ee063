/*
 * Abstract base activity that runs a fixed startup sequence in onCreate and undoes it in
 * onDestroy. onCreate gets a layout id from the subclass and binds ButterKnife views to it. It
 * then builds the loading dialog, obtains the presenter and styles the status bar. zacInitData
 * runs last, so subclasses can use the views, the dialog and the presenter there. Rx work goes
 * through zacAddSubscription, which applies the scheduler transformer, binds the stream to this
 * activity's lifecycle and stores the disposable in a lazily created CompositeDisposable that
 * onDestroy clears. Other helpers cover slide-animated navigation, a custom notification whose
 * five buttons open feature screens, timestamp checks, random numbers and a rotation animator that
 * is paused, resumed and cancelled along with the activity.
 */
package com.brataren.shoujidianchiyisheng.mvp.base;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.InflateException;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.TimeUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.integration.lifecycle.ActivityLifecycleable;
import com.jess.arms.mvp.IPresenter;
import com.jess.arms.utils.RxLifecycleUtils;
import com.jess.arms.utils.ThirdViewUtil;
import com.brataren.shoujidianchiyisheng.R;
import com.brataren.shoujidianchiyisheng.app.rx.ZacFlowableSwitchSchedulers;
import com.brataren.shoujidianchiyisheng.app.rx.ZacRxSubscriber;
import com.brataren.shoujidianchiyisheng.app.rx.ZacSwitchSchedulers;
import com.brataren.shoujidianchiyisheng.mvp.ui.activity.ZacBatteryModeActivity;
import com.brataren.shoujidianchiyisheng.mvp.ui.activity.ZacCleanRubbishActivity;
import com.brataren.shoujidianchiyisheng.mvp.ui.activity.ZacMainActivity;
import com.brataren.shoujidianchiyisheng.mvp.ui.activity.ZacReduceTemperatureActivity;
import com.brataren.shoujidianchiyisheng.mvp.ui.activity.ZacSystemBetterActivity;
import com.brataren.shoujidianchiyisheng.mvp.ui.widget.ZacCustomerDialog;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.umeng.analytics.MobclickAgent;
import com.ycbjie.notificationlib.NotificationUtils;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

public abstract class ZacVBBaseActivity<P extends IPresenter> extends AppCompatActivity implements ActivityLifecycleable {
    /**
     * Returned by provideLifecycleSubject and read by RxLifecycleUtils.bindToLifecycle(this). As a
     * BehaviorSubject it hands the latest lifecycle event to each new subscriber.
     */
    private final BehaviorSubject<ActivityEvent> mLifecycleSubject = BehaviorSubject.create();
    protected Activity mContext;
    protected P mPresenter;// 如果当前页面逻辑简单, Presenter 可以为 null
    private Unbinder mUnbinder;
    private ZacCustomerDialog loadding;//加载框
    protected final String TAG=getClass().getSimpleName();
    /**
     * Nothing in this class assigns it. Whatever animator a subclass stores here is paused in
     * onPause, resumed in onResume and cancelled in onDestroy.
     */
    public ObjectAnimator mRotation;


    /**
     * Null until the first zacAddDispose call, and set back to null in onDestroy.
     */
    protected CompositeDisposable mCompositeDisposable;

    @Override
    @NonNull
    public Subject<ActivityEvent> provideLifecycleSubject() {
        return mLifecycleSubject;
    }


    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        // When the helper returns a replacement view for this tag, that view is used; on null the
        // normal AppCompat inflation runs.
        View view=ThirdViewUtil.convertAutoView(name,context,attrs);
        return view==null?super.onCreateView(name,context,attrs):view;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // InflateException is rethrown so a broken layout still crashes. Any other exception from
        // zacInitView or binding is only printed, and startup continues without content or
        // bindings.
        try {
            int layoutResID =zacInitView(savedInstanceState);
            //如果initView返回 0,则不会调用 setContentView(),也不会 Bind ButterKnife
            if (layoutResID != 0) {
                setContentView(layoutResID);
                //绑定到butterknife
                mUnbinder = ButterKnife.bind(this);
            }
        } catch (Exception e) {
            if(e instanceof InflateException)throw e;
            e.printStackTrace();
        }

        // The dialog is built before zacInitData runs, so subclasses may call zacShowLoading from
        // there.
        loadding = new ZacCustomerDialog
                .Builder()
                .buildLoading(mContext);



        // This may return null; onDestroy checks for null before releasing it.
        mPresenter = zacInitPresenter();// 如果没有 Presenter 可以不用执行这个方法
        ImmersionBar
                .with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.colorBg)
                .fitsSystemWindows(true)
                .init();
        // Runs last, so the content view, bindings, dialog, presenter and status bar are all ready
        // when subclasses initialise data.
        zacInitData(savedInstanceState);
    }



    /**
     * 当前系统的时间
     */
    public String zacGetTime(){
        Date date=new Date(System.currentTimeMillis());
        // The result is fourteen digits, year down to second, in the default time zone. It uses
        // the same pattern zacIsLastTimeBiggerThan10 parses, so its output can be stored and
        // passed back in.
        SimpleDateFormat simpleDateFormat= new SimpleDateFormat("yyyyMMddHHmmss");
        return simpleDateFormat.format(date);
    }


    /**
     * 功能描述：
     *  判断 上次更新时间距现在 的是否大于10分钟
     */
    public boolean zacIsLastTimeBiggerThan10(String lastTime){
        // A null or empty lastTime counts as long enough ago and returns true straight away.
        // Otherwise lastTime must match the yyyyMMddHHmmss pattern.
        Date date=new Date(System.currentTimeMillis());

        //上次更新时间
        if(TextUtils.isEmpty(lastTime))return true;
        Date oldDate=TimeUtils.string2Date(lastTime,"yyyyMMddHHmmss");

        //当前时间减去上次更新时间
        long jiange=date.getTime()-oldDate.getTime();
        // 1000*60*10 is 600000 ms. The check is strictly greater, so exactly ten minutes returns
        // false and ten minutes one second returns true. A lastTime in the future gives a negative
        // gap and false.
        return  jiange>1000*60*10L;
    }


    /**
     * Builds an ongoing notification whose body is the five-button RemoteViews from
     * getRemoteViews. The fixed id 3 is passed on every call.
     */
    public void openNotification() {
        NotificationUtils notificationUtils = new NotificationUtils(this);
        //设置悬停状态
        notificationUtils.setOngoing(true);
        //设置第一次弹出提醒为文字提醒
        notificationUtils.setTicker("来通知消息啦");
        //自定义的RemoteViews
        notificationUtils.setContent(getRemoteViews());
        //自定义优先级、震动
        notificationUtils.setPriority(Notification.PRIORITY_DEFAULT);
        // In Android's vibration pattern format this means no delay, 500 ms on, 1000 ms off, then
        // 1500 ms on.
        notificationUtils.setVibrate(new long[] {0, 500, 1000, 1500});
        //默认点击跳转
        notificationUtils.sendNotification(3, "这个是标题3", "这个是内容3", R.mipmap.i_logo);


    }

    /**
     * The order matters: getRemoteViews passes indices 0 to 4, and getActivityPendingIntent uses
     * each index to pick the class here.
     */
    private Class<?>[] mIntentClass=new Class<?>[]{
            ZacMainActivity.class,//充电
            ZacCleanRubbishActivity.class,//垃圾清理
            ZacSystemBetterActivity.class,//系统优化
            ZacBatteryModeActivity.class,//省电模式
            ZacReduceTemperatureActivity.class//降温
    };

    /**
     * 自定义RemoteViews,这种功能模块界面类似于常见的应用界面
     */
    private RemoteViews getRemoteViews() {
        RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.zac_notification_layout);
        //跳转充电、清理、优化、省电、降温
        remoteViews.setOnClickPendingIntent(R.id.llChongdian,getActivityPendingIntent(0));
        remoteViews.setOnClickPendingIntent(R.id.llQingli,getActivityPendingIntent(1));
        remoteViews.setOnClickPendingIntent(R.id.llYouhua,getActivityPendingIntent(2));
        remoteViews.setOnClickPendingIntent(R.id.llShengdian,getActivityPendingIntent(3));
        remoteViews.setOnClickPendingIntent(R.id.llJiangwen,getActivityPendingIntent(4));

        return remoteViews;
    }
    //用不同的 requestCode 区分各个 PendingIntent
    private PendingIntent getActivityPendingIntent(int position){
        // position must be 0 to 4, or the array lookup throws. FLAG_ACTIVITY_NEW_TASK is required
        // because the start comes from a notification rather than from an activity's own task.
        Intent intent = new Intent(this,mIntentClass[position]);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The position also serves as the request code. FLAG_UPDATE_CURRENT makes a matching
        // existing PendingIntent take this intent's extras instead of a new one being created.
        return PendingIntent.getActivity(this,position,intent,PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public void cancelAllNotification(){
        // Delegates to the notification library to clear what it has posted; the notification from
        // openNotification is included.
        NotificationUtils notificationUtils = new NotificationUtils(this);
        notificationUtils.clearNotification();
    }


    // 获取一个指定范围内的随机数
    public int zacGetRandom(int min, int max) {


        Random random = new Random();
        // max must not be below min, or nextInt throws. With min=3 and max=5, nextInt gives 0..2,
        // and adding 3 gives 3..5.
        return random.nextInt(max - min + 1) + min;
    }


    public ObjectAnimator zacCreateAnimator(ImageView image,int durations){

        // One turn from 0 to 359 degrees repeats forever at constant speed, and durations is the
        // milliseconds per turn. The animator is returned unstarted; the caller starts it and may
        // store it in mRotation for lifecycle handling.
        ObjectAnimator animator=ObjectAnimator.ofFloat(image,"rotation",0f,359f);
        animator.setRepeatCount(ValueAnimator.INFINITE);//一直重复
        animator.setInterpolator(new LinearInterpolator());//匀速
        animator.setDuration(durations);
        return animator;

    }

    /**
     * 初始化数据
     */
    protected abstract void zacInitData(@Nullable Bundle savedInstanceState);

    /**
     * 初始化Presenter
     */
    protected abstract P zacInitPresenter();


    /**
     * 初始化布局
     * 如果你不需要框架帮你设置 setContentView(id) 需要自行设置,请返回0
     *
     * @param savedInstanceState
     * @return 布局
     */
    protected abstract int zacInitView(@Nullable Bundle savedInstanceState);

    ///跳转中
    public void zacOpenActivity(Class<?> activityClass){
        // With a null bundle no extras are added.
        zacOpenActivity(activityClass,null);

    }
    public void zacOpenActivity(Class<?> activityClass, Bundle bundle){
        Intent intent=new Intent(this,activityClass);
        if(bundle!=null)intent.putExtras(bundle);
        startActivity(intent);

        // Must follow startActivity to take effect: the new screen slides in from the right while
        // this one slides out to the left.
        overridePendingTransition(R.anim.zac_slide_in_right,R.anim.zac_slide_out_left);
    }

    public void zaOpenActivityWithDelayd(int time,Class<?> activityClass, Bundle bundle){
        // The sleep runs on its own thread so the calling thread is not held for time ms; the open
        // runs on the main thread, unless the screen was closed meanwhile. Any exception,
        // including interruption, is only printed.
        new Thread(){
            @Override
            public void run() {
                try {
                    sleep(time);
                    runOnUiThread(() -> {
                        // Calls the bundle overload, which finishes with plain finish() instead of
                        // the reverse slide used by zacCloseSelf.
                        if (!isFinishing() && !isDestroyed()) zacOpenActivityAndCloseThis(activityClass,bundle);
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }
    public void zacOpenActivityAndCloseThis(Class<?> activityClass){
        // This overload closes through zacCloseSelf, so finish is followed by the left/right
        // closing animation.
        zacOpenActivity(activityClass);
        zacCloseSelf();

    }
    public void zacOpenActivityAndCloseThis(Class<?> activityClass, Bundle bundle){
        zacOpenActivity(activityClass,bundle);

        // Here only finish() runs, so the transition stays the one zacOpenActivity set.
        finish();
    }
    public void zacCloseSelf(){
        finish();

        // The reverse of the opening slide: the previous screen comes in from the left and this
        // one leaves to the right.
        overridePendingTransition(R.anim.zac_slide_in_left,R.anim.zac_slide_out_right);
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancelled here because the animator repeats forever and holds the target ImageView.
        if (mRotation != null) {
            mRotation.cancel();
        }

        //解除绑定
        if (mUnbinder != null && mUnbinder != Unbinder.EMPTY)
            mUnbinder.unbind();
        this.mUnbinder = null;

        //释放 Presenter
        if (mPresenter != null) mPresenter.onDestroy();
        this.mPresenter = null;
        // clear() disposes every stored subscription. The field is then nulled, so a later
        // zacAddDispose would create a fresh container.
        zacUnDispose();// 解除订阅
        this.mCompositeDisposable = null;
    }


    /**
     * 统一管理订阅，onDestroy 时解除，避免内存泄露
     *
     * @param disposable
     */
    public void zacAddDispose(Disposable disposable) {
        // Created lazily on first use, so activities that never subscribe allocate nothing.
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }

        this.mCompositeDisposable.add(disposable);
    }

    public void zacUnDispose() {
        if (mCompositeDisposable != null) {
            // clear disposes the current disposables but keeps the container usable; it is not
            // disposed itself.
            this.mCompositeDisposable.clear();
        }
    }

    protected <T> void zacAddSubscription(Observable<T> observable, ZacRxSubscriber<T> subscriber) {
        // Success, error and complete map onto the subscriber. Unlike the Flowable overload,
        // zacOnStart is never called here.
        this.zacAddDispose(observable
                .compose(new ZacSwitchSchedulers<>())//线程调度
                .compose(RxLifecycleUtils.bindToLifecycle(this))//生命周期的绑定
                .subscribe(subscriber::zacOnSuccess, subscriber::zacOnError, subscriber::zacOnComplete
                ));
    }

    protected <T> void zacAddSubscription(Flowable<T> flowable, ZacRxSubscriber<T> subscriber) {
        this.zacAddDispose(flowable
                .compose(new ZacFlowableSwitchSchedulers<>())//线程调度
                .compose(RxLifecycleUtils.bindToLifecycle(this))//生命周期的绑定
                .doOnSubscribe(subscriber::zacOnStart)
                .subscribe(subscriber::zacOnSuccess, subscriber::zacOnError, subscriber::zacOnComplete
                ));
    }
    /**
     * onResume of Activity
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The analytics agent needs onResume and onPause in pairs to measure sessions, so both sit
        // in the base class.
        MobclickAgent.onResume(this);

        if (mRotation != null) {
            mRotation.resume();
        }
    }
    /**
     * onPause of Activity
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);

        if (mRotation != null) {
            mRotation.pause();
        }
    }


    public void zacShowLoading(){
        // loadding is created in onCreate, so this and zacDismissLoading work only after onCreate.
        loadding.zacShow();
    }
    public void zacDismissLoading(){
        loadding.zacDismiss();
    }
}
