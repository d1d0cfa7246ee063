/*
 * Reward video for one fixed code id. It does not override the close hook, so closing it triggers
 * nothing.
 */
package com.brataren.shoujidianchiyisheng.mvp.model.advance;

import android.app.Activity;

/**
 * "Watch a video" reward video.
 */
public class ZacKspRewardAdModel extends ZacRewardAdModel {
    public ZacKspRewardAdModel(Activity activity) {
        super(activity, "YOUR_KSP_REWARD_CODE_ID");
    }
}
