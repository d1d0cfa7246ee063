package com.brataren.shoujidianchiyisheng;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.brataren.shoujidianchiyisheng.stub.ZacStubServer;
import com.brataren.shoujidianchiyisheng.stub.ZacTestRunner;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.yanzhenjie.permission.AndPermission;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.simple.eventbus.EventBus;

import java.lang.reflect.Field;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** Runs the app as its host does: the manifest's ZacMVPApp, the backend stand-in on this machine. */
@RunWith(ZacTestRunner.class)
public abstract class ZacAppTestBase {

    protected static final ZacStubServer SERVER = ZacTestRunner.SERVER;

    /** A new install: static state that outlives one app in the sandbox (stored settings, bus) starts empty. */
    @Before
    public void zacNewInstall() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        SPUtils.getInstance().clear(true);
        Field subscriptions = EventBus.class.getDeclaredField("mSubscriptions");
        subscriptions.setAccessible(true);
        ((List<?>) subscriptions.get(EventBus.getDefault())).clear();
        // Android creates a declared service when it is bound, Robolectric binds only what it is handed: AndPermission's bridge.
        Application app = RuntimeEnvironment.getApplication();
        Intent bridge = new Intent(AndPermission.bridgeAction(app, null)).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveService(bridge, 0);
        if (info == null) return;
        Service service = Robolectric.setupService(Class.forName(info.serviceInfo.name).asSubclass(Service.class));
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bridge, new ComponentName(app, info.serviceInfo.name), service.onBind(bridge));
    }

    /** Lets the main looper and the network run until cond holds (or 10 s pass). */
    protected static boolean zacWaitFor(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) return true;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        return false;
    }

    /** Lets the main looper and the network run for ms. */
    protected static void zacRun(long ms) {
        long end = System.currentTimeMillis() + ms;
        zacWaitFor(() -> System.currentTimeMillis() >= end);
    }

    protected static <T extends Activity> T zacStart(Class<T> cls) {
        return zacStart(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    private static final List<ActivityController<?>> STARTED = new ArrayList<>();

    /** Screens a test started end with it, so their requests and timers do not reach the next test. */
    @After
    public void zacCloseScreens() {
        for (ActivityController<?> c : STARTED) {
            try {
                c.pause().stop().destroy();
            } catch (Throwable ignored) {
                // a screen that already finished itself
            }
        }
        STARTED.clear();
    }

    protected static <T extends Activity> T zacStart(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        STARTED.add(c);
        shadowOf(Looper.getMainLooper()).idle();
        return c.get();
    }

    /** The activity that a started one asked for next, or null. */
    protected static Intent zacNext(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /** Every shown text of a view tree, in order. */
    protected static List<String> zacTexts(View v) {
        List<String> out = new ArrayList<>();
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(zacTexts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }
}
