// Stand-in for the Pangle ad SDK: a splash ad whose view is a blank placeholder; shown when on screen, time over after a few seconds there.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

public class TTSplashAd {
    private final View mView;
    private AdInteractionListener mListener;

    TTSplashAd(Context context) {
        mView = AdPlaceholder.view(context, 0, 0);
        Runnable timeOver = () -> {
            if (mListener != null) {
                mListener.onAdTimeOver();
            }
        };
        mView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (mListener != null) {
                    mListener.onAdShow(v, 0);
                }
                v.postDelayed(timeOver, AdPlaceholder.SHOW_MS);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                v.removeCallbacks(timeOver);
            }
        });
    }

    public View getSplashView() {
        return mView;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        mListener = listener;
    }

    public interface AdInteractionListener {
        void onAdShow(View view, int type);

        void onAdTimeOver();
    }
}
