/*
 * Connects the fragment's view fields to views in its inflated layout by id, and sets them all
 * back to null when unbound.
 */
package com.brataren.shoujidianchiyisheng.mvp.ui.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brataren.shoujidianchiyisheng.R;
import com.brataren.shoujidianchiyisheng.mvp.ui.view.ZacTitleBar;

public class ZacTabMoneyFragment_ViewBinding implements Unbinder {
    private ZacTabMoneyFragment target;

    @UiThread
    public ZacTabMoneyFragment_ViewBinding(ZacTabMoneyFragment target, View source) {
        this.target = target;

        target.web = Utils.findRequiredViewAsType(source, R.id.webView, "field 'web'", WebView.class);
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", ZacTitleBar.class);
        target.mLlLoad = Utils.findRequiredViewAsType(source, R.id.ll_load, "field 'mLlLoad'", LinearLayout.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
        target.mImgStar1 = Utils.findRequiredViewAsType(source, R.id.img_star1, "field 'mImgStar1'", ImageView.class);
        target.mImgStar2 = Utils.findRequiredViewAsType(source, R.id.img_star2, "field 'mImgStar2'", ImageView.class);
        target.mImgStar3 = Utils.findRequiredViewAsType(source, R.id.img_star3, "field 'mImgStar3'", ImageView.class);
        target.mImgStar4 = Utils.findRequiredViewAsType(source, R.id.img_star4, "field 'mImgStar4'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ZacTabMoneyFragment target = this.target;
        // Unbinding works once; target is cleared first, so a second call throws
        // IllegalStateException instead of clearing fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the fragment's references to the view hierarchy after its
        // views are destroyed.
        target.web = null;
        target.mTitleBar = null;
        target.mLlLoad = null;
        target.mProgressBar = null;
        target.mImgStar1 = null;
        target.mImgStar2 = null;
        target.mImgStar3 = null;
        target.mImgStar4 = null;
    }
}
