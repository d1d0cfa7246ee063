/*
 * Receives WeChat's answer in the intent that starts or re-delivers to this activity and hands it
 * to the SDK, which calls back onReq or onResp. A pay response is posted on EventBus with its
 * error code as a string, and then the activity finishes. Other response types leave it open.
 */
package com.brataren.shoujidianchiyisheng.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.brataren.shoujidianchiyisheng.mvp.model.event.ZacPayResultEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.simple.eventbus.EventBus;

/**
 * Called back by WeChat after a PayReq: posts ZacPayResultEvent("wechat", errCode, errStr) and closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, null);
        // handleIntent parses the callback intent and calls back onReq or onResp on this handler.
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() current, and the new intent is parsed too, so a callback
        // delivered to a reused instance is not lost.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // errCode is turned into its decimal string, e.g. 0 becomes "0", and errStr is passed
            // as received.
            EventBus.getDefault().post(new ZacPayResultEvent("wechat", String.valueOf(resp.errCode), resp.errStr));
            finish();
        }
    }
}
