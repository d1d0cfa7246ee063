/*
 * Passes the zac_water_item layout to ZacXxWaterView2. zacSetData then looks up that layout's img
 * and tv children and sets the icon resource and the label text.
 */
package com.brataren.shoujidianchiyisheng.mvp.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.brataren.shoujidianchiyisheng.R;

/**
 * The bobbing bubble of ZacXxWaterView2 with its own icon and label.
 */
public class ZacXxWaterView extends ZacXxWaterView2 {

    public ZacXxWaterView(Context context, AttributeSet attrs) {
        // The 0 fills the default-style argument of the four-argument super constructor.
        super(context, attrs, 0, R.layout.zac_water_item);
    }

    public void zacSetData(String label, int icon) {
        ((ImageView) findViewById(R.id.img)).setImageResource(icon);
        ((TextView) findViewById(R.id.tv)).setText(label);
    }
}
