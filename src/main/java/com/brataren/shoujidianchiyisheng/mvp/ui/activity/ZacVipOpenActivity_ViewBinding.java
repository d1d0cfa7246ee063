/*
 * Fills the VIP page's fields from its layout: the title bar, three plan cards (layout, price, old
 * price, type and tuijian views numbered 1 to 3), the submit button and tv_vip_date. Binding and
 * unbinding walk the same field list, so a field added to one must be added to the other. unbind
 * nulls every field and drops the page, and calling it twice throws.
 */
package com.brataren.shoujidianchiyisheng.mvp.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brataren.shoujidianchiyisheng.R;
import com.brataren.shoujidianchiyisheng.mvp.ui.view.ZacTitleBar;

public class ZacVipOpenActivity_ViewBinding implements Unbinder {
    private ZacVipOpenActivity target;

    @UiThread
    public ZacVipOpenActivity_ViewBinding(ZacVipOpenActivity target) {
        // Searches from the window's decor view, so the page's content view must be set before
        // this runs or the lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each id must exist under source with the declared type, or findRequiredViewAsType throws.
     */
    @UiThread
    public ZacVipOpenActivity_ViewBinding(ZacVipOpenActivity target, View source) {
        this.target = target;

        // Fields with the same number 1..3 come from one card's ids, layoutN through tuijianN. The
        // lookups run in order, and the first id that is missing or of another type throws, so the
        // fields after it stay unset.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", ZacTitleBar.class);
        target.layout1 = Utils.findRequiredViewAsType(source, R.id.layout1, "field 'layout1'", RelativeLayout.class);
        target.layout2 = Utils.findRequiredViewAsType(source, R.id.layout2, "field 'layout2'", RelativeLayout.class);
        target.layout3 = Utils.findRequiredViewAsType(source, R.id.layout3, "field 'layout3'", RelativeLayout.class);
        target.price1 = Utils.findRequiredViewAsType(source, R.id.price1, "field 'price1'", TextView.class);
        target.price2 = Utils.findRequiredViewAsType(source, R.id.price2, "field 'price2'", TextView.class);
        target.price3 = Utils.findRequiredViewAsType(source, R.id.price3, "field 'price3'", TextView.class);
        target.oldPrice1 = Utils.findRequiredViewAsType(source, R.id.oldPrice1, "field 'oldPrice1'", TextView.class);
        target.oldPrice2 = Utils.findRequiredViewAsType(source, R.id.oldPrice2, "field 'oldPrice2'", TextView.class);
        target.oldPrice3 = Utils.findRequiredViewAsType(source, R.id.oldPrice3, "field 'oldPrice3'", TextView.class);
        target.type1 = Utils.findRequiredViewAsType(source, R.id.type1, "field 'type1'", TextView.class);
        target.type2 = Utils.findRequiredViewAsType(source, R.id.type2, "field 'type2'", TextView.class);
        target.type3 = Utils.findRequiredViewAsType(source, R.id.type3, "field 'type3'", TextView.class);
        target.tuijian1 = Utils.findRequiredViewAsType(source, R.id.tuijian1, "field 'tuijian1'", TextView.class);
        target.tuijian2 = Utils.findRequiredViewAsType(source, R.id.tuijian2, "field 'tuijian2'", TextView.class);
        target.tuijian3 = Utils.findRequiredViewAsType(source, R.id.tuijian3, "field 'tuijian3'", TextView.class);
        // The quoted field names only label the exception thrown on a failed lookup; the search
        // itself uses the ids, e.g. R.id.btn_submit for btnSubmit.
        target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        target.tv_vip_date = Utils.findRequiredViewAsType(source, R.id.tv_vip_date, "field 'tv_vip_date'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ZacVipOpenActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before the fields makes a repeated unbind throw instead of passing. The
        // fields are then cleared so the page no longer holds its views.
        this.target = null;

        target.titleBar = null;
        target.layout1 = null;
        target.layout2 = null;
        target.layout3 = null;
        target.price1 = null;
        target.price2 = null;
        target.price3 = null;
        target.oldPrice1 = null;
        target.oldPrice2 = null;
        target.oldPrice3 = null;
        target.type1 = null;
        target.type2 = null;
        target.type3 = null;
        target.tuijian1 = null;
        target.tuijian2 = null;
        target.tuijian3 = null;
        target.btnSubmit = null;
        target.tv_vip_date = null;
    }
}
