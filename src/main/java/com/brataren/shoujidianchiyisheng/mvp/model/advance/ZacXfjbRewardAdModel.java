package com.brataren.shoujidianchiyisheng.mvp.model.advance;

import android.app.Activity;

/**
 * Reward video of the floating gold-coin bubble.
 */
public class ZacXfjbRewardAdModel extends ZacRewardAdModel {
    public ZacXfjbRewardAdModel(Activity activity) {
        super(activity, "YOUR_XFJB_REWARD_CODE_ID");
    }
}
