// Stand-in for the short-video SDK: the logged-in app user the SDK keeps.
package com.draralio.sdk.data.user;

public class YLUser {
    private static final YLUser INSTANCE = new YLUser();
    private String mNickName;
    private String mAvatar;
    private String mMobile;
    private String mDeviceId;

    public static YLUser getInstance() {
        return INSTANCE;
    }

    public void login(String nickName, String avatar, String mobile, String deviceId) {
        mNickName = nickName;
        mAvatar = avatar;
        mMobile = mobile;
        mDeviceId = deviceId;
    }
}
