// Stand-in for the short-video SDK: takes the logged-in app user (the placeholder feed has no use for it).
package com.draralio.sdk.data.user;

public class YLUser {
    private static final YLUser INSTANCE = new YLUser();

    public static YLUser getInstance() {
        return INSTANCE;
    }

    public void login(String nickName, String avatar, String mobile, String deviceId) {
    }
}
