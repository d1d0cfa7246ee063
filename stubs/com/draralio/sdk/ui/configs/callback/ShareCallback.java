// Stand-in for the short-video SDK: the app's share handler for a video.
package com.draralio.sdk.ui.configs.callback;

import android.content.Context;

import com.draralio.sdk.data.entity.MediaInfo;

public interface ShareCallback {
    void onShare(Context context, MediaInfo info);
}
