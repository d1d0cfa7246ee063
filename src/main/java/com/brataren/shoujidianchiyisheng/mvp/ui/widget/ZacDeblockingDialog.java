/*
 * Builds the light-speed unlock offer from zac_dialog_deblocking in the common dialog style. The
 * cancel image only dismisses; the unlock button dismisses and then calls the listener, which is
 * the dialog's only way of reporting back.
 */
package com.brataren.shoujidianchiyisheng.mvp.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.brataren.shoujidianchiyisheng.R;
import com.brataren.shoujidianchiyisheng.iinterface.ZacIDeBlockListener;

/**
 * Offers to unlock light-speed charging; the unlock button closes it and tells the listener.
 */
public class ZacDeblockingDialog extends Dialog {

    public ZacDeblockingDialog(Context context, ZacIDeBlockListener listener) {
        super(context, R.style.style_common_dialog);
        View view = View.inflate(context, R.layout.zac_dialog_deblocking, null);
        setContentView(view);
        view.findViewById(R.id.img_cancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.btn_deblock).setOnClickListener(v -> {
            // Dismissing before the callback means whatever the listener opens next appears with
            // this dialog already gone.
            dismiss();
            listener.zacOnDeBlockClick();
        });
    }
}
