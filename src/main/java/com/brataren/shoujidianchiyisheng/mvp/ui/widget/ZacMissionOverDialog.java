/*
 * Shows the score string it is given. The close image and the sure text both call cancel(), and
 * touching outside or pressing back also cancels, so the single cancel listener calls
 * listener.sure() for every one of these ways of closing.
 */
package com.brataren.shoujidianchiyisheng.mvp.ui.widget;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.brataren.shoujidianchiyisheng.R;
import com.brataren.shoujidianchiyisheng.mvp.base.ZacVBBaseActivity;

/**
 * Shows the award of a reported mission ("+N"). Closing it in any way calls listener.sure().
 */
public class ZacMissionOverDialog extends Dialog {

    public ZacMissionOverDialog(ZacVBBaseActivity activity, String score, IDialogListener listener) {
        super(activity, R.style.style_common_dialog);
        View view = View.inflate(activity, R.layout.zac_dialog_mission_over, null);
        setContentView(view);
        ((TextView) view.findViewById(R.id.tv_score)).setText(score);
        // cancel() rather than dismiss(), because only cancelling fires the cancel listener that
        // calls sure().
        view.findViewById(R.id.img_cancel).setOnClickListener(v -> cancel());
        view.findViewById(R.id.tv_sure).setOnClickListener(v -> cancel());
        setCanceledOnTouchOutside(true);
        // A plain dismiss() from outside would close the dialog without calling sure().
        setOnCancelListener(dialog -> listener.sure());
    }

    public interface IDialogListener {
        void sure();
    }
}
