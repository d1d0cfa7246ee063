// Stand-in for MobileInfo (mobilehardware): the application context the helpers read from, taken from
// the running process (ActivityThread.currentApplication()); the app never calls init().
package com.mobile.mobilehardware;

import android.content.Context;

public final class MobileHardWareHelper {
    private MobileHardWareHelper() {
    }

    public static Context getContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
