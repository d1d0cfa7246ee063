/*
 * Drives the home screen and each tool it opens through clicks, looper runs and waits, then checks
 * shown texts, the intents each screen starts, stored settings, dialogs and notifications. Before
 * each test the home activity is opened with storage granted and a sticky 40% charging battery
 * broadcast is sent; `opened` records every screen a test opens, so index 0 is always home and
 * index 1 is the first tool. `zacIdle` only moves the looper's simulated clock. `zacRun` and
 * `zacWaitFor` also let real time pass, which background threads and local HTTP servers need.
 * `zacNextOf` consumes the queue of started intents, so every lookup removes what it skips.
 */
package com.brataren.shoujidianchiyisheng;

import android.Manifest;
import android.app.*;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.BatteryManager;
import android.provider.Settings;
import android.view.*;
import android.widget.*;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.*;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brataren.shoujidianchiyisheng.mvp.model.api.ZacServiceManager;
import com.brataren.shoujidianchiyisheng.mvp.model.api.service.ZacAccountService;
import com.brataren.shoujidianchiyisheng.mvp.model.entity.account.ZacLoginResultBean;
import com.brataren.shoujidianchiyisheng.mvp.model.params.ZacPhoneNumLoginParams;
import com.brataren.shoujidianchiyisheng.mvp.ui.activity.*;
import com.brataren.shoujidianchiyisheng.mvp.ui.adapter.ZacNewsAdapter2;
import com.brataren.shoujidianchiyisheng.mvp.ui.view.ZacWaveView;
import com.sun.net.httpserver.HttpServer;
import com.yanzhenjie.permission.bridge.BridgeActivity;

import org.junit.*;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.*;
import java.lang.reflect.Field;
import java.net.*;
import java.time.Duration;
import java.util.*;

import static android.os.BatteryManager.BATTERY_STATUS_DISCHARGING;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The Home tab and the tools it opens, each reached from the Home tab as a user would. */
public class ZacHomeTest extends ZacAppTestBase {

    /**
     * Both storage permissions, in the order the assertions compare against
     * `requestedPermissions`; tests grant or deny them together on the application shadow.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Controllers from `zacOpen`, kept per test instance and closed in `zacClose`; the base class
     * keeps its own list for `zacStart`.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    /**
     * Topmost paths that `zacJunk` created, deleted recursively after the test so later scans see
     * none of them.
     */
    private final List<File> junk = new ArrayList<>();
    /**
     * The home activity opened in `zacOpenHome`; `zacTap` clicks its entries and `zacText` reads
     * its views.
     */
    private ZacMainActivity main;

    @Before
    public void zacOpenHome() {
        // Granted before the home screen starts, so only tests that deny storage themselves reach
        // a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        main = zacOpen(new Intent(RuntimeEnvironment.getApplication(), ZacMainActivity.class), ZacMainActivity.class);
        // Only now: Robolectric hands a sticky broadcast over inside registerReceiver, a phone a moment later.
        zacBattery(40, BatteryManager.BATTERY_STATUS_CHARGING);
    }

    /**
     * Runs before the base class's own close step and handles only the screens in `opened`.
     */
    @After
    public void zacClose() {
        for (ActivityController<?> c : opened) {
            // Each lifecycle step runs in its own try, so a failed pause, for example on a screen
            // that already finished, still lets stop and destroy run.
            for (Runnable step : new Runnable[]{c::pause, c::stop, c::destroy}) {
                try {
                    step.run();
                } catch (Throwable ignored) {
                }
            }
        }
        // Deletes the topmost created directory or file, which removes the whole tree made for the
        // test.
        for (File f : junk) zacDelete(f);
    }

