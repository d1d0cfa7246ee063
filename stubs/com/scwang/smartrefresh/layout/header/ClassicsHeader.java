// Stand-in for SmartRefreshLayout 1.x: classic header (arrow, title, last-update time).
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.internal.InternalClassics;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ClassicsHeader extends InternalClassics<ClassicsHeader> implements RefreshHeader {
    protected final TextView mLastUpdateText;

    public ClassicsHeader(Context context) {
        super(context);
        mArrowView.setImageResource(android.R.drawable.arrow_down_float);
        mProgressView.setVisibility(GONE);
        mTitleText.setText("下拉可以刷新");
        mLastUpdateText = new TextView(context);
        // The time is fixed when the header is built, unlike the library's ClassicsHeader, which
        // refreshes it after each completed refresh.
        mLastUpdateText.setText("上次更新 " + new SimpleDateFormat("M-d HH:mm", Locale.CHINA).format(new Date()));
        mTextLayout.addView(mLastUpdateText);
    }

    public ClassicsHeader setTextSizeTime(float sp) {
        mLastUpdateText.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return this;
    }

    public ClassicsHeader setTextTimeMarginTop(float dp) {
        ((LinearLayout.LayoutParams) mLastUpdateText.getLayoutParams()).topMargin = dp(dp);
        mLastUpdateText.requestLayout();
        return this;
    }

    @Override
    public ClassicsHeader setAccentColor(int color) {
        mLastUpdateText.setTextColor(color);
        return super.setAccentColor(color);
    }
}
