// Stand-in for the Bianxianmao ad SDK: a feed ad whose view in its container is a blank placeholder; shown once on screen, clicked through the click views.
package com.bianxianmao.sdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bxm.sdk.ad.advance.feed.BxmFeedAd;

import java.util.List;

public class BDAdvanceFeedItem {
    private final Context mContext;
    private final BxmFeedAd mAd = new BxmFeedAd();

    BDAdvanceFeedItem(Context context) {
        mContext = context;
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, BDAdvanceFeedListener.AdInteractionListener listener) {
        // The cell itself shows the ad's logo and title; the SDK's view in the container is blank.
        View view = new View(mContext);
        container.removeAllViews();
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        for (View clickView : clickViews) {
            clickView.setOnClickListener(v -> listener.onAdClicked(v, mAd));
        }
        // A posted runnable of a view runs once the view is attached, i.e. on screen.
        view.post(() -> listener.onAdShow(mAd));
    }
}
