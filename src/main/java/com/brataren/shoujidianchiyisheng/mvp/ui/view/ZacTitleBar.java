/*
 * Builds three children in code: a square back view that draws a left-pointing chevron, a centred
 * title and a right-aligned label. The back view starts out gone, and setBackAble shows it and
 * makes a tap finish the given activity. setTitle and setRightLabel only change text.
 */
package com.brataren.shoujidianchiyisheng.mvp.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Title bar built in code: a back arrow on the left (shown by setBackAble), the title in the
 * middle and a label on the right.
 */
public class ZacTitleBar extends RelativeLayout {
    private final TextView mTitle;
    private final TextView mRightLabel;
    private final View mBack;

    public ZacTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 48 dp serves as both the bar's minimum height and the side of the square back view.
        int height = zacDp(48);
        setMinimumHeight(height);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xFF333333);
        paint.setStrokeWidth(zacDp(2));
        paint.setStrokeCap(Paint.Cap.ROUND);
        // The chevron is drawn in code rather than loaded from an image. For example, at density
        // 2, s is 14 px, and the strokes meet 7 px left of centre with their tips 14 px above and
        // below it.
        mBack = new View(context) {
            @Override
            protected void onDraw(Canvas canvas) {
                float x = getWidth() / 2f, y = getHeight() / 2f, s = zacDp(7);
                canvas.drawLine(x + s / 2, y - s, x - s / 2, y, paint);
                canvas.drawLine(x - s / 2, y, x + s / 2, y + s, paint);
            }
        };
        // Gone until setBackAble is called, so a bar without it shows no back area at all.
        mBack.setVisibility(GONE);
        LayoutParams backParams = new LayoutParams(height, height);
        backParams.addRule(CENTER_VERTICAL);
        addView(mBack, backParams);

        mTitle = new TextView(context);
        mTitle.setTextColor(0xFF333333);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Centred on the whole bar rather than on the space between the arrow and the label, so a
        // long title can overlap them.
        titleParams.addRule(CENTER_IN_PARENT);
        addView(mTitle, titleParams);

        mRightLabel = new TextView(context);
        mRightLabel.setTextColor(0xFF333333);
        mRightLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        rightParams.addRule(CENTER_VERTICAL);
        rightParams.rightMargin = zacDp(15);
        addView(mRightLabel, rightParams);
    }

    private int zacDp(int dp) {
        // The cast truncates. For example, 7 dp at density 2.75 gives 19 px.
        return (int) (dp * getResources().getDisplayMetrics().density);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    /**
     * Shows the back arrow; tapping it finishes the activity.
     */
    public void setBackAble(Activity activity) {
        mBack.setVisibility(VISIBLE);
        // The listener keeps a reference to the activity for as long as the view holds it.
        mBack.setOnClickListener(v -> activity.finish());
    }

    public void setRightLabel(String label) {
        mRightLabel.setText(label);
    }
}
