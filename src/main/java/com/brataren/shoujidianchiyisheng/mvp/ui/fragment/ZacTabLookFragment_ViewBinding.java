/*
 * Binds the title bar field of ZacTabLookFragment to R.id.titleBar under a given root and clears
 * it on unbind, and a second unbind throws.
 */
package com.brataren.shoujidianchiyisheng.mvp.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brataren.shoujidianchiyisheng.R;
import com.brataren.shoujidianchiyisheng.mvp.ui.view.ZacTitleBar;

public class ZacTabLookFragment_ViewBinding implements Unbinder {
    private ZacTabLookFragment target;

    @UiThread
    public ZacTabLookFragment_ViewBinding(ZacTabLookFragment target, View source) {
        this.target = target;

        // Throws IllegalStateException if titleBar is missing or is not a ZacTitleBar.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", ZacTitleBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ZacTabLookFragment target = this.target;
        // Each binding may be unbound only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
    }
}
