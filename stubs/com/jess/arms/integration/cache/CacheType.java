// Stand-in for MVPArms: cache kinds with an id and an entry count sized from the device's memory class.
package com.jess.arms.integration.cache;

import android.app.ActivityManager;
import android.content.Context;

public final class CacheType {
    public static final CacheType RETROFIT_SERVICE_CACHE = new CacheType(0, 150);

    private final int mId;
    private final int mMaxSize;

    private CacheType(int id, int maxSize) {
        mId = id;
        mMaxSize = maxSize;
    }

    public int getCacheTypeId() {
        return mId;
    }

    /** One entry per MB of the app's memory class, between 16 and the type's maximum. */
    public int calculateCacheSize(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return Math.max(16, Math.min(mMaxSize, am.getMemoryClass()));
    }
}
