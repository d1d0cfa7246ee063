package com.brataren.shoujidianchiyisheng.app.callback;

/**
 * Callback without a value.
 */
public interface ZacNotifyVoid {
    void zacNotify();
}
