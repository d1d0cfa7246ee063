/*
 * Robolectric tests of the launch flow: the splash screen's agreement dialog and routing, the
 * intro pager, the main screen's tabs and back key, the version update dialog and the charging
 * notification. Each test chooses its path by putting SPUtils keys before starting a screen, and
 * reads results back from SPUtils, the started-activity queue and ShadowDialog. The server's
 * reported version is set through the zac.stub.version system property, which is always cleared in
 * a finally block so later tests see the default. Screens are started and waited on with zacStart,
 * zacWaitFor, zacNext and zacRun from ZacAppTestBase.
 */
package com.brataren.shoujidianchiyisheng;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;

import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SPUtils;
import com.brataren.shoujidianchiyisheng.mvp.ui.activity.ZacFirstActivity;
import com.brataren.shoujidianchiyisheng.mvp.ui.activity.ZacMainActivity;
import com.brataren.shoujidianchiyisheng.mvp.ui.activity.ZacSplashActivity;
import com.brataren.shoujidianchiyisheng.mvp.ui.widget.ZacPrivateAgreementDialog;
import com.brataren.shoujidianchiyisheng.mvp.ui.widget.ZacUpdateDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Launch, intro, main screen and charging notification. */
public class ZacStartTest extends ZacAppTestBase {

