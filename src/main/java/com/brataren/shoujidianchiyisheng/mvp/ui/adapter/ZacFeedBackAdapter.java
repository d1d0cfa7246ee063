/*
 * Binds a list of strings to rows, writing each item into the TextView with id tv inside the
 * layout given to the constructor.
 */
package com.brataren.shoujidianchiyisheng.mvp.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brataren.shoujidianchiyisheng.R;

import java.util.List;

/**
 * 意见反馈 类型列表适配器
 */
public class ZacFeedBackAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ZacFeedBackAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv, item);
    }
}