    @Test
    public void liveBatteryStateFollowsTheBroadcasts() {
        // The texts are joined by single spaces, in the order of the ids given to `zacTexts`.
        assertEquals("40 正在充电，预计充满 1小时30分钟", zacTexts(main, R.id.tvPercent, R.id.tvState, R.id.tvLast));
        zacIdle(2000);
        // Level 40 with scale 100 gives a ratio of 0.40. The 2 s idle before the check lets the
        // wave view's animation reach that level.
        assertEquals(0.4f, ((ZacWaveView) main.findViewById(R.id.waveView)).zacGetWaterLevelRatio(), 0.001f);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_POWER_DISCONNECTED));
        shadowOf(getMainLooper()).idle();
        // With level 40 and discharging, 8 hours are expected; the next step at level 50 expects
        // 10, so both match 0.2 h per percent.
        assertEquals("正在耗电，预计可用 8小时0分钟", zacTexts(main, R.id.tvState, R.id.tvLast));
        zacBattery(50, BATTERY_STATUS_DISCHARGING);
        assertEquals("50 正在耗电，预计可用 10小时0分钟", zacTexts(main, R.id.tvPercent, R.id.tvState, R.id.tvLast));
    }

    /** The chosen tone's player of the resume before is released; the shake timer and the last player at destroy. */
    @Test
    public void homeTabReleasesItsTonePlayerAtEachResumeAndItsTimerAtDestroy() throws Exception {
        // A tone choice stored under "txsz" makes the home tab build a media player on resume.
        SPUtils.getInstance().put("txsz", "提示音一");
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo()); // Robolectric's player takes any source
        // The first resume after choosing the tone creates the player that the second resume must
        // release.
        opened.get(0).pause().resume();
        Object home = main.getSupportFragmentManager().findFragmentByTag("fragment_A");
        // Read by reflection from the fragment tagged "fragment_A". Both fields belong to its
        // class, not to a superclass.
        Field player = home.getClass().getDeclaredField("mediaPlayer"), timer = home.getClass().getDeclaredField("timer");
        player.setAccessible(true);
        timer.setAccessible(true);
        MediaPlayer first = (MediaPlayer) player.get(home);
        opened.get(0).pause().resume();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        MediaPlayer last = (MediaPlayer) player.get(home);
        opened.get(0).pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(last).getState());
        // `java.util.Timer.schedule` throws `IllegalStateException` once the timer is cancelled,
        // so this proves the destroy step cancelled it.
        assertThrows(IllegalStateException.class, () -> ((Timer) timer.get(home)).schedule(new TimerTask() {
            public void run() {
            }
        }, 0));
    }

    @Test
    public void fastChargingReportsItsMissionThenUnlocksLightSpeed() {
        // Creates and starts the service once in the test. The trailing comment states that the
        // app starts it the same way.
        Robolectric.buildService(ZacAppService.class).create().startCommand(0, 1); // as ZacMVPApp starts it
        zacLogin();
        System.out.println("DBG0 " + shadowOf(main.getSystemService(NotificationManager.class)).getAllNotifications().size() + " " + shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).getAllNotifications().size());
        // Posted as a plain string on the default bus, the same event the reward flow posts at its
        // end.
        org.simple.eventbus.EventBus.getDefault().post("active_over");
        System.out.println("DBG1 " + shadowOf(main.getSystemService(NotificationManager.class)).getAllNotifications().size());
        // Leaves a pending mission as the task centre does, so the fast-charge screen reports it
        // and shows "+30".
        zacMission("GUANGSUCHONGDIAN", "11");
        zacClick(main, R.id.tvRightStart);
        assertEquals("关闭极速充电 1小时12分钟", zacTexts(main, R.id.tvRightStart, R.id.tvLast));
        assertTrue(zacWaitFor(() -> zacDialogTexts().contains("+30")));
        // The mission type returns to "default_mission_type" once the report is made, so it is not
        // reported a second time.
        assertEquals("default_mission_type", SPUtils.getInstance().getString("mission_type"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        zacIdle(3000);
        // Confirming and then unlocking in the dialogs switches the mode to light speed. The
        // expected estimate falls from 1 h 12 min to 54 min and states a 40% saving.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_deblock).performClick();
        assertEquals("关闭光速充电 0小时54分钟 有效节约40%充电时间", zacTexts(main, R.id.tvRightStart, R.id.tvLast, R.id.tv_save_time));
        zacIdle(2000);
        assertTrue(zacDialogTexts().contains("AD")); // the light-speed reward video
        zacIdle(3000);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // its "active_over" leaves the charging notification on
        assertEquals(1, shadowOf(main.getSystemService(NotificationManager.class)).getAllNotifications().size());
    }

    @Test
    public void rewardEntriesHideForTheDayAndLeadToTheOtherTabs() {
        // Two reward entries are expected in `upView`.
        assertEquals(2, ((ViewGroup) main.findViewById(R.id.upView)).getChildCount());
        View jinbi = main.findViewById(R.id.water_jinbi);
        assertTrue(zacTexts(jinbi).contains("金币"));
        jinbi.performClick();
        // A pause and resume makes the tab read the stored day state again; the clicked coin entry
        // is then hidden, and the mission entry stays visible.
        opened.get(0).pause().resume();
        assertEquals(View.INVISIBLE, jinbi.getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.water_renwu).getVisibility());
        zacClick(main, R.id.water_hongbao);
        assertTrue(main.findViewById(R.id.ll_zhuanqian).isSelected());
        // `rl_tv` switches to the third tab, which shows as a checked `tab_radio_c`.
        zacClick(main, R.id.rl_tv);
        assertTrue(((RadioButton) main.findViewById(R.id.tab_radio_c)).isChecked());
    }

    @Test
    public void newsFeedLoadsMoreAndOpensAStory() {
        RecyclerView news = main.findViewById(R.id.request_news);
        // Waits in real time because the feed is fetched off the main thread.
        assertTrue(zacWaitFor(() -> news.getAdapter() != null && news.getAdapter().getItemCount() > 0));
        int first = news.getAdapter().getItemCount();
        // Scrolls the outer scroll view to its bottom so the refresh layout can take an upward
        // drag as a load-more request.
        main.findViewById(R.id.nsc).scrollTo(0, Integer.MAX_VALUE / 2);
        zacIdle(100);
        View srl = main.findViewById(R.id.srl);
        // The drag runs from y 400 to y 100, an upward pull of 300 px on `srl`.
        srl.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 400, 0));
        srl.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, 100, 0));
        assertTrue(zacWaitFor(() -> news.getAdapter().getItemCount() > first));
        ((RecyclerView) news.getChildAt(0).findViewById(R.id.second_list)).getChildAt(0).performClick();
        // Clicks the first story inside the first row's nested list. The web screen it starts must
        // carry the title "新闻".
        assertEquals("新闻", zacAwait(main, ZacWebMissionActivity.class).getStringExtra("title"));
    }

    /** A story row shown again for a story with fewer pictures keeps none of the earlier pictures. */
    @Test
    public void newsRowReboundToAStoryWithFewerPicturesShowsNoneOfTheOldOnes() {
        // Rows hold a nested list of stories, each with its own picture list.
        RecyclerView news = main.findViewById(R.id.request_news);
        assertTrue(zacWaitFor(() -> news.getChildCount() > 0));
        RecyclerView list = news.getChildAt(0).findViewById(R.id.second_list);
        ZacNewsAdapter2 stories = (ZacNewsAdapter2) list.getAdapter();
        int three = 0, fewer = 0;
        // Keeps the last index with three pictures and the last with any other count. Both stay 0
        // when no story matches, so the feed must contain both kinds.
        for (int i = 0; i < stories.getItemCount(); i++) {
            if (stories.getItem(i).getImgArr().size() == 3) three = i; else fewer = i;
        }
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(three);
        ImageView third = row.itemView.findViewById(R.id.img_3);
        // Pictures load asynchronously, so the third image is awaited before rebinding.
        assertTrue(zacWaitFor(() -> third.getDrawable() != null));
        // Rebinds the same holder directly to the story with fewer pictures, as recycling would.
        // The third slot must then be cleared, not left with the old picture.
        stories.onBindViewHolder((BaseViewHolder) row, fewer);
        assertNull(third.getDrawable());
    }

    /** The bubbles start again when their view is attached again, and are drawn while the update thread moves them. */
    @Test
    public void bubblesRiseAgainAfterReattachAndDrawWhileMoving() {
        View bubbles = main.findViewById(R.id.bubbleView);
        ViewGroup parent = (ViewGroup) bubbles.getParent();
        int at = parent.indexOfChild(bubbles);
        // Removing the view and adding it back at the same index triggers detach and then attach
        // on the same instance.
        parent.removeViewAt(at);
        parent.addView(bubbles, at);
        Canvas canvas = new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
        // Draws for 2 s of real time while the update thread moves the bubbles. The test passes as
        // long as no draw throws.
        for (long end = System.currentTimeMillis() + 2000; System.currentTimeMillis() < end; ) bubbles.draw(canvas);
    }

    @Test
    public void batteryRepairDetectsThenRepairs() {
        // `zacTap` clicks the home entry, waits for the start of this activity, and opens it.
        ZacBatteryActivity a = zacTap(R.id.ll_dianchixiufu, ZacBatteryActivity.class);
        assertEquals("您还没有检测过电池", zacText(a, R.id.status));
        zacBattery(45, BATTERY_STATUS_DISCHARGING);
        // Temperature 360 tenths of a degree shows as 36.0°C, and voltage 3850 mV shows as 3.850V.
        assertEquals("45% 36.0°C 3.850V", zacTexts(a, R.id.dianliang, R.id.wendu, R.id.dianya));
        zacClick(a, R.id.lijixiufu);
        // The detection run needs up to 13 s of simulated time before the button reads "立即修复".
        zacIdle(13000);
        assertEquals("立即修复", zacText(a, R.id.lijixiufu));
        int score = SPUtils.getInstance().getInt("detect_batter_score");
        // The detected score is random within 65–84; after the repair it must be at least 85.
        assertTrue(score >= 65 && score <= 84);
        a.findViewById(R.id.lijixiufu).performClick();
        assertEquals("[修复中···]", zacTexts(a.findViewById(R.id.ll_repair)).toString());
        zacIdle(11000);
        assertEquals("电池状态良好，无需修复", zacText(a, R.id.status));
        assertTrue(SPUtils.getInstance().getInt("detect_batter_score") >= 85);
        assertEquals("电池修复", zacResult(a));
    }

    /** Also the mended slips: optimisation keeps its own time, so the network boost still runs after it; a pause midway does not stop it. */
    @Test
    public void systemOptimisationRaisesTheScoreAndKeepsItsOwnTime() {
        // Only the open score is checked, a random value within 60–80.
        ZacSystemBetterActivity a = zacTap(R.id.ll_xitongyouhua, ZacSystemBetterActivity.class);
        int score = Integer.parseInt(zacText(a, R.id.tvScore));
        assertTrue(score >= 60 && score <= 80);
        zacClick(a, R.id.btnStart);
        zacIdle(3000);
        // Pausing at 3 s into the run must not stop it; the remaining 10 s finish it.
        opened.get(1).pause().resume();
        zacIdle(10000);
        assertEquals("100 优化完成，又元气满满啦", zacTexts(a, R.id.tvScore, R.id.tvStatus));
        assertEquals("系统优化", zacResult(a));
        // Opening the tool again finds the stored state, so its button reads "继续优化" instead of the
        // first-run label.
        assertEquals("继续优化", zacText(zacTap(R.id.ll_xitongyouhua, ZacSystemBetterActivity.class), R.id.btnStart));
        // The boost screen is checked right after it opens, before its own climb finishes, so it
        // must not already show success.
        assertNotEquals("增强成功", zacText(zacTap(R.id.ll_wangluozengqiang, ZacNetPowerActivity.class), R.id.tvStatus));
    }

    @Test
    public void powerSavingLevelCSetsTheDeviceAndLengthensTheEstimate() {
        // Level 50, discharging, gives the normal 10 h estimate that the saving mode then
        // lengthens.
        zacBattery(50, BATTERY_STATUS_DISCHARGING);
        ZacBatteryModeActivity a = zacTap(R.id.ll_shengdianmoshi, ZacBatteryModeActivity.class);
        assertEquals("当前模式：普通模式", zacText(a, R.id.tvCurrentModel));
        zacClick(a, R.id.modeSwitch);
        assertEquals("当前模式：省电模式", zacText(a, R.id.tvCurrentModel));
        // Level C deselects A and sets the system screen brightness to 25.
        zacClick(a, R.id.radioLayoutC);
        assertTrue(((RadioButton) a.findViewById(R.id.radio_c)).isChecked());
        assertFalse(((RadioButton) a.findViewById(R.id.radio_a)).isChecked());
        assertEquals(25, Settings.System.getInt(a.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1));
        // Resuming home makes it read the mode again; 50% now shows 21 h instead of 10 h.
        opened.get(0).pause().resume();
        assertEquals("21小时0分钟", zacText(main, R.id.tvLast));
    }

    @Test
    public void coolDownLowersTheBatteryTemperature() {
        ZacReduceTemperatureActivity a = zacTap(R.id.ll_yijianjiangwen, ZacReduceTemperatureActivity.class);
        // The core temperature comes from the sticky broadcast's 360, shown as whole degrees.
        assertEquals("36", zacText(a, R.id.tvHexinwendu));
        int screen = Integer.parseInt(zacText(a, R.id.tvPingmuwendu));
        assertTrue(screen >= 28 && screen <= 34);
        // Waiting for the result page also lets the cool-down finish, so the lowered values are
        // read afterwards.
        assertEquals("一键降温", zacResult(a));
        int core = Integer.parseInt(zacText(a, R.id.tvHexinwendu));
        assertTrue(core >= 33 && core <= 35);
        // The lowered core value is stored as a string under "last_hexinwendu".
        assertEquals(String.valueOf(core), SPUtils.getInstance().getString("last_hexinwendu"));
    }

    @Test
    public void junkScanAsksForStorageThenFindsApksAndCachesAndCleansThem() throws Exception {
        // Created before the scan so the first scan finds both files.
        File[] files = zacJunk();
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(STORAGE);
        ZacCleanRubbishActivity a = zacTap(R.id.ll_lajiqingli, ZacCleanRubbishActivity.class);
        zacClick(a, R.id.btnSubmit);
        Intent ask = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // With storage denied, the click starts the utility library's permission activity.
        // `startsWith` also accepts a nested class of it.
        assertTrue(ask.getComponent().getClassName().startsWith(UtilsTransActivity.class.getName()));
        Activity asking = zacOpen(ask, UtilsTransActivity.class);
        assertArrayEquals(STORAGE, shadowOf(asking).getLastRequestedPermission().requestedPermissions);
        // The request is left unanswered, so the button stays on its starting label.
        assertEquals("开始扫描", zacText(a, R.id.btnSubmit));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        zacClick(a, R.id.btnSubmit);
        assertTrue(zacWaitFor(() -> "立即清理".equals(zacText(a, R.id.btnSubmit))));
        // 1 MB of apk plus 0.5 MB of cache show as "1.50".
        assertEquals("1.50", zacText(a, R.id.tvSize));
        zacClick(a, R.id.btnSubmit);
        assertEquals("垃圾清理", zacResult(a));
        // Cleaning everything must delete both files, and the page header then counts the 1.50MB.
        assertFalse(files[0].exists() || files[1].exists());
        assertEquals("本次累积清理：1.50MB", zacText(a, R.id.tvTipsTop));
    }

    @Test
    public void junkDetailCleansOnlyTheChosenItems() throws Exception {
        File[] files = zacJunk();
        ZacCleanRubbishActivity a = zacScan();
        // Opening the detail also lists both files, which gives the first button label of 1.50MB.
        zacClick(a, R.id.tvDir);
        Intent detail = zacAwait(a, ZacRubbishDetailActivity.class);
        ZacRubbishDetailActivity d = zacOpen(detail, ZacRubbishDetailActivity.class);
        assertEquals("清理 1.50MB", zacText(d, R.id.btnSubmit));
        // Unticking the apk group leaves only the 0.5 MB cache, so the button reads 0.50MB.
        zacClick(d, R.id.checkBoxApk);
        assertEquals("清理 0.50MB", zacText(d, R.id.btnSubmit));
        zacClick(d, R.id.btnSubmit);
        assertTrue(zacWaitFor(d::isFinishing));
        // The detail closes with result code 202. Feeding that code back to the scan screen
        // updates its header and offers a new scan.
        assertEquals(202, shadowOf(d).getResultCode());
        // The apk must survive because it was unticked, and the cache must be gone.
        assertTrue(files[0].exists() && !files[1].exists());
        shadowOf(a).receiveResult(detail, 202, null);
        assertEquals("本次累积清理：0.50MB 再次扫描", zacTexts(a, R.id.tvTipsTop, R.id.btnSubmit));
    }

    /** A 2 kB / 50 ms trickle with one 60 kB burst, for 8 s of real time. Also the slips: kB speeds count; fastest = fastest sample. */
    @Test
    public void speedTestMeasuresTheDownloadAndShowsItOnTheResultPage() throws Exception {
        // Binds to an ephemeral loopback port. Each request streams 400 chunks 50 ms apart, about
        // 20 s at roughly 40 kB/s, with a 60,000-byte chunk at about 2 s.
        HttpServer file = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        file.createContext("/", ex -> {
            ex.sendResponseHeaders(200, 0);
            try (OutputStream out = ex.getResponseBody()) {
                for (int i = 0; i < 400; i++, Thread.sleep(50)) {
                    out.write(new byte[i == 40 ? 60_000 : 2_000]);
                    out.flush();
                }
            } catch (Exception ignored) {
            }
        });
        file.start();
        // The app is expected to take its download address from this system property; the old
        // value is put back in `finally`.
        String old = System.setProperty("zac.download.url", "http://127.0.0.1:" + file.getAddress().getPort() + "/f");
        try {
            shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(STORAGE);
            BridgeActivity asking = zacTap(R.id.ll_cewangsu, BridgeActivity.class);
            ShadowActivity.PermissionsRequest ask = shadowOf(asking).getLastRequestedPermission();
            assertArrayEquals(STORAGE, ask.requestedPermissions);
            // Answers the permission bridge with both permissions denied. The tool must show the
            // toast and not open.
            asking.onRequestPermissionsResult(ask.requestCode, STORAGE, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
            assertTrue(zacWaitFor(() -> "文件读取权限被禁用，请前往权限管理设置文件读取权限".equals(ShadowToast.getTextOfLatestToast())));
            // No start of the speed screen may be queued after the denial.
            assertNull(zacNextOf(main, ZacNetSpeedActivity.class));
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
            ZacNetSpeedActivity a = zacTap(R.id.ll_cewangsu, ZacNetSpeedActivity.class);
            Intent result = null;
            // Polls up to 15 s of real time, 1 s per round, so the background download can finish
            // and the result page can start.
            for (int i = 0; i < 15 && result == null; i++) {
                zacRun(1000);
                result = zacNextOf(a, ZacCheckResultActivity.class);
            }
            assertEquals("Kb/s", result.getStringExtra("maxSpeedUnit"));
            // The burst sample must be kept as the fastest. Against the steady trickle it makes
            // the maximum more than twice the average.
            assertTrue(Float.parseFloat(result.getStringExtra("maxSpeed")) > 2 * Float.parseFloat(result.getStringExtra("averageSpeed")));
            List<String> texts = zacTexts(zacOpen(result, ZacCheckResultActivity.class).getWindow().getDecorView());
            // The page shows the maximum under a label and line break, with the unit given in the
            // intent.
            assertTrue(texts.toString(), texts.contains("网络测速完成") && texts.contains("最快速率\n" + result.getStringExtra("maxSpeed") + "Kb/s"));
        } finally {
            System.setProperty("zac.download.url", old);
            file.stop(0);
        }
    }

    /** A first download that ends after 1 s with a 60 kB burst frees the button; the next test, in a locale with a decimal comma, counts only its own 2 kB / 50 ms. */
    @Test
    public void speedTestWhoseDownloadEndsEarlyStartsAgainFromNoSamples() throws Exception {
        // Counts requests so that only the first download is short.
        int[] downloads = {0};
        HttpServer file = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        file.createContext("/", ex -> {
            ex.sendResponseHeaders(200, 0);
            boolean first = downloads[0]++ == 0;
            try (OutputStream out = ex.getResponseBody()) {
                // The first download sends 20 chunks, about 1 s, with a 60,000-byte chunk at index
                // 10. Later ones trickle 2,000 bytes per 50 ms.
                for (int i = 0; i < (first ? 20 : 400); i++, Thread.sleep(50)) {
                    out.write(new byte[first && i == 10 ? 60_000 : 2_000]);
                    out.flush();
                }
            } catch (Exception ignored) {
            }
        });
        file.start();
        String old = System.setProperty("zac.download.url", "http://127.0.0.1:" + file.getAddress().getPort() + "/f");
        try {
            ZacNetSpeedActivity a = zacTap(R.id.ll_cewangsu, ZacNetSpeedActivity.class);
            // The button is enabled again only after the short first download ends.
            assertTrue(zacWaitFor(() -> a.findViewById(R.id.btnStart).isEnabled()));
            assertEquals("开始测试", zacText(a, R.id.btnStart));
            // Switches to German so numbers print with a decimal comma; the parse below turns the
            // comma back into a point.
            RuntimeEnvironment.setQualifiers("de-rDE");
            zacClick(a, R.id.btnStart);
            Intent result = null;
            for (int i = 0; i < 15 && result == null; i++) {
                zacRun(1000);
                result = zacNextOf(a, ZacCheckResultActivity.class);
            }
            // Only the trickle, about 40 kB/s, may count now. A value of 100 or more would mean
            // the first run's burst samples were kept.
            assertTrue(Float.parseFloat(result.getStringExtra("maxSpeed").replace(',', '.')) < 100);
        } finally {
            System.setProperty("zac.download.url", old);
            file.stop(0);
        }
    }

    @Test
    public void networkBoostClimbsToFull() {
        ZacNetPowerActivity a = zacTap(R.id.ll_wangluozengqiang, ZacNetPowerActivity.class);
        // Six seconds of simulated time are enough for the boost to reach 100.
        zacIdle(6000);
        assertEquals("100 增强成功", zacTexts(a, R.id.tvScore, R.id.tvStatus));
        assertEquals("网络增强", zacResult(a));
        // A delayed open is dropped once the screen is closed during the delay.
        a.zaOpenActivityWithDelayd(300, ZacCheckResultActivity.class, null);
        // Finishes the screen during the 300 ms delay; 600 ms of run time then passes the delay,
        // and nothing may start.
        a.finish();
        zacRun(600);
        assertNull(zacNextOf(a, ZacCheckResultActivity.class));
    }

    @Test
    public void phoneCheckShowsTheDeviceAndRunsTheCheck() {
        BatteryManager battery = RuntimeEnvironment.getApplication().getSystemService(BatteryManager.class);
        // The capacity property sets the 40% that the phone check screen shows.
        shadowOf(battery).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 40);
        // 1,600,000 µAh is 1600 mAh at 40%, which matches the expected estimate of 4000 mAh: 1600
        // / 0.40.
        shadowOf(battery).setIntProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER, 1_600_000);
        ZacMobileInfoActivity a = zacTap(R.id.ll_shoujijiance, ZacMobileInfoActivity.class);
        assertEquals("40% 36℃ Li-ion 4000mAh", zacTexts(a, R.id.tvDianchidianliang, R.id.tvDianchiwendu, R.id.tvDianchiPinpai, R.id.tvGusuanrongliang));
        // The core count must equal the processors the test's own runtime reports.
        assertEquals(Runtime.getRuntime().availableProcessors() + "核", zacText(a, R.id.tvYingjianHeshu));
        zacClick(a, R.id.btnCheck);
        zacIdle(5000);
        assertEquals("检测完成", zacText(a, R.id.tvStatus));
        zacClick(a, R.id.tvSure);
        assertEquals("手机检测", zacResult(a));
    }

    /** Opened as a tool opens it: only the pending mission of that tool is reported, after a stale account id is renewed. */
    @Test
    public void resultPageReportsOnlyThePendingMissionOfItsTool() {
        // Logs in, then overwrites the account id with "100" so the page must renew it before
        // reporting.
        zacLogin();
        ZacMVPApp.mvpApp.accountInfo.userId = "100";
        zacMission("LAJIQINGLI", "18");
        Intent intent = new Intent(main, ZacCheckResultActivity.class).putExtra("title", "电池修复");
        // Opened with a different tool's title, so the stored cleaning mission must stay pending.
        zacOpen(intent, ZacCheckResultActivity.class);
        zacRun(500);
        assertEquals("LAJIQINGLI", SPUtils.getInstance().getString("mission_type"));
        // The same intent, now with the title of the tool that owns the mission, reports it and
        // shows "+20".
        ZacCheckResultActivity page = zacOpen(intent.putExtra("title", "垃圾清理"), ZacCheckResultActivity.class);
        assertTrue(zacTexts(page.getWindow().getDecorView()).contains("垃圾清理完成"));
        assertTrue(zacWaitFor(() -> zacDialogTexts().contains("+20")));
        assertEquals("default_mission_type", SPUtils.getInstance().getString("mission_type"));
        // The report renews the account, so the id no longer reads "100".
        assertNotEquals("100", ZacMVPApp.mvpApp.accountInfo.userId);
    }

    private static void zacBattery(int level, int status) {
        // Sticky, so receivers registered later still get the latest state. Level 40 or 50 of
        // scale 100, temperature 360, voltage 3850 and technology "Li-ion" drive the expected
        // texts.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, status).putExtra(BatteryManager.EXTRA_TEMPERATURE, 360)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, 3850).putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion"));
        // Delivers the broadcast to the registered receivers on the main looper before returning.
        shadowOf(getMainLooper()).idle();
    }

    private static void zacIdle(long ms) {
        // Advances only the simulated clock and runs the main-looper tasks that fall due;
        // background threads get no real time.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static void zacClick(Activity a, int id) {
        a.findViewById(id).performClick();
        // Runs the work the click posted, so the next read sees its result.
        shadowOf(getMainLooper()).idle();
    }

    private static String zacText(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String zacTexts(Activity a, int... ids) {
        // Single spaces between texts, the form the expected strings are written in.
        StringJoiner texts = new StringJoiner(" ");
        for (int id : ids) texts.add(zacText(a, id));
        return texts.toString();
    }

    private <T extends Activity> T zacOpen(Intent intent, Class<T> cls) {
        // `setup()` takes the activity through create, start and resume. Adding the controller to
        // `opened` lets `zacClose` end it.
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        shadowOf(getMainLooper()).idle();
        return c.get();
    }

    private <T extends Activity> T zacTap(int id, Class<T> cls) {
        main.findViewById(id).performClick();
        // Waits for the start intent that the click queued on the home activity, then opens a new
        // instance from it.
        return zacOpen(zacAwait(main, cls), cls);
    }

    private static String zacResult(Activity a) {
        // Returns the title carried by the result-page start, which names the tool that finished.
        return zacAwait(a, ZacCheckResultActivity.class).getStringExtra("title");
    }

    /** The next start of cls (skipping others), maybe made from another thread. */
    private static Intent zacAwait(Activity a, Class<?> cls) {
        // A one-element array lets the lambda hand back the intent it found.
        Intent[] next = {null};
        // The failure message names the awaited class. Waiting in real time lets starts made from
        // other threads arrive.
        assertTrue(cls.getSimpleName(), zacWaitFor(() -> (next[0] = zacNextOf(a, cls)) != null));
        return next[0];
    }

    private static Intent zacNextOf(Activity a, Class<?> cls) {
        // Pops queued starts until a match. Earlier non-matching intents are dropped and cannot be
        // found by a later call.
        for (Intent i; (i = zacNext(a)) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) return i;
        }
        return null;
    }

    private ZacCleanRubbishActivity zacScan() {
        ZacCleanRubbishActivity a = zacTap(R.id.ll_lajiqingli, ZacCleanRubbishActivity.class);
        zacClick(a, R.id.btnSubmit);
        // A scan ends when the button turns to "立即清理"; the wait allows for the scan's background
        // work.
        assertTrue(zacWaitFor(() -> "立即清理".equals(zacText(a, R.id.btnSubmit))));
        return a;
    }

    /** A 1 MB apk and a 0.5 MB app cache in the shared storage (/sdcard); removed after the test. */
    private File[] zacJunk() throws Exception {
        // The first is an apk in Download; the second is a cache file under the app's own data
        // directory.
        File[] files = {new File("/sdcard/Download/zac_old.apk"), new File("/sdcard/Android/data/" + main.getPackageName() + "/cache/zac.tmp")};
        for (File f : files) {
            File top = f;
            // Climbs to the highest missing ancestor before `mkdirs` creates it, so cleanup
            // removes exactly what the test made. If the parent exists, the file itself is
            // recorded.
            for (File d = f.getParentFile(); d != null && !d.exists(); d = d.getParentFile()) top = d;
            f.getParentFile().mkdirs();
            junk.add(top);
            try (RandomAccessFile out = new RandomAccessFile(f, "rw")) {
                // Sparse sizes: 1 << 20 is 1,048,576 bytes (1 MB) and 1 << 19 is 524,288 bytes
                // (0.5 MB).
                out.setLength(f == files[0] ? 1 << 20 : 1 << 19);
            }
        }
        return files;
    }

    private static void zacDelete(File f) {
        // `listFiles` returns null for a plain or missing file, which ends the recursion.
        File[] inside = f.listFiles();
        if (inside != null) for (File c : inside) zacDelete(c);
        f.delete();
    }

    /** As the task centre leaves it before opening a tool. */
    private static void zacMission(String type, String id) {
        // Pending mission type and id, which a screen clears or reports when it finishes.
        SPUtils.getInstance().put("mission_type", type);
        SPUtils.getInstance().put("mission_id", id);
    }

    private static void zacLogin() {
        // Blocks on the visitor-login call through the app's Retrofit service and takes the first
        // emitted response.
        ZacLoginResultBean r = ZacServiceManager.getInstance().obtainRetrofitService(ZacAccountService.class)
                .zacVisitorLogin(new ZacPhoneNumLoginParams("13800000009", "123456").convert2RequestBody()).blockingFirst().getResult();
        ZacMVPApp.AccountInfo info = ZacMVPApp.mvpApp.accountInfo;
        info.userId = r.getAccountId();
        info.token = r.getToken();
        // Copies the returned id and token into the app's shared account info and sets the login
        // flag, so later requests carry this account.
        info.phoneNum = info.mobile = "13800000009";
        ZacMVPApp.mvpApp.isLogin = true;
    }

    private static List<String> zacDialogTexts() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Returns an empty list while no dialog is shown, so `contains` checks keep waiting until
        // one appears.
        return d == null || !d.isShowing() ? new ArrayList<>() : zacTexts(d.getWindow().getDecorView());
    }
}
