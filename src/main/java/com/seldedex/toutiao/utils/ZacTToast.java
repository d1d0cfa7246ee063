package com.seldedex.toutiao.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toast for the ad test screens.
 */
public class ZacTToast {
    public static void zacShow(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
