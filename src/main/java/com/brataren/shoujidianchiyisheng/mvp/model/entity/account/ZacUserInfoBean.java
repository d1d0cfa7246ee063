/*
 * Read-only account holder whose fields arrive only through reflective deserialization, since
 * there are no setters.
 */
package com.brataren.shoujidianchiyisheng.mvp.model.entity.account;

/**
 * Account details. type is "NORMAL", "VIP" or "FOREVER_VIP"; vipExpireTime is
 * "yyyy-MM-dd HH:mm:ss".
 */
public class ZacUserInfoBean {

    private String nickname;
    private String headImg;
    private String mobile;
    private String type;
    /**
     * Kept as the raw string; any parsing into a date happens in callers.
     */
    private String vipExpireTime;

    public String getNickname() {
        return nickname;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getMobile() {
        return mobile;
    }

    public String getType() {
        return type;
    }

    public String getVipExpireTime() {
        return vipExpireTime;
    }
}
