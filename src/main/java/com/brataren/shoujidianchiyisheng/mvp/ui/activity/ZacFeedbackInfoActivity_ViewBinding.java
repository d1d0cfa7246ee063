/*
 * Fills and clears the feedback activity's five view fields. The two-argument constructor looks up
 * each id under a root view and casts it to the field's type. unbind sets the fields back to null
 * so the views are not held through the activity. The one-argument form uses the window's decor
 * view as root, so the content view must already be set.
 */
package com.brataren.shoujidianchiyisheng.mvp.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brataren.shoujidianchiyisheng.R;
import com.brataren.shoujidianchiyisheng.mvp.ui.view.ZacTitleBar;

public class ZacFeedbackInfoActivity_ViewBinding implements Unbinder {
    private ZacFeedbackInfoActivity target;

    @UiThread
    public ZacFeedbackInfoActivity_ViewBinding(ZacFeedbackInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ZacFeedbackInfoActivity_ViewBinding(ZacFeedbackInfoActivity target, View source) {
        this.target = target;

        // A missing id, or a view of another type, raises an exception that quotes the field name
        // given here.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", ZacTitleBar.class);
        target.qq = Utils.findRequiredViewAsType(source, R.id.qq, "field 'qq'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditText.class);
        target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ZacFeedbackInfoActivity target = this.target;
        // target is cleared before the fields, so a second unbind call is caught here and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.qq = null;
        target.tvTitle = null;
        target.edit = null;
        target.btnSubmit = null;
    }
}
