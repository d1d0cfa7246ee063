/*
 * Looks up the feedback page's title bar and list by id and stores them in its fields; unbind
 * clears both and drops the page, and a second unbind throws. The one-argument constructor
 * searches the window's decor view, so the activity's content must already be set.
 */
package com.brataren.shoujidianchiyisheng.mvp.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brataren.shoujidianchiyisheng.R;
import com.brataren.shoujidianchiyisheng.mvp.ui.view.ZacTitleBar;

public class ZacFeedBackActivity_ViewBinding implements Unbinder {
    private ZacFeedBackActivity target;

    @UiThread
    public ZacFeedBackActivity_ViewBinding(ZacFeedBackActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each id must exist under source with the declared type, or findRequiredViewAsType throws.
     */
    @UiThread
    public ZacFeedBackActivity_ViewBinding(ZacFeedBackActivity target, View source) {
        this.target = target;

        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", ZacTitleBar.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ZacFeedBackActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind fail at once instead of nulling the fields
        // again.
        this.target = null;

        target.mTitleBar = null;
        target.mRv = null;
    }
}
