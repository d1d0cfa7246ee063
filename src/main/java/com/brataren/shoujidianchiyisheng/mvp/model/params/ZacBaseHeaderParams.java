package com.brataren.shoujidianchiyisheng.mvp.model.params;

import android.text.TextUtils;

import com.brataren.shoujidianchiyisheng.ZacMVPApp;

/**
 * Identifies the logged-in session: the body fields plus the token (null when empty).
 */
public class ZacBaseHeaderParams extends ZacBaseBodyParams {
    protected String token = TextUtils.isEmpty(ZacMVPApp.mvpApp.accountInfo.token) ? null : ZacMVPApp.mvpApp.accountInfo.token;
}
