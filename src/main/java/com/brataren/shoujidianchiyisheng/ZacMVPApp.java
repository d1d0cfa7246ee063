/*
 * Starts the app process and publishes this instance through the static mvpApp field, which other
 * code uses to reach channel, account and login state. attachBaseContext runs first and installs
 * MultiDex and Tinker. onCreate then reads the install channel, starts analytics, stores mvpApp,
 * and creates an empty AccountInfo. After that it sets up the video SDK, the three service
 * managers, WeChat registration, the ad SDKs and the charging service, and finally configures Beta
 * hot-patching before Bugly.init. A static initializer registers pull-to-refresh header and footer
 * factories that read mvpApp when a layout builds them, so they rely on onCreate having stored it.
 */
package com.brataren.shoujidianchiyisheng;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.multidex.MultiDex;

import com.jess.arms.base.BaseApplication;
import com.brataren.shoujidianchiyisheng.app.utils.LogUtils;
import com.brataren.shoujidianchiyisheng.mvp.model.api.ZacServiceManager;
import com.brataren.shoujidianchiyisheng.mvp.model.api.ZacServiceManager2;
import com.brataren.shoujidianchiyisheng.mvp.model.api.service.ZacServiceManager3;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.interfaces.BetaPatchListener;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.commonsdk.UMConfigure;
import com.seldedex.toutiao.config.ZacTTAdManagerHolder;
import com.draralio.sdk.common.util.FSLogcat;
import com.draralio.sdk.common.util.FSString;
import com.draralio.sdk.player.ylplayer.YLPlayerConfig;
import com.draralio.sdk.player.ylplayer.callback.OnPlayerCallBack;
import com.draralio.sdk.ui.YLUIInit;
import com.draralio.sdk.ui.configs.CommentConfig;
import com.draralio.sdk.ui.configs.LittleVideoConfig;
import com.draralio.sdk.ui.configs.YLUIConfig;

import java.util.Locale;

public class ZacMVPApp extends BaseApplication {

    /**
     * WeChat API handle created in zacRegToWx; the refresh broadcast receiver registered there
     * reuses it to register again.
     */
    private IWXAPI api;
    private static final String APP_ID = "YOUR_WX_APP_ID";
    /**
     * Static handle to the running application, null until onCreate assigns it; the refresh header
     * and footer factories in the static block use it as their Context and colour source.
     */
    public static ZacMVPApp mvpApp;
    /**
     * Install channel from AnalyticsConfig, read as the first step of onCreate.
     */
    public String channel;
    public static String TAG = "asdasdasd";

    /**
     * Mutable holder for the signed-in user's fields. A new instance holds null strings and false
     * until code assigns the fields or calls clear.
     */
    public static class AccountInfo {

        public String userId;
        public String token;
        public String nickName;
        public String avatar;
        public boolean isVip;
        public String mobile;
        public String phoneNum;

        /**
         * Sets only userId and leaves every other field as it was.
         */
        public void setuId(String userId) {
            this.userId = userId;
        }

        /**
         * Resets every string field to the empty string and isVip to false, so after a logout
         * readers see empty values rather than the previous user's data.
         */
        public void clear() {
            userId = "";
            token = "";
            nickName = "";
            avatar = "";
            isVip = false;
            mobile = "";
            phoneNum = "";
        }

    }

    public String serviceVersion;
    public AccountInfo accountInfo;
    /**
     * Login, debug and retry flags start at false, false and 0; nothing in this class changes them
     * after construction.
     */
    public boolean isLogin = false;
    public boolean isDebug = false;
    public int retryTimes = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        // Read before mvpApp is assigned, so it needs only this Context.
        channel = AnalyticsConfig.getChannel(this);
        Log.e("zacrainsamdnad", "onCreate: " + getPackageName());
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
        LogUtils.zacLog1();
        // Code run before this line (channel lookup, UMConfigure, LogUtils) sees mvpApp as null.
        // Everything after it, including DraraLio and the service managers, can use it.
        mvpApp = this;
        // A fresh AccountInfo is created on every process start, so account fields are empty until
        // login code fills them.
        accountInfo = new AccountInfo();

        // Returns early in any process other than the main one, but the rest of onCreate still
        // runs in every process that creates this application.
        zacInitDraraLio();

        //init services
        ZacServiceManager.getInstance().zacInit(this);
        ZacServiceManager2.getInstance().zacInit(this);
        // ZacServiceManager3 is reached through zacGetInstance rather than getInstance. All three
        // managers start after mvpApp and accountInfo exist and before WeChat, ads and Beta are
        // configured. The Beta flags and the patch listener below are set before Bugly.init, so
        // that call starts with them already in place.
        ZacServiceManager3.zacGetInstance().zacInit(this);
        //to wx
        zacRegToWx();
        //init ad
        zacInitAD();
        //charging notification service
        startService(new Intent(this, ZacAppService.class));

