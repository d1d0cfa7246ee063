/*
 * Binds a personal-service menu entry: the title text goes into tv, and the logo, loaded by Glide
 * from getLogo, goes into img. The caller supplies the row layout and the list through the
 * constructor, and each row is bound independently.
 */
package com.brataren.shoujidianchiyisheng.mvp.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brataren.shoujidianchiyisheng.R;
import com.brataren.shoujidianchiyisheng.mvp.model.entity.minecenter.ZacMineCenterBean;

import java.util.List;

/**
 * 我的 菜单适配器
 */

public class ZacMineMenuAdapter extends BaseQuickAdapter<ZacMineCenterBean.PersonalServiceVosBean, BaseViewHolder> {

    public ZacMineMenuAdapter(int layoutResId, @Nullable List<ZacMineCenterBean.PersonalServiceVosBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZacMineCenterBean.PersonalServiceVosBean item) {

        helper.setText(R.id.tv,item.getTitle());

        ImageView img = helper.getView(R.id.img);
        //加载图片
        Glide.with(getContext()).load(item.getLogo()).into(img);

    }
}
