package com.brataren.shoujidianchiyisheng.mvp.model.params;

/**
 * Login with phone number and SMS code.
 */
public class ZacPhoneNumLoginParams extends ZacBaseBodyParams {
    private String mobile;
    private String verifyCode;

    public ZacPhoneNumLoginParams(String mobile, String verifyCode) {
        this.mobile = mobile;
        this.verifyCode = verifyCode;
    }
}
