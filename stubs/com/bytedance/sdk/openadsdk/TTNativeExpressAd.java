// Stand-in for the Pangle ad SDK: an express ad drawn as a blank placeholder; reports render, show (once on screen) and clicks; an interstitial shows full screen until it closes.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

public class TTNativeExpressAd {
    private final AdSlot mSlot;
    private final View mView;
    private ExpressAdInteractionListener mListener;
    private Dialog mDialog;

    TTNativeExpressAd(Context context, AdSlot slot) {
        mSlot = slot;
        mView = AdPlaceholder.view(context, slot.getExpressViewAcceptedWidth(), slot.getExpressViewAcceptedHeight());
        mView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onAdClicked(v, 0);
            }
        });
    }

    public View getExpressAdView() {
        return mView;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        mListener = listener;
    }

    public void render() {
        ExpressAdInteractionListener listener = mListener;
        if (listener == null) {
            return;
        }
        listener.onRenderSuccess(mView, mSlot.getExpressViewAcceptedWidth(), mSlot.getExpressViewAcceptedHeight());
        // A posted runnable of a view runs once the view is attached, i.e. on screen.
        mView.post(() -> listener.onAdShow(mView, 0));
    }

    public void showInteractionExpressAd(Activity activity) {
        mDialog = AdPlaceholder.fullScreen(activity, mView, () -> {
        }, () -> {
            if (mListener instanceof AdInteractionListener) {
                ((AdInteractionListener) mListener).onAdDismiss();
            }
        });
    }

    public void destroy() {
        mListener = null;
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }
}
