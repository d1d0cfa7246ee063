/*
 * Feedback screen: zacInitData sets the title bar, shows the "title" intent extra as a label, and
 * wires the submit button. The button rejects empty input with a toast and otherwise passes the
 * text to zacSendFeedback, which confirms with a toast and closes the activity. The matching view
 * binding must fill the view fields before zacInitData uses them.
 */
package com.brataren.shoujidianchiyisheng.mvp.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.mvp.IPresenter;
import com.brataren.shoujidianchiyisheng.R;
import com.brataren.shoujidianchiyisheng.app.utils.LogUtils;
import com.brataren.shoujidianchiyisheng.mvp.base.ZacVBBaseActivity;
import com.brataren.shoujidianchiyisheng.mvp.ui.view.ZacTitleBar;

public class ZacFeedbackInfoActivity extends ZacVBBaseActivity {
    @BindView(R.id.titleBar)
    ZacTitleBar titleBar;
    @BindView(R.id.qq)
    TextView qq;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.edit)
    EditText edit;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    private String mTitle;

    @Override
    public int zacInitView(@Nullable Bundle savedInstanceState) {
        return R.layout.zac_activity_feedback_info;
    }

    @Override
    public void zacInitData(@Nullable Bundle savedInstanceState) {
        LogUtils.zacLog1();
        LogUtils.zacLog2();
        LogUtils.zacLog3();
        LogUtils.zacLog4();
        LogUtils.zacLog5();
        titleBar.setTitle("使用反馈");
        titleBar.setBackAble(this);
        mTitle = getIntent().getStringExtra("title");
        // If the extra is absent, mTitle is null and string concatenation makes the label read
        // "null:".
        tvTitle.setText(mTitle + ":");
        btnSubmit.setOnClickListener(view -> {
            String content = edit.getText().toString();
            // TextUtils.isEmpty catches only zero-length text, so whitespace-only input such as "
            // " still reaches zacSendFeedback.
            if (TextUtils.isEmpty(content)){
                ToastUtils.showShort("请输入您的宝贵意见");
                return;
            }
            zacSendFeedback(content);
        });
    }

    private void zacSendFeedback(String content) {
        ToastUtils.showShort("您的反馈已提交，谢谢");
        finish();
    }

    /**
     * This screen supplies no presenter.
     */
    @Override
    protected IPresenter zacInitPresenter() {
        return null;
    }

}
