/*
 * Binds the title bar, radar image, score and status views of ZacNetPowerActivity's layout to its
 * fields, throwing if an id is missing or its view has another class, and nulls them again on
 * unbind().
 */
package com.brataren.shoujidianchiyisheng.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brataren.shoujidianchiyisheng.R;
import com.brataren.shoujidianchiyisheng.mvp.ui.view.ZacTitleBar;

public class ZacNetPowerActivity_ViewBinding implements Unbinder {
  private ZacNetPowerActivity target;

  @UiThread
  public ZacNetPowerActivity_ViewBinding(ZacNetPowerActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZacNetPowerActivity_ViewBinding(ZacNetPowerActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", ZacTitleBar.class);
    target.mImgLeida = Utils.findRequiredViewAsType(source, R.id.imgLeida, "field 'mImgLeida'", ImageView.class);
    target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tvScore, "field 'mTvScore'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'mTvStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZacNetPowerActivity target = this.target;
    // A second unbind() throws here because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After clearing, the activity no longer references these four views.
    target.mTitleBar = null;
    target.mImgLeida = null;
    target.mTvScore = null;
    target.mTvStatus = null;
  }
}
