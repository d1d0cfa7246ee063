/*
 * Connects a fragment's view fields to the views in its inflated layout, and later releases them.
 * The constructor looks up each layout id under a root view, checks the view's type, and stores it
 * in the matching field of the target fragment. unbind() sets each of those fields to null and
 * drops its own reference to the fragment. Calls must come in order: construct once per inflated
 * view, then unbind at most once, because a second unbind throws.
 */
package com.brataren.shoujidianchiyisheng.mvp.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brataren.shoujidianchiyisheng.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ZacTabMineFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment whose fields are filled in; set to null by unbind, which is how a repeated
   * unbind is detected.
   */
  private ZacTabMineFragment target;

  /**
   * Must run on the UI thread, with source being the inflated root that contains every id below.
   * Each lookup throws if its id is absent or the view has the wrong class, and the quoted field
   * name is used in that error message. So one missing view stops the binding before any later
   * field is set.
   */
  @UiThread
  public ZacTabMineFragment_ViewBinding(ZacTabMineFragment target, View source) {
    this.target = target;

    target.mImgUser = Utils.findRequiredViewAsType(source, R.id.imgUser, "field 'mImgUser'", CircleImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'mTvUserName'", TextView.class);
    target.mTvUserId = Utils.findRequiredViewAsType(source, R.id.tvUserId, "field 'mTvUserId'", TextView.class);
    target.mImgRegister = Utils.findRequiredViewAsType(source, R.id.imgRegister, "field 'mImgRegister'", ImageView.class);
    target.mRlVideo = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'mRlVideo'", RelativeLayout.class);
    target.mTvJinrishouyi = Utils.findRequiredViewAsType(source, R.id.tvJinrishouyi, "field 'mTvJinrishouyi'", TextView.class);
    target.mLlJinrishouyi = Utils.findRequiredViewAsType(source, R.id.llJinrishouyi, "field 'mLlJinrishouyi'", LinearLayout.class);
    target.mLljinbi = Utils.findRequiredViewAsType(source, R.id.llJinbi, "field 'mLljinbi'", LinearLayout.class);
    target.mLlMore = Utils.findRequiredViewAsType(source, R.id.llMore, "field 'mLlMore'", LinearLayout.class);
    // This lookup checks that the view exists but skips the class check, so the field is typed as
    // a plain View.
    target.mLine1 = Utils.findRequiredView(source, R.id.line1, "field 'mLine1'");
    target.mTvLeijishouyi = Utils.findRequiredViewAsType(source, R.id.tvLeijishouyi, "field 'mTvLeijishouyi'", TextView.class);
    target.mLlLeijishouyi = Utils.findRequiredViewAsType(source, R.id.llLeijishouyi, "field 'mLlLeijishouyi'", LinearLayout.class);
    target.mLine2 = Utils.findRequiredView(source, R.id.line2, "field 'mLine2'");
    target.mTvKetixian = Utils.findRequiredViewAsType(source, R.id.tvKetixian, "field 'mTvKetixian'", TextView.class);
    target.mLlKetixian = Utils.findRequiredViewAsType(source, R.id.llKetixian, "field 'mLlKetixian'", LinearLayout.class);
    target.mLine3 = Utils.findRequiredView(source, R.id.line3, "field 'mLine3'");
    target.mBtnMoney = Utils.findRequiredViewAsType(source, R.id.btnMoney, "field 'mBtnMoney'", Button.class);
    target.mRvChangyonggongneng = Utils.findRequiredViewAsType(source, R.id.rvChangyonggongneng, "field 'mRvChangyonggongneng'", RecyclerView.class);
    target.llUnLogined = Utils.findRequiredViewAsType(source, R.id.llUnLogined, "field 'llUnLogined'", LinearLayout.class);
    target.llLogined = Utils.findRequiredViewAsType(source, R.id.llLogined, "field 'llLogined'", RelativeLayout.class);
    target.tvToLogin = Utils.findRequiredViewAsType(source, R.id.tvToLogin, "field 'tvToLogin'", TextView.class);
    target.mRvGengduofuwu = Utils.findRequiredViewAsType(source, R.id.rvGengduofuwu, "field 'mRvGengduofuwu'", RecyclerView.class);
    target.mRvActive = Utils.findRequiredViewAsType(source, R.id.rvActive, "field 'mRvActive'", RecyclerView.class);
    target.gMoney = Utils.findRequiredViewAsType(source, R.id.get_money, "field 'gMoney'", LinearLayout.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.frame_ad, "field 'mFrameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the reference into a local first, so the field can be cleared while the fields are
    // still set through the local.
    ZacTabMineFragment target = this.target;
    // A second call finds null here and throws IllegalStateException instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a repeated call fails at the check above even
    // if clearing is cut short.
    this.target = null;

    // Nulling each field drops the fragment's references to the views, so the fragment no longer
    // keeps that view hierarchy reachable.
    target.mImgUser = null;
    target.mTvUserName = null;
    target.mTvUserId = null;
    target.mImgRegister = null;
    target.mRlVideo = null;
    target.mTvJinrishouyi = null;
    target.mLlJinrishouyi = null;
    target.mLljinbi = null;
    target.mLlMore = null;
    target.mLine1 = null;
    target.mTvLeijishouyi = null;
    target.mLlLeijishouyi = null;
    target.mLine2 = null;
    target.mTvKetixian = null;
    target.mLlKetixian = null;
    target.mLine3 = null;
    target.mBtnMoney = null;
    target.mRvChangyonggongneng = null;
    target.llUnLogined = null;
    target.llLogined = null;
    target.tvToLogin = null;
    target.mRvGengduofuwu = null;
    target.mRvActive = null;
    target.gMoney = null;
    target.mFrameLayout = null;
  }
}
