package com.brataren.shoujidianchiyisheng.app.callback;

/**
 * Callback carrying one value.
 */
public interface ZacNotifyT<T> {
    void zacNotify(T t);
}
