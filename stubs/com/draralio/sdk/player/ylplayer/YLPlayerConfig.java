// Stand-in for the short-video SDK: the general player config holding the app's player callback (the placeholder feed plays nothing).
package com.draralio.sdk.player.ylplayer;

import com.draralio.sdk.player.ylplayer.callback.OnPlayerCallBack;

public class YLPlayerConfig {
    public static final YLPlayerConfig config = new YLPlayerConfig();
    private OnPlayerCallBack mCallBack;

    public void registerPlayerCallBack(OnPlayerCallBack callBack) {
        mCallBack = callBack;
    }
}
