/*
 * Full-screen popup with a transparent background that asks the user to confirm logout. The caller
 * registers a callback with zacSetNotifyT and shows the popup with zacShowPop. Only the confirm
 * button reports back, with the value 1; cancel and the holder area close it silently.
 */
package com.brataren.shoujidianchiyisheng.mvp.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.brataren.shoujidianchiyisheng.R;
import com.brataren.shoujidianchiyisheng.app.callback.ZacNotifyT;

/**
 * Full-screen logout confirmation; confirm tells the caller (zacNotify(1)), cancel and the
 * transparent holder area just dismiss it.
 */
public class ZacLogoutPopwindow extends PopupWindow {

    /**
     * Optional; while it is null, confirm just closes the popup.
     */
    private ZacNotifyT<Integer> notifyT;

    public void zacSetNotifyT(ZacNotifyT<Integer> notifyT) {
        this.notifyT = notifyT;
    }

    public ZacLogoutPopwindow(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.zac_layout_pop_logout, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A background drawable, together with outside-touchable and focusable, lets touches
        // outside the content and the back key dismiss the popup.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(true);

        view.findViewById(R.id.btn_submit).setOnClickListener(v -> {
            // Dismissing first means the caller's logout handling runs with the popup already
            // closed.
            dismiss();
            if (notifyT != null) notifyT.zacNotify(1);
        });
        view.findViewById(R.id.btn_cancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.holder).setOnClickListener(v -> dismiss());
    }

    public void zacShowPop(View anchor) {
        // Skips a second showAtLocation while the popup is showing, so repeated taps do not stack
        // popups.
        if (!isShowing()) {
            showAtLocation(anchor, Gravity.CENTER, 0, 0);
        }
    }
}
