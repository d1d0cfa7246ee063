/*
 * Robolectric tests that drive the account screens by clicking their views, then check toasts,
 * saved preferences, launched intents, notifications and the test server's answers. Helpers
 * inherited from ZacAppTestBase start activities, wait for conditions, advance time and read the
 * intent an activity launched. Tests that need a session log in through the real login screen,
 * each with its own phone number. They then read state left in SPUtils and ZacMVPApp.mvpApp.
 * zacPost calls the server directly, either to check a token behind the app's back or to end a
 * session there.
 */
package com.brataren.shoujidianchiyisheng;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.brataren.shoujidianchiyisheng.mvp.ui.activity.ZacAlarmSettingActivity;
import com.brataren.shoujidianchiyisheng.mvp.ui.activity.ZacFeedBackActivity;
import com.brataren.shoujidianchiyisheng.mvp.ui.activity.ZacFeedbackInfoActivity;
import com.brataren.shoujidianchiyisheng.mvp.ui.activity.ZacLoginActivity;
import com.brataren.shoujidianchiyisheng.mvp.ui.activity.ZacMainActivity;
import com.brataren.shoujidianchiyisheng.mvp.ui.activity.ZacSettingActivity;
import com.brataren.shoujidianchiyisheng.mvp.ui.activity.ZacTest2Activity;
import com.brataren.shoujidianchiyisheng.mvp.ui.activity.ZacTestActivity;
import com.brataren.shoujidianchiyisheng.mvp.ui.activity.ZacVipOpenActivity;
import com.brataren.shoujidianchiyisheng.mvp.ui.activity.ZacWebActivity;
import com.brataren.shoujidianchiyisheng.mvp.ui.activity.ZacWebMissionActivity;
import com.brataren.shoujidianchiyisheng.mvp.ui.widget.ZacUpdateDialog;
import com.brataren.shoujidianchiyisheng.mvp.ui.widget.ZacCustomerDialog;
import com.brataren.shoujidianchiyisheng.mvp.ui.widget.ZacPayTypePopwindow;
import com.brataren.shoujidianchiyisheng.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Login, logout, settings, feedback, VIP purchase, debug screens. */
public class ZacAccountTest extends ZacAppTestBase {

    /** Text of the latest toast (blankj shows its text in a custom view). */
    private static String zacToast() {
        // Returns null when no toast has been shown yet.
        Toast t = ShadowToast.getLatestToast();
        if (t == null) return null;
        // This text can be null when the toast uses a custom view, so the fallback joins every
        // text found in that view.
        String s = ShadowToast.getTextOfLatestToast();
        return s != null ? s : String.join("", zacTexts(t.getView()));
    }

    private static PopupWindow zacPop() {
        // The latest popup shown anywhere in the application, so it also finds popups opened by
        // fragments.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static String zacText(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Logs in through the login screen, as a user would. */
    private static void zacLogin(String phone) {
        // Each call starts a fresh login screen, so it works whether or not another screen is
        // open.
        ZacLoginActivity a = zacStart(ZacLoginActivity.class);
        ((EditText) a.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) a.findViewById(R.id.et_smscode)).setText("123456");
        a.findViewById(R.id.btn_submit).performClick();
        // Fails the calling test if the app never marks itself logged in.
        assertTrue(zacWaitFor(() -> ZacMVPApp.mvpApp.isLogin));
    }

