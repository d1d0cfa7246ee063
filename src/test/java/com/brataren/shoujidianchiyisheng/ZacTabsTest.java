/*
 * Robolectric tests of the Money (B), Look (C) and Mine (D) tabs of the main screen and of the web
 * screens with their JavaScript bridges. zacLogin logs a numbered account in through
 * zacVisitorLogin against SERVER and stores it in SPUtils and ZacMVPApp.mvpApp. zacTab then starts
 * a new main screen, taps a tab and returns its fragment's view, keeping the screen in mMain.
 * Bridges come from zacLoaded, which completes the page load and reports the page's start URL, and
 * each bridge call is checked through zacOpens, zacDialog, SPUtils or the server's answers.
 * zacOpens(mMain, ...) and zacTabChecked read mMain, so zacTab must run first in a test.
 */
package com.brataren.shoujidianchiyisheng;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.brataren.shoujidianchiyisheng.app.utils.ZacAESUtil;
import com.brataren.shoujidianchiyisheng.app.utils.ZacJsonUtil;
import com.brataren.shoujidianchiyisheng.mvp.model.api.ZacServiceManager;
import com.brataren.shoujidianchiyisheng.mvp.model.api.service.*;
import com.brataren.shoujidianchiyisheng.mvp.model.entity.ZacBaseResponse;
import com.brataren.shoujidianchiyisheng.mvp.model.entity.account.ZacLoginResultBean;
import com.brataren.shoujidianchiyisheng.mvp.model.entity.minecenter.ZacMineCenterBean;
import com.brataren.shoujidianchiyisheng.mvp.model.params.*;
import com.brataren.shoujidianchiyisheng.mvp.ui.activity.*;
import com.brataren.shoujidianchiyisheng.mvp.ui.fragment.ZacTabMoneyFragment;
import com.brataren.shoujidianchiyisheng.mvp.ui.widget.*;
import com.draralio.sdk.ui.little.YLLittleVideoFragment;
import com.jess.arms.integration.cache.Cache;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.time.Duration;
import java.util.*;

import io.reactivex.Observable;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Money, Look and Mine tabs opened from the main screen, and the web pages. */
public class ZacTabsTest extends ZacAppTestBase {
    /**
     * Sent as appName in every page URL the tests expect.
     */
    private static final String APP = ZacConstants.APP_NAME;
    /**
     * Set by zacTab and read by zacTabChecked and the assertions; it is null until zacTab runs.
     */
    private ZacMainActivity mMain;

    /** Logs account n in at the stand-in, stored as the login screen stores it and restored as the splash does. */
    private static String zacLogin(int n) {
        // n becomes a four-digit suffix, so n = 1 gives 13710100001; each test uses its own n and
        // therefore its own account.
        String mobile = String.format("1371010%04d", n);
        ZacLoginResultBean r = zacAccount().zacVisitorLogin(new ZacPhoneNumLoginParams(mobile, "123456").convert2RequestBody()).blockingFirst().getResult();
        // Key and value pairs in one array; the loop steps by two and puts stored[i] with stored[i
        // + 1].
        String[] stored = {"user_id", r.getAccountId(), "token", r.getToken(), "phone_num", mobile, "login_phone", mobile};
        for (int i = 0; i < stored.length; i += 2) SPUtils.getInstance().put(stored[i], stored[i + 1]);
        ZacMVPApp.mvpApp.isLogin = true;
        ZacMVPApp.mvpApp.accountInfo.userId = r.getAccountId();
        ZacMVPApp.mvpApp.accountInfo.token = r.getToken();
        ZacMVPApp.mvpApp.accountInfo.phoneNum = mobile;
        return mobile;
    }

    private static ZacAccountService zacAccount() {
        return ZacServiceManager.getInstance().obtainRetrofitService(ZacAccountService.class);
    }

    private static String zacId() {
        return ZacMVPApp.mvpApp.accountInfo.userId;
    }

