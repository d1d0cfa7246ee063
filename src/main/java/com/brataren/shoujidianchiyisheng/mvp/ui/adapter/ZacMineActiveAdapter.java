/*
 * Builds the sections of the personal-center activity list: a banner section, and a section that
 * hosts a nested two-column grid. Both sections route a tap the same way. A Bundle with title, url
 * and needGotoWeb set to true goes to ZacWebActivity. The exception is an entry whose loginFlag is
 * "YES" while the app-wide isLogin flag is false; that same Bundle then goes to ZacLoginActivity.
 * Screens are opened through the hosting activity, so getContext must be a ZacVBBaseActivity.
 */
package com.brataren.shoujidianchiyisheng.mvp.ui.adapter;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brataren.shoujidianchiyisheng.R;
import com.brataren.shoujidianchiyisheng.ZacMVPApp;
import com.brataren.shoujidianchiyisheng.mvp.base.ZacVBBaseActivity;
import com.brataren.shoujidianchiyisheng.mvp.model.entity.minecenter.ZacActiveQuickMultipleEntity;
import com.brataren.shoujidianchiyisheng.mvp.model.entity.minecenter.ZacMineCenterBean;
import com.brataren.shoujidianchiyisheng.mvp.ui.activity.ZacLoginActivity;
import com.brataren.shoujidianchiyisheng.mvp.ui.activity.ZacWebActivity;
import com.brataren.shoujidianchiyisheng.mvp.ui.widget.ZacBannerImageLoader;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

/**
 * Multi-type adapter. Type BANNER is the banner row and type ACTIVE is a grid of active items. Each item's
 * type must match the layout that holds the view ids used below.
 */
public class ZacMineActiveAdapter extends BaseMultiItemQuickAdapter<ZacActiveQuickMultipleEntity, BaseViewHolder> {

    /**
     * Passing data to super before addItemType works because types are only looked up when view
     * holders are created.
     */
    public ZacMineActiveAdapter(List<ZacActiveQuickMultipleEntity> data){
        super(data);
        // Maps each entity type to its layout; an entity whose type is neither of these gets no
        // layout.
        addItemType(ZacActiveQuickMultipleEntity.ACTIVE, R.layout.zac_include_active);
        addItemType(ZacActiveQuickMultipleEntity.BANNER, R.layout.zac_include_banner);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ZacActiveQuickMultipleEntity item) {

        // This cast throws ClassCastException if the adapter is attached under any other kind of
        // context.
        ZacVBBaseActivity activity = (ZacVBBaseActivity) getContext();

        // Dispatches on the holder's view type, which comes from the entity's item type.
        switch (helper.getItemViewType()){
            case ZacActiveQuickMultipleEntity.BANNER:
                Banner banner = helper.getView(R.id.banner);

                List<String> bannerImg = new ArrayList<>();
                bannerImg.clear();
                // Banner images are the entries' logo URLs in list order, so banner position n
                // corresponds to getBannerData().get(n).
                for (int i = 0; i < item.getBannerData().size(); i++) {
                    bannerImg.add(item.getBannerData().get(i).getLogo());
                }
                banner.setImageLoader(new ZacBannerImageLoader(banner))
                        .setImages(bannerImg).start();
                // The listener reads the bound item's banner data at click time, so it uses the
                // same index mapping as the image list.
                banner.setOnBannerListener(position -> {
                    //判断是否需要登录
                    ZacMineCenterBean.PersonalFreeVosBean.PersonalAreaVosBean areaVosBean = item.getBannerData().get(position);
                    Bundle bundle = new Bundle();
                    bundle.putString("title", areaVosBean.getTitle());
                    bundle.putString("url", areaVosBean.getJumpUrl());
                    bundle.putBoolean("needGotoWeb",true);
                    // getLoginFlag must be non-null; any value other than "YES" opens the web page
                    // directly.
                    if(areaVosBean.getLoginFlag().equals("YES")){
                        //需要登录
                        if(ZacMVPApp.mvpApp.isLogin){
                            activity.zacOpenActivity(ZacWebActivity.class, bundle);
                        }else{
                            activity.zacOpenActivity(ZacLoginActivity.class, bundle);
                        }
                    }else{
                        activity.zacOpenActivity(ZacWebActivity.class, bundle);
                    }

                });
                break;
            case ZacActiveQuickMultipleEntity.ACTIVE:

                RecyclerView rv = helper.getView(R.id.rv);
                // Each bind creates a fresh child adapter and layout manager over the item's
                // active list, replacing whatever the nested list showed before.
                ZacActiveAdapter adapter = new ZacActiveAdapter(R.layout.zac_listitem_active,item.getActivesData());

                // Two columns, which is the column count ZacActiveAdapter assumes when it halves
                // the width to size its images.
                rv.setLayoutManager(new GridLayoutManager(getContext(),2));
                rv.setAdapter(adapter);
                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        Bundle bundle = new Bundle();
                        // position indexes item.getActivesData(), the same list the child
                        // adapter was given.
                        ZacMineCenterBean.PersonalFreeVosBean.PersonalAreaVosBean areaVo = item.getActivesData().get(position);
                        bundle.putString("title", areaVo.getTitle());
                        bundle.putString("url", areaVo.getJumpUrl());
                        bundle.putBoolean("needGotoWeb",true);

                        if(areaVo.getLoginFlag().equals("YES")){
                            //需要登录
                            if(ZacMVPApp.mvpApp.isLogin){
                                activity.zacOpenActivity(ZacWebActivity.class, bundle);
                            }else{
                                activity.zacOpenActivity(ZacLoginActivity.class, bundle);
                            }
                        }else{
                            activity.zacOpenActivity(ZacWebActivity.class, bundle);
                        }

                    }
                });

                break;
        }
    }

}
