/*
 * Looks up three views of a ZacPageFragment by id, assigns them to its fields, and clears them
 * again on unbind. The binding holds on to the fragment until unbind runs, which may happen only
 * once.
 */
package com.brataren.shoujidianchiyisheng.mvp.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brataren.shoujidianchiyisheng.R;

public class ZacPageFragment_ViewBinding implements Unbinder {
    private ZacPageFragment target;

    /**
     * Each id must exist under source with the declared type, or findRequiredViewAsType throws.
     */
    @UiThread
    public ZacPageFragment_ViewBinding(ZacPageFragment target, View source) {
        this.target = target;

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'mTvDes'", TextView.class);
        target.mImg = Utils.findRequiredViewAsType(source, R.id.img, "field 'mImg'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ZacPageFragment target = this.target;
        // A second unbind throws here, because the first one already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the binding drops its reference to the fragment even if a
        // later step fails.
        this.target = null;

        target.mTvTitle = null;
        target.mTvDes = null;
        target.mImg = null;
    }
}
