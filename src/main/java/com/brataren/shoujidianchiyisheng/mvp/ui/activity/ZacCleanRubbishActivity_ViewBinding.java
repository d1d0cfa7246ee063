/*
 * Fills the @BindView fields of ZacCleanRubbishActivity by looking up each id, and nulls them
 * again on unbind. The one-argument constructor searches the activity window's decor view, while
 * the two-argument one searches any root view given to it. Each lookup also passes a field
 * description, which Butter Knife puts in its error if the id is missing or the view has another
 * type.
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
import com.brataren.shoujidianchiyisheng.mvp.ui.view.ZacCleaningView;
import com.brataren.shoujidianchiyisheng.mvp.ui.view.ZacTitleBar;

public class ZacCleanRubbishActivity_ViewBinding implements Unbinder {
  private ZacCleanRubbishActivity target;

  @UiThread
  public ZacCleanRubbishActivity_ViewBinding(ZacCleanRubbishActivity target) {
    // Searches the whole window, so every bound id must be in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZacCleanRubbishActivity_ViewBinding(ZacCleanRubbishActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", ZacTitleBar.class);
    target.progressImage = Utils.findRequiredViewAsType(source, R.id.progressImage, "field 'progressImage'", ImageView.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tvSize, "field 'tvSize'", TextView.class);
    target.tvSizeCode = Utils.findRequiredViewAsType(source, R.id.tvSizeCode, "field 'tvSizeCode'", TextView.class);
    target.tvDir = Utils.findRequiredViewAsType(source, R.id.tvDir, "field 'tvDir'", TextView.class);
    target.imageStatus = Utils.findRequiredViewAsType(source, R.id.imageStatus, "field 'imageStatus'", ImageView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
    target.tvTipsTop = Utils.findRequiredViewAsType(source, R.id.tvTipsTop, "field 'tvTipsTop'", TextView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    target.cleaningView = Utils.findRequiredViewAsType(source, R.id.cleaningView, "field 'cleaningView'", ZacCleaningView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZacCleanRubbishActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored target is dropped before its fields, so the binding no longer holds on to the
    // activity.
    this.target = null;

    target.titleBar = null;
    target.progressImage = null;
    target.tvSize = null;
    target.tvSizeCode = null;
    target.tvDir = null;
    target.imageStatus = null;
    target.tvTips = null;
    target.tvTipsTop = null;
    target.btnSubmit = null;
    target.cleaningView = null;
  }
}