    /** A new main screen, once its app info has come, with a tab tapped; returns that tab's view. */
    private View zacTab(int radioId, String tag) {
        mMain = zacStart(ZacMainActivity.class);
        // Waits for the server's version to reach the app before the tab is tapped; the wait's
        // result is not checked.
        zacWaitFor(() -> ZacMVPApp.mvpApp.serviceVersion != null);
        mMain.findViewById(radioId).performClick();
        // The tab's fragment and its view are created after the tap, so both must exist before the
        // view is returned.
        assertTrue(zacWaitFor(() -> mMain.getSupportFragmentManager().findFragmentByTag(tag) != null
                && mMain.getSupportFragmentManager().findFragmentByTag(tag).getView() != null));
        return mMain.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    private static void zacOpens(Activity from, Class<?> cls, String... titleUrl) {
        Intent next = zacNext(from);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        // Title and url are compared as one string so a failure shows both; a missing extra
        // appears as "null". titleUrl must hold either no elements or at least two.
        if (titleUrl.length > 0) assertEquals(titleUrl[0] + " " + titleUrl[1], next.getStringExtra("title") + " " + next.getStringExtra("url"));
    }

    private static Dialog zacDialog(Class<?> cls) {
        // Requires the dialog to be showing, because the latest dialog of the right class may
        // already be dismissed.
        assertTrue(zacWaitFor(() -> cls.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing()));
        return ShadowDialog.getLatestDialog();
    }

    private static List<String> zacTexts(Dialog d) {
        // A null dialog gives an empty list, so contains checks fail instead of throwing.
        return d == null ? Collections.emptyList() : zacTexts(d.getWindow().getDecorView());
    }

    private static void zacTap(RecyclerView rv, int position) {
        // Item views exist only after the RecyclerView lays out, so the position is waited on
        // before the tap.
        assertTrue(zacWaitFor(() -> rv.findViewHolderForAdapterPosition(position) != null));
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static String zacText(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** What the task page hands to acceptH5TaskParams. */
    private static String zacTask(String jumpType, String missionId, String jumpUrl) {
        // Built by plain concatenation with no escaping, so the values must not contain quotes or
        // backslashes.
        return "{\"jumpType\":\"" + jumpType + "\",\"missionId\":\"" + missionId + "\",\"jumpUrl\":\"" + jumpUrl + "\"}";
    }

    private boolean zacTabChecked(int radioId) {
        return ((RadioButton) mMain.findViewById(radioId)).isChecked();
    }

    /** The page has loaded under the loading stars; the WebView starts a page of url (the bridge's host check). */
    private static Object zacLoaded(View root, String url) {
        WebView web = root.findViewById(R.id.webView);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_load).getVisibility());
        // Progress 100 must hide the loading view ll_load, which was visible until then.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.GONE, root.findViewById(R.id.ll_load).getVisibility());
        // Reports the page as started on url; the bridge acts only for the opened host, so this
        // must precede any bridge call.
        shadowOf(web).getWebViewClient().onPageStarted(web, url, null);
        return shadowOf(web).getJavascriptInterface("android");
    }

    @Test
    public void moneyTabLoadsTaskPageAndItsBridgeCallsDoTheirJobs() throws Exception {
        // The task page is base + h5/task.html?aid=<account id>&appName=<APP>.
        String mobile = zacLogin(1), id = zacId(), base = SERVER.getBaseUrl(), page = base + "h5/task.html?aid=" + id + "&appName=" + APP;
        View tab = zacTab(R.id.tab_radio_b, "fragment_B");
        assertTrue(zacWaitFor(() -> page.equals(shadowOf((WebView) tab.findViewById(R.id.webView)).getLastLoadedUrl())));
        assertTrue(zacTexts(tab).contains("任务中心"));
        ZacTabMoneyFragment.JsInteration js = (ZacTabMoneyFragment.JsInteration) zacLoaded(tab, page);
        // missions by jump type: a tool, a tab, a reading page
        js.acceptH5TaskParams(zacTask("CEWANGLUO", "13", ""));
        zacOpens(mMain, ZacNetSpeedActivity.class);
        assertEquals("CEWANGLUO 13", SPUtils.getInstance().getString("mission_type") + " " + SPUtils.getInstance().getString("mission_id"));
        // GUANGSUCHONGDIAN opens no screen; it checks tab A instead.
        js.acceptH5TaskParams(zacTask("GUANGSUCHONGDIAN", "11", ""));
        assertTrue(zacWaitFor(() -> zacTabChecked(R.id.tab_radio_a)));
        js.acceptH5TaskParams(zacTask("KANZIXUN", "21", base + "h5/news?id=1"));
        zacOpens(mMain, ZacWebMissionActivity.class, "看新闻", base + "h5/news?id=1");
        // sign-in and withdraw pages
        js.acceptH5TaskParams(zacTask("SIGN", "0", base + "h5/task.html{params}"));
        zacOpens(mMain, ZacWebMissionActivity.class, "签到", page + "&signFlag=YES");
        // Here {params} becomes ?aid=<id>&appName=<APP>, the reverse order of the tab's page.
        js.startNewActivity(base + "h5/withdraw.html{params}");
        zacOpens(mMain, ZacWebMissionActivity.class, "提现中心", base + "h5/withdraw.html?aid=" + id + "&appName=" + APP);
        // invite code dialog, asked for from the JavaBridge thread as the page does
        Thread bridge = new Thread(() -> js.acceptH5TaskParams(zacTask("INVITE", "20", "")));
        bridge.start();
        bridge.join();
        Dialog copy = zacDialog(ZacCopyDialog.class);
        String code = zacText(copy.getWindow().getDecorView(), R.id.tv_code);
        // The invite code is ZAC followed by five digits, and the copy button puts exactly that
        // text on the clipboard.
        assertTrue(code.matches("ZAC\\d{5}"));
        copy.findViewById(R.id.btn_copy).performClick();
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, clip.getPrimaryClip().getItemAt(0).getText().toString());
        // reward video, new-user popup
        js.watchVideoByAd("task");
        assertTrue(zacWaitFor(() -> zacTexts(ShadowDialog.getLatestDialog()).contains("AD")));
        js.newUserLogin("0.3");
        assertTrue(zacTexts(zacDialog(ZacNewPersonDialog.class)).contains("0.3元"));
        // expired session: a stale account id is renewed; a dead login goes to the login screen
        js.h5ResCode("9990");
        // The first 9990 gives a new account id; the page is then loaded again with the old id
        // replaced by the new one.
        assertTrue(zacWaitFor(() -> !id.equals(zacId())));
        assertTrue(zacWaitFor(() -> page.replace(id, zacId()).equals(shadowOf((WebView) tab.findViewById(R.id.webView)).getLastLoadedUrl())));
        // The same number logs in again at the server before the second 9990, and this time the
        // main screen starts the login screen.
        zacAccount().zacVisitorLogin(new ZacPhoneNumLoginParams(mobile, "123456").convert2RequestBody()).blockingFirst();
        js.h5ResCode("9990");
        assertTrue(zacWaitFor(() -> shadowOf(mMain).peekNextStartedActivity() != null));
        zacOpens(mMain, ZacLoginActivity.class);
        // close: the tab's page closes its host screen
        js.closeWebView();
        assertTrue(mMain.isFinishing());
    }

