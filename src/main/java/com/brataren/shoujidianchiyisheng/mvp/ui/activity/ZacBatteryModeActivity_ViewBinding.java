/*
 * Fills the activity's view fields by looking up each id in a root view, and clears them again on
 * unbind. The one-argument constructor uses the window's decor view as that root, so the content
 * view must already be set. unbind can succeed only once, and each later call throws.
 */
package com.brataren.shoujidianchiyisheng.mvp.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brataren.shoujidianchiyisheng.R;
import com.brataren.shoujidianchiyisheng.mvp.ui.view.ZacMyRadioGroup;
import com.brataren.shoujidianchiyisheng.mvp.ui.view.ZacTitleBar;

public class ZacBatteryModeActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, which marks the binding as
   * cleared.
   */
  private ZacBatteryModeActivity target;

  @UiThread
  public ZacBatteryModeActivity_ViewBinding(ZacBatteryModeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZacBatteryModeActivity_ViewBinding(ZacBatteryModeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from source or the view has another type;
    // the quoted field name goes into that error message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", ZacTitleBar.class);
    target.tvInfos = Utils.findRequiredViewAsType(source, R.id.tv_infos, "field 'tvInfos'", TextView.class);
    target.tvCurrentModel = Utils.findRequiredViewAsType(source, R.id.tvCurrentModel, "field 'tvCurrentModel'", TextView.class);
    target.modeSwitch = Utils.findRequiredViewAsType(source, R.id.modeSwitch, "field 'modeSwitch'", Switch.class);
    target.layoutNormal = Utils.findRequiredViewAsType(source, R.id.layoutNormal, "field 'layoutNormal'", LinearLayout.class);
    target.radioA = Utils.findRequiredViewAsType(source, R.id.radio_a, "field 'radioA'", RadioButton.class);
    target.radioB = Utils.findRequiredViewAsType(source, R.id.radio_b, "field 'radioB'", RadioButton.class);
    target.radioC = Utils.findRequiredViewAsType(source, R.id.radio_c, "field 'radioC'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", ZacMyRadioGroup.class);
    target.radioLayoutA = Utils.findRequiredViewAsType(source, R.id.radioLayoutA, "field 'radioLayoutA'", LinearLayout.class);
    target.radioLayoutB = Utils.findRequiredViewAsType(source, R.id.radioLayoutB, "field 'radioLayoutB'", LinearLayout.class);
    target.radioLayoutC = Utils.findRequiredViewAsType(source, R.id.radioLayoutC, "field 'radioLayoutC'", LinearLayout.class);
    target.tv_private1 = Utils.findRequiredViewAsType(source, R.id.tv_private1, "field 'tv_private1'", TextView.class);
    target.tv_private2 = Utils.findRequiredViewAsType(source, R.id.tv_private2, "field 'tv_private2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZacBatteryModeActivity target = this.target;
    // A second call finds target null and throws. The reference is dropped before the fields are
    // cleared, so the binding no longer holds the activity after unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each bound field is reset to null, so no view stays reachable through the activity after
    // unbinding.
    target.titleBar = null;
    target.tvInfos = null;
    target.tvCurrentModel = null;
    target.modeSwitch = null;
    target.layoutNormal = null;
    target.radioA = null;
    target.radioB = null;
    target.radioC = null;
    target.radioGroup = null;
    target.radioLayoutA = null;
    target.radioLayoutB = null;
    target.radioLayoutC = null;
    target.tv_private1 = null;
    target.tv_private2 = null;
  }
}
