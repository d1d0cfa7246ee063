package com.brataren.shoujidianchiyisheng.mvp.model.advance;

import android.app.Activity;

import org.simple.eventbus.EventBus;

/**
 * Full-screen express ad of the home tab. The tag tells what follows its close: after tag 3 the
 * home tab gets "active_over2" (the unlock dialog).
 */
public class ZacNativeExpressAdModel extends ZacInsertAdModel {
    private int mTag;

    public ZacNativeExpressAdModel(Activity activity) {
        super(activity, "YOUR_FULL_CODE_ID");
    }

    public void setTag(int tag) {
        mTag = tag;
    }

    @Override
    protected void zacOnAdClose() {
        if (mTag == 3) {
            EventBus.getDefault().post("active_over2");
        }
    }
}
