/*
 * Wires the views of ZacMobileInfoActivity's layout into that activity's fields and later clears
 * them, following the ButterKnife Unbinder contract. The two-argument constructor does every
 * lookup against a root view, and the one-argument form passes the window's decor view as that
 * root. Each lookup is required, so binding fails at once if an id is absent from the inflated
 * layout or its view has an unexpected class. unbind() is the counterpart: it may run once, and
 * afterwards every bound field of the activity is null again.
 */
package com.brataren.shoujidianchiyisheng.mvp.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brataren.shoujidianchiyisheng.R;
import com.brataren.shoujidianchiyisheng.mvp.ui.view.ZacTitleBar;

/**
 * Fields of the activity are assigned directly, so they must stay non-private and reachable from
 * this package for the assignments below to compile.
 */
public class ZacMobileInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), which uses null here to detect a second call.
   */
  private ZacMobileInfoActivity target;

  /**
   * Searches the whole activity window, so the content view must already be set or every required
   * lookup below throws.
   */
  @UiThread
  public ZacMobileInfoActivity_ViewBinding(ZacMobileInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binding runs field by field in a fixed order; the first missing or mistyped view throws,
   * leaving the fields before it assigned and those after it untouched.
   */
  @UiThread
  public ZacMobileInfoActivity_ViewBinding(ZacMobileInfoActivity target, View source) {
    this.target = target;

    // Looked up as a plain View with no cast, so any view class under this id is accepted.
    target.mStatusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'mStatusBar'");
    // findRequiredViewAsType both finds and casts; the quoted field description only appears in
    // the exception message when the id is missing or the view is not a ZacTitleBar.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", ZacTitleBar.class);
    target.mBtnCheck = Utils.findRequiredViewAsType(source, R.id.btnCheck, "field 'mBtnCheck'", Button.class);
    target.mTvMobileName = Utils.findRequiredViewAsType(source, R.id.tvMobileName, "field 'mTvMobileName'", TextView.class);
    target.mTvMobileVersion = Utils.findRequiredViewAsType(source, R.id.tvMobileVersion, "field 'mTvMobileVersion'", TextView.class);
    target.mTvMobileCache = Utils.findRequiredViewAsType(source, R.id.tvMobileCache, "field 'mTvMobileCache'", TextView.class);
    target.mTvMobileArea = Utils.findRequiredViewAsType(source, R.id.tvMobileArea, "field 'mTvMobileArea'", TextView.class);
    target.mTvPercent = Utils.findRequiredViewAsType(source, R.id.tvPercent, "field 'mTvPercent'", TextView.class);
    target.mImg1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'mImg1'", ImageView.class);
    target.mTv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'mTv1'", TextView.class);
    target.mTvGusuanrongliang = Utils.findRequiredViewAsType(source, R.id.tvGusuanrongliang, "field 'mTvGusuanrongliang'", TextView.class);
    target.mImg2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'mImg2'", ImageView.class);
    target.mTv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'mTv2'", TextView.class);
    target.mTvDianchishejirongliang = Utils.findRequiredViewAsType(source, R.id.tvDianchishejirongliang, "field 'mTvDianchishejirongliang'", TextView.class);
    target.mImg3 = Utils.findRequiredViewAsType(source, R.id.img3, "field 'mImg3'", ImageView.class);
    target.mTv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'mTv3'", TextView.class);
    target.mTvPingmuchicun = Utils.findRequiredViewAsType(source, R.id.tvPingmuchicun, "field 'mTvPingmuchicun'", TextView.class);
    target.mImg4 = Utils.findRequiredViewAsType(source, R.id.img4, "field 'mImg4'", ImageView.class);
    target.mTv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'mTv4'", TextView.class);
    target.mTvPingmufenbianlv = Utils.findRequiredViewAsType(source, R.id.tvPingmufenbianlv, "field 'mTvPingmufenbianlv'", TextView.class);
    target.mTvDianchizhaungtai = Utils.findRequiredViewAsType(source, R.id.tvDianchizhaungtai, "field 'mTvDianchizhaungtai'", TextView.class);
    target.mTvDianchidianliang = Utils.findRequiredViewAsType(source, R.id.tvDianchidianliang, "field 'mTvDianchidianliang'", TextView.class);
    target.mTvDianchiwendu = Utils.findRequiredViewAsType(source, R.id.tvDianchiwendu, "field 'mTvDianchiwendu'", TextView.class);
    target.mTvDianchidianya = Utils.findRequiredViewAsType(source, R.id.tvDianchidianya, "field 'mTvDianchidianya'", TextView.class);
    target.mTvDianchiPinpai = Utils.findRequiredViewAsType(source, R.id.tvDianchiPinpai, "field 'mTvDianchiPinpai'", TextView.class);
    target.mTvYingjianCPU = Utils.findRequiredViewAsType(source, R.id.tvYingjianCPU, "field 'mTvYingjianCPU'", TextView.class);
    target.mTvYingjianHeshu = Utils.findRequiredViewAsType(source, R.id.tvYingjianHeshu, "field 'mTvYingjianHeshu'", TextView.class);
    target.mTvYingjianYunxingneicun = Utils.findRequiredViewAsType(source, R.id.tvYingjianYunxingneicun, "field 'mTvYingjianYunxingneicun'", TextView.class);
    target.mTvYingjianShoujicunchu = Utils.findRequiredViewAsType(source, R.id.tvYingjianShoujicunchu, "field 'mTvYingjianShoujicunchu'", TextView.class);
    target.mTvWangluoleixing = Utils.findRequiredViewAsType(source, R.id.tvWangluoleixing, "field 'mTvWangluoleixing'", TextView.class);
    target.mTvWangluoIP = Utils.findRequiredViewAsType(source, R.id.tvWangluoIP, "field 'mTvWangluoIP'", TextView.class);
    target.mTvWangluoZiguanyanma = Utils.findRequiredViewAsType(source, R.id.tvWangluoZiguanyanma, "field 'mTvWangluoZiguanyanma'", TextView.class);
    // Bound as a LinearLayout, so changing the container class for this id in the layout breaks
    // binding at runtime rather than at compile time.
    target.mLlAnim = Utils.findRequiredViewAsType(source, R.id.llAnim, "field 'mLlAnim'", LinearLayout.class);
    target.mTvProgress = Utils.findRequiredViewAsType(source, R.id.tvProgress, "field 'mTvProgress'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'mTvStatus'", TextView.class);
    target.mTvSure = Utils.findRequiredViewAsType(source, R.id.tvSure, "field 'mTvSure'", TextView.class);
    // Ids and field names are matched only by these lines, so renaming an id in the layout means
    // editing its R.id reference here as well.
    target.infoBanner = Utils.findRequiredViewAsType(source, R.id.info_banner, "field 'infoBanner'", FrameLayout.class);
    target.imgRepair = Utils.findRequiredViewAsType(source, R.id.img_repair, "field 'imgRepair'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZacMobileInfoActivity target = this.target;
    // A second call lands here because the first call nulled the target; calling unbind() twice is
    // treated as a caller error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are cleared, so the binder itself no longer references the
    // activity.
    this.target = null;

    // Nulling each field releases the activity's references to its views, so code touching a view
    // after unbind() gets a NullPointerException rather than a stale view; this list mirrors the
    // constructor's assignments one for one.
    target.mStatusBar = null;
    target.mTitleBar = null;
    target.mBtnCheck = null;
    target.mTvMobileName = null;
    target.mTvMobileVersion = null;
    target.mTvMobileCache = null;
    target.mTvMobileArea = null;
    target.mTvPercent = null;
    target.mImg1 = null;
    target.mTv1 = null;
    target.mTvGusuanrongliang = null;
    target.mImg2 = null;
    target.mTv2 = null;
    target.mTvDianchishejirongliang = null;
    target.mImg3 = null;
    target.mTv3 = null;
    target.mTvPingmuchicun = null;
    target.mImg4 = null;
    target.mTv4 = null;
    target.mTvPingmufenbianlv = null;
    target.mTvDianchizhaungtai = null;
    target.mTvDianchidianliang = null;
    target.mTvDianchiwendu = null;
    target.mTvDianchidianya = null;
    target.mTvDianchiPinpai = null;
    target.mTvYingjianCPU = null;
    target.mTvYingjianHeshu = null;
    target.mTvYingjianYunxingneicun = null;
    target.mTvYingjianShoujicunchu = null;
    target.mTvWangluoleixing = null;
    target.mTvWangluoIP = null;
    target.mTvWangluoZiguanyanma = null;
    target.mLlAnim = null;
    target.mTvProgress = null;
    target.mTvStatus = null;
    target.mTvSure = null;
    target.infoBanner = null;
    target.imgRepair = null;
  }
}
