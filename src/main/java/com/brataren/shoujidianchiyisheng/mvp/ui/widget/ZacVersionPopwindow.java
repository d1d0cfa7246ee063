/*
 * Shows a full-screen popup built from zac_layout_pop_version, centred over the window of a given
 * anchor view. The submit button, the close icon and the transparent holder area all lead to the
 * same dismiss path. Both the show and the dismiss methods check isShowing first, so calling
 * either one twice does nothing extra.
 */
package com.brataren.shoujidianchiyisheng.mvp.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brataren.shoujidianchiyisheng.R;
import com.brataren.shoujidianchiyisheng.app.callback.ZacNotifyT;

public class ZacVersionPopwindow extends PopupWindow {
    private Context mContext;

    private View holder;//透明部分
    private ImageView iv_close;
    private Button btn_submit;
    private TextView tv_infos;

    private ZacNotifyT<Integer> notifyT;

    public void zacSetNotifyT(ZacNotifyT<Integer> notifyT) {
        this.notifyT = notifyT;
    }

    public ZacVersionPopwindow(Context context) {
        super(context);
        mContext = context;
        // Inflated with a null parent, so the root's layout_ attributes are dropped. The
        // MATCH_PARENT width and height set below decide the popup's size instead.
        View view = LayoutInflater.from(mContext).inflate(R.layout.zac_layout_pop_version, null);

        holder = view.findViewById(R.id.holder);
        btn_submit = (Button) view.findViewById(R.id.btn_submit);
        tv_infos = (TextView) view.findViewById(R.id.tv_infos);
        iv_close = (ImageView) view.findViewById(R.id.iv_close);

        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        // A non-null background lets PopupWindow handle outside touches and the back key on older
        // platform versions. Making it transparent keeps the layout's own look.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(true);
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);

        // Every touch target here only closes the popup; the submit button does nothing more than
        // close.
        btn_submit.setOnClickListener(v -> zacDismissPop());
        iv_close.setOnClickListener(v -> zacDismissPop());
        holder.setOnClickListener(v -> zacDismissPop());
    }

    public void zacShowPop(View anchor) {
        // This check turns a repeated show call into a no-op while the popup is already on screen.
        if (!isShowing()) {
            // The anchor supplies only the window. Gravity.CENTER with zero offsets places the
            // popup in the middle of that window.
            showAtLocation(anchor, Gravity.CENTER, 0, 0);
        }
    }

    public void zacDismissPop() {
        if (isShowing()) {
            dismiss();
        }
    }
}
