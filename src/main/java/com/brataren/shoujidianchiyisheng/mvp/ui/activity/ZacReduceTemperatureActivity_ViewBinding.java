/*
 * Finds six views of ZacReduceTemperatureActivity by resource id and writes them into its fields,
 * then clears those fields again in unbind. The constructor must run before unbind, and unbind may
 * run only once, because a second call finds target already null and throws.
 */
package com.brataren.shoujidianchiyisheng.mvp.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brataren.shoujidianchiyisheng.R;
import com.brataren.shoujidianchiyisheng.mvp.ui.view.ZacTitleBar;

public class ZacReduceTemperatureActivity_ViewBinding implements Unbinder {
  private ZacReduceTemperatureActivity target;

  @UiThread
  public ZacReduceTemperatureActivity_ViewBinding(ZacReduceTemperatureActivity target) {
    // The window's decor view is used as the search root, so each id is looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZacReduceTemperatureActivity_ViewBinding(ZacReduceTemperatureActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception that names the field if the id is absent or the view has
    // another type, so the layout must contain all six ids.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", ZacTitleBar.class);
    target.mImg = Utils.findRequiredViewAsType(source, R.id.img, "field 'mImg'", ImageView.class);
    target.mBtnStart = Utils.findRequiredViewAsType(source, R.id.btnStart, "field 'mBtnStart'", Button.class);
    target.mTvPingmuwendu = Utils.findRequiredViewAsType(source, R.id.tvPingmuwendu, "field 'mTvPingmuwendu'", TextView.class);
    target.mTvHexinwendu = Utils.findRequiredViewAsType(source, R.id.tvHexinwendu, "field 'mTvHexinwendu'", TextView.class);
    target.mTvHoukewendu = Utils.findRequiredViewAsType(source, R.id.tvHoukewendu, "field 'mTvHoukewendu'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZacReduceTemperatureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later unbind call fails the check above.
    this.target = null;

    target.mTitleBar = null;
    target.mImg = null;
    target.mBtnStart = null;
    target.mTvPingmuwendu = null;
    target.mTvHexinwendu = null;
    target.mTvHoukewendu = null;
  }
}
