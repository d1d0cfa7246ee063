package com.brataren.shoujidianchiyisheng.mvp.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * Loading dialog: a spinner on a transparent window. Showing it twice or dismissing it while hidden
 * does nothing; it is not shown over a finishing activity.
 */
public class ZacCustomerDialog extends Dialog {
    private final Context mContext;

    private ZacCustomerDialog(Context context) {
        super(context);
        mContext = context;
    }

    public void zacShow() {
        if (isShowing() || (mContext instanceof Activity && ((Activity) mContext).isFinishing())) return;
        show();
    }

    public void zacDismiss() {
        if (isShowing()) dismiss();
    }

    public static class Builder {
        public ZacCustomerDialog buildLoading(Context context) {
            ZacCustomerDialog dialog = new ZacCustomerDialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(new ProgressBar(context));
            dialog.setCanceledOnTouchOutside(false);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            return dialog;
        }
    }
}
