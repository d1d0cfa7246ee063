package com.brataren.shoujidianchiyisheng.mvp.model.entity.account;

/**
 * One pay channel. type is "ALIPAY" or "WECHAT_PAY" and is sent back when paying.
 */
public class ZacPayChannelBean {

    private String type;
    private String desc;

    public String getType() {
        return type;
    }

    public String getDesc() {
        return desc;
    }
}
