/*
 * Wraps one row for a multi-type list. getItemType, which the MultiItemEntity interface requires,
 * returns the stored type so the adapter can pick a layout, and the two lists carry the items that
 * row shows. The type given in the constructor or in setItemType decides which list a renderer
 * should read.
 */
package com.brataren.shoujidianchiyisheng.mvp.model.entity.minecenter;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class ZacActiveQuickMultipleEntity implements MultiItemEntity {
    /**
     * 0 and 1 are the two row types. The no-argument constructor leaves mItemType at 0, so such an
     * entity reports BANNER until setItemType is called.
     */
    public static final int BANNER = 0;
    public static final int ACTIVE =  1;

    private int mItemType;
    /**
     * Both lists start null, and each setter stores the list reference the caller passes in.
     */
    private List<ZacMineCenterBean.PersonalFreeVosBean.PersonalAreaVosBean> mBannerData;
    private List<ZacMineCenterBean.PersonalFreeVosBean.PersonalAreaVosBean> mActivesData;

    public ZacActiveQuickMultipleEntity(int itemType) {
        this.mItemType = itemType;
    }

    public ZacActiveQuickMultipleEntity() {
    }

    public void setItemType(int itemType) {
        this.mItemType = itemType;
    }

    public List<ZacMineCenterBean.PersonalFreeVosBean.PersonalAreaVosBean> getBannerData() {
        return mBannerData;
    }

    public void setBannerData(List<ZacMineCenterBean.PersonalFreeVosBean.PersonalAreaVosBean> bannerData) {
        this.mBannerData = bannerData;
    }

    public List<ZacMineCenterBean.PersonalFreeVosBean.PersonalAreaVosBean> getActivesData() {
        return mActivesData;
    }

    public void setActivesData(List<ZacMineCenterBean.PersonalFreeVosBean.PersonalAreaVosBean> activesData) {
        this.mActivesData = activesData;
    }

    @Override
    public int getItemType() {
        return mItemType;
    }
}
