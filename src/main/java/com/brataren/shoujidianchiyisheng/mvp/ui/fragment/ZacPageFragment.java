/*
 * Shows one page of a title, a description and an image, built by zacGetInstance from three values
 * that are stored in the fragment's argument Bundle. When the base fragment builds the view,
 * zacInitData reads the values back from that Bundle into the fields and fills the bound TextViews
 * and ImageView. No presenter is used.
 */
package com.brataren.shoujidianchiyisheng.mvp.ui.fragment;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.jess.arms.mvp.IPresenter;
import com.brataren.shoujidianchiyisheng.R;
import com.brataren.shoujidianchiyisheng.app.utils.LogUtils;
import com.brataren.shoujidianchiyisheng.mvp.base.ZacVBBaseFragment;

public class ZacPageFragment extends ZacVBBaseFragment {

    private String mTitle;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    private String mDescription;

    @BindView(R.id.tv_des)
    TextView mTvDes;

    private int mResId;

    @BindView(R.id.img)
    ImageView mImg;

    /**
     * Values travel in the arguments, which a recreated fragment gets back, and are read into the
     * fields when the view is built in zacInitData.
     */
    public static ZacPageFragment zacGetInstance(String title, String description, int resId) {
        ZacPageFragment fragment = new ZacPageFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("description", description);
        args.putInt("resId", resId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected IPresenter zacInitPresenter() {
        // Returns no presenter, since the page only shows the values passed in.
        return null;
    }

    @Override
    protected int zacGetLayoutId() {
        return R.layout.zac_fragment_page;
    }

    @Override
    protected void zacInitData(@Nullable Bundle savedInstanceState) {
        // getArguments() is null for an instance not made through zacGetInstance, so these reads
        // need that factory to have run first.
        mTitle = getArguments().getString("title");
        mDescription = getArguments().getString("description");
        mResId = getArguments().getInt("resId");
        mTvTitle.setText(mTitle);
        mTvDes.setText(mDescription);
        // resId must name a drawable resource, because setImageResource loads it directly.
        mImg.setImageResource(mResId);
        LogUtils.zacLog6();
        LogUtils.zacLog7();
        LogUtils.zacLog8();
        LogUtils.zacLog9();
        LogUtils.zacLog10();
    }

}
