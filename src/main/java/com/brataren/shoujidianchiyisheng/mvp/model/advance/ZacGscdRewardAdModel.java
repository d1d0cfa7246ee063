package com.brataren.shoujidianchiyisheng.mvp.model.advance;

import android.app.Activity;

import org.simple.eventbus.EventBus;

/**
 * Light-speed charging reward video. Closing it after the reward posts "active_over", which the
 * home tab answers with the light-speed charging mission report.
 */
public class ZacGscdRewardAdModel extends ZacRewardAdModel {
    public ZacGscdRewardAdModel(Activity activity) {
        super(activity, "YOUR_GSCD_REWARD_CODE_ID");
    }

    @Override
    protected void zacOnClose(boolean verified) {
        if (verified) {
            EventBus.getDefault().post("active_over");
        }
    }
}
