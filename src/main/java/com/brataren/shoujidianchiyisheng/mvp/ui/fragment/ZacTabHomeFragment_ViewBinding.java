/*
 * Binds every view field of ZacTabHomeFragment to its view in a given root by resource id, and
 * clears them again. The constructor looks up each id under the source view, casts it to the
 * field's type and stores it in the fragment. unbind sets each of those fields back to null. A
 * binding is made once per view and can be unbound once; a second unbind throws.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brataren.shoujidianchiyisheng.R;
import com.brataren.shoujidianchiyisheng.mvp.ui.view.ZacBubbleView;
import com.brataren.shoujidianchiyisheng.mvp.ui.view.ZacChargingFastAnimView;
import com.brataren.shoujidianchiyisheng.mvp.ui.view.ZacWaveView;
import com.brataren.shoujidianchiyisheng.mvp.ui.widget.UPMarqueeView;
import com.brataren.shoujidianchiyisheng.mvp.ui.widget.ZacIndicatorSeekBar;
import com.brataren.shoujidianchiyisheng.mvp.ui.widget.ZacXxWaterView;
import com.brataren.shoujidianchiyisheng.mvp.ui.widget.ZacXxWaterView2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Implements ButterKnife's Unbinder, so the owner can keep this object and call unbind when the
 * fragment's view goes away.
 */
public class ZacTabHomeFragment_ViewBinding implements Unbinder {
    /**
     * Holds the bound fragment until unbind, where it is set to null to mark the binding as spent.
     */
    private ZacTabHomeFragment target;

