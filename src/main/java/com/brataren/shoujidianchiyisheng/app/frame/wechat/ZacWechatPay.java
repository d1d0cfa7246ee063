package com.brataren.shoujidianchiyisheng.app.frame.wechat;

import com.brataren.shoujidianchiyisheng.ZacMVPApp;
import com.google.gson.annotations.SerializedName;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付: sends the server's pay info to WeChat as a PayReq; the outcome comes back through
 * wxapi.WXPayEntryActivity.
 */
public class ZacWechatPay {

    public static void ZacWechatPay(ZacWechatPayParams params) {
        IWXAPI api = WXAPIFactory.createWXAPI(ZacMVPApp.mvpApp, params.appid);
        PayReq req = new PayReq();
        req.appId = params.appid;
        req.partnerId = params.partnerid;
        req.prepayId = params.prepayid;
        req.packageValue = params.packageValue;
        req.nonceStr = params.noncestr;
        req.timeStamp = params.timestamp;
        req.sign = params.sign;
        api.sendReq(req);
    }

    /** The pay info JSON of standard/order/submitOrder for WECHAT_PAY. */
    public static class ZacWechatPayParams {
        public String appid;
        public String partnerid;
        public String prepayid;
        @SerializedName("package")
        public String packageValue;
        public String noncestr;
        public String timestamp;
        public String sign;
    }
}
