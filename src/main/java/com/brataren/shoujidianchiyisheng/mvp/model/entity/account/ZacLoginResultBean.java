package com.brataren.shoujidianchiyisheng.mvp.model.entity.account;

/**
 * Result of a phone login: the account id and the session token.
 */
public class ZacLoginResultBean {

    private String accountId;
    private String token;

    public String getAccountId() {
        return accountId;
    }

    public String getToken() {
        return token;
    }
}
