/*
 * Binds ZacSettingActivity's views in ButterKnife's style: the constructor looks up each id in a
 * root view and assigns the result to the activity's matching package-visible field, and unbind
 * nulls them all. It must be built after the activity's layout is set, and unbind may run only
 * once.
 */
package com.brataren.shoujidianchiyisheng.mvp.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bytedance.sdk.openadsdk.core.widget.RoundImageView;
import com.brataren.shoujidianchiyisheng.R;
import com.brataren.shoujidianchiyisheng.mvp.ui.view.ZacTitleBar;

public class ZacSettingActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null until unbind; null marks bindings that were already cleared.
   */
  private ZacSettingActivity target;

  @UiThread
  public ZacSettingActivity_ViewBinding(ZacSettingActivity target) {
    // Uses the window's decor view as the root, so the content layout must already be set for the
    // lookups to find the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZacSettingActivity_ViewBinding(ZacSettingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not the given class; the
    // quoted field name appears in that error message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", ZacTitleBar.class);
    target.tvInfos = Utils.findRequiredViewAsType(source, R.id.tv_infos, "field 'tvInfos'", TextView.class);
    target.alertSwitch = Utils.findRequiredViewAsType(source, R.id.alertSwitch, "field 'alertSwitch'", Switch.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tvMobile, "field 'tvMobile'", TextView.class);
    target.alarm = Utils.findRequiredViewAsType(source, R.id.alarm, "field 'alarm'", TextView.class);
    target.layoutAlarm = Utils.findRequiredViewAsType(source, R.id.layoutAlarm, "field 'layoutAlarm'", LinearLayout.class);
    target.lockSwitch = Utils.findRequiredViewAsType(source, R.id.lockSwitch, "field 'lockSwitch'", Switch.class);
    target.modeSwitch = Utils.findRequiredViewAsType(source, R.id.modeSwitch, "field 'modeSwitch'", Switch.class);
    target.windowSwitch = Utils.findRequiredViewAsType(source, R.id.windowSwitch, "field 'windowSwitch'", Switch.class);
    target.startSwitch = Utils.findRequiredViewAsType(source, R.id.startSwitch, "field 'startSwitch'", Switch.class);
    target.layoutApplications = Utils.findRequiredViewAsType(source, R.id.layoutApplications, "field 'layoutApplications'", LinearLayout.class);
    target.layoutFeedback = Utils.findRequiredViewAsType(source, R.id.layoutFeedback, "field 'layoutFeedback'", LinearLayout.class);
    target.layoutShare = Utils.findRequiredViewAsType(source, R.id.layoutShare, "field 'layoutShare'", LinearLayout.class);
    target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);
    target.layoutVersion = Utils.findRequiredViewAsType(source, R.id.layoutVersion, "field 'layoutVersion'", LinearLayout.class);
    target.mBannerContainer = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'mBannerContainer'", FrameLayout.class);
    // The layout's view for this id must be the ad SDK's RoundImageView class, or the cast check
    // fails.
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.userIcon, "field 'userIcon'", RoundImageView.class);
    target.vipOpened = Utils.findRequiredViewAsType(source, R.id.vipOpened, "field 'vipOpened'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.tv_private1 = Utils.findRequiredViewAsType(source, R.id.tv_private1, "field 'tv_private1'", TextView.class);
    target.tv_private2 = Utils.findRequiredViewAsType(source, R.id.tv_private2, "field 'tv_private2'", TextView.class);
    target.tv_vip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tv_vip'", TextView.class);
    target.imgUser = Utils.findRequiredViewAsType(source, R.id.imgUser, "field 'imgUser'", ImageView.class);
    target.layoutVip = Utils.findRequiredViewAsType(source, R.id.layoutVip, "field 'layoutVip'", LinearLayout.class);
  }

  /**
   * Subclasses that override unbind must call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    ZacSettingActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes the check above catch every later call.
    this.target = null;

    // Nulling each field leaves the activity with no references to the bound views after
    // unbinding.
    target.titleBar = null;
    target.tvInfos = null;
    target.alertSwitch = null;
    target.tvMobile = null;
    target.alarm = null;
    target.layoutAlarm = null;
    target.lockSwitch = null;
    target.modeSwitch = null;
    target.windowSwitch = null;
    target.startSwitch = null;
    target.layoutApplications = null;
    target.layoutFeedback = null;
    target.layoutShare = null;
    target.version = null;
    target.layoutVersion = null;
    target.mBannerContainer = null;
    target.userIcon = null;
    target.vipOpened = null;
    target.userName = null;
    target.tv_private1 = null;
    target.tv_private2 = null;
    target.tv_vip = null;
    target.imgUser = null;
    target.layoutVip = null;
  }
}
