/*
 * getItemOffsets reserves mWidth pixels below each item that zacHasDivider accepts, and onDraw
 * paints a bar of that height under each such item. The bar spans the list's width minus its left
 * and right padding. Both setters return this for chaining, and subclasses choose which items get
 * a line by overriding zacHasDivider.
 */
package com.brataren.shoujidianchiyisheng.mvp.ui.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a line of the given colour and width (px) below every item of a vertical list.
 */
public class ZacItemDivider extends RecyclerView.ItemDecoration {
    private final Paint mPaint = new Paint();
    /**
     * Stays 0 until setDividerWith is called; at 0 no space is reserved and nothing visible is
     * drawn.
     */
    private int mWidth;

    public ZacItemDivider setDividerColor(int color) {
        mPaint.setColor(color);
        return this;
    }

    public ZacItemDivider setDividerWith(int width) {
        mWidth = width;
        return this;
    }

    /**
     * Whether the item gets a line below it.
     */
    protected boolean zacHasDivider(RecyclerView parent, View child) {
        return true;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(0, 0, 0, zacHasDivider(parent, view) ? mWidth : 0);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (zacHasDivider(parent, child)) {
                // The bar starts at the item's bottom plus its bottom margin. For example, bottom
                // 300, margin 10 and width 2 fill rows 310 to 312.
                int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + mWidth, mPaint);
            }
        }
    }
}