    @UiThread
    public ZacTabHomeFragment_ViewBinding(ZacTabHomeFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an IllegalStateException if the id is absent under source
        // or the view has another type, and the quoted field name goes into that message to point
        // at the failing field.
        target.mLlYijianjiangwen = Utils.findRequiredViewAsType(source, R.id.ll_yijianjiangwen, "field 'mLlYijianjiangwen'", LinearLayout.class);
        target.mLlLajiqingli = Utils.findRequiredViewAsType(source, R.id.ll_lajiqingli, "field 'mLlLajiqingli'", LinearLayout.class);
        target.mLlDianchixiufu = Utils.findRequiredViewAsType(source, R.id.ll_dianchixiufu, "field 'mLlDianchixiufu'", LinearLayout.class);
        target.mLlWangluozengqiang = Utils.findRequiredViewAsType(source, R.id.ll_wangluozengqiang, "field 'mLlWangluozengqiang'", LinearLayout.class);
        target.mLlXitongyouhua = Utils.findRequiredViewAsType(source, R.id.ll_xitongyouhua, "field 'mLlXitongyouhua'", LinearLayout.class);
        target.mLlCewangsu = Utils.findRequiredViewAsType(source, R.id.ll_cewangsu, "field 'mLlCewangsu'", LinearLayout.class);
        target.mLlShengdianmoshi = Utils.findRequiredViewAsType(source, R.id.ll_shengdianmoshi, "field 'mLlShengdianmoshi'", LinearLayout.class);
        target.mLlShoujijiance = Utils.findRequiredViewAsType(source, R.id.ll_shoujijiance, "field 'mLlShoujijiance'", LinearLayout.class);
        // The two RelativeLayouts on the left and right hold the start controls; their labels are
        // bound to tvLeftStart and tvRightStart further down.
        target.mRlStartLeft = Utils.findRequiredViewAsType(source, R.id.rlStartLeft, "field 'mRlStartLeft'", RelativeLayout.class);
        target.mRlStartRight = Utils.findRequiredViewAsType(source, R.id.rlStartRight, "field 'mRlStartRight'", RelativeLayout.class);
        target.rlTv = Utils.findRequiredViewAsType(source, R.id.rl_tv, "field 'rlTv'", RelativeLayout.class);
        target.imgMoney = Utils.findRequiredViewAsType(source, R.id.img_money, "field 'imgMoney'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.imgTop = Utils.findRequiredViewAsType(source, R.id.img_top, "field 'imgTop'", ImageView.class);
        // Custom view types such as ZacWaveView and ZacBubbleView are checked by class too, so a
        // layout that uses a plain View under these ids fails here.
        target.waveView = Utils.findRequiredViewAsType(source, R.id.waveView, "field 'waveView'", ZacWaveView.class);
        target.bubbleView = Utils.findRequiredViewAsType(source, R.id.bubbleView, "field 'bubbleView'", ZacBubbleView.class);
        target.lastTime = Utils.findRequiredViewAsType(source, R.id.lastTime, "field 'lastTime'", TextView.class);
        target.tvPercent = Utils.findRequiredViewAsType(source, R.id.tvPercent, "field 'tvPercent'", TextView.class);
        target.tvFast = Utils.findRequiredViewAsType(source, R.id.tvFast, "field 'tvFast'", TextView.class);
        target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
        target.tvLast = Utils.findRequiredViewAsType(source, R.id.tvLast, "field 'tvLast'", TextView.class);
        target.btnGame = Utils.findRequiredViewAsType(source, R.id.btnGame, "field 'btnGame'", Button.class);
        target.btnStart = Utils.findRequiredViewAsType(source, R.id.btnStart, "field 'btnStart'", Button.class);
        target.tvLeftStart = Utils.findRequiredViewAsType(source, R.id.tvLeftStart, "field 'tvLeftStart'", TextView.class);
        target.tvRightStart = Utils.findRequiredViewAsType(source, R.id.tvRightStart, "field 'tvRightStart'", TextView.class);
        target.lastTime1 = Utils.findRequiredViewAsType(source, R.id.lastTime1, "field 'lastTime1'", TextView.class);
        target.lastTimeMinute = Utils.findRequiredViewAsType(source, R.id.lastTimeMinute, "field 'lastTimeMinute'", TextView.class);
        target.lastTimeMinute2 = Utils.findRequiredViewAsType(source, R.id.lastTimeMinute2, "field 'lastTimeMinute2'", TextView.class);
        target.fastAnimView = Utils.findRequiredViewAsType(source, R.id.fastAnimView, "field 'fastAnimView'", ZacChargingFastAnimView.class);
        target.centerLayout = Utils.findRequiredViewAsType(source, R.id.centerLayout, "field 'centerLayout'", LinearLayout.class);
        target.shandian = Utils.findRequiredViewAsType(source, R.id.shandian, "field 'shandian'", ImageView.class);
        target.frameRight = Utils.findRequiredViewAsType(source, R.id.frameRight, "field 'frameRight'", FrameLayout.class);
        // Three of the water views are ZacXxWaterView, and water_hongbao is a ZacXxWaterView2. The
        // two types must match the layout, or the cast check for that field fails.
        target.waterRegister = Utils.findRequiredViewAsType(source, R.id.water_register, "field 'waterRegister'", ZacXxWaterView.class);
        target.waterJinbi = Utils.findRequiredViewAsType(source, R.id.water_jinbi, "field 'waterJinbi'", ZacXxWaterView.class);
        target.waterHongbao = Utils.findRequiredViewAsType(source, R.id.water_hongbao, "field 'waterHongbao'", ZacXxWaterView2.class);
        target.waterRenwu = Utils.findRequiredViewAsType(source, R.id.water_renwu, "field 'waterRenwu'", ZacXxWaterView.class);
        target.llQiandao = Utils.findRequiredViewAsType(source, R.id.ll_qiandao, "field 'llQiandao'", LinearLayout.class);
        // The RecyclerView and the SmartRefreshLayout and NestedScrollView around it are bound
        // like any other view, and no adapter or listener is set here.
        target.requestNews = Utils.findRequiredViewAsType(source, R.id.request_news, "field 'requestNews'", RecyclerView.class);
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
        target.nsc = Utils.findRequiredViewAsType(source, R.id.nsc, "field 'nsc'", NestedScrollView.class);
        target.indicatorSeekBar = Utils.findRequiredViewAsType(source, R.id.indicator_seek_bar, "field 'indicatorSeekBar'", ZacIndicatorSeekBar.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'tvTotalTime'", TextView.class);
        target.imgGoTop = Utils.findRequiredViewAsType(source, R.id.img_go_top, "field 'imgGoTop'", ImageView.class);
        // The last two fields follow the same rule: a missing upView or tv_save_time id makes the
        // whole binding throw, and no partial state is left in a usable form.
        target.upView = Utils.findRequiredViewAsType(source, R.id.upView, "field 'upView'", UPMarqueeView.class);
        target.tvSaveTime = Utils.findRequiredViewAsType(source, R.id.tv_save_time, "field 'tvSaveTime'", TextView.class);
    }

    /**
     * Clears the fragment's view references so that it no longer holds views from a destroyed view
     * tree, and that tree can then be garbage-collected.
     */
    @Override
    @CallSuper
    public void unbind() {
        ZacTabHomeFragment target = this.target;
        // A second call finds target already null and throws, so the owner has to call unbind
        // exactly once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared before the view fields, so this binding is marked as spent even if
        // a later step fails.
        this.target = null;

        // Every field set in the constructor is nulled here in the same order, so any field added
        // to one list must be added to the other.
        target.mLlYijianjiangwen = null;
        target.mLlLajiqingli = null;
        target.mLlDianchixiufu = null;
        target.mLlWangluozengqiang = null;
        target.mLlXitongyouhua = null;
        target.mLlCewangsu = null;
        target.mLlShengdianmoshi = null;
        target.mLlShoujijiance = null;
        target.mRlStartLeft = null;
        target.mRlStartRight = null;
        target.rlTv = null;
        target.imgMoney = null;
        target.tvTitle = null;
        target.imgTop = null;
        target.waveView = null;
        target.bubbleView = null;
        target.lastTime = null;
        target.tvPercent = null;
        target.tvFast = null;
        target.tvState = null;
        target.tvLast = null;
        target.btnGame = null;
        target.btnStart = null;
        target.tvLeftStart = null;
        target.tvRightStart = null;
        target.lastTime1 = null;
        target.lastTimeMinute = null;
        target.lastTimeMinute2 = null;
        target.fastAnimView = null;
        target.centerLayout = null;
        target.shandian = null;
        target.frameRight = null;
        target.waterRegister = null;
        target.waterJinbi = null;
        target.waterHongbao = null;
        target.waterRenwu = null;
        target.llQiandao = null;
        target.requestNews = null;
        target.srl = null;
        target.nsc = null;
        target.indicatorSeekBar = null;
        target.tvTime = null;
        target.tvTotalTime = null;
        target.imgGoTop = null;
        target.upView = null;
        target.tvSaveTime = null;
    }
}
