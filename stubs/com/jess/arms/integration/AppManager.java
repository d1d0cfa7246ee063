// Stand-in for MVPArms: tracks the top activity, feeds each ActivityLifecycleable its lifecycle events, starts activities.
package com.jess.arms.integration;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.jess.arms.integration.lifecycle.ActivityLifecycleable;
import com.trello.rxlifecycle2.android.ActivityEvent;

/**
 * Singleton lifecycle callback: created and resumed activities become the top, a destroyed top
 * clears it, and startActivity uses the top or, lacking one, the application with NEW_TASK.
 */
public final class AppManager implements Application.ActivityLifecycleCallbacks {
    private static final AppManager INSTANCE = new AppManager();
    private Application mApplication;
    private Activity mTop;

    public static AppManager getAppManager() {
        return INSTANCE;
    }

    public AppManager init(Application application) {
        mApplication = application;
        return this;
    }

    public void startActivity(Intent intent) {
        Context from = mTop;
        if (from == null) {
            from = mApplication;
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        from.startActivity(intent);
    }

    private static void emit(Activity activity, ActivityEvent event) {
        if (activity instanceof ActivityLifecycleable) {
            ((ActivityLifecycleable) activity).provideLifecycleSubject().onNext(event);
        }
    }

    @Override public void onActivityCreated(Activity a, Bundle b) { mTop = a; emit(a, ActivityEvent.CREATE); }
    @Override public void onActivityStarted(Activity a) { emit(a, ActivityEvent.START); }
    @Override public void onActivityResumed(Activity a) { mTop = a; emit(a, ActivityEvent.RESUME); }
    @Override public void onActivityPaused(Activity a) { emit(a, ActivityEvent.PAUSE); }
    @Override public void onActivityStopped(Activity a) { emit(a, ActivityEvent.STOP); }
    @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }

    @Override
    public void onActivityDestroyed(Activity a) {
        if (mTop == a) mTop = null;
        emit(a, ActivityEvent.DESTROY);
    }
}