    @Test
    public void lookTabShowsVideosAndReportsTheShortVideoMissionAfter300s() throws Exception {
        zacLogin(2);
        // as the task page's DUANSHIPIN jump stores it
        SPUtils.getInstance().put("mission_type", "DUANSHIPIN");
        SPUtils.getInstance().put("mission_id", "12");
        View tab = zacTab(R.id.tab_radio_c, "fragment_C");
        assertTrue(zacTexts(tab).contains(mMain.getString(R.string.tab_c)));
        // The Look tab holds the video fragment as its first child, placed inside look_look.
        Fragment videos = mMain.getSupportFragmentManager().findFragmentByTag("fragment_C").getChildFragmentManager().getFragments().get(0);
        assertTrue(videos instanceof YLLittleVideoFragment);
        assertEquals(tab.findViewById(R.id.look_look), videos.getView().getParent());

        // Advancing the main looper 150 simulated seconds shows a counter of 150 to 159 s, and no
        // mission dialog appears yet.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(150));
        assertTrue(zacTexts(tab).toString(), zacTexts(tab).stream().anyMatch(t -> t.matches("15[0-9]s")));
        assertFalse(ShadowDialog.getLatestDialog() instanceof ZacMissionOverDialog);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(150));
        // After 300 seconds in all the short-video mission is reported and a dialog shows +50.
        assertTrue(zacTexts(zacDialog(ZacMissionOverDialog.class)).contains("+50"));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5)); // the counter stopped at the report
        assertFalse(zacTexts(tab).toString(), zacTexts(tab).stream().anyMatch(t -> t.matches("\\d+s")));
        // After the report mission_type falls back to default_mission_type.
        assertEquals("default_mission_type", SPUtils.getInstance().getString("mission_type"));
        // Reads the account's info page from the server over HTTP; it must show 50 points today
        // for the video mission.
        try (InputStream in = new URL(SERVER.getBaseUrl() + "h5/info?aid=" + zacId()).openStream()) {
            String info = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            assertTrue(info, info.contains("\"todayScore\":50") && info.contains("看小视频"));
        }
    }

    @Test
    public void mineTabShowsAccountAndEarningsAndOpensItsEntries() throws Exception {
        View out = zacTab(R.id.tab_radio_d, "fragment_D");
        // Before login the header shows the logged-out view and the withdrawable amount reads "-".
        assertTrue(zacWaitFor(() -> out.findViewById(R.id.llUnLogined).getVisibility() == View.VISIBLE));
        assertEquals("-", zacText(out, R.id.tvKetixian));
        out.findViewById(R.id.tvToLogin).performClick();
        zacOpens(mMain, ZacLoginActivity.class);

        String mobile = zacLogin(3), base = SERVER.getBaseUrl(), q = "?appName=" + APP + "&aid=" + zacId();
        // one mission this account did (20 coins)
        Map<String, Object> body = new HashMap<>();
        // Submits mission 13 for this account through ZacServiceManager3, with the body field vs
        // and the header each encrypted with its own key.
        body.put("vs", ZacAESUtil.zacEncrypt(new ZacMissionBodyParams("13").convert2Json(), ZacConstants.BODY_PWD));
        ZacServiceManager3.zacGetInstance().obtainRetrofitService(ZacHandleService.class).zacSubmitMission(APP,
                ZacAESUtil.zacEncrypt(new ZacBaseHeaderParams().convert2Json(), ZacConstants.HEADER_PWD), ZacJsonUtil.zacToBody(body)).blockingFirst();
        View tab = zacTab(R.id.tab_radio_d, "fragment_D");
        // The 20 coins of the mission appear as 0.02 withdrawable, and as 20 for both today's and
        // total earnings.
        assertTrue(zacWaitFor(() -> "0.02".equals(zacText(tab, R.id.tvKetixian))));
        assertEquals("20 20", zacText(tab, R.id.tvJinrishouyi) + " " + zacText(tab, R.id.tvLeijishouyi));
        // The phone number is masked as its first three and last four digits: 13710100003 shows as
        // 137****0003.
        assertEquals(mobile.substring(0, 3) + "****" + mobile.substring(7), zacText(tab, R.id.tvUserId));
        assertTrue(zacWaitFor(() -> zacTexts(tab.findViewById(R.id.frame_ad)).contains("AD")));
        // withdraw, task centre, reward video
        tab.findViewById(R.id.llKetixian).performClick();
        zacOpens(mMain, ZacWebMissionActivity.class, "提现中心", base + "h5/withdraw.html" + q);
        tab.findViewById(R.id.btnMoney).performClick();
        zacOpens(mMain, ZacWebMissionActivity.class, "任务中心", base + "h5/task.html" + q);
        tab.findViewById(R.id.rl_video).performClick();
        assertTrue(zacWaitFor(() -> zacTexts(ShadowDialog.getLatestDialog()).contains("AD")));
        // tools grid: settings, contact service, about us, rate the app
        RecyclerView tools = tab.findViewById(R.id.rvChangyonggongneng);
        zacTap(tools, 0);
        zacOpens(mMain, ZacSettingActivity.class);
        zacTap(tools, 1);
        assertTrue(zacTexts(zacDialog(ZacWechatQQCallDialog.class)).contains("微信客服：" + mMain.getString(R.string.zac_service_wechat)));
        zacTap(tools, 2);
        zacOpens(mMain, ZacAboutUsActivity.class);
        zacTap(tools, 3);
        assertEquals("market://details?id=" + mMain.getPackageName(), zacNext(mMain).getDataString());
        // activity areas: the banner and the grid
        RecyclerView areas = tab.findViewById(R.id.rvActive);
        assertTrue(zacWaitFor(() -> zacTexts(areas).contains("新人福利") && zacTexts(areas).contains("提现中心")));
        ((ViewGroup) areas.findViewById(R.id.banner)).getChildAt(0).performClick();
        zacOpens(mMain, ZacWebActivity.class, "", base + "h5/task.html");
        zacTap(areas.findViewById(R.id.rv), 1);
        zacOpens(mMain, ZacWebActivity.class, "提现中心", base + "h5/withdraw.html");
        // more services: coin details page, short videos tab
        RecyclerView more = tab.findViewById(R.id.rvGengduofuwu);
        zacTap(more, 1);
        zacOpens(mMain, ZacWebMissionActivity.class, "金币明细", base + "h5/withdraw.html" + q);
        zacTap(more, 2);
        assertTrue(zacWaitFor(() -> zacTabChecked(R.id.tab_radio_c)));
        // log out from the avatar: the header turns to logged out
        tab.findViewById(R.id.imgUser).performClick();
        // Tapping the avatar opens a popup window whose btn_submit logs out.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_submit).performClick();
        assertTrue(zacWaitFor(() -> tab.findViewById(R.id.llUnLogined).getVisibility() == View.VISIBLE));
        assertFalse(ZacMVPApp.mvpApp.isLogin);
        // Logging out leaves the stored token as an empty string and isLogin false.
        assertEquals("", SPUtils.getInstance().getString("token"));
    }

    @SuppressWarnings("unchecked")
    @Test
    public void mineAreasShowALoneGridGroupAndDropEveryEmptyGroup() throws Exception {
        // Keeps the real service, then swaps a proxy into ZacServiceManager3's private service
        // cache; the proxy forwards every call and changes only zacGetIndex results. empty is a
        // one-element array so the lambda can see it flip.
        ZacHandleService real = ZacServiceManager3.zacGetInstance().obtainRetrofitService(ZacHandleService.class);
        Field f = ZacServiceManager3.class.getDeclaredField("mRetrofitServiceCache");
        f.setAccessible(true);
        Cache<String, Object> cache = (Cache<String, Object>) f.get(ZacServiceManager3.zacGetInstance());
        boolean[] empty = {false};
        // personal/index as a server may shape it: only the grid group, then every group empty
        cache.put(ZacHandleService.class.getCanonicalName(), Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{ZacHandleService.class}, (p, method, args) -> {
            Object o = method.invoke(real, args);
            return !method.getName().equals("zacGetIndex") ? o : ((Observable<ZacBaseResponse<ZacMineCenterBean>>) o).doOnNext(r -> {
                List<ZacMineCenterBean.PersonalFreeVosBean> groups = r.getResult().getPersonalFreeVos();
                // First phase: the first group is removed so only the grid group remains; second
                // phase: each group's area list is cleared.
                if (!empty[0]) groups.remove(0);
                for (ZacMineCenterBean.PersonalFreeVosBean g : groups) if (empty[0]) g.getPersonalAreaVos().clear();
            });
        }));
        try {
            RecyclerView areas = zacTab(R.id.tab_radio_d, "fragment_D").findViewById(R.id.rvActive);
            assertTrue(zacWaitFor(() -> zacTexts(areas).contains("新人福利")));
            empty[0] = true;
            // Leaving tab D and coming back is expected to load the index again, now with every
            // group empty, and the list must then drop to zero items.
            mMain.findViewById(R.id.tab_radio_a).performClick();
            mMain.findViewById(R.id.tab_radio_d).performClick();
            assertTrue(zacWaitFor(() -> areas.getAdapter().getItemCount() == 0));
        } finally {
            // The real service goes back into the shared cache in finally, so later tests do not
            // get the proxy.
            cache.put(ZacHandleService.class.getCanonicalName(), real);
        }
    }

    @Test
    public void introPageKeepsItsTextAndImageWhenTheSystemRecreatesIt() {
        // The intro screen is built without an intent and recreated as after a configuration
        // change; its first page must keep its title, text and image.
        ActivityController<ZacFirstActivity> intro = Robolectric.buildActivity(ZacFirstActivity.class).setup();
        try {
            View page = intro.recreate().get().getSupportFragmentManager().getFragments().get(0).getView();
            assertEquals("极速 带你体验飞一般的感觉", zacText(page, R.id.tv_title) + " " + zacText(page, R.id.tv_des));
            assertNotNull(((ImageView) page.findViewById(R.id.img)).getDrawable());
        } finally {
            // Takes the intro screen down in finally so it does not outlive the test.
            intro.pause().stop().destroy();
        }
    }

    @Test
    public void webPagesShowTheirPageAndTheMissionPageAnswersItsBridge() throws Exception {
        ZacAboutUsActivity about = zacStart(ZacAboutUsActivity.class);
        List<String> texts = zacTexts(about.getWindow().getDecorView());
        // The About screen shows the app name and version V1.0.0.
        assertTrue(texts.toString(), texts.contains(about.getString(R.string.app_name)) && texts.contains("V1.0.0"));
        about.findViewById(R.id.tv_agreement).performClick();
        ZacWebActivity agreement = zacStart(ZacWebActivity.class, zacNext(about));
        assertTrue(zacTexts(agreement.findViewById(R.id.titleBar)).contains("用户协议"));
        // The agreement screen loads its page from the app's assets and the title bar's back arrow
        // finishes it.
        assertEquals("file:///android_asset/html/network.html", shadowOf((WebView) agreement.findViewById(R.id.webView)).getLastLoadedUrl());
        ((ViewGroup) agreement.findViewById(R.id.titleBar)).getChildAt(0).performClick(); // back arrow
        assertTrue(agreement.isFinishing());

        zacLogin(4);
        String id = zacId(), url = SERVER.getBaseUrl() + "h5/task.html?appName=" + APP + "&aid=" + id;
        ZacWebMissionActivity page = zacStart(ZacWebMissionActivity.class, new Intent(RuntimeEnvironment.getApplication(), ZacWebMissionActivity.class)
                .putExtra("title", "任务中心").putExtra("url", url));
        WebView web = page.findViewById(R.id.webView);
        assertTrue(zacTexts(page.findViewById(R.id.titleBar)).contains("任务中心"));
        // With the page started on another host, closeWebView is ignored and the screen keeps
        // running.
        shadowOf(web).getWebViewClient().onPageStarted(web, "http://elsewhere.example/page", null);
        ZacWebMissionActivity.JsInteration js = (ZacWebMissionActivity.JsInteration) shadowOf(web).getJavascriptInterface("android");
        js.closeWebView(); // a page off the opened host gets no bridge
        assertFalse(page.isFinishing());
        // Once the page starts on the opened URL, the same bridge answers calls again.
        zacLoaded(page.getWindow().getDecorView(), url);
        js.acceptH5TaskParams(zacTask("SHOUJIJIANCE", "14", ""));
        zacOpens(page, ZacMobileInfoActivity.class);
        js.acceptH5TaskParams(zacTask("INVITE", "20", ""));
        assertTrue(zacText(zacDialog(ZacCopyDialog.class).getWindow().getDecorView(), R.id.tv_code).matches("ZAC\\d{5}"));
        js.h5ResCode("9990"); // renewed id, page loaded again with it
        assertTrue(zacWaitFor(() -> !id.equals(zacId())));
        assertEquals(url.replace(id, zacId()), shadowOf(web).getLastLoadedUrl());
        // DUANSHIPIN stores mission id 12 and finishes the mission page.
        js.acceptH5TaskParams(zacTask("DUANSHIPIN", "12", "")); // the Look tab takes it: the page closes
        assertTrue(page.isFinishing());
        assertEquals("12", SPUtils.getInstance().getString("mission_id"));
    }
}
