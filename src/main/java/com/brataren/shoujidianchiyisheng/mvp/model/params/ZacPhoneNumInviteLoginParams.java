package com.brataren.shoujidianchiyisheng.mvp.model.params;

/**
 * Phone login that also names the inviter's code.
 */
public class ZacPhoneNumInviteLoginParams extends ZacPhoneNumLoginParams {
    private String inviteCode;

    public ZacPhoneNumInviteLoginParams(String mobile, String verifyCode) {
        super(mobile, verifyCode);
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }
}
