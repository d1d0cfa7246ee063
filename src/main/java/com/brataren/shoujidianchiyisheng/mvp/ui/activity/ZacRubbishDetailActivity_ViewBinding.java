/*
 * Finds the fifteen views of ZacRubbishDetailActivity by resource id and writes them into the
 * activity's fields, then clears them in unbind. The constructor fills every field before the
 * activity's zacInitData reads them. unbind may be called only once, because the second call finds
 * target null and throws.
 */
package com.brataren.shoujidianchiyisheng.mvp.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brataren.shoujidianchiyisheng.R;
import com.brataren.shoujidianchiyisheng.mvp.ui.view.ZacCleaningView;
import com.brataren.shoujidianchiyisheng.mvp.ui.view.ZacTitleBar;

public class ZacRubbishDetailActivity_ViewBinding implements Unbinder {
  private ZacRubbishDetailActivity target;

  @UiThread
  public ZacRubbishDetailActivity_ViewBinding(ZacRubbishDetailActivity target) {
    // Uses the window's decor view as the root, so each id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZacRubbishDetailActivity_ViewBinding(ZacRubbishDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception that names the field if the id is missing or the view has
    // another type, so the layout needs all fifteen ids with matching view classes, including the
    // custom title bar and cleaning view.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", ZacTitleBar.class);
    target.tvTitleRubbish = Utils.findRequiredViewAsType(source, R.id.tvTitleRubbish, "field 'tvTitleRubbish'", TextView.class);
    target.tvSizeRubbish = Utils.findRequiredViewAsType(source, R.id.tvSizeRubbish, "field 'tvSizeRubbish'", TextView.class);
    target.checkBoxRubbish = Utils.findRequiredViewAsType(source, R.id.checkBoxRubbish, "field 'checkBoxRubbish'", ImageView.class);
    target.layoutRubbish = Utils.findRequiredViewAsType(source, R.id.layoutRubbish, "field 'layoutRubbish'", LinearLayout.class);
    target.recyclerViewRubbish = Utils.findRequiredViewAsType(source, R.id.recyclerViewRubbish, "field 'recyclerViewRubbish'", RecyclerView.class);
    target.tvTitleApk = Utils.findRequiredViewAsType(source, R.id.tvTitleApk, "field 'tvTitleApk'", TextView.class);
    target.tvSizeApk = Utils.findRequiredViewAsType(source, R.id.tvSizeApk, "field 'tvSizeApk'", TextView.class);
    target.checkBoxApk = Utils.findRequiredViewAsType(source, R.id.checkBoxApk, "field 'checkBoxApk'", ImageView.class);
    target.expandApk = Utils.findRequiredViewAsType(source, R.id.expandApk, "field 'expandApk'", ImageView.class);
    target.expandRubbish = Utils.findRequiredViewAsType(source, R.id.expandRubbish, "field 'expandRubbish'", ImageView.class);
    target.layoutApk = Utils.findRequiredViewAsType(source, R.id.layoutApk, "field 'layoutApk'", LinearLayout.class);
    target.recyclerViewApk = Utils.findRequiredViewAsType(source, R.id.recyclerViewApk, "field 'recyclerViewApk'", RecyclerView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    target.cleaningView = Utils.findRequiredViewAsType(source, R.id.cleaningView, "field 'cleaningView'", ZacCleaningView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZacRubbishDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a repeated unbind call fails at the check above
    // instead of clearing the fields twice.
    this.target = null;

    // After this the activity's view fields are null, so its listeners and subscribers must not
    // touch them once unbind has run.
    target.titleBar = null;
    target.tvTitleRubbish = null;
    target.tvSizeRubbish = null;
    target.checkBoxRubbish = null;
    target.layoutRubbish = null;
    target.recyclerViewRubbish = null;
    target.tvTitleApk = null;
    target.tvSizeApk = null;
    target.checkBoxApk = null;
    target.expandApk = null;
    target.expandRubbish = null;
    target.layoutApk = null;
    target.recyclerViewApk = null;
    target.btnSubmit = null;
    target.cleaningView = null;
  }
}
