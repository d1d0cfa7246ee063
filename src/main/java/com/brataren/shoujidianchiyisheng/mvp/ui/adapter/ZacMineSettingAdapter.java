/*
 * Binds a settings menu entry: the name goes into tv and a drawable resource into img. The row
 * whose layout position equals getItemCount() - 1 has ll_root hidden; with four rows, that is
 * position 3.
 */
package com.brataren.shoujidianchiyisheng.mvp.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brataren.shoujidianchiyisheng.R;
import com.brataren.shoujidianchiyisheng.mvp.model.entity.minecenter.ZacMenuInfo;

import java.util.List;

/**
 * 我的 菜单适配器
 */

public class ZacMineSettingAdapter extends BaseQuickAdapter<ZacMenuInfo, BaseViewHolder> {

    public ZacMineSettingAdapter(int layoutResId, @Nullable List<ZacMenuInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZacMenuInfo item) {


        // Visibility is set in both branches, so a recycled holder that was last gets ll_root back
        // when it shows another row.
        if (helper.getLayoutPosition() == getItemCount()-1){
            //是最后一条 隐藏 ll_root
            helper.setVisible(R.id.ll_root,false);
        } else {
            helper.setVisible(R.id.ll_root,true);
        }

                helper.setText(R.id.tv,item.getName())
                .setImageResource(R.id.img,item.getResId());

    }
}
