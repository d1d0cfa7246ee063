package com.brataren.shoujidianchiyisheng.mvp.model.params;

/**
 * Asks for an SMS login code for the phone number.
 */
public class ZacSendSmsCodeParams extends ZacBaseBodyParams {
    private String mobile;

    public ZacSendSmsCodeParams(String mobile) {
        this.mobile = mobile;
    }
}
