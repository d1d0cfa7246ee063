// Stand-in for the Pangle ad SDK: a reward video played as a full-screen blank placeholder; at its end the reward is verified, then it closes.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;

public class TTRewardVideoAd {
    private RewardAdInteractionListener mListener;

    TTRewardVideoAd() {
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        mListener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        RewardAdInteractionListener listener = mListener;
        View view = AdPlaceholder.view(activity, 0, 0);
        view.post(listener::onAdShow);
        AdPlaceholder.fullScreen(activity, view, () -> listener.onRewardVerify(true), listener::onAdClose);
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onRewardVerify(boolean rewardVerify);

        void onAdClose();
    }
}
