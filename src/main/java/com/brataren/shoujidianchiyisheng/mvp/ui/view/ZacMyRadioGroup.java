package com.brataren.shoujidianchiyisheng.mvp.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * A radio group whose buttons may sit inside nested layouts: zacCheck checks the button with that id
 * and unchecks every other one below this view.
 */
public class ZacMyRadioGroup extends LinearLayout {

    public ZacMyRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void zacCheck(int id) {
        zacCheck(this, id);
    }

    private static void zacCheck(ViewGroup group, int id) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RadioButton) {
                ((RadioButton) child).setChecked(child.getId() == id);
            } else if (child instanceof ViewGroup) {
                zacCheck((ViewGroup) child, id);
            }
        }
    }
}