    private static String zacPost(String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(SERVER.getBaseUrl() + path).openConnection();
        // setDoOutput(true) makes HttpURLConnection send a POST; the JSON body is written as
        // UTF-8.
        c.setDoOutput(true);
        c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        // getInputStream throws on an HTTP error status, which fails the calling test instead of
        // returning a body.
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void loginSendsCodeCountsDownTakesInviteCodeAndOpensTheWaitingPage() {
        // The url already has a query string, so the app must add aid with an ampersand; this is
        // checked at the end.
        String url = SERVER.getBaseUrl() + "h5/task.html?from=mine";
        ZacLoginActivity a = zacStart(ZacLoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), ZacLoginActivity.class)
                .putExtra("needGotoWeb", true).putExtra("title", "任务中心").putExtra("url", url));
        EditText phone = a.findViewById(R.id.et_phone), code = a.findViewById(R.id.et_smscode);
        TextView send = a.findViewById(R.id.tv_sendsms);
        View submit = a.findViewById(R.id.btn_submit);
        // An empty phone number is rejected with a toast before any request is made.
        phone.setText("");
        send.performClick();
        assertEquals("请填写正确的手机号码", zacToast());
        phone.setText("13800138000");
        send.performClick();
        // Waits for the countdown label, whose text starts with 剩余, and expects the send button to
        // be disabled while it runs.
        assertTrue(zacWaitFor(() -> send.getText().toString().startsWith("剩余")));
        assertFalse(send.isEnabled());
        // Advancing main-looper time by 61 seconds lets the countdown end and the button text
        // reset.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("重新获取", send.getText().toString());
        assertFalse(submit.isEnabled()); // no code yet
        ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        // Invite-code text placed on the clipboard before login; it must be cleared after a
        // successful login, as checked below.
        cm.setPrimaryClip(ClipData.newPlainText("l", "邀请码##K7Q2##$$10160688862579310004$$"));
        code.setText("123456");
        // Entering the code with a valid phone number enables submit.
        assertTrue(submit.isEnabled());
        submit.performClick();
        assertTrue(zacWaitFor(a::isFinishing));
        assertEquals("登录成功", zacToast());
        // The nickname is built from the last four digits: 13800138000 gives 用户8000.
        assertEquals("用户8000", ZacMVPApp.mvpApp.accountInfo.nickName);
        assertEquals("", cm.getText().toString());
        Intent next = zacNext(a);
        assertEquals(ZacWebMissionActivity.class.getName(), next.getComponent().getClassName());
        // The waiting page gets the original url plus &aid= and the user_id that the login saved.
        assertEquals(url + "&aid=" + SPUtils.getInstance().getString("user_id"), next.getStringExtra("url"));
        assertEquals("13800138000", SPUtils.getInstance().getString("login_phone"));
    }

    @Test
    public void wrongCodeShowsTheServersMessageAndStaysLoggedOut() {
        ZacLoginActivity a = zacStart(ZacLoginActivity.class);
        ((EditText) a.findViewById(R.id.et_phone)).setText("13800138001");
        ((EditText) a.findViewById(R.id.et_smscode)).setText("12a456");
        a.findViewById(R.id.btn_submit).performClick();
        // The server's own message is shown as the toast.
        assertTrue(zacWaitFor(() -> "验证码错误".equals(zacToast())));
        // Gives late callbacks a little time before the negative checks, so a delayed login would
        // still be caught.
        zacRun(300);
        assertFalse(ZacMVPApp.mvpApp.isLogin);
        assertFalse(a.isFinishing());
    }

    /** Taps the view, confirms in the logout popup, waits for done; the server no longer knows the token. */
    private static void zacLogoutBy(View v, BooleanSupplier done) throws Exception {
        // Read before the click because logging out clears the app's session.
        String token = ZacMVPApp.mvpApp.accountInfo.token, id = ZacMVPApp.mvpApp.accountInfo.userId;
        v.performClick();
        assertTrue(zacPop().isShowing());
        zacPop().getContentView().findViewById(R.id.btn_submit).performClick();
        assertTrue(zacWaitFor(done));
        assertFalse(ZacMVPApp.mvpApp.isLogin);
        // The saved token becomes an empty string, not absent, after logout.
        assertEquals("", SPUtils.getInstance().getString("token"));
        // Only searches the response for the code 9991; the body is not parsed.
        assertTrue(zacPost("standard/account/getAccountInfo", "{\"token\":\"" + token + "\",\"accountId\":\"" + id + "\"}").contains("9991"));
    }

    @Test
    public void logoutFromSettingsAndFromMineEndsTheSession() throws Exception {
        zacLogin("13900000001");
        ZacSettingActivity s = zacStart(ZacSettingActivity.class);
        assertTrue(zacWaitFor(() -> "139****0001".equals(zacText(s, R.id.userName))));
        zacLogoutBy(s.findViewById(R.id.userName), () -> "未登录".equals(zacText(s, R.id.userName)));
        assertEquals("去登录", zacText(s, R.id.tvMobile));
        // Logs in again because the first logout ended the session the second half needs.
        zacLogin("13900000001");
        ZacMainActivity main = zacStart(ZacMainActivity.class);
        main.findViewById(R.id.tab_radio_d).performClick();
        // The fragment and its view appear some time after the tab click, so both are waited for
        // before the view is used.
        assertTrue(zacWaitFor(() -> main.getSupportFragmentManager().findFragmentByTag("fragment_D") != null
                && main.getSupportFragmentManager().findFragmentByTag("fragment_D").getView() != null));
        View mine = main.getSupportFragmentManager().findFragmentByTag("fragment_D").getView();
        zacLogoutBy(mine.findViewById(R.id.imgUser), () -> mine.findViewById(R.id.llUnLogined).getVisibility() == View.VISIBLE);
    }

    @Test
    public void settingsShowAccountSwitchesToneAgreementsAndUpdate() {
        zacLogin("13900000002");
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        zacStart(ZacMainActivity.class);
        // With a logged-in user, opening the main screen posts exactly one notification.
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        ZacSettingActivity s = zacStart(ZacSettingActivity.class);
        assertTrue(zacWaitFor(() -> "139****0002".equals(zacText(s, R.id.userName))));
        assertEquals("未开通", zacText(s, R.id.tv_vip));
        s.findViewById(R.id.layoutVip).performClick();
        assertEquals(ZacVipOpenActivity.class.getName(), zacNext(s).getComponent().getClassName());
        assertEquals(s.getString(R.string.app_name) + "v1.0.0", zacText(s, R.id.version));
        Switch mode = s.findViewById(R.id.modeSwitch), alert = s.findViewById(R.id.alertSwitch);
        // The mode switch starts on.
        assertTrue(mode.isChecked());
        mode.performClick();
        // The read defaults to true, so a false result proves the switch wrote cdcztzl.
        assertFalse(SPUtils.getInstance().getBoolean("cdcztzl", true));
        // Turning the mode off removes the notification; turning it on again reposts it.
        assertEquals(0, shadowOf(nm).getAllNotifications().size());
        mode.performClick();
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        alert.performClick();
        // The read defaults to false, so a true result proves the alert switch wrote cdwctx.
        assertTrue(SPUtils.getInstance().getBoolean("cdwctx", false));
        // ring tone
        s.findViewById(R.id.layoutAlarm).performClick();
        assertEquals(ZacAlarmSettingActivity.class.getName(), zacNext(s).getComponent().getClassName());
        ZacAlarmSettingActivity alarm = zacStart(ZacAlarmSettingActivity.class);
        alarm.findViewById(R.id.rb_tone2).performClick();
        assertEquals("提示音二", SPUtils.getInstance().getString("txsz"));
        // A freshly started settings screen reads txsz, so the chosen tone is kept after leaving
        // the alarm screen.
        assertEquals("提示音二", zacText(zacStart(ZacSettingActivity.class), R.id.alarm));
        // agreement page
        s.findViewById(R.id.tv_private2).performClick();
        Intent web = zacNext(s);
        assertEquals(ZacWebActivity.class.getName(), web.getComponent().getClassName());
        // The agreement page is a bundled asset opened in the in-app web screen.
        assertEquals("file:///android_asset/html/privacy.html", web.getStringExtra("url"));
        // check for update: a newer version on the server (1.1 against the installed 1.0.0) offers its download link
        System.setProperty("zac.stub.version", "1.1");
        try {
            s.findViewById(R.id.layoutVersion).performClick();
            assertTrue(zacWaitFor(() -> ShadowDialog.getLatestDialog() instanceof ZacUpdateDialog));
            Dialog d = ShadowDialog.getLatestDialog();
            d.findViewById(R.id.btn_submit).performClick();
            // The update button launches a view intent whose data is the server's download link.
            assertEquals(SERVER.getBaseUrl() + "download/update.apk", zacNext(s).getDataString());
        } finally {
            // Cleared in finally so the check below, and later tests, see no newer version even if
            // an assertion above fails.
            System.clearProperty("zac.stub.version");
        }
        s.findViewById(R.id.layoutVersion).performClick();
        // Without the property, the server offers nothing newer and the app shows a toast instead
        // of the dialog.
        assertTrue(zacWaitFor(() -> "已是最新版本".equals(zacToast())));
    }

    @Test
    public void feedbackListsTypesAndTheInfoPageAsksForText() {
        ZacFeedBackActivity f = zacStart(ZacFeedBackActivity.class);
        RecyclerView rv = f.findViewById(R.id.rv);
        // Measured and laid out by hand so the RecyclerView creates its rows; without a layout
        // pass it has no children to read or click.
        rv.measure(0, 0);
        rv.layout(0, 0, 480, 2000);
        assertEquals("[界面问题, 功能问题, 内容问题, 其他问题, 产品建议, 联系客服]", zacTexts(rv).toString());
        // Row 1 is 功能问题, which the info page then shows as its title followed by a colon.
        rv.getChildAt(1).performClick();
        Intent next = zacNext(f);
        assertEquals(ZacFeedbackInfoActivity.class.getName(), next.getComponent().getClassName());
        ZacFeedbackInfoActivity info = zacStart(ZacFeedbackInfoActivity.class, next);
        assertEquals("功能问题:", zacText(info, R.id.tvTitle));
        // Submitting empty text is refused with a toast and the page stays open.
        info.findViewById(R.id.btnSubmit).performClick();
        assertEquals("请输入您的宝贵意见", zacToast());
        ((EditText) info.findViewById(R.id.edit)).setText("字太小");
        info.findViewById(R.id.btnSubmit).performClick();
        assertEquals("您的反馈已提交，谢谢", zacToast());
        // Only a non-empty submission closes the page.
        assertTrue(info.isFinishing());
    }

    @Test
    public void vipOrderIsPaidThroughWechatButStaysUnpaid() {
        zacLogin("13900000003");
        ZacVipOpenActivity v = zacStart(ZacVipOpenActivity.class);
        // Waits for the plan prices loaded from the server; the value 45.0 is shown as ￥45.0.
        assertTrue(zacWaitFor(() -> "￥45.0".equals(zacText(v, R.id.price2))));
        assertEquals("季度会员", zacText(v, R.id.type2));
        assertEquals(View.VISIBLE, v.findViewById(R.id.tuijian2).getVisibility());
        assertEquals("立即开通", zacText(v, R.id.btn_submit));
        // Selects the second plan before submitting, so the popup shows its price.
        v.findViewById(R.id.layout2).performClick();
        v.findViewById(R.id.btn_submit).performClick();
        assertTrue(zacWaitFor(() -> zacPop() != null
                && zacPop().isShowing()));
        View pop = zacPop().getContentView();
        // The popup lists both payment channels and repeats the selected price.
        assertTrue(zacTexts(pop).containsAll(Arrays.asList("支付宝支付", "微信支付", "￥45.0")));
        pop.findViewById(R.id.layout_wechat).performClick();
        pop.findViewById(R.id.btn_submit).performClick();
        // Gives the order request time to reach the point where WeChat would be called.
        zacRun(500);
        // WeChat answers through its entry screen: paid.
        WXPayEntryActivity wx = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp resp = new PayResp();
        resp.errCode = 0;
        // A PayResp has type COMMAND_PAY_BY_WX, so onResp posts the result event and finishes the
        // entry activity.
        wx.onResp(resp);
        assertTrue(wx.isFinishing());
        // The app polls the order; the stand-in's billing never reports it paid.
        assertTrue(zacWaitFor(() -> "订单未支付".equals(zacToast())));
        // The VIP screen stays open because the purchase did not complete.
        assertFalse(v.isFinishing());
    }

    @Test
    public void vipOrderRefusedByTheServerSaysWhyAndFreesTheScreen() throws Exception {
        zacLogin("13900000005");
        ZacVipOpenActivity v = zacStart(ZacVipOpenActivity.class);
        assertTrue(zacWaitFor(() -> "￥45.0".equals(zacText(v, R.id.price2))));
        // Ends the session on the server only, so the app still sends its old token and the order
        // request is refused.
        zacPost("standard/account/logout", "{\"token\":\"" + ZacMVPApp.mvpApp.accountInfo.token + "\",\"accountId\":\"" + ZacMVPApp.mvpApp.accountInfo.userId + "\"}");
        v.findViewById(R.id.btn_submit).performClick();
        assertTrue(zacWaitFor(() -> "登录已失效，请重新登录".equals(zacToast())));
        // The dialog shown during the request must be closed again after the refusal, so the
        // screen is usable.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void alipayAnswerIsReadAndAnUnpaidOrderIsNotPolled() {
        zacLogin("13900000004");
        ZacVipOpenActivity v = zacStart(ZacVipOpenActivity.class);
        assertTrue(zacWaitFor(() -> "￥45.0".equals(zacText(v, R.id.price2))));
        v.findViewById(R.id.btn_submit).performClick();
        assertTrue(zacWaitFor(() -> zacPop() != null && zacPop().isShowing()));
        View pop = zacPop().getContentView();
        pop.findViewById(R.id.layout_alipay).performClick();
        pop.findViewById(R.id.btn_submit).performClick();
        // Alipay (billing, not rebuilt) answers "4000": its message is shown and the order is not polled.
        assertTrue(zacWaitFor(() -> "支付未完成".equals(zacToast())));
        // After further run time the latest toast is unchanged, showing that no order-status
        // result replaced it.
        zacRun(3000);
        assertEquals("支付未完成", zacToast());
        // No loading dialog may be left showing after an unfinished payment.
        assertFalse(ShadowDialog.getLatestDialog() instanceof ZacCustomerDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void payPopupWithNoChannelClosesOnSubmitAndPaysNothing() {
        ZacVipOpenActivity v = zacStart(ZacVipOpenActivity.class);
        // The popup is built and shown directly rather than through the VIP screen, so it can be
        // given an empty channel list.
        ZacPayTypePopwindow pop = new ZacPayTypePopwindow(v);
        List<String> paid = new ArrayList<>();
        pop.setNotifyT(paid::add);
        pop.showPop(v.findViewById(R.id.btn_submit), new ArrayList<>(), 45.0);
        // With no channel to choose, submit closes the popup and the callback is never called.
        pop.getContentView().findViewById(R.id.btn_submit).performClick();
        assertFalse(pop.isShowing());
        assertTrue(paid.isEmpty());
    }

    @Test
    public void debugScreensLoadTheirTestAds() {
        ZacTestActivity t = zacStart(ZacTestActivity.class);
        FrameLayout splash = t.findViewById(R.id.splash_container);
        // The test screen's splash container must gain a child view once its ad loads.
        assertTrue(zacWaitFor(() -> splash.getChildCount() > 0));
        ZacTest2Activity t2 = zacStart(ZacTest2Activity.class);
        FrameLayout feed = t2.findViewById(R.id.frame_layout);
        // The feed container must gain a child view and the 渲染成功 toast must appear before the
        // check passes.
        assertTrue(zacWaitFor(() -> feed.getChildCount() > 0 && ShadowToast.showedToast("渲染成功")));
    }
}
