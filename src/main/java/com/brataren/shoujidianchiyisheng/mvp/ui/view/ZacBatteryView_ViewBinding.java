/*
 * Connects the four child-view fields of ZacBatteryView to the views found by id and clears them
 * again on unbind. The one-argument constructor uses the view itself as the place to search, and
 * unbind may run only once per binding.
 */
package com.brataren.shoujidianchiyisheng.mvp.ui.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brataren.shoujidianchiyisheng.R;

public class ZacBatteryView_ViewBinding implements Unbinder {
    private ZacBatteryView target;

    @UiThread
    public ZacBatteryView_ViewBinding(ZacBatteryView target) {
        this(target, target);
    }

    @UiThread
    public ZacBatteryView_ViewBinding(ZacBatteryView target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if an id is missing or its view has another type, so the
        // layout must hold all four views with these classes; the quoted text names the field in
        // that error.
        target.leftText = Utils.findRequiredViewAsType(source, R.id.leftText, "field 'leftText'", TextView.class);
        target.rightText = Utils.findRequiredViewAsType(source, R.id.rightText, "field 'rightText'", TextView.class);
        target.leftCard = Utils.findRequiredViewAsType(source, R.id.leftCard, "field 'leftCard'", CardView.class);
        target.rightCard = Utils.findRequiredViewAsType(source, R.id.rightCard, "field 'rightCard'", CardView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ZacBatteryView target = this.target;
        // A second call finds target already null and throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.leftText = null;
        target.rightText = null;
        target.leftCard = null;
        target.rightCard = null;
    }
}
