/*
 * Shows a cancelable dialog and calls the given listener's sure() whenever it is cancelled. The
 * close image and a tap outside both cancel it and reach sure() through the cancel listener, while
 * the back key is consumed and does nothing.
 */
package com.brataren.shoujidianchiyisheng.mvp.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.brataren.shoujidianchiyisheng.R;

public class ZacTaskOverDialog extends Dialog {

    private Context mContext;

    public ZacTaskOverDialog(@NonNull Context context,IDialogListener listener) {
        super(context , R.style.style_common_dialog);
        this.mContext = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.zac_dialog_task_over, null);
        setContentView(view);

        ImageView img_cancel = view.findViewById(R.id.img_cancel);
        // 回调TaskOverDialog
        img_cancel.setOnClickListener(v -> {
            cancel();
        });

        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // The listener is called from here rather than from the image click, so both ways of
        // cancelling notify it; it must not be null.
        setOnCancelListener(dialog -> listener.sure());
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    /** * 点击事件回调*/
    public interface IDialogListener {
        void sure(); }
}
