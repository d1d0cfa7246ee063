package com.brataren.shoujidianchiyisheng.mvp.ui.widget;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.brataren.shoujidianchiyisheng.R;
import com.brataren.shoujidianchiyisheng.mvp.base.ZacVBBaseActivity;

/**
 * Shows the user's invite code; the button copies it to the clipboard and closes the dialog.
 */
public class ZacCopyDialog extends Dialog {

    public ZacCopyDialog(ZacVBBaseActivity activity, int themeResId, String code) {
        super(activity, themeResId);
        View view = View.inflate(activity, R.layout.zac_dialog_copy, null);
        setContentView(view);
        ((TextView) view.findViewById(R.id.tv_code)).setText(code);
        view.findViewById(R.id.btn_copy).setOnClickListener(v -> {
            zacCopy(code);
            dismiss();
        });
    }

    /** Puts text on the clipboard and says so. */
    static void zacCopy(String text) {
        ClipboardUtils.copyText(text);
        ToastUtils.showShort("已复制：" + text);
    }
}
