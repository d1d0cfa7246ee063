// Stand-in for OkGo 3: download progress (bytes so far, total, speed in bytes per second).
package com.lzy.okgo.model;

public class Progress {
    public long currentSize;
    public long totalSize;
    public float fraction;
    public long speed;
}