        // 开启热更新
        Beta.enableHotfix = true;
        // 自动下载补丁
        Beta.canAutoDownloadPatch = true;
        // 自动合成补丁
        Beta.canAutoPatch = true;
        // 补丁合成后提示用户重启
        Beta.canNotifyUserRestart = true;

        // 补丁回调接口
        Beta.betaPatchListener = new BetaPatchListener() {
            // Each patch callback shows a toast on the main thread's application context, so the
            // user sees every stage of a hot-fix.
            @Override
            public void onPatchReceived(String patchFileUrl) {
                Toast.makeText(getApplicationContext(), "补丁下载地址" +
                        patchFileUrl, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onDownloadReceived(long savedLength, long totalLength) {
                // Progress is computed in long arithmetic and then cast. For example, 512000 of
                // 2048000 bytes gives 512000*100/2048000 = 25, shown as the downloading text
                // followed by 25%. A totalLength of 0 shows 0% instead of dividing by zero.
                Toast.makeText(getApplicationContext(),
                        String.format(Locale.getDefault(), "%s %d%%",
                                Beta.strNotificationDownloading,
                                (int) (totalLength == 0 ? 0 : savedLength * 100 / totalLength)), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onDownloadSuccess(String msg) {
                Toast.makeText(getApplicationContext(), "补丁下载成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onDownloadFailure(String msg) {
                Toast.makeText(getApplicationContext(), "补丁下载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onApplySuccess(String msg) {
                Toast.makeText(getApplicationContext(), "补丁应用成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onApplyFailure(String msg) {
                Toast.makeText(getApplicationContext(), "补丁应用失败", Toast.LENGTH_SHORT).show();
            }

            // Rollback is ignored: no toast and no state change.
            @Override
            public void onPatchRollback() {

            }
        };

        // 标记为开发设备
        Bugly.setIsDevelopmentDevice(getApplicationContext(), true);
        //第三个参数为SDK调试模式开关
        Bugly.init(this, "", false);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed here, before onCreate, so classes in secondary dex files can
        // load. Tinker is installed after it so patched code is in place before onCreate runs.
        MultiDex.install(base);
        // 安装tinker
        Beta.installTinker();
    }

    private void zacRegToWx() {
        // The third argument enables signature checking. registerApp is called at once, and the
        // receiver below calls it again whenever WeChat broadcasts its refresh action.
        api = WXAPIFactory.createWXAPI(this, APP_ID, true);
        api.registerApp(APP_ID);
        // The receiver is registered on the application itself, so it stays active for the life of
        // the process.
        registerReceiver(new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                // 将该app注册到微信
                api.registerApp(APP_ID);
            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        Beta.unInit();
    }

    /**
     * The ad SDKs are initialised with this application as Context, in the order toutiao holder
     * first, then GDTADManager and its channel setting.
     */
    private void zacInitAD() {
        ///今日头条
        ZacTTAdManagerHolder.zacInit(this);
        ////广点通
        GDTADManager.getInstance().initWith(this, "YOUR_GDT_APP_ID");
        GlobalSetting.setChannel(9);
    }


    static {
        // This static block runs when the class loads, before onCreate, but the creators run only
        // later when a SmartRefreshLayout needs a header or footer. By then mvpApp has been set.
        // The header uses mvpApp for both the view and its colours.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {

                return new ClassicsHeader(mvpApp)
                        .setPrimaryColor(ContextCompat.getColor(mvpApp, R.color.transparent))
                        .setTextSizeTime(11F)
                        .setTextSizeTitle(14F)
                        .setTextTimeMarginTop(2F)
                        .setDrawableArrowSize(16F)
                        .setDrawableProgressSize(16F)
                        .setAccentColor(ContextCompat.getColor(mvpApp, R.color.white));
            }
        });

        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {

                // The footer view is built from the Context the layout passes in, but its colours
                // are still resolved through mvpApp.
                return new ClassicsFooter(context)
                        .setTextSizeTitle(14F)
                        .setDrawableArrowSize(16F)
                        .setDrawableProgressSize(16F)
                        .setPrimaryColor(ContextCompat.getColor(mvpApp, R.color.commonBg))
                        .setAccentColor(ContextCompat.getColor(mvpApp, R.color.bg_bottom));
            }
        });
    }


    private void zacInitDraraLio() {
        FSLogcat.DEBUG = false;
        //获取当前进程名
        String processName = FSString.getProcessName(this, android.os.Process.myPid());
        // Concatenating with an empty string makes a null process name log as the text null.
        FSLogcat.e("App value", processName + "");
        //过滤不必要的进行初始化
        if (!getPackageName().equals(processName)) {
            // The main process name equals the package name, so a process named with a ':' suffix
            // skips all of the video SDK setup below.
            return;
        }
        // Builds the SDK core first. The three YLUIConfig chains that follow each set a separate
        // group of options: little-video, video detail and feed list.
        YLUIInit.getInstance()
                .setCrashOpen(false)
                .setApplication(this)
                .setAccessKey("YOUR_DRARALIO_ACCESS_KEY")
                .setAccessToken("YOUR_DRARALIO_ACCESS_TOKEN")
                .logEnable(true)
                .build();

        //小视频相关
        YLUIConfig.getInstance()
                .littleLikeShow(true)
                .littleShareShow(true)
                .littleComment(CommentConfig.CommentType.SHOW_COMMENT_ALL);

        //视频详情页相关
        YLUIConfig.getInstance()
                .videoComment(CommentConfig.CommentType.SHOW_COMMENT_ALL)
                .setVideoSurfaceModel(1)
                .videoLikeShow(true)
                .videoShareShow(true);

        //FeedList 相关
        YLUIConfig.getInstance()
                .followAvailable(true)
                .followChannelAvailable(true)
                .feedAvatarClickable(true)
                .feedPlayAuto(true);
        // Little-video player events are logged one line each under the YL_LI tag, with the
        // source, video and scene arguments left unused.
        LittleVideoConfig
                .getInstance()
                .registerPlayerCallBack(new OnPlayerCallBack() {
                    @Override
                    public void onStart(String sourceId, String videoId, String scene) {
                        //开始播放
                        Log.d("YL_LI", "当前播放状态 : 开始播放");
                    }

                    @Override
                    public void onPause(String sourceId, String videoId, String scene) {
                        //播放暂停
                        Log.d("YL_LI", "当前播放状态 : 暂停");
                    }

                    @Override
                    public void onResume(String sourceId, String videoId, String scene) {
                        Log.d("YL_LI", "当前播放状态 : onResume");
                    }

                    @Override
                    public void onComplete(String sourceId, String videoId, String scene) {
                        //播放完成
                        Log.d("YL_LI", "当前播放状态 : 卡顿结束");
                    }

                    @Override
                    public void onLoopComplete(String sourceId, String videoId, String scene, int loopCount) {
                        //播放单次循环
                        Log.d("YL_LI", "当前播放状态 : 卡顿结束");
                    }

                    @Override
                    public void onStuckStart(String sourceId, String videoId, String scene) {
                        //开始卡顿
                        Log.d("YL_LI", "当前播放状态 : 开始卡顿");
                    }

                    @Override
                    public void onStuckEnd(String sourceId, String videoId, String scene) {
                        //结束卡顿
                        Log.d("YL_LI", "当前播放状态 : 卡顿结束");
                    }

                    @Override
                    public void onError(String sourceId, String videoId, String scene) {
                        //播放错误
                        Log.d("YL_LI", "当前播放状态 : zacOnError");
                    }

                    @Override
                    public void onStop(String sourceId, String videoId, String scene) {
                        //播放停止
                        Log.d("YL_LI", "当前播放状态 : onStop");
                    }
                });
        // Every method of this general player callback is empty, so these events are received and
        // discarded.
        YLPlayerConfig.config.registerPlayerCallBack(new OnPlayerCallBack() {
            @Override
            public void onStart(String sourceId, String videoId, String scene) {
            }

            @Override
            public void onPause(String sourceId, String videoId, String scene) {
            }

            @Override
            public void onResume(String sourceId, String videoId, String scene) {
            }

            @Override
            public void onComplete(String sourceId, String videoId, String scene) {
            }

            @Override
            public void onLoopComplete(String sourceId, String videoId, String scene, int loopCount) {
            }

            @Override
            public void onStuckStart(String sourceId, String videoId, String scene) {
            }

            @Override
            public void onStuckEnd(String sourceId, String videoId, String scene) {
            }

            @Override
            public void onError(String sourceId, String videoId, String scene) {
            }

            @Override
            public void onStop(String sourceId, String videoId, String scene) {
            }
        });
    }

    /**
     * The same tag the little-video callback above writes as a literal.
     */
    public static final String TAG_LITTLE = "YL_LI";
}
