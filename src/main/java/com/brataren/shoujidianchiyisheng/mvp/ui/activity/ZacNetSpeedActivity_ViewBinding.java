/*
 * Connects the activity's view fields to the views in its layout. The constructor looks up each id
 * under the given root and casts it to the field's type, and unbind sets all those fields back to
 * null. Because of this clearing, the activity's callbacks check mTvSpeed and mBtnStart for null.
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
import com.brataren.shoujidianchiyisheng.mvp.ui.view.ZacCircleSeekBar;
import com.brataren.shoujidianchiyisheng.mvp.ui.view.ZacTitleBar;

public class ZacNetSpeedActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is null after unbind, which is how a second unbind is detected.
   */
  private ZacNetSpeedActivity target;

  @UiThread
  public ZacNetSpeedActivity_ViewBinding(ZacNetSpeedActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZacNetSpeedActivity_ViewBinding(ZacNetSpeedActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is absent from the layout or has another type. A
    // layout edit that drops one of these ids therefore fails at binding rather than later.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", ZacTitleBar.class);
    target.mImgSave = Utils.findRequiredViewAsType(source, R.id.img_save, "field 'mImgSave'", ImageView.class);
    target.mTvSpeed = Utils.findRequiredViewAsType(source, R.id.tvSpeed, "field 'mTvSpeed'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'mTvStatus'", TextView.class);
    target.mTvWangluoyanchi = Utils.findRequiredViewAsType(source, R.id.tvWangluoyanchi, "field 'mTvWangluoyanchi'", TextView.class);
    target.mTvPingjunsudu = Utils.findRequiredViewAsType(source, R.id.tvPingjunsudu, "field 'mTvPingjunsudu'", TextView.class);
    target.mTvZuikuaisulv = Utils.findRequiredViewAsType(source, R.id.tvZuikuaisulv, "field 'mTvZuikuaisulv'", TextView.class);
    target.mTvZuikuaisuduDanwei = Utils.findRequiredViewAsType(source, R.id.tvZuikuaisuduDanwei, "field 'mTvZuikuaisuduDanwei'", TextView.class);
    target.mTvPingjunsuduDanwei = Utils.findRequiredViewAsType(source, R.id.tvPingjunsuduDanwei, "field 'mTvPingjunsuduDanwei'", TextView.class);
    target.mBtnStart = Utils.findRequiredViewAsType(source, R.id.btnStart, "field 'mBtnStart'", Button.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'mSeekBar'", ZacCircleSeekBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZacNetSpeedActivity target = this.target;
    // Unbinding twice throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mImgSave = null;
    target.mTvSpeed = null;
    target.mTvStatus = null;
    target.mTvWangluoyanchi = null;
    target.mTvPingjunsudu = null;
    target.mTvZuikuaisulv = null;
    target.mTvZuikuaisuduDanwei = null;
    target.mTvPingjunsuduDanwei = null;
    target.mBtnStart = null;
    target.mSeekBar = null;
  }
}
