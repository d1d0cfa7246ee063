/*
 * Binds the @BindView fields of ZacLoginActivity to views found by id in a given view tree, which
 * defaults to the activity's decor view. Each lookup is required and type-checked, and unbind sets
 * every field back to null. Because target is cleared on the first unbind, a second call throws.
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
import com.maning.library.MClearEditText;

public class ZacLoginActivity_ViewBinding implements Unbinder {
  private ZacLoginActivity target;

  @UiThread
  public ZacLoginActivity_ViewBinding(ZacLoginActivity target) {
    // Uses the decor view as the root, so every id in the inflated layout can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZacLoginActivity_ViewBinding(ZacLoginActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is missing or the view has
    // another type.
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", MClearEditText.class);
    target.etSmscode = Utils.findRequiredViewAsType(source, R.id.et_smscode, "field 'etSmscode'", MClearEditText.class);
    target.tvSendsms = Utils.findRequiredViewAsType(source, R.id.tv_sendsms, "field 'tvSendsms'", TextView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    target.tvPrivate1 = Utils.findRequiredViewAsType(source, R.id.tv_private1, "field 'tvPrivate1'", TextView.class);
    target.tvPrivate2 = Utils.findRequiredViewAsType(source, R.id.tv_private2, "field 'tvPrivate2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZacLoginActivity target = this.target;
    // target acts as the bound flag: it is nulled before the fields, so a repeated unbind fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.etPhone = null;
    target.etSmscode = null;
    target.tvSendsms = null;
    target.btnSubmit = null;
    target.tvPrivate1 = null;
    target.tvPrivate2 = null;
  }
}
