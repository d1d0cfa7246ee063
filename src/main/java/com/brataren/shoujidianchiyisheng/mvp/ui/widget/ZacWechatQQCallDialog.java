/*
 * Fills two labelled contact rows from string resources. Tapping a row copies only its bare id,
 * not the label, through ZacCopyDialog.zacCopy, which also shows a toast. The sure button
 * dismisses the dialog.
 */
package com.brataren.shoujidianchiyisheng.mvp.ui.widget;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.brataren.shoujidianchiyisheng.R;
import com.brataren.shoujidianchiyisheng.mvp.base.ZacVBBaseActivity;

/**
 * Customer-service contacts (WeChat and QQ); tapping one copies it.
 */
public class ZacWechatQQCallDialog extends Dialog {

    public ZacWechatQQCallDialog(ZacVBBaseActivity activity) {
        super(activity, R.style.style_common_dialog);
        View view = View.inflate(activity, R.layout.zac_dialog_call, null);
        setContentView(view);
        // The label is shown in front of the id, e.g. "微信客服：" followed by the resource text.
        zacContact(view.findViewById(R.id.tv_wechat), "微信客服：", activity.getString(R.string.zac_service_wechat));
        zacContact(view.findViewById(R.id.tv_qq), "QQ客服：", activity.getString(R.string.zac_service_qq));
        view.findViewById(R.id.btn_sure).setOnClickListener(v -> dismiss());
    }

    private void zacContact(TextView tv, String label, String id) {
        tv.setText(label + id);
        // The dialog stays open after copying, so both contacts can be copied in turn.
        tv.setOnClickListener(v -> ZacCopyDialog.zacCopy(id));
    }
}
