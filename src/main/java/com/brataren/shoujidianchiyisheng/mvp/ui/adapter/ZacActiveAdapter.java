/*
 * Binds one entry of a two-column grid and may attach a feed ad to it. An entry with no title
 * shows only a large image whose height is computed from the bitmap's own size. An entry with a
 * title shows a small icon and the title text instead. After either branch, the jump type decides
 * whether zacLoadAd requests an ad into frameLayout, using the row's root view as the clickable
 * area. The adapter's context must be an Activity, because the ad constructor casts it.
 */
package com.brataren.shoujidianchiyisheng.mvp.ui.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bianxianmao.sdk.BDAdvanceFeedAd;
import com.bianxianmao.sdk.BDAdvanceFeedItem;
import com.bianxianmao.sdk.BDAdvanceFeedListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bxm.sdk.ad.advance.feed.BxmFeedAd;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brataren.shoujidianchiyisheng.R;
import com.brataren.shoujidianchiyisheng.app.utils.ZacDisplayUtils;
import com.brataren.shoujidianchiyisheng.mvp.model.entity.minecenter.ZacMineCenterBean;

import java.util.ArrayList;
import java.util.List;

public class ZacActiveAdapter extends BaseQuickAdapter<ZacMineCenterBean.PersonalFreeVosBean.PersonalAreaVosBean, BaseViewHolder> {
    public ZacActiveAdapter(int layoutResId, @Nullable List<ZacMineCenterBean.PersonalFreeVosBean.PersonalAreaVosBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZacMineCenterBean.PersonalFreeVosBean.PersonalAreaVosBean item) {

        String title = item.getTitle();

        LinearLayout llContainsText = helper.getView(R.id.llContainsText);
        ImageView imgBig = helper.getView(R.id.imgBig);

        // Exactly one of llContainsText and imgBig is visible per row, and both are set on every
        // bind, so a recycled row never keeps the other branch's layout.
        if (TextUtils.isEmpty(title)){
            //没有标准文字

            llContainsText.setVisibility(View.GONE);
            imgBig.setVisibility(View.VISIBLE);

            // The logo is first decoded as a Bitmap only to read its size; the visible image comes
            // from a second request, made once the height is set.
            Glide.with(getContext())
                    .asBitmap()
                    .load(item.getLogo())
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            //获取原图的宽高
                            int width = resource.getWidth();
                            int height = resource.getHeight();


                            // Scales the height by the ratio of target width to bitmap width; the
                            // two 0.1 factors cancel. The target width is (getWidthPx() -
                            // dip2px(42)) / 2 in integer arithmetic. For example, if that
                            // difference is 954, the target width is 477, and a 400x300 bitmap
                            // gets 300 * 477 / 400 = 357.75, truncated to 357.
                            int res=(int)(height*((float) ((ZacDisplayUtils.getWidthPx()-ZacDisplayUtils.dip2px(42))/2*0.1)/(float) (0.1*width)));
                            //更新组件高度
                            imgBig.getLayoutParams().height=res;

                            // Glide's RoundedCorners takes its radius in pixels, so the corner is
                            // 3px at any screen density.
                            Glide.with(getContext()).load(item.getLogo())
                                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(3)))
                                    .into(imgBig);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });

        }else {
            //标准文字
            llContainsText.setVisibility(View.VISIBLE);
            imgBig.setVisibility(View.GONE);
            //设置图片
            Glide.with(getContext())
                    .load(item.getLogo())
                    .into((ImageView) helper.getView(R.id.imgSmall));
            helper.setText(R.id.tv,item.getTitle());
        }

        //加载广告
        View llRoot = helper.getView(R.id.llRoot);
        FrameLayout frameLayout = helper.getView(R.id.frameLayout);
        // getJumpType must be non-null. Each of the two known types uses its own ad slot id, and
        // any other type loads no ad.
        if (item.getJumpType().equals("BXM_JSP")){
            zacLoadAd(llRoot,frameLayout,"806947002002");
        }else if (item.getJumpType().equals("BXM_ZCM")){
            zacLoadAd(llRoot,frameLayout,"806947002003");
        }

    }

    /**
     * Builds a new ad request on every call, so every bind of a matching row issues its own load.
     */
    private void zacLoadAd(View clickView,ViewGroup container,String frameAdId){
        BDAdvanceFeedAd bDAdvanceFeedAd = new BDAdvanceFeedAd((Activity) getContext(), container , frameAdId);
        bDAdvanceFeedAd.setBdAdvanceFeedListener(new BDAdvanceFeedListener() {
            @Override
            public void onLoadAd(List<BDAdvanceFeedItem> list) {
                // Only the first returned item is registered, so the list is expected to hold at
                // least one entry.
                BDAdvanceFeedItem bdAdvanceFeedItem = list.get(0);

                //可点击后的view
                List<View> clickViews = new ArrayList<>();
                clickViews.add(clickView);


                // Registering with clickView makes taps anywhere on the row's root count as
                // interaction with this ad item.
                bdAdvanceFeedItem.registerViewForInteraction(container, clickViews, new BDAdvanceFeedListener.AdInteractionListener() {
                    //广告展现时返回
                    @Override
                    public void onAdShow(BxmFeedAd bxmFeedAd) {
                    }

                    @Override
                    public void onAdClicked(View clickView, BxmFeedAd bxmFeedAd) {
                        //广告被点击时返回
                    }
                });
            }

            @Override
            public void onAdFailed() {

            }
        });

        bDAdvanceFeedAd.loadAD();
    }

}
