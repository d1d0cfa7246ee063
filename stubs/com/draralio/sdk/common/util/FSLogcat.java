// Stand-in for the short-video SDK: its log switch and error log.
package com.draralio.sdk.common.util;

import android.util.Log;

public class FSLogcat {
    public static boolean DEBUG;

    public static void e(String tag, String msg) {
        if (DEBUG) {
            Log.e(tag, msg);
        }
    }
}
