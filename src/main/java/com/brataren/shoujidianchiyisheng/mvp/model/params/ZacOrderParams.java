package com.brataren.shoujidianchiyisheng.mvp.model.params;

/**
 * Asks for the payment state of an order.
 */
public class ZacOrderParams extends ZacBaseHeaderParams {
    private String orderId;

    public ZacOrderParams(String orderId) {
        this.orderId = orderId;
    }
}
