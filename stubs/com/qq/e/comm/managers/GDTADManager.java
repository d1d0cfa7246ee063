// Stand-in for the GDT ad SDK: remembers that the SDK was initialised; its ads fail before that.
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTADManager {
    private static final GDTADManager INSTANCE = new GDTADManager();
    private boolean mInitialized;

    public static GDTADManager getInstance() {
        return INSTANCE;
    }

    public boolean initWith(Context context, String appId) {
        mInitialized = appId != null && !appId.isEmpty();
        return mInitialized;
    }

    public boolean isInitialized() {
        return mInitialized;
    }
}
