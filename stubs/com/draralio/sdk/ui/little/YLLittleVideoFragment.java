// Stand-in for the short-video SDK: the little-video feed fragment, here a plain placeholder view (no video service).
package com.draralio.sdk.ui.little;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class YLLittleVideoFragment extends Fragment {
    public static YLLittleVideoFragment newInstance() {
        return new YLLittleVideoFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(inflater.getContext());
        view.setText("Short videos (video SDK placeholder)");
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(0xFF000000);
        view.setTextColor(0xFFFFFFFF);
        return view;
    }
}
