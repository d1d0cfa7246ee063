// Stand-in for SmartRefreshLayout 1.x: the classic header/footer row (arrow, progress, title) and its chained setters.
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Lays out a centred row of arrow image, spinner and title, with chained setters that return the
 * subclass for styling; unlike SmartRefreshLayout's classics, nothing here reacts to pull or load
 * states, so the row stays as built.
 */
@SuppressWarnings("unchecked")
public abstract class InternalClassics<T extends InternalClassics> extends LinearLayout {
    protected final ImageView mArrowView;
    protected final ProgressBar mProgressView;
    protected final LinearLayout mTextLayout;
    protected final TextView mTitleText;

    protected InternalClassics(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int pad = dp(12);
        setPadding(0, pad, 0, pad);
        mArrowView = new ImageView(context);
        mProgressView = new ProgressBar(context);
        mTextLayout = new LinearLayout(context);
        mTextLayout.setOrientation(VERTICAL);
        mTextLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        mTitleText = new TextView(context);
        mTextLayout.addView(mTitleText);
        addView(mArrowView, new LayoutParams(dp(20), dp(20)));
        addView(mProgressView, new LayoutParams(dp(20), dp(20)));
        addView(mTextLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        ((LayoutParams) mTextLayout.getLayoutParams()).leftMargin = dp(20);
    }

    protected int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public View getView() {
        return this;
    }

    public T setPrimaryColor(int color) {
        setBackgroundColor(color);
        return (T) this;
    }

    public T setAccentColor(int color) {
        mTitleText.setTextColor(color);
        return (T) this;
    }

    public T setTextSizeTitle(float sp) {
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return (T) this;
    }

    public T setDrawableArrowSize(float dp) {
        mArrowView.getLayoutParams().width = mArrowView.getLayoutParams().height = dp(dp);
        mArrowView.requestLayout();
        return (T) this;
    }

    public T setDrawableProgressSize(float dp) {
        mProgressView.getLayoutParams().width = mProgressView.getLayoutParams().height = dp(dp);
        mProgressView.requestLayout();
        return (T) this;
    }
}
