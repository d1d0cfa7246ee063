package com.brataren.shoujidianchiyisheng.mvp.ui.widget;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

/**
 * Loads each banner page's image (a URL) with Glide, tied to the banner view's lifetime.
 */
public class ZacBannerImageLoader extends ImageLoader {
    private final Banner mBanner;

    public ZacBannerImageLoader(Banner banner) {
        mBanner = banner;
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(mBanner).load(path).into(imageView);
    }
}
