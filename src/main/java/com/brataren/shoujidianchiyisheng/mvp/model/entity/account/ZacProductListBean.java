/*
 * Read-only holder for one product. It has no setters and only the implicit constructor, so its
 * fields are set only by reflection, as a JSON parser does.
 */
package com.brataren.shoujidianchiyisheng.mvp.model.entity.account;

/**
 * One VIP product. tag "推荐" marks the recommended one.
 */
public class ZacProductListBean {

    private String productId;
    private String productName;
    /**
     * Both prices are plain doubles; no rule tying discountPrice to price is kept here. A missing
     * price reads as 0.0.
     */
    private double price;
    private double discountPrice;
    private String tag;

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public double getPrice() {
        return price;
    }

    public double getDiscountPrice() {
        return discountPrice;
    }

    public String getTag() {
        return tag;
    }
}
