/*
 * Fills and clears the onboarding activity's six view fields. The two-argument constructor looks
 * up each id under a root view and casts it to the field's type. unbind sets the fields back to
 * null. The one-argument form uses the window's decor view as root, so the content view must be
 * set first.
 */
package com.brataren.shoujidianchiyisheng.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brataren.shoujidianchiyisheng.R;

public class ZacFirstActivity_ViewBinding implements Unbinder {
    private ZacFirstActivity target;

    @UiThread
    public ZacFirstActivity_ViewBinding(ZacFirstActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ZacFirstActivity_ViewBinding(ZacFirstActivity target, View source) {
        this.target = target;

        // A missing id, or a view of another type, raises an exception that quotes the field name
        // given here.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        target.mLlDot = Utils.findRequiredViewAsType(source, R.id.llDot, "field 'mLlDot'", LinearLayout.class);
        target.mDot1 = Utils.findRequiredViewAsType(source, R.id.dot1, "field 'mDot1'", ImageView.class);
        target.mDot2 = Utils.findRequiredViewAsType(source, R.id.dot2, "field 'mDot2'", ImageView.class);
        target.mDot3 = Utils.findRequiredViewAsType(source, R.id.dot3, "field 'mDot3'", ImageView.class);
        target.mBtnStart = Utils.findRequiredViewAsType(source, R.id.btnStart, "field 'mBtnStart'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ZacFirstActivity target = this.target;
        // The target reference is cleared before the fields, so a repeated unbind call is caught
        // here and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.mLlDot = null;
        target.mDot1 = null;
        target.mDot2 = null;
        target.mDot3 = null;
        target.mBtnStart = null;
    }
}
