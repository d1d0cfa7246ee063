package com.brataren.shoujidianchiyisheng.mvp.ui.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.jess.arms.mvp.IPresenter;
import com.brataren.shoujidianchiyisheng.R;
import com.brataren.shoujidianchiyisheng.mvp.base.ZacVBBaseActivity;
import com.brataren.shoujidianchiyisheng.mvp.ui.view.ZacTitleBar;

/**
 * Plain web page: the title bar shows the "title" extra, the WebView loads the "url" extra (an
 * agreement asset or an activity-area page) and keeps its links in place; back closes the page.
 */
public class ZacWebActivity extends ZacVBBaseActivity {

    @Override
    protected int zacInitView(@Nullable Bundle savedInstanceState) {
        return R.layout.zac_activity_web;
    }

    @Override
    protected void zacInitData(@Nullable Bundle savedInstanceState) {
        ZacTitleBar titleBar = findViewById(R.id.titleBar);
        titleBar.setTitle(getIntent().getStringExtra("title"));
        titleBar.setBackAble(this);
        WebView web = findViewById(R.id.webView);
        web.getSettings().setJavaScriptEnabled(true);
        web.getSettings().setDomStorageEnabled(true);
        web.setWebViewClient(new WebViewClient());
        web.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected IPresenter zacInitPresenter() {
        return null;
    }
}
