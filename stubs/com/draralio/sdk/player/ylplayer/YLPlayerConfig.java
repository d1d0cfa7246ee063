// Stand-in for the short-video SDK: the general player config; the placeholder feed plays nothing, so the player callback is never called.
package com.draralio.sdk.player.ylplayer;

import com.draralio.sdk.player.ylplayer.callback.OnPlayerCallBack;

public class YLPlayerConfig {
    public static final YLPlayerConfig config = new YLPlayerConfig();

    public void registerPlayerCallBack(OnPlayerCallBack callBack) {
    }
}
