/*
 * ButterKnife binding for ZacSystemBetterActivity: the constructor looks up each @BindView id
 * under the given root and assigns it to the activity's field, and unbind clears those fields
 * again, and can do so only once.
 */
package com.brataren.shoujidianchiyisheng.mvp.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brataren.shoujidianchiyisheng.R;
import com.brataren.shoujidianchiyisheng.mvp.ui.view.ZacBubbleView;
import com.brataren.shoujidianchiyisheng.mvp.ui.view.ZacTitleBar;
import com.brataren.shoujidianchiyisheng.mvp.ui.view.ZacWaveView;

public class ZacSystemBetterActivity_ViewBinding implements Unbinder {
  private ZacSystemBetterActivity target;

  @UiThread
  public ZacSystemBetterActivity_ViewBinding(ZacSystemBetterActivity target) {
    // Uses the window's decor view as the root, so the ids are searched in the whole content of
    // the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZacSystemBetterActivity_ViewBinding(ZacSystemBetterActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if an id is missing or its view has
    // another type; the field description string appears in that message.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", ZacTitleBar.class);
    target.mWaveView = Utils.findRequiredViewAsType(source, R.id.waveView, "field 'mWaveView'", ZacWaveView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'mTvStatus'", TextView.class);
    target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tvScore, "field 'mTvScore'", TextView.class);
    target.mBtnStart = Utils.findRequiredViewAsType(source, R.id.btnStart, "field 'mBtnStart'", Button.class);
    target.bubbleView = Utils.findRequiredViewAsType(source, R.id.bubbleView, "field 'bubbleView'", ZacBubbleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZacSystemBetterActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released while the activity object is still referenced.
    target.mTitleBar = null;
    target.mWaveView = null;
    target.mTvStatus = null;
    target.mTvScore = null;
    target.mBtnStart = null;
    target.bubbleView = null;
  }
}
