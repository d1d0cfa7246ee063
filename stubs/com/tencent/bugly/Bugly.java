// Stand-in for Tencent Bugly (crash reporting and hot-fix service, not rebuilt): records its settings, sends nothing.
package com.tencent.bugly;

import android.content.Context;

public class Bugly {

    public static boolean developmentDevice;
    public static String appId;

    public static void setIsDevelopmentDevice(Context context, boolean isDevelopmentDevice) {
        developmentDevice = isDevelopmentDevice;
    }

    public static void init(Context context, String appId, boolean isDebug) {
        Bugly.appId = appId;
    }
}
