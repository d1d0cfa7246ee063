package com.brataren.shoujidianchiyisheng.mvp.model.params;

/**
 * Asks for a new account id for the phone number and token of the stored login.
 */
public class ZacRefreshAccountIdParams extends ZacBaseBodyParams {
    private String mobile;
    private String token;

    public ZacRefreshAccountIdParams(String mobile, String token) {
        this.mobile = mobile;
        this.token = token;
    }
}
