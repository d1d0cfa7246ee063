package com.brataren.shoujidianchiyisheng.app.callback;

/**
 * Callback without a value. The method carries the type's own name, as its callers call it.
 */
public interface ZacNotifyVoid {
    void ZacNotifyVoid();
}