    /**
     * Waits until the activity has started something, then takes that intent and checks its class.
     * The wait's result is not checked here; a timeout fails at the assertNotNull with the
     * screen's name in the message.
     */
    private static Intent zacNextOf(android.app.Activity a, Class<?> cls) {
        zacWaitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent next = zacNext(a);
        assertNotNull("nothing started after " + a.getClass().getSimpleName(), next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void firstLaunchAsksForTheAgreementThenShowsTheIntro() {
        ZacSplashActivity splash = zacStart(ZacSplashActivity.class);
        // On a first launch the agreement dialog must appear before anything is started, which the
        // null check on the next started activity confirms.
        assertTrue(zacWaitFor(() -> ShadowDialog.getLatestDialog() instanceof ZacPrivateAgreementDialog));
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertNull(shadowOf(splash).peekNextStartedActivity());
        agreement.findViewById(R.id.btnOK).performClick();
        // Accepting stores private_agreements = 1; first_page becomes 1 only once the intro has
        // been started.
        assertEquals(1, SPUtils.getInstance().getInt("private_agreements", 0));
        zacNextOf(splash, ZacFirstActivity.class);
        assertEquals(1, SPUtils.getInstance().getInt("first_page", 0));
    }

    @Test
    public void laterLaunchRestoresTheLoginAndGoesToTheMainScreen() {
        // With the agreement accepted, the intro already seen and a stored token and user id, the
        // splash restores the login into ZacMVPApp.mvpApp and goes straight to the main screen.
        SPUtils.getInstance().put("private_agreements", 1);
        SPUtils.getInstance().put("first_page", 1);
        SPUtils.getInstance().put("token", "t-1");
        SPUtils.getInstance().put("user_id", "u-1");
        ZacSplashActivity splash = zacStart(ZacSplashActivity.class);
        // Checked right after zacStart, so the login is restored while the splash is being
        // created, before any waiting.
        assertTrue(ZacMVPApp.mvpApp.isLogin);
        assertEquals("u-1", ZacMVPApp.mvpApp.accountInfo.userId);
        zacNextOf(splash, ZacMainActivity.class);
        assertFalse(ShadowDialog.getLatestDialog() instanceof ZacPrivateAgreementDialog);
    }

    @Test
    public void serverBelowTheInstalledVersionHidesTabC() {
        // The server reports 0.9.0, below the V1.0.0 that the About screen shows, which should
        // make the app store yincang = true and hide tab C on the main screen.
        System.setProperty("zac.stub.version", "0.9.0");
        try {
            // Only private_agreements is set, so first_page stays 0 and the splash goes to the
            // intro rather than the main screen.
            SPUtils.getInstance().put("private_agreements", 1);
            ZacSplashActivity splash = zacStart(ZacSplashActivity.class);
            assertTrue(zacWaitFor(() -> SPUtils.getInstance().getBoolean("yincang")));
            zacNextOf(splash, ZacFirstActivity.class);
            ZacMainActivity main = zacStart(ZacMainActivity.class);
            assertEquals(View.GONE, main.findViewById(R.id.tab_radio_c).getVisibility());
        } finally {
            System.clearProperty("zac.stub.version");
        }
    }

    @Test
    public void introPagesMoveTheDotsAndStartOpensTheMainScreen() {
        // Counts the server's monitor reports before the intro opens, so the wait below proves the
        // intro sent at least one more.
        int reports = SERVER.getMonitors().size();
        ZacFirstActivity first = zacStart(ZacFirstActivity.class);
        ViewPager pager = first.findViewById(R.id.viewPager);
        assertEquals(3, pager.getAdapter().getCount());
        // The dots follow the pager: page 0 selects dot1, and moving to page 1 selects dot2 and
        // clears dot1.
        assertTrue(first.findViewById(R.id.dot1).isSelected());
        pager.setCurrentItem(1);
        assertTrue(first.findViewById(R.id.dot2).isSelected());
        assertFalse(first.findViewById(R.id.dot1).isSelected());
        pager.setCurrentItem(2);
        View start = first.findViewById(R.id.btnStart);
        // The start button is visible on the last of the three pages, index 2.
        assertEquals(View.VISIBLE, start.getVisibility());
        assertTrue(zacWaitFor(() -> SERVER.getMonitors().size() > reports));
        start.performClick();
        zacNextOf(first, ZacMainActivity.class);
        assertTrue(first.isFinishing());
    }

    @Test
    public void mainScreenSwitchesTabsAndBackGoesHome() {
        ZacMainActivity main = zacStart(ZacMainActivity.class);
        // Without yincang set, tab C stays visible.
        assertEquals(View.VISIBLE, main.findViewById(R.id.tab_radio_c).getVisibility());
        ((RadioButton) main.findViewById(R.id.tab_radio_d)).setChecked(true);
        zacRun(100);
        // Tabs are fragments tagged fragment_A to fragment_D; switching hides the previous one
        // rather than removing it, as the isAdded check on fragment_D after moving to B shows.
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("fragment_D").isVisible());
        assertFalse(main.getSupportFragmentManager().findFragmentByTag("fragment_A").isVisible());
        main.findViewById(R.id.ll_zhuanqian).performClick();
        zacRun(100);
        assertTrue(((RadioButton) main.findViewById(R.id.tab_radio_b)).isChecked());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("fragment_B").isVisible());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("fragment_D").isAdded());
        // Clears earlier starts so that zacNext returns the intent produced by the back key.
        shadowOf(main).clearNextStartedActivities();
        // Back starts the home screen and leaves the main screen running instead of finishing it.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Intent home = zacNext(main);
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertFalse(main.isFinishing());
    }

    @Test
    public void newerServerVersionOffersTheUpdateUntilClosed() {
        // The server reports 1.1, above the installed version, so the main screen offers an update
        // whose text contains 1.1.
        System.setProperty("zac.stub.version", "1.1");
        try {
            zacStart(ZacMainActivity.class);
            assertTrue(zacWaitFor(() -> ShadowDialog.getLatestDialog() instanceof ZacUpdateDialog));
            Dialog update = ShadowDialog.getLatestDialog();
            assertTrue(zacTexts(update.getWindow().getDecorView()).toString().contains("1.1"));
            update.findViewById(R.id.btn_submit).performClick();
            // The download intent is read from the application's queue of started activities, not
            // the main screen's.
            Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, download.getAction());
            assertTrue(download.getDataString().startsWith(SERVER.getBaseUrl()));
            update.findViewById(R.id.iv_close).performClick();
            // Closing stores the offered version under close_update_and_fuck_you; a later launch
            // offered the same version shows no dialog.
            assertEquals("1.1", SPUtils.getInstance().getString("close_update_and_fuck_you"));
            // Resetting ShadowDialog keeps the first launch's dialog from satisfying the check;
            // zacRun(500) gives the second launch time to ask for the version.
            ShadowDialog.reset();
            zacStart(ZacMainActivity.class);
            zacRun(500);
            assertFalse(ShadowDialog.getLatestDialog() instanceof ZacUpdateDialog);
        } finally {
            System.clearProperty("zac.stub.version");
        }
    }

    @Test
    public void chargingNotificationFollowsTheSetting() {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // App startup has already started ZacAppService; its intent is taken from the application
        // and run with startId 1.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(ZacAppService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(ZacAppService.class, service).create().startCommand(0, 1);
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        // Cancelling first means the count after starting the main screen reflects only what the
        // main screen posts.
        nm.cancelAll();
        zacStart(ZacMainActivity.class);
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        assertNotNull(shadowOf(nm).getAllNotifications().get(0).contentView);
        nm.cancelAll();
        // With cdcztzl false, starting the main screen posts no notification.
        SPUtils.getInstance().put("cdcztzl", false);
        zacStart(ZacMainActivity.class);
        assertEquals(0, shadowOf(nm).getAllNotifications().size());
    }
}
