/*
 * Onboarding screen: a three-page ViewPager of ZacPageFragment slides has a row of three dot
 * indicators that onPageSelected keeps in step. On the last page the dots give way to a start
 * button, which opens ZacMainActivity and closes this activity. Setup also reports device
 * identifiers once. If the OAID library supports the device, it fetches the OAID asynchronously
 * and reports it on completion. Otherwise it reports an empty OAID at once. zacSendMonitor posts
 * the OAID together with the Android ID through ZacAccountService and does nothing with the reply.
 */
package com.brataren.shoujidianchiyisheng.mvp.ui.activity;

import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.github.gzuliyujiang.oaid.DeviceID;
import com.github.gzuliyujiang.oaid.IDeviceId;
import com.github.gzuliyujiang.oaid.IOAIDGetter;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.base.AdapterViewPager;
import com.jess.arms.mvp.IPresenter;
import com.brataren.shoujidianchiyisheng.R;
import com.brataren.shoujidianchiyisheng.app.rx.ZacRxSubscriber;
import com.brataren.shoujidianchiyisheng.app.utils.LogUtils;
import com.brataren.shoujidianchiyisheng.mvp.base.ZacVBBaseActivity;
import com.brataren.shoujidianchiyisheng.mvp.model.api.ZacServiceManager;
import com.brataren.shoujidianchiyisheng.mvp.model.api.service.ZacAccountService;
import com.brataren.shoujidianchiyisheng.mvp.model.entity.ZacBaseResponse;
import com.brataren.shoujidianchiyisheng.mvp.model.entity.minecenter.ZacUpdateBean;
import com.brataren.shoujidianchiyisheng.mvp.model.params.ZacNoLoginParams;
import com.brataren.shoujidianchiyisheng.mvp.ui.fragment.ZacPageFragment;

import java.util.ArrayList;
import java.util.List;

public class ZacFirstActivity extends ZacVBBaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.llDot)
    LinearLayout mLlDot;
    @BindView(R.id.dot1)
    ImageView mDot1;
    @BindView(R.id.dot2)
    ImageView mDot2;
    @BindView(R.id.dot3)
    ImageView mDot3;
    @BindView(R.id.btnStart)
    TextView mBtnStart;
    /**
     * Dots are held in page order, so index i marks page i. onPageSelected indexes this list by
     * page position, so it needs as many entries as the adapter has pages.
     */
    private List<View> mDots = new ArrayList<>();

    private AdapterViewPager mAdapter;

    @Override
    protected void zacInitData(@Nullable Bundle savedInstanceState) {
        LogUtils.zacLog1();
        LogUtils.zacLog2();
        LogUtils.zacLog3();
        LogUtils.zacLog4();
        LogUtils.zacLog5();
        // The slide order must match dot1 to dot3 and the last-page check for index 2 in
        // onPageSelected.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(ZacPageFragment.zacGetInstance("极速", "带你体验飞一般的感觉", R.mipmap.zac_page_1));
        fragments.add(ZacPageFragment.zacGetInstance("安 全", "时刻监测，为您的手机保驾护航", R.mipmap.zac_page_2));
        fragments.add(ZacPageFragment.zacGetInstance("高 效", "即刻监测，即刻发现，即刻修复", R.mipmap.zac_page_3));
        mAdapter = new AdapterViewPager(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(this);

        mDots.add(mDot1);
        mDots.add(mDot2);
        mDots.add(mDot3);
        // The listener reacts to page changes, so the dot for the initial page 0 is selected here
        // by hand.
        mDot1.setSelected(true);
        mBtnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zacOpenActivityAndCloseThis(ZacMainActivity.class);
            }
        });

        IDeviceId deviceIdentifier = DeviceID.with(this);
        // Without OAID support, the report is sent immediately with an empty OAID. With support,
        // it is sent from the completion callback of the asynchronous lookup.
        if (!deviceIdentifier.supportOAID()) {
            zacSendMonitor("");
        } else {
            deviceIdentifier.doGet(new IOAIDGetter() {
                @Override
                public void onOAIDGetError(@NonNull Exception error) {

                }

                @Override
                public void onOAIDGetComplete(@NonNull String result) {
                    //通知后台
                    zacSendMonitor(result);
                }
            });
        }

        //状态栏
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .transparentStatusBar()
                .fitsSystemWindows(false)
                .init();
    }

    /**
     * 通知后台
     */
    private void zacSendMonitor(String result) {
        String androidID = Settings.System.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        // Both identifiers travel in one params object, which is turned into the request body.
        ZacNoLoginParams params = new ZacNoLoginParams();
        params.setAndroidId(androidID);
        params.setOaid(result);
        // zacAddSubscription registers the request. The success callback leaves the response
        // unused, so the screen does not depend on the reply.
        zacAddSubscription(ZacServiceManager.getInstance().obtainRetrofitService(ZacAccountService.class).zacSendMonitor(params.convert2RequestBody())
                , new ZacRxSubscriber<ZacBaseResponse<ZacUpdateBean>>() {
                    @Override
                    public void zacOnSuccess(ZacBaseResponse<ZacUpdateBean> response) {
                        //忽略
                    }
                });
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Clears every dot, then selects the one for position. For example, moving to page 1
        // leaves only dot2 selected.
        for (int i = 0; i < mDots.size(); i++) {
            mDots.get(i).setSelected(false);
        }
        mDots.get(position).setSelected(true);
        // Index 2 is the last of the three pages, where the dot row hides and the start button
        // shows. Swiping back to page 0 or 1 restores the dots and hides the button.
        if (position == 2) {
            mLlDot.setVisibility(View.GONE);
            mBtnStart.setVisibility(View.VISIBLE);
        } else {
            mLlDot.setVisibility(View.VISIBLE);
            mBtnStart.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Returns the layout whose ids the view binding looks up.
     */
    @Override
    protected int zacInitView(@Nullable Bundle savedInstanceState) {
        return R.layout.zac_activity_first;
    }

    @Override
    protected IPresenter zacInitPresenter() {
        return null;
    }
}
