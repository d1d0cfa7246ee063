/*
 * Keeps the parent's offsets and drawing, but zacHasDivider rejects the last adapter position.
 * Both setters are overridden only to narrow their return type, so chained calls still return this
 * subclass.
 */
package com.brataren.shoujidianchiyisheng.mvp.ui.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * ZacItemDivider without the line below the last item.
 */
public class ZacItemDividerNoLatest extends ZacItemDivider {

    @Override
    public ZacItemDividerNoLatest setDividerColor(int color) {
        super.setDividerColor(color);
        return this;
    }

    @Override
    public ZacItemDividerNoLatest setDividerWith(int width) {
        super.setDividerWith(width);
        return this;
    }

    @Override
    protected boolean zacHasDivider(RecyclerView parent, View child) {
        // For example, with 5 items only positions 0 to 3 get a line. A child being removed
        // reports NO_POSITION (−1), which passes the test.
        return parent.getChildAdapterPosition(child) < parent.getAdapter().getItemCount() - 1;
    }
}
