// Stand-in for the Bianxianmao ad SDK: the feed ad handed to the show and click callbacks.
package com.bxm.sdk.ad.advance.feed;

public class BxmFeedAd {
}
