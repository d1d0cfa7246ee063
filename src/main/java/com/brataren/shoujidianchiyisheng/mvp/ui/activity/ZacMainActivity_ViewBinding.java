/*
 * Binds ZacMainActivity's annotated view fields to the views with matching ids for butterknife,
 * and clears them again on unbind. The one-argument constructor searches the activity window's
 * decor view, while the two-argument one searches any root it is given. Each lookup is required,
 * so a missing id or a view of the wrong class makes construction throw rather than leave a null
 * field.
 */
package com.brataren.shoujidianchiyisheng.mvp.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brataren.shoujidianchiyisheng.R;
import com.brataren.shoujidianchiyisheng.mvp.ui.view.ZacCleaningView;

public class ZacMainActivity_ViewBinding implements Unbinder {
  private ZacMainActivity target;

  @UiThread
  public ZacMainActivity_ViewBinding(ZacMainActivity target) {
    // The decor view is the window's root, so every id in the activity's content can be found from
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZacMainActivity_ViewBinding(ZacMainActivity target, View source) {
    this.target = target;

    target.layoutFragment = Utils.findRequiredViewAsType(source, R.id.layout_fragment, "field 'layoutFragment'", FrameLayout.class);
    target.lineTab = Utils.findRequiredView(source, R.id.line_tab, "field 'lineTab'");
    target.tabRadioA = Utils.findRequiredViewAsType(source, R.id.tab_radio_a, "field 'tabRadioA'", RadioButton.class);
    target.tabRadioB = Utils.findRequiredViewAsType(source, R.id.tab_radio_b, "field 'tabRadioB'", RadioButton.class);
    target.llZhuanqian = Utils.findRequiredViewAsType(source, R.id.ll_zhuanqian, "field 'llZhuanqian'", LinearLayout.class);
    target.tabRadioC = Utils.findRequiredViewAsType(source, R.id.tab_radio_c, "field 'tabRadioC'", RadioButton.class);
    target.tabRadioD = Utils.findRequiredViewAsType(source, R.id.tab_radio_d, "field 'tabRadioD'", RadioButton.class);
    target.tabGroup = Utils.findRequiredViewAsType(source, R.id.tab_group, "field 'tabGroup'", RadioGroup.class);
    target.redPointA = Utils.findRequiredViewAsType(source, R.id.red_point_a, "field 'redPointA'", TextView.class);
    target.redPointB = Utils.findRequiredViewAsType(source, R.id.red_point_b, "field 'redPointB'", TextView.class);
    target.redPointC = Utils.findRequiredViewAsType(source, R.id.red_point_c, "field 'redPointC'", TextView.class);
    target.redPointD = Utils.findRequiredViewAsType(source, R.id.red_point_d, "field 'redPointD'", TextView.class);
    target.rlBottomview = Utils.findRequiredViewAsType(source, R.id.rl_bottomview, "field 'rlBottomview'", RelativeLayout.class);
    target.mainFrame = Utils.findRequiredViewAsType(source, R.id.main_frame, "field 'mainFrame'", FrameLayout.class);
    target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'layoutMain'", FrameLayout.class);
    target.imgBottom = Utils.findRequiredViewAsType(source, R.id.img_bottom, "field 'imgBottom'", ImageView.class);
    target.cleaningView = Utils.findRequiredViewAsType(source, R.id.cleaningView, "field 'cleaningView'", ZacCleaningView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZacMainActivity target = this.target;
    // A binding can be cleared only once: target is dropped first, so a second call throws, and
    // then every bound field is set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutFragment = null;
    target.lineTab = null;
    target.tabRadioA = null;
    target.tabRadioB = null;
    target.llZhuanqian = null;
    target.tabRadioC = null;
    target.tabRadioD = null;
    target.tabGroup = null;
    target.redPointA = null;
    target.redPointB = null;
    target.redPointC = null;
    target.redPointD = null;
    target.rlBottomview = null;
    target.mainFrame = null;
    target.layoutMain = null;
    target.imgBottom = null;
    target.cleaningView = null;
  }
}
