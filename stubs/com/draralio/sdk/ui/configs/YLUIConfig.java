// Stand-in for the short-video SDK: the UI options and the share handler (the placeholder feed has no player UI, so neither is used).
package com.draralio.sdk.ui.configs;

import com.draralio.sdk.ui.configs.callback.ShareCallback;

/**
 * A singleton whose every option setter ignores its argument and returns itself; registering or
 * unregistering the share handler does nothing.
 */
public class YLUIConfig {
    private static final YLUIConfig INSTANCE = new YLUIConfig();

    public static YLUIConfig getInstance() {
        return INSTANCE;
    }

    public YLUIConfig littleLikeShow(boolean show) {
        return this;
    }

    public YLUIConfig littleShareShow(boolean show) {
        return this;
    }

    public YLUIConfig littleComment(int type) {
        return this;
    }

    public YLUIConfig videoComment(int type) {
        return this;
    }

    public YLUIConfig setVideoSurfaceModel(int model) {
        return this;
    }

    public YLUIConfig videoLikeShow(boolean show) {
        return this;
    }

    public YLUIConfig videoShareShow(boolean show) {
        return this;
    }

    public YLUIConfig followAvailable(boolean available) {
        return this;
    }

    public YLUIConfig followChannelAvailable(boolean available) {
        return this;
    }

    public YLUIConfig feedAvatarClickable(boolean clickable) {
        return this;
    }

    public YLUIConfig feedPlayAuto(boolean auto) {
        return this;
    }

    public void registerShareCallBack(ShareCallback callback) {
    }

    public void unRegisterShareCallBack() {
    }
}
