// Stand-in for the Bianxianmao ad SDK: loads one feed ad at once on the main thread (fails for an empty slot id).
package com.bianxianmao.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;

import java.util.Collections;

public class BDAdvanceFeedAd {
    private final Activity mActivity;
    private final String mSlotId;
    private BDAdvanceFeedListener mListener;

    public BDAdvanceFeedAd(Activity activity, ViewGroup container, String slotId) {
        mActivity = activity;
        mSlotId = slotId;
    }

    public void setBdAdvanceFeedListener(BDAdvanceFeedListener listener) {
        mListener = listener;
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(mSlotId)) {
                mListener.onAdFailed();
            } else {
                mListener.onLoadAd(Collections.singletonList(new BDAdvanceFeedItem(mActivity)));
            }
        });
    }
}
