// Stand-in for MobileInfo (mobilehardware): holds the application context the helpers read from; set by
// init(), or picked up on first use from the running process (ActivityThread.currentApplication()).
package com.mobile.mobilehardware;

import android.content.Context;

public final class MobileHardWareHelper {
    private static Context sContext;

    private MobileHardWareHelper() {
    }

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static Context getContext() {
        if (sContext == null) {
            try {
                init((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("MobileHardWareHelper.init(Context) was not called", e);
            }
        }
        return sContext;
    }
}
