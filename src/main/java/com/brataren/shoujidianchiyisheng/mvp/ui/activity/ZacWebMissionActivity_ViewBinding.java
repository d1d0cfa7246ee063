/*
 * Binds the views of ZacWebMissionActivity's layout to its fields and releases them again. The
 * constructor looks each id up under the source view and assigns it to the matching field, and
 * unbind clears the same eight fields, so the activity must not touch them after unbinding. Butter
 * Knife's findRequiredViewAsType throws an exception naming the field when an id is missing or the
 * view has another type.
 */
package com.brataren.shoujidianchiyisheng.mvp.ui.activity;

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

public class ZacWebMissionActivity_ViewBinding implements Unbinder {
  private ZacWebMissionActivity target;

  @UiThread
  public ZacWebMissionActivity_ViewBinding(ZacWebMissionActivity target) {
    // With no source given, lookups run under the window's decor view, so the content view must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZacWebMissionActivity_ViewBinding(ZacWebMissionActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", ZacTitleBar.class);
    target.web = Utils.findRequiredViewAsType(source, R.id.webView, "field 'web'", WebView.class);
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
    ZacWebMissionActivity target = this.target;
    // target doubles as the bound flag: unbind nulls it before clearing the fields, so a second
    // call throws here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.web = null;
    target.mLlLoad = null;
    target.mProgressBar = null;
    target.mImgStar1 = null;
    target.mImgStar2 = null;
    target.mImgStar3 = null;
    target.mImgStar4 = null;
  }
}
