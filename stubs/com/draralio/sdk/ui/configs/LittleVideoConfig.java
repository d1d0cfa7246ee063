// Stand-in for the short-video SDK: the little-video config holding the app's player callback (the placeholder feed plays nothing).
package com.draralio.sdk.ui.configs;

import com.draralio.sdk.player.ylplayer.callback.OnPlayerCallBack;

public class LittleVideoConfig {
    private static final LittleVideoConfig INSTANCE = new LittleVideoConfig();
    private OnPlayerCallBack mCallBack;

    public static LittleVideoConfig getInstance() {
        return INSTANCE;
    }

    public void registerPlayerCallBack(OnPlayerCallBack callBack) {
        mCallBack = callBack;
    }
}
