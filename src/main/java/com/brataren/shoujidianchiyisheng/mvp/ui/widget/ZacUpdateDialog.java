/*
 * Built empty, then filled by setVersion, setContent, setLink and isForce, which write straight
 * into the inflated views and fields, so they can be called in any order before show(). The update
 * button opens the link and closes the dialog unless the update is forced. The close image, and
 * back when the dialog is cancelable, go through cancel(), which saves the version in SPUtils
 * before closing. Touches outside never close it.
 */
package com.brataren.shoujidianchiyisheng.mvp.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SPUtils;
import com.brataren.shoujidianchiyisheng.R;

/**
 * 版本更新: shows the new version and its notes; "update" opens the download link. Unless forced,
 * closing stores the version under "close_update_and_fuck_you" so that version is not offered again.
 */
public class ZacUpdateDialog extends Dialog {

    private Activity mActivity;
    private String link;
    private String version;
    /**
     * When true, the dialog cannot be cancelled and stays open after update is tapped.
     */
    private boolean force;
    private TextView tvVersion;
    private TextView tvContent;
    private View ivClose;

    public ZacUpdateDialog(@NonNull Activity activity) {
        super(activity, R.style.style_common_dialog);
        this.mActivity = activity;
        View view = LayoutInflater.from(activity).inflate(R.layout.zac_dialog_update, null);
        setContentView(view);
        tvVersion = view.findViewById(R.id.tv_version);
        tvContent = view.findViewById(R.id.tv_content);
        ivClose = view.findViewById(R.id.iv_close);
        view.findViewById(R.id.btn_submit).setOnClickListener(v -> {
            // A null or empty link skips the launch, but the button still closes an unforced
            // dialog.
            if (link != null && !link.isEmpty()) {
                mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
            }
            // dismiss() does not pass through cancel(), so choosing to update never records the
            // version as refused.
            if (!force) dismiss();
        });
        ivClose.setOnClickListener(v -> cancel());
        setCanceledOnTouchOutside(false);
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setVersion(String version) {
        this.version = version;
        tvVersion.setText("发现新版本 V" + version);
    }

    public void isForce(boolean force) {
        this.force = force;
        // Hiding close and disabling back leaves a forced dialog with no way out but the update
        // button.
        setCancelable(!force);
        ivClose.setVisibility(force ? View.GONE : View.VISIBLE);
    }

    public void setContent(String content) {
        tvContent.setText(content);
    }

    /** Close and back (cancelable only when not forced) both come here. */
    @Override
    public void cancel() {
        // Saves the version string from the last setVersion call under this key, so the refusal
        // outlasts the dialog.
        SPUtils.getInstance().put("close_update_and_fuck_you", version);
        super.cancel();
    }
}
