// Stand-in for OkGo 3: a request with a tag, executed asynchronously on OkHttp; the callback runs on the main thread.
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;

@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {
    protected final String url;
    protected Object tag;

    protected Request(String url) {
        this.url = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public void execute(FileCallback callback) {
        callback.onStart((Request) this);
        okhttp3.Request request = new okhttp3.Request.Builder().url(url).tag(tag).get().build();
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(callback);
    }
}
