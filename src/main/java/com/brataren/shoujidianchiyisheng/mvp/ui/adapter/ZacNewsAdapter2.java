package com.brataren.shoujidianchiyisheng.mvp.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brataren.shoujidianchiyisheng.R;
import com.brataren.shoujidianchiyisheng.mvp.model.entity.minecenter.ZacNewsBean;

import java.util.List;

/**
 * 新闻 item 的适配器
 */

public class ZacNewsAdapter2 extends BaseQuickAdapter<ZacNewsBean.DataBean.ItemGroupsBean.ItemsGroupBean, BaseViewHolder> {


    public ZacNewsAdapter2(List<ZacNewsBean.DataBean.ItemGroupsBean.ItemsGroupBean> data) {
        super(R.layout.zac_layout_news_item, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, ZacNewsBean.DataBean.ItemGroupsBean.ItemsGroupBean item) {


        ImageView img1 = helper.getView(R.id.img_1);
        ImageView img2 = helper.getView(R.id.img_2);
        ImageView img3 = helper.getView(R.id.img_3);
        // getImgArr must be non-null. One to three images fill img_1 to img_3 in order; an empty
        // list or more than three images loads none of them. All three are cleared first, so a
        // recycled row keeps no picture of the item it showed before.
        int size = item.getImgArr().size();
        Glide.with(getContext()).clear(img1);
        Glide.with(getContext()).clear(img2);
        Glide.with(getContext()).clear(img3);
        //图片
        switch (size) {
            case 1:

                Glide.with(getContext()).load(item.getImgArr().get(0)).into(img1);

                break;
            case 2:

                Glide.with(getContext()).load(item.getImgArr().get(0)).into(img1);
                Glide.with(getContext()).load(item.getImgArr().get(1)).into(img2);

                break;
            case 3:
                Glide.with(getContext()).load(item.getImgArr().get(0)).into(img1);
                Glide.with(getContext()).load(item.getImgArr().get(1)).into(img2);
                Glide.with(getContext()).load(item.getImgArr().get(2)).into(img3);
                break;
        }


        //设置时间
        String date = item.getDate();

        // Shows only the text before the first space in the date, and a date with no space is
        // shown whole. A null date throws here.
        String[] split = date.split(" ");

        helper.setText(R.id.news_title,item.getTopic())
                .setText(R.id.news_user,item.getSource())
                .setText(R.id.news_time,split[0]);

    }
}
