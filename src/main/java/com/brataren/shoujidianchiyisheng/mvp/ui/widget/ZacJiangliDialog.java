package com.brataren.shoujidianchiyisheng.mvp.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.brataren.shoujidianchiyisheng.R;

/**
 * Tells that the sign-in reward has been sent. Closing it in any way calls listener.sure().
 */
public class ZacJiangliDialog extends Dialog {

    public ZacJiangliDialog(Context context, IDialogListener listener) {
        super(context, R.style.style_common_dialog);
        View view = View.inflate(context, R.layout.zac_dialog_jiangli, null);
        setContentView(view);
        view.findViewById(R.id.img_cancel).setOnClickListener(v -> cancel());
        setCanceledOnTouchOutside(true);
        setOnCancelListener(dialog -> listener.sure());
    }

    public interface IDialogListener {
        void sure();
    }
}
