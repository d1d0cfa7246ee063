/*
 * Shows the installed app version and opens two HTML pages bundled in the app's assets through the
 * web page activity.
 */
package com.brataren.shoujidianchiyisheng.mvp.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.AppUtils;
import com.jess.arms.mvp.IPresenter;
import com.brataren.shoujidianchiyisheng.R;
import com.brataren.shoujidianchiyisheng.mvp.base.ZacVBBaseActivity;
import com.brataren.shoujidianchiyisheng.mvp.ui.view.ZacTitleBar;

/**
 * About us: app name and version, and the user agreement and privacy policy pages.
 */
public class ZacAboutUsActivity extends ZacVBBaseActivity {

    @Override
    protected int zacInitView(@Nullable Bundle savedInstanceState) {
        return R.layout.zac_activity_about_us;
    }

    @Override
    protected void zacInitData(@Nullable Bundle savedInstanceState) {
        ZacTitleBar titleBar = findViewById(R.id.titleBar);
        titleBar.setTitle("关于我们");
        titleBar.setBackAble(this);
        ((TextView) findViewById(R.id.tv_version)).setText("V" + AppUtils.getAppVersionName());
        findViewById(R.id.tv_agreement).setOnClickListener(v -> zacOpenWeb("用户协议", "file:///android_asset/html/network.html"));
        findViewById(R.id.tv_privacy).setOnClickListener(v -> zacOpenWeb("隐私政策", "file:///android_asset/html/privacy.html"));
    }

    /**
     * Packs the page title and address under the "title" and "url" extras that ZacWebActivity
     * receives.
     */
    private void zacOpenWeb(String title, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        zacOpenActivity(ZacWebActivity.class, bundle);
    }

    @Override
    protected IPresenter zacInitPresenter() {
        // No presenter: this page sends no requests.
        return null;
    }
}
