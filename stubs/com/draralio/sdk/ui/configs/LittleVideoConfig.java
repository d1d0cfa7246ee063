// Stand-in for the short-video SDK: the little-video config; the placeholder feed plays nothing, so the player callback is never called.
package com.draralio.sdk.ui.configs;

import com.draralio.sdk.player.ylplayer.callback.OnPlayerCallBack;

public class LittleVideoConfig {
    private static final LittleVideoConfig INSTANCE = new LittleVideoConfig();

    public static LittleVideoConfig getInstance() {
        return INSTANCE;
    }

    public void registerPlayerCallBack(OnPlayerCallBack callBack) {
    }
}
