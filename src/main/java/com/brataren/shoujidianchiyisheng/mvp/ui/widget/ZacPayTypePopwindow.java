/*
 * Shows a popup window, sized to fill its parent and shown with bottom gravity, that offers up to
 * two payment channels and reports the one chosen. showPop fills the two rows from the first two
 * entries of the channel list, stores each channel's type as the tag of its title view, and then
 * shows the popup. Tapping a row sets payType to 1 or 2 and swaps the check images. The submit
 * button maps payType to the matching title tag, passes that string to the callback from
 * setNotifyT, and dismisses. The close icon and the holder view dismiss without calling back.
 */
package com.brataren.shoujidianchiyisheng.mvp.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brataren.shoujidianchiyisheng.R;
import com.brataren.shoujidianchiyisheng.app.callback.ZacNotifyT;
import com.brataren.shoujidianchiyisheng.mvp.model.entity.account.ZacPayChannelBean;

import java.util.List;

public class ZacPayTypePopwindow extends PopupWindow {

    private Context mContext;
    private View holder;

    //支付方式 1 对应支付宝 2 微信
    private int payType = 1;
    /**
     * The row fields named for Alipay show entry 0 of the channel list and those named for WeChat
     * show entry 1, whatever each channel's type is; payType 1 and 2 pick the first and second
     * row.
     */
    private LinearLayout layout_alipay;
    private LinearLayout layout_wechat;
    private Button btn_submit;
    private TextView money_alipay;
    private TextView money_wechat;
    private ImageView radio_alipay;
    private ImageView radio_wechat;
    private ImageView iv_close;
    private ImageView icon1,icon2;
    private TextView title1,title2;

    /**
     * Set through setNotifyT; while it is null, submit only dismisses the popup.
     */
    private ZacNotifyT<String> notifyT;

    public void setNotifyT(ZacNotifyT<String>notifyT)
    {
        this.notifyT = notifyT;
    }
    public ZacPayTypePopwindow(Context context) {
        super(context);
        this.mContext = context;
        View popupView = LayoutInflater.from(mContext).inflate(R.layout.zac_layout_pop_pay_type, null);
        holder = popupView.findViewById(R.id.holder);
        layout_alipay = (LinearLayout) popupView.findViewById(R.id.layout_alipay);
        layout_wechat = (LinearLayout) popupView.findViewById(R.id.layout_wechat);
        btn_submit = (Button) popupView.findViewById(R.id.btn_submit);
        money_alipay = (TextView) popupView.findViewById(R.id.money_alipay);
        money_wechat = (TextView) popupView.findViewById(R.id.money_wechat);
        radio_alipay = (ImageView) popupView.findViewById(R.id.radio_alipay);
        radio_wechat = (ImageView) popupView.findViewById(R.id.radio_wechat);
        iv_close = (ImageView) popupView.findViewById(R.id.iv_close);
        icon1 = (ImageView) popupView.findViewById(R.id.icon1);
        icon2 = (ImageView) popupView.findViewById(R.id.icon2);
        title1 = (TextView) popupView.findViewById(R.id.title1);
        title2 = (TextView) popupView.findViewById(R.id.title2);


        setContentView(popupView);
        // Both dimensions fill the parent, so the inflated layout, including the holder view whose
        // tap dismisses, spans the whole window.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        //  设置PopupWindow可触摸点击外部
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(true);
        popupView.setFocusable(true);
        popupView.setFocusableInTouchMode(true);

        // These images match the starting payType of 1.
        radio_alipay.setImageResource(R.mipmap.zac_ic_checked); //  默认选中支付宝
        radio_wechat.setImageResource(R.mipmap.zac_ic_uncheck); 

        //点击支付宝
        layout_alipay.setOnClickListener(view ->
        {
            payType = 1;
            radio_alipay.setImageResource(R.mipmap.zac_ic_checked);
            radio_wechat.setImageResource(R.mipmap.zac_ic_uncheck);
        });

        //点击微信
        layout_wechat.setOnClickListener(view -> {
            payType = 2;
            radio_wechat.setImageResource(R.mipmap.zac_ic_checked);
            radio_alipay.setImageResource(R.mipmap.zac_ic_uncheck);
        });

        //点击提交
        btn_submit.setOnClickListener(view ->
        {
            if(null != notifyT && null != title1.getTag())
            {
                // Sends the tag that showPop set on the selected row, which is the channel's
                // getType() and not the number in payType. An empty channel list fills no row,
                // so nothing is sent.
                String payType = 2 == this.payType?title2.getTag().toString():title1.getTag().toString();
                notifyT.zacNotify(payType);
            }
            // Dismissal happens whether or not the callback ran.
            dismissPop();
        });

        //点击close
        iv_close.setOnClickListener(view ->  dismissPop());
        //点击空白处dismiss
        holder.setOnClickListener(view ->  dismissPop());
    }

    public void showPop(View rootview, List<ZacPayChannelBean>data, double totalprice)
    {
        // Hide both rows and drop their channels first so a row from an earlier call does not
        // stay visible or get sent when the new list is shorter.
        layout_alipay.setVisibility(View.GONE);
        layout_wechat.setVisibility(View.GONE);
        title1.setTag(null);
        title2.setTag(null);


        // Only entries 0 and 1 are read, so channels past the second are not offered; data itself
        // must not be null.
        if(data.size() > 0)
        {
            layout_alipay.setVisibility(View.VISIBLE);
            // A type equal to "WECHAT_PAY" gets the WeChat icon and any other type, null included,
            // gets the Alipay icon, since TextUtils.equals accepts nulls.
            icon1.setImageResource(TextUtils.equals("WECHAT_PAY",data.get(0).getType())?R.mipmap.zac_ic_wechat:R.mipmap.zac_ic_alipay);
            title1.setText(data.get(0).getDesc());
            title1.setTag(data.get(0).getType());
            // The price is appended as a double, so 9.9 reads "￥9.9" and 10 reads "￥10.0".
            money_alipay.setText("￥"  + totalprice);
        }

        // With two or more channels, payType and the check images are left as the last selection,
        // which may be the second row from an earlier showing.
        if(data.size() > 1)
        {
            layout_wechat.setVisibility(View.VISIBLE);
            icon2.setImageResource(TextUtils.equals("WECHAT_PAY",data.get(1).getType())?R.mipmap.zac_ic_wechat:R.mipmap.zac_ic_alipay);
            title2.setText(data.get(1).getDesc());
            title2.setTag(data.get(1).getType());
            money_wechat.setText("￥"  + totalprice);
        }
        else
        {
            // Without a second row the first one is chosen, whichever was before.
            payType = 1;
            radio_alipay.setImageResource(R.mipmap.zac_ic_checked);
            radio_wechat.setImageResource(R.mipmap.zac_ic_uncheck);
        }
        // When already showing, the rows are refreshed in place and the popup is not shown a
        // second time.
        if (!isShowing()) {
            showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Guarding with isShowing makes a call on a popup that is not showing do nothing.
     */
    public void dismissPop() {
        if (isShowing()) {
            dismiss();
        }
    }
}
