/*
 * Builds a compound view from an inflated layout holding two cards, each with a text label, and
 * fills them from XML attributes or from the three setters. Each constructor seeds default values,
 * then zacInit inflates the layout, binds the child views through ButterKnife, reads any
 * attributes and pushes the values into the views. The setters update both the stored value and
 * the matching child view at once.
 */
package com.brataren.shoujidianchiyisheng.mvp.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brataren.shoujidianchiyisheng.R;

public class ZacBatteryView extends FrameLayout {

    private Context mContext;

    @BindView(R.id.leftText)
    TextView leftText;
    @BindView(R.id.rightText)
    TextView rightText;
    @BindView(R.id.leftCard)
    CardView leftCard;
    @BindView(R.id.rightCard)
    CardView rightCard;

    /**
     * The last values pushed into the child views; zacInit and the setters write here first and
     * then copy the value to the views.
     */
    private int backgroundColor;
    private String leftTextValue;
    private String rightTextValue;

    public ZacBatteryView(@NonNull Context context) {
        super(context);
        // These defaults reach the views unchanged only when no AttributeSet is given, as in this
        // one-argument constructor.
        backgroundColor = Color.parseColor("#666666");
        leftTextValue = "0";
        rightTextValue = "分";
        zacInit(null);
    }


    public ZacBatteryView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        backgroundColor = Color.parseColor("#666666");
        leftTextValue = "0";
        rightTextValue = "分";
        zacInit(attrs);
    }

    public ZacBatteryView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        backgroundColor = Color.parseColor("#666666");
        leftTextValue = "0";
        rightTextValue = "分";
        zacInit(attrs);
    }

    private void zacInit(AttributeSet attrs) {
        mContext = getContext();
        // Inflating with this as root attaches the layout's children directly to this view, which
        // must happen before ButterKnife.bind can find the four views by id.
        LayoutInflater.from(mContext).inflate(R.layout.zac_view_battery, this);
        ButterKnife.bind(this);

        // When attributes are present, both text values are replaced by whatever the XML gives, so
        // a missing leftText or rightText attribute yields null rather than the constructor
        // default and shows as an empty label; the colour instead falls back to the same default
        // colour.
        if (attrs != null) {
            TypedArray styledAttributes = mContext.obtainStyledAttributes(attrs, R.styleable.ZacBatteryView);
            backgroundColor = styledAttributes.getColor(R.styleable.ZacBatteryView_cardColor, Color.parseColor("#666666"));
            leftTextValue = styledAttributes.getString(R.styleable.ZacBatteryView_leftText);
            rightTextValue = styledAttributes.getString(R.styleable.ZacBatteryView_rightText);
            // Recycled once every value has been read; the TypedArray must not be touched after
            // this.
            styledAttributes.recycle();
        }
        leftCard.setCardBackgroundColor(backgroundColor);
        rightCard.setCardBackgroundColor(backgroundColor);
        // TextUtils.isEmpty treats null and "" alike, so a label never receives null.
        leftText.setText(TextUtils.isEmpty(leftTextValue) ? "" : leftTextValue);
        rightText.setText(TextUtils.isEmpty(rightTextValue) ? "" : rightTextValue);
    }

    /**
     * Applies one colour to both cards at once and keeps it in backgroundColor.
     */
    public void zacSetCardBackground(int color) {
        backgroundColor = color;
        leftCard.setCardBackgroundColor(backgroundColor);
        rightCard.setCardBackgroundColor(backgroundColor);
    }

    public void zacSetLeftText(String text) {
        leftTextValue = text;
        leftText.setText(TextUtils.isEmpty(leftTextValue) ? "" : leftTextValue);
    }

    public void zacSetRightText(String text) {
        rightTextValue = text;
        rightText.setText(TextUtils.isEmpty(rightTextValue) ? "" : rightTextValue);
    }
}
