/*
 * Shows a modal notice about the user agreement and privacy policy that the user must either
 * accept or leave the app over. The two bracketed titles in the text are clickable spans that open
 * ZacWebActivity on a bundled HTML page. The OK button records acceptance under the
 * "private_agreements" key in the SPUtils default store, dismisses, and then runs the callback
 * from setOkNotify; the cancel button ends the process with System.exit(0). The back key and
 * outside taps cannot close it, so those two buttons are the only way out.
 */
package com.brataren.shoujidianchiyisheng.mvp.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SPUtils;
import com.jess.arms.utils.ArmsUtils;
import com.brataren.shoujidianchiyisheng.R;
import com.brataren.shoujidianchiyisheng.app.callback.ZacNotifyVoid;
import com.brataren.shoujidianchiyisheng.mvp.ui.activity.ZacWebActivity;

public class ZacPrivateAgreementDialog  extends Dialog {

    private WebView webview;
    private TextView tvContent;

    private ZacNotifyVoid okNotify;

    public void setOkNotify(ZacNotifyVoid okNotify) {
        this.okNotify = okNotify;
    }
    public ZacPrivateAgreementDialog(@NonNull Context context) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.zac_dialog_private_agreement, null);
        setContentView(view);
        tvContent = view.findViewById(R.id.tvContent);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        String content = "你可阅读《用户协议》和《隐私政策》了解详细信息。如你同意，请点击”同意”开始接受我们的服务。";
        spannableStringBuilder.append(content);
        // indexOf finds the first bracket, at index 4 here, and the span below covers the six
        // characters 《用户协议》 from 4 to 10; editing the text means keeping these titles six
        // characters long or changing the span length.
        int agreementLeftIndex = content.indexOf("《");

        // 点击内容
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ArmsUtils.startActivity(new Intent(context, ZacWebActivity.class).putExtra("title", "用户协议").putExtra("url", "file:///android_asset/html/privacy_agreement.html"));
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Links draw in text_blue without the default underline.
                ds.setColor(context.getResources().getColor(R.color.text_blue));
                ds.setUnderlineText(false);
            }
        };
        spannableStringBuilder.setSpan(clickableSpan, agreementLeftIndex, agreementLeftIndex + 6, 0);


        // lastIndexOf finds the second bracket at index 11, so the privacy span covers 《隐私政策》 from
        // 11 to 17.
        int privacyLeftIndex = content.lastIndexOf("《");
        ClickableSpan privacyClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ArmsUtils.startActivity(new Intent(context, ZacWebActivity.class).putExtra("title", "隐私政策").putExtra("url", "file:///android_asset/html/privacy.html"));
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.text_blue));
                ds.setUnderlineText(false);
            }
        };
        spannableStringBuilder.setSpan(privacyClickableSpan, privacyLeftIndex, privacyLeftIndex + 6, 0);

        // LinkMovementMethod is what routes taps on the text to the ClickableSpan onClick
        // handlers.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
        Button btnCancel = view.findViewById(R.id.btnCancel);
        Button btnOK = view.findViewById(R.id.btnOK);
        btnCancel.setOnClickListener(v -> System.exit(0));
        btnOK.setOnClickListener(v -> {
            // The flag is written before dismissing and before the callback, so the callback runs
            // with acceptance already stored.
            SPUtils.getInstance().put("private_agreements",1);
            dismiss();
            if(null != okNotify)okNotify.zacNotify();
        });
        setCanceledOnTouchOutside(false);
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Returning true without passing the key on stops back from cancelling the dialog.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
