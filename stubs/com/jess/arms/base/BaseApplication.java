// Stand-in for MVPArms: base Application that wires the activity tracker (lifecycle events, top activity).
package com.jess.arms.base;

import android.app.Application;

import com.jess.arms.integration.AppManager;

public class BaseApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(AppManager.getAppManager().init(this));
    }
}
