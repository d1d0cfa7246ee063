// Stand-in for Tencent Bugly (crash reporting and hot-fix service, not rebuilt): takes its settings, sends nothing.
package com.tencent.bugly;

import android.content.Context;

public class Bugly {

    public static void setIsDevelopmentDevice(Context context, boolean isDevelopmentDevice) {
    }

    public static void init(Context context, String appId, boolean isDebug) {
    }
}
