/*
 * Binds one news group row: an optional ad in frameRight, then a nested vertical list of the
 * group's stories. Tapping a story opens ZacWebMissionActivity with a fixed title and that story's
 * url. Implementing LoadMoreModule enables the quick adapter's load-more support for this list.
 */
package com.brataren.shoujidianchiyisheng.mvp.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brataren.shoujidianchiyisheng.R;
import com.brataren.shoujidianchiyisheng.mvp.model.advance.ZacNewBannerAdModel;
import com.brataren.shoujidianchiyisheng.mvp.model.entity.minecenter.ZacNewsBean;
import com.brataren.shoujidianchiyisheng.mvp.ui.activity.ZacWebMissionActivity;

import java.util.List;

/**
 * 新闻资讯  父列表的适配器
 */

public class ZacNewsAdapter extends BaseQuickAdapter<ZacNewsBean.DataBean.ItemGroupsBean, BaseViewHolder> implements LoadMoreModule {
    
    
    /**
     * Spacing passed to each ad load; setPadding only affects rows bound after the call.
     */
    private float padding;

    public void setPadding(float padding) {
        this.padding = padding;
    }

    public ZacNewsAdapter(List<ZacNewsBean.DataBean.ItemGroupsBean> data) {
        // Every group row uses this one layout, which must contain frameRight and second_list.
        super(R.layout.zac_layout_news_item_2, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, ZacNewsBean.DataBean.ItemGroupsBean item) {


        FrameLayout frameLayout = helper.getView(R.id.frameRight);

        // Even layout positions (0, 2, 4...) load an ad into frameRight. The context must be an
        // Activity, and every bind of such a row creates a new ad model. frameRight is emptied
        // first, so an odd row shows no ad left from the row its holder showed before.
        frameLayout.removeAllViews();
        if(helper.getLayoutPosition() % 2 == 0){
            //偶数位置加载广告
            ZacNewBannerAdModel zacNewsAd=new  ZacNewBannerAdModel((Activity)getContext());
            zacNewsAd.load(frameLayout,padding);
        }



        RecyclerView recyclerView = helper.getView(R.id.second_list);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // A new child adapter and layout manager are created on every bind, over the group's
        // itemsGroup list.
        ZacNewsAdapter2 zacNewsAdapter2 = new ZacNewsAdapter2(item.getItemsGroup());

        recyclerView.setAdapter(zacNewsAdapter2);

        zacNewsAdapter2.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                Bundle bundle = new Bundle();
                bundle.putString("title","新闻");
                // position indexes the same itemsGroup list that the child adapter was built with.
                bundle.putString("url",item.getItemsGroup().get(position).getUrl());

                zacOpenActivity(ZacWebMissionActivity.class,bundle);
            }
        });

    }

    /**
     * Starts the activity from the adapter's context, which convert already requires to be an
     * Activity for the ad cast. A null bundle starts the activity with no extras.
     */
    private void zacOpenActivity(Class<?> pClass,Bundle bundle) {

        Intent intent = new Intent(getContext(), pClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        getContext().startActivity(intent);
    }
}
