/*
 * Connects ZacBatteryActivity's @BindView fields to their views and later disconnects them. The
 * constructor looks up each id in a source view, by default the window's decor view, and assigns
 * the typed result to the matching field; unbind sets every field back to null and works only
 * once.
 */
package com.brataren.shoujidianchiyisheng.mvp.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brataren.shoujidianchiyisheng.R;
import com.brataren.shoujidianchiyisheng.mvp.ui.view.ZacBatteryView;
import com.brataren.shoujidianchiyisheng.mvp.ui.view.ZacCircleProgress;
import com.brataren.shoujidianchiyisheng.mvp.ui.view.ZacTitleBar;

public class ZacBatteryActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, which uses it to detect a second call.
   */
  private ZacBatteryActivity target;

  @UiThread
  public ZacBatteryActivity_ViewBinding(ZacBatteryActivity target) {
    // Searches the whole window's view tree, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZacBatteryActivity_ViewBinding(ZacBatteryActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the quoted field when the id is absent
    // from source or the view has another type, so a layout that drops one of these ids stops
    // binding here.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", ZacTitleBar.class);
    target.circleProgress = Utils.findRequiredViewAsType(source, R.id.circleProgress, "field 'circleProgress'", ZacCircleProgress.class);
    target.batteryView = Utils.findRequiredViewAsType(source, R.id.batteryView, "field 'batteryView'", ZacBatteryView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.lijixiufu = Utils.findRequiredViewAsType(source, R.id.lijixiufu, "field 'lijixiufu'", Button.class);
    target.pingmukaiqi = Utils.findRequiredViewAsType(source, R.id.pingmukaiqi, "field 'pingmukaiqi'", TextView.class);
    target.dianliang = Utils.findRequiredViewAsType(source, R.id.dianliang, "field 'dianliang'", TextView.class);
    target.pingmuguanbi = Utils.findRequiredViewAsType(source, R.id.pingmuguanbi, "field 'pingmuguanbi'", TextView.class);
    target.wendu = Utils.findRequiredViewAsType(source, R.id.wendu, "field 'wendu'", TextView.class);
    target.zongheshiyong = Utils.findRequiredViewAsType(source, R.id.zongheshiyong, "field 'zongheshiyong'", TextView.class);
    target.dianya = Utils.findRequiredViewAsType(source, R.id.dianya, "field 'dianya'", TextView.class);
    target.mBannerContainer = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'mBannerContainer'", FrameLayout.class);
    target.mRlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'mRlRoot'", RelativeLayout.class);
    target.mLlRepair = Utils.findRequiredViewAsType(source, R.id.ll_repair, "field 'mLlRepair'", LinearLayout.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.imgRepair = Utils.findRequiredViewAsType(source, R.id.img_repair, "field 'imgRepair'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZacBatteryActivity target = this.target;
    // Because target is cleared before the fields are nulled, a second unbind hits this check and
    // throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, and zacSetBatteryInfo's null checks cover
    // any calls made from then on.
    target.titleBar = null;
    target.circleProgress = null;
    target.batteryView = null;
    target.status = null;
    target.lijixiufu = null;
    target.pingmukaiqi = null;
    target.dianliang = null;
    target.pingmuguanbi = null;
    target.wendu = null;
    target.zongheshiyong = null;
    target.dianya = null;
    target.mBannerContainer = null;
    target.mRlRoot = null;
    target.mLlRepair = null;
    target.tvStatus = null;
    target.imgRepair = null;
  }
}
