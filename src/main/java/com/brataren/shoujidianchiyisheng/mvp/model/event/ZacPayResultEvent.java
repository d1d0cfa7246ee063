/*
 * Bundles three strings, payType, code and msg, which are set once in the constructor. With no
 * setters, the values cannot be changed after creation.
 */
package com.brataren.shoujidianchiyisheng.mvp.model.event;

public class ZacPayResultEvent {

    private String payType;
    private String code;
    private String msg;

    public ZacPayResultEvent(String payType, String code, String msg) {
        this.payType = payType;
        this.code = code;
        this.msg = msg;
    }

    public String getPayType() {
        return payType;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
