// Stand-in for the GDT ad SDK: a splash ad that fills its container with a blank "AD" placeholder and is dismissed after a few seconds on screen.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;

public class SplashAD {
    private static final long SHOW_MS = 3000;
    private final Activity mActivity;
    private final String mPosId;
    private final SplashADListener mListener;

    public SplashAD(Activity activity, String posId, SplashADListener listener) {
        mActivity = activity;
        mPosId = posId;
        mListener = listener;
    }

    public void fetchAndShowIn(ViewGroup container) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!GDTADManager.getInstance().isInitialized() || TextUtils.isEmpty(mPosId)) {
                mListener.onNoAD(new AdError("SDK not initialised or position id empty"));
                return;
            }
            TextView view = new TextView(mActivity);
            view.setText("AD");
            view.setGravity(Gravity.CENTER);
            view.setBackgroundColor(0xFFE0E0E0);
            Runnable dismissed = mListener::onADDismissed;
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    mListener.onADPresent();
                    // The ad closes on a fixed three-second timer, with no countdown ticks or
                    // click reports, unlike the GDT SDK, whose listener also gets tick, exposure
                    // and click callbacks.
                    v.postDelayed(dismissed, SHOW_MS);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    v.removeCallbacks(dismissed);
                }
            });
            container.removeAllViews();
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        });
    }
}
