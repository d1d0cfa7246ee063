package com.brataren.shoujidianchiyisheng.mvp.model.params;

/**
 * Creates an order for one product on the logged-in account.
 */
public class ZacCraeteOrderParams extends ZacBaseHeaderParams {
    private String productId;

    public ZacCraeteOrderParams(String productId) {
        this.productId = productId;
    }
}
