// Stand-in for Tencent Bugly's upgrade/hot-fix module (a service, not rebuilt): holds the settings; no patch ever arrives.
package com.tencent.bugly.beta;

import com.tencent.bugly.beta.interfaces.BetaPatchListener;

public class Beta {

    public static boolean enableHotfix;
    public static boolean canAutoDownloadPatch;
    public static boolean canAutoPatch;
    public static boolean canNotifyUserRestart;
    public static BetaPatchListener betaPatchListener;
    public static String strNotificationDownloading = "正在下载";

    public static void installTinker() {
    }

    public static void unInit() {
        betaPatchListener = null;
    }
}
