package com.brataren.shoujidianchiyisheng.mvp.model.params;

/**
 * Params of calls made without login: install channel and device ids.
 */
public class ZacNoLoginParams extends ZacBaseBodyParams {
    private String channel;
    private String androidId;
    private String oaid;

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }
}
