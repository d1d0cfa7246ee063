// Stand-in for the short-video SDK: player state callbacks.
package com.draralio.sdk.player.ylplayer.callback;

/**
 * Player events, each given source id, video id and scene.
 */
public interface OnPlayerCallBack {
    void onStart(String sourceId, String videoId, String scene);

    void onPause(String sourceId, String videoId, String scene);

    void onResume(String sourceId, String videoId, String scene);

    void onComplete(String sourceId, String videoId, String scene);

    void onLoopComplete(String sourceId, String videoId, String scene, int loopCount);

    void onStuckStart(String sourceId, String videoId, String scene);

    void onStuckEnd(String sourceId, String videoId, String scene);

    void onError(String sourceId, String videoId, String scene);

    void onStop(String sourceId, String videoId, String scene);
}
