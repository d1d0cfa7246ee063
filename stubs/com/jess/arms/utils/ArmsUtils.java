// Stand-in for MVPArms: starts an activity from the top activity (or the application with NEW_TASK).
package com.jess.arms.utils;

import android.content.Intent;

import com.jess.arms.integration.AppManager;

public final class ArmsUtils {
    private ArmsUtils() {
    }

    public static void startActivity(Intent intent) {
        AppManager.getAppManager().startActivity(intent);
    }
}
