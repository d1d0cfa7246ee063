// Stand-in for the Pangle ad SDK: the blank "AD" placeholder its ads show, inline or full screen.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

final class AdPlaceholder {
    /** How long a splash or full-screen ad stays up before it ends by itself. */
    static final long SHOW_MS = 3000;
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** A grey "AD" box of widthDp x heightDp; 0 fills the parent in that direction. */
    static TextView view(Context context, float widthDp, float heightDp) {
        float density = context.getResources().getDisplayMetrics().density;
        TextView view = new TextView(context);
        view.setText("AD");
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(0xFFE0E0E0);
        view.setLayoutParams(new ViewGroup.LayoutParams(
                widthDp > 0 ? (int) (widthDp * density) : ViewGroup.LayoutParams.MATCH_PARENT,
                heightDp > 0 ? (int) (heightDp * density) : ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    /** Shows view over the activity; after SHOW_MS runs onEnd and closes. onClose runs on any close (also back). */
    static Dialog fullScreen(Activity activity, View view, Runnable onEnd, Runnable onClose) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Runnable end = () -> {
            onEnd.run();
            dialog.dismiss();
        };
        dialog.setOnDismissListener(d -> {
            MAIN.removeCallbacks(end);
            onClose.run();
        });
        dialog.show();
        MAIN.postDelayed(end, SHOW_MS);
        return dialog;
    }
}
