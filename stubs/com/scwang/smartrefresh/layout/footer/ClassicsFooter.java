// Stand-in for SmartRefreshLayout 1.x: classic footer showing a spinner and "loading" while more is loaded.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.internal.InternalClassics;

public class ClassicsFooter extends InternalClassics<ClassicsFooter> implements RefreshFooter {
    public ClassicsFooter(Context context) {
        super(context);
        mArrowView.setVisibility(GONE);
        mTitleText.setText("正在加载...");
    }
}
