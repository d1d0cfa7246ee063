// Stand-in for OkGo 3: download progress (speed in bytes per second).
package com.lzy.okgo.model;

public class Progress {
    public long speed;
}
