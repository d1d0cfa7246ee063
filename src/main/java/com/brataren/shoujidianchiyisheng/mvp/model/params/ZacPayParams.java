package com.brataren.shoujidianchiyisheng.mvp.model.params;

/**
 * Submits an order for payment through a pay channel ("ALIPAY" or "WECHAT_PAY").
 */
public class ZacPayParams extends ZacBaseHeaderParams {
    private String orderId;
    private String payChannel;

    public ZacPayParams(String orderId, String payChannel) {
        this.orderId = orderId;
        this.payChannel = payChannel;
    }
}
