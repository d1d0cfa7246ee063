package com.brataren.shoujidianchiyisheng.mvp.model.entity.account;

/**
 * Answer to submitting an order. With resultCode "SUCCESS", payInfo is what the pay SDK takes.
 */
public class ZacPayBean {

    private String resultCode;
    private String resultMsg;
    private String payInfo;

    public String getResultCode() {
        return resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public String getPayInfo() {
        return payInfo;
    }
}
