// Stand-in for the Bianxianmao ad SDK: feed ad callbacks (loaded or failed; then shown and clicked).
package com.bianxianmao.sdk;

import android.view.View;

import com.bxm.sdk.ad.advance.feed.BxmFeedAd;

import java.util.List;

public interface BDAdvanceFeedListener {
    void onLoadAd(List<BDAdvanceFeedItem> list);

    void onAdFailed();

    interface AdInteractionListener {
        void onAdShow(BxmFeedAd bxmFeedAd);

        void onAdClicked(View clickView, BxmFeedAd bxmFeedAd);
    }
}
