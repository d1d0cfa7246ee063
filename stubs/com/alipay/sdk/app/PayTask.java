// Stand-in for the Alipay SDK (billing is a service that is not rebuilt): no payment is ever made;
// pay() answers in the SDK's result format that the order was not paid.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean isShowPayLoading) {
        return "resultStatus={4000};memo={支付未完成};result={}";
    }
}
