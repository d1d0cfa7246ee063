// Stand-in for the short-video SDK: the name of a running process of this app, looked up by pid.
package com.draralio.sdk.common.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class FSString {
    public static String getProcessName(Context context, int pid) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return null;
    }
}
