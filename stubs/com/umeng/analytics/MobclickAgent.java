// Stand-in for Umeng analytics (a service, not rebuilt): page sessions are counted locally, nothing is sent.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static int resumed;

    public static void onResume(Context context) {
        resumed++;
    }

    public static void onPause(Context context) {
        resumed--;
    }
}
