// Stand-in for the short-video SDK: a video's data; the share handler reads its web page url.
package com.draralio.sdk.data.entity;

public class MediaInfo {
    private String h5_url;

    public String getH5_url() {
        return h5_url;
    }
}
