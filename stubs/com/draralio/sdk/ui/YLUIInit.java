// Stand-in for the short-video SDK: its init builder; switches the SDK log.
package com.draralio.sdk.ui;

import android.app.Application;

import com.draralio.sdk.common.util.FSLogcat;

/**
 * Setters ignore their arguments except logEnable, which build copies into FSLogcat.DEBUG.
 */
public class YLUIInit {
    private static final YLUIInit INSTANCE = new YLUIInit();
    private boolean mLogEnable;

    public static YLUIInit getInstance() {
        return INSTANCE;
    }

    public YLUIInit setCrashOpen(boolean open) {
        return this;
    }

    public YLUIInit setApplication(Application application) {
        return this;
    }

    public YLUIInit setAccessKey(String accessKey) {
        return this;
    }

    public YLUIInit setAccessToken(String accessToken) {
        return this;
    }

    public YLUIInit logEnable(boolean enable) {
        mLogEnable = enable;
        return this;
    }

    public void build() {
        FSLogcat.DEBUG = mLogEnable;
    }
}
