package com.brataren.shoujidianchiyisheng.mvp.model.entity.account;

/**
 * State of an order: resultCode "SUCCESS", "FAIL" or "RETRY".
 */
public class ZacPayResultBean {

    private String resultCode;
    private String resultMsg;

    public String getResultCode() {
        return resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }
}
