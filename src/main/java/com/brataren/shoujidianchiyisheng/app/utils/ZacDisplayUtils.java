/*
 * Converts between dp, sp and pixels and reports screen sizes, caching the app-wide display
 * metrics in static fields. The cache is filled lazily: the converters without a Context and the
 * size getters call zacInit while their value is still zero. zacInit reads through
 * ZacMVPApp.mvpApp, so that instance must be set before the first such call. The status bar and
 * navigation bar helpers query the given Context by reflection on every call.
 */
package com.brataren.shoujidianchiyisheng.app.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.brataren.shoujidianchiyisheng.ZacMVPApp;

import java.lang.reflect.Method;

/**
 * 屏幕相关工具类
 */

public class ZacDisplayUtils {
    private static int mWidthPixels;
    private static int mHeightPixels;
    private static float mScale;
    private static int mDpi;
    private static float mFontScale;

    //初始化
    public static void zacInit(){
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) ZacMVPApp.mvpApp.getSystemService(Context.WINDOW_SERVICE);
        // The pixel size comes from the default display via the window service, while the density
        // values below come from the application's resources.
        wm.getDefaultDisplay().getMetrics(dm);
        mWidthPixels = dm.widthPixels;
        mHeightPixels = dm.heightPixels;

        DisplayMetrics metrics = ZacMVPApp.mvpApp.getResources().getDisplayMetrics();
        mScale = metrics.density;
        mDpi = metrics.densityDpi;
        mFontScale = metrics.scaledDensity;
    }



    /**
     * dp转px
     * @param context
     * @param dp
     * @return
     */
    public static int dip2px(Context context, float dp) {
        // Reads density from the given context each time instead of from the cache. Adding 0.5
        // before the int cast rounds half up, so 10dp at density 2.75 gives 27.5 + 0.5 = 28px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * dp转px
     * @param dp
     * @return
     */
    public static int dip2px(float dp) {
        if(mScale == 0)zacInit();
        return (int) (dp * mScale + 0.5f);
    }

    /**
     * px转dp
     * @param px
     * @return
     */
    public static int px2dip(float px) {
        if(mScale == 0)zacInit();
        // Same rounding in reverse: 100px at density 2.75 is 36.36, and adding 0.5 then truncating
        // gives 36dp.
        return (int) (px / mScale + 0.5f);
    }

    /**
     * px转sp
     * @param pxValue
     * @return
     */
    public static int px2sp(float pxValue) {
        if(mFontScale == 0)zacInit();
        // Uses scaledDensity, which also includes the user's font size setting, so sp results
        // differ from dp results when that setting is not the default.
        return (int) (pxValue / mFontScale + 0.5f);
    }

    /**
     * sp转px
     * @param spValue
     * @return
     */
    public static int sp2px(float spValue) {
        if(mFontScale == 0)zacInit();
        return (int) (spValue * mFontScale + 0.5f);
    }


    public static int getWidthPx(){
        if(mWidthPixels == 0)zacInit();
        return mWidthPixels;
    }


    public static int getHeightPx(){
        if(mHeightPixels == 0)zacInit();
        return mHeightPixels;
    }

    public static int zacGetDensityDpi() {
        if(mDpi == 0)zacInit();
        return mDpi;
    }

    public static int zacGetStatusHeight(Context context) {
        // Stays -1 if the internal dimension field cannot be read by reflection.
        int statusHeight = -1;
        try {
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            int height = Integer.parseInt(clazz.getField("status_bar_height")
                    .get(object).toString());
            statusHeight = context.getResources().getDimensionPixelSize(height);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusHeight;
    }

    /**
     * 获取底部导航高度
     */
    public static int zacGetVirtualBarHeight(Context context) {
        int vh = 0;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        try {
            @SuppressWarnings("rawtypes")
            Class c = Class.forName("android.view.Display");
            @SuppressWarnings("unchecked")
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, dm);
            // The full panel height from getRealMetrics minus the height available to apps; it
            // stays 0 if the reflective call fails.
            vh = dm.heightPixels - display.getHeight();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return vh;
    }
}
