/*
 * Shows the given cash amount with the 元 suffix in the supplied theme. Its only button dismisses
 * the dialog without notifying anyone.
 */
package com.brataren.shoujidianchiyisheng.mvp.ui.widget;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.brataren.shoujidianchiyisheng.R;
import com.brataren.shoujidianchiyisheng.mvp.base.ZacVBBaseActivity;

/**
 * New-user popup: the cash (yuan) the task page grants a first login.
 */
public class ZacNewPersonDialog extends Dialog {

    public ZacNewPersonDialog(ZacVBBaseActivity activity, int themeResId, String cash) {
        super(activity, themeResId);
        View view = View.inflate(activity, R.layout.zac_dialog_new_person, null);
        setContentView(view);
        ((TextView) view.findViewById(R.id.tv_cash)).setText(cash + "元");
        // No listener is involved; the caller learns of the close only through the dialog's own
        // dismiss listener, if it sets one.
        view.findViewById(R.id.btn_sure).setOnClickListener(v -> dismiss());
    }
}
