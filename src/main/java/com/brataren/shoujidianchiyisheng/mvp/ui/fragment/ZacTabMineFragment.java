/*
 * Runs the account tab: a header with the masked phone number, nickname and avatar, a fixed
 * shortcut grid, a server-driven activity list, a services grid, score figures and two ad models.
 * zacInitData wires the fixed views and ads once. onResume fills the header from
 * ZacMVPApp.mvpApp.accountInfo, or from the saved "login_phone" value, and then calls zacGetIndex;
 * onHiddenChanged also calls it. zacGetIndex posts an encrypted request and, on success, picks a
 * layout by comparing versions, rebuilds both lists and rebinds their click handlers. Login state
 * lives in ZacMVPApp.mvpApp.isLogin and SPUtils, which zacLogout clears; the host should pass a
 * pageChange through zacSetPageChange before the "小视频" service can be tapped.
 */
package com.brataren.shoujidianchiyisheng.mvp.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jess.arms.mvp.IPresenter;
import com.brataren.shoujidianchiyisheng.R;
import com.brataren.shoujidianchiyisheng.ZacConstants;
import com.brataren.shoujidianchiyisheng.ZacMVPApp;
import com.brataren.shoujidianchiyisheng.ZacZDataFactory;
import com.brataren.shoujidianchiyisheng.app.callback.ZacNotifyT;
import com.brataren.shoujidianchiyisheng.app.rx.ZacRxSubscriber;
import com.brataren.shoujidianchiyisheng.app.utils.ZacVersionUtil;
import com.brataren.shoujidianchiyisheng.app.utils.LogUtils;
import com.brataren.shoujidianchiyisheng.app.utils.ZacAESUtil;
import com.brataren.shoujidianchiyisheng.app.utils.ZacJsonUtil;
import com.brataren.shoujidianchiyisheng.mvp.base.ZacVBBaseActivity;
import com.brataren.shoujidianchiyisheng.mvp.base.ZacVBBaseFragment;
import com.brataren.shoujidianchiyisheng.mvp.model.advance.ZacKspRewardAdModel;
import com.brataren.shoujidianchiyisheng.mvp.model.advance.ZacNewBannerAdModel;
import com.brataren.shoujidianchiyisheng.mvp.model.api.ZacServiceManager;
import com.brataren.shoujidianchiyisheng.mvp.model.api.service.ZacAccountService;
import com.brataren.shoujidianchiyisheng.mvp.model.api.service.ZacHandleService;
import com.brataren.shoujidianchiyisheng.mvp.model.api.service.ZacServiceManager3;
import com.brataren.shoujidianchiyisheng.mvp.model.entity.ZacBaseResponse;
import com.brataren.shoujidianchiyisheng.mvp.model.entity.minecenter.ZacActiveQuickMultipleEntity;
import com.brataren.shoujidianchiyisheng.mvp.model.entity.minecenter.ZacMineCenterBean;
import com.brataren.shoujidianchiyisheng.mvp.model.params.ZacBaseBodyParams;
import com.brataren.shoujidianchiyisheng.mvp.model.params.ZacBaseHeaderParams;
import com.brataren.shoujidianchiyisheng.mvp.model.params.ZacRefreshAccountIdParams;
import com.brataren.shoujidianchiyisheng.mvp.ui.activity.ZacLoginActivity;
import com.brataren.shoujidianchiyisheng.mvp.ui.activity.ZacWebMissionActivity;
import com.brataren.shoujidianchiyisheng.mvp.ui.adapter.ZacMineActiveAdapter;
import com.brataren.shoujidianchiyisheng.mvp.ui.adapter.ZacMineMenuAdapter;
import com.brataren.shoujidianchiyisheng.mvp.ui.adapter.ZacMineSettingAdapter;
import com.brataren.shoujidianchiyisheng.mvp.ui.widget.ZacLogoutPopwindow;
import com.brataren.shoujidianchiyisheng.mvp.ui.widget.ZacWechatQQCallDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZacTabMineFragment extends ZacVBBaseFragment {

    @BindView(R.id.rvChangyonggongneng)
    RecyclerView mRvChangyonggongneng;
    @BindView(R.id.rvActive)
    RecyclerView mRvActive;
    @BindView(R.id.rvGengduofuwu)
    RecyclerView mRvGengduofuwu;
    @BindView(R.id.imgUser)
    CircleImageView mImgUser;
    @BindView(R.id.tvUserId)
    TextView mTvUserId;
    @BindView(R.id.tvUserName)
    TextView mTvUserName;
    @BindView(R.id.llMore)
    LinearLayout mLlMore;
    @BindView(R.id.line1)
    View mLine1;
    @BindView(R.id.line2)
    View mLine2;
    @BindView(R.id.line3)
    View mLine3;
    @BindView(R.id.imgRegister)
    ImageView mImgRegister;

    @BindView(R.id.tvToLogin)
    TextView tvToLogin;

    @BindView(R.id.llKetixian)
    LinearLayout mLlKetixian;

    @BindView(R.id.llJinrishouyi)
    LinearLayout mLlJinrishouyi;
    @BindView(R.id.tvJinrishouyi)
    TextView mTvJinrishouyi;
    @BindView(R.id.llLeijishouyi)
    LinearLayout mLlLeijishouyi;
    @BindView(R.id.tvLeijishouyi)
    TextView mTvLeijishouyi;
    @BindView(R.id.tvKetixian)
    TextView mTvKetixian;
    @BindView(R.id.llLogined)
    RelativeLayout llLogined;
    @BindView(R.id.llUnLogined)
    LinearLayout llUnLogined;
    @BindView(R.id.llJinbi)
    LinearLayout mLljinbi;
    @BindView(R.id.frame_ad)
    FrameLayout mFrameLayout;
    @BindView(R.id.rl_video)
    RelativeLayout mRlVideo;
    @BindView(R.id.get_money)
    LinearLayout gMoney;
    @BindView(R.id.btnMoney)
    Button mBtnMoney;

    private ZacWechatQQCallDialog mCallDialog;
    /**
     * Rebuilt on every two-entry response in zacGetIndex; entity1 always carries the first server
     * entry and entity2 the second.
     */
    private ZacActiveQuickMultipleEntity entity1, entity2;
    /**
     * Callback set by the host through zacSetPageChange; the "小视频" service item calls change(1) on
     * it.
     */
    private pageChange pageChange;

    /**
     * Reward ad model shared by the register image and the video row, whose clicks both call
     * load().
     */
    private ZacKspRewardAdModel mRewardAdModel;

    private ZacLogoutPopwindow mLogoutPopwindow;
    private ZacNewBannerAdModel mBannerAdModel;

    /**
     * Mirrors the last onHiddenChanged value so that zacGetIndex sends no request while the
     * fragment is hidden.
     */
    private boolean mIsHidden = false;

    @Override
    protected int zacGetLayoutId() {
        return R.layout.zac_fragment_mine;
    }

    @Override
    protected IPresenter zacInitPresenter() {
        // No presenter: every request is sent straight from this fragment through
        // zacAddSubscription.
        return null;
    }

    @Override
    protected void zacInitData(@Nullable Bundle savedInstanceState) {
        LogUtils.zacLog6();
        LogUtils.zacLog7();
        LogUtils.zacLog8();
        LogUtils.zacLog9();
        LogUtils.zacLog10();

        // Logged-out users go to the login screen. Logged-in users get a logout popup, created
        // once and reused, whose callback runs zacLogout whatever type it reports.
        mImgUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ZacMVPApp.mvpApp.isLogin) {
                    zacOpenActivity(ZacLoginActivity.class);
                    return;
                }

                if (mLogoutPopwindow == null) {
                    mLogoutPopwindow = new ZacLogoutPopwindow(mContext);
                    mLogoutPopwindow.zacSetNotifyT(new ZacNotifyT<Integer>() {
                        @Override
                        public void zacNotify(Integer type) {
                            zacLogout();
                        }
                    });
                }
                // Rechecked before showing, even though the logged-out case already returned
                // above.
                if (ZacMVPApp.mvpApp.isLogin) {
                    mLogoutPopwindow.zacShowPop(view);
                }
            }
        });


        // Fixed shortcut grid with four columns; the click positions below refer to the order of
        // the list from zacGetChangyonggongneng.
        ZacMineSettingAdapter adapter = new ZacMineSettingAdapter(R.layout.zac_listitem_mine_menu2, ZacZDataFactory.zacGetChangyonggongneng());
        mRvChangyonggongneng.setAdapter(adapter);
        mRvChangyonggongneng.setLayoutManager(new GridLayoutManager(getContext(), 4));
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int i) {
                // Position 1 opens the WeChat/QQ contact dialog, built once on first tap. Position
                // 3 opens this app's store page. Any other position opens the activity class found
                // at the same index in zacGetChangyonggongnengClazz, so both factory lists must
                // stay aligned.
                if (i == 1) {
                    if (mCallDialog == null) {
                        mCallDialog = new ZacWechatQQCallDialog((ZacVBBaseActivity) getContext());

                    }
                    mCallDialog.show();
                } else if (i == 3) {
                    try {
                        Uri uri = Uri.parse("market://details?id=" + getActivity().getPackageName());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } catch (Exception e) {
                        Toast.makeText(getActivity(), "您的手机没有安装Android应用市场", Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                } else {
                    zacOpenActivity(ZacZDataFactory.zacGetChangyonggongnengClazz().get(i));
                }
            }
        });

        tvToLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                zacOpenActivity(ZacLoginActivity.class);
            }
        });

        // 加载横幅广告
        mBannerAdModel = new ZacNewBannerAdModel((Activity) mContext);
        // The banner is loaded into the frame_ad container once, when the data is initialised, not
        // on every resume.
        mBannerAdModel.load(mFrameLayout, 32);


        mRewardAdModel = new ZacKspRewardAdModel((Activity) mContext);

        // Both the register image and the video row call the same reward model's load().
        mImgRegister.setOnClickListener(view -> {
            mRewardAdModel.load();
        });

        mRlVideo.setOnClickListener(view -> {
            mRewardAdModel.load();
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The flag must be stored before zacGetIndex runs, because that method returns at once
        // while it is true; a fragment becoming visible therefore reloads the page data.
        mIsHidden = hidden;
        zacGetIndex();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The header comes from in-memory account info first. The saved "login_phone" value is
        // used only when that mobile is empty but the app still counts as logged in.
        String phone = ZacMVPApp.mvpApp.accountInfo.mobile;
        String avatar = ZacMVPApp.mvpApp.accountInfo.avatar;

        if (!TextUtils.isEmpty(phone)) {
            // Keeps the first three and last four digits, so "13812345678" becomes "138****5678".
            phone = phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4, phone.length());
            mTvUserId.setText(phone);
            llLogined.setVisibility(View.VISIBLE);
            llUnLogined.setVisibility(View.GONE);
            mTvUserName.setText(ZacMVPApp.mvpApp.accountInfo.nickName);

            Glide.with(mContext)
                    .load(avatar)
                    .into(mImgUser);
        } else {
            // A logged-in user with no saved phone still gets the logged-out panels and dashes,
            // but the nickname and avatar are set below anyway.
            if (ZacMVPApp.mvpApp.isLogin) {
                String mobile = SPUtils.getInstance().getString("login_phone", "");
                if (!TextUtils.isEmpty(mobile)) {
                    mobile = mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4, mobile.length());
                    mTvUserId.setText(mobile);
                    llLogined.setVisibility(View.VISIBLE);
                    llUnLogined.setVisibility(View.GONE);
                } else {
                    zacSetNoLoginData();
                }
                Log.e("zacrainsamdnasdad", "onResume: " + ZacMVPApp.mvpApp.accountInfo.nickName);
                mTvUserName.setText(ZacMVPApp.mvpApp.accountInfo.nickName);

                // Unlike the branch above, a failed avatar load falls back to zac_ic_default here.
                Glide.with(mContext)
                        .load(avatar)
                        .error(R.mipmap.zac_ic_default)
                        .into(mImgUser);
            } else {
                zacSetNoLoginData();
            }
        }

        // Runs on each resume, so the scores and lists are refetched whenever the tab comes back
        // to the foreground.
        zacGetIndex();
    }

    /*** 获取我的页面信息*/
    private void zacGetIndex() {
        // Skips the request while hidden; onHiddenChanged(false) triggers the fetch again.
        if (mIsHidden) {
            return;
        }

        // When the saved "yincang" flag is set, the functional layout is forced and no request is
        // sent.
        boolean isHide = SPUtils.getInstance().getBoolean("yincang");
        if (isHide) {
            zacControlView(false);
            return;
        }

        final Map<String, Object> params = new HashMap<>();
        ZacBaseBodyParams zacBaseBodyParams = new ZacBaseBodyParams();
        // Debug builds send "vs" as "0" with the plain body fields beside it. Other builds send
        // only "vs", holding the body JSON encrypted with BODY_PWD. The header JSON is always
        // encrypted with HEADER_PWD.
        if (ZacMVPApp.mvpApp.isDebug) {
            params.put("vs", "0");
            params.putAll(zacBaseBodyParams.convert2Map());
        } else {
            params.put("vs", ZacAESUtil.zacEncrypt(zacBaseBodyParams.convert2Json(), ZacConstants.BODY_PWD));
        }
        zacAddSubscription(ZacServiceManager3.zacGetInstance().obtainRetrofitService(ZacHandleService.class)
                        .zacGetIndex(ZacConstants.APP_NAME, ZacAESUtil.zacEncrypt(new ZacBaseHeaderParams().convert2Json(), ZacConstants.HEADER_PWD), ZacJsonUtil.zacToBody(params))
                , new ZacRxSubscriber<ZacBaseResponse<ZacMineCenterBean>>() {
                    @Override
                    public void zacOnSuccess(ZacBaseResponse<ZacMineCenterBean> response) {
                        // Every view binding below runs again on each successful response, so the
                        // click listeners always read the newest resultBean and jinbiBean.
                        if (response.isSuccess()) {
                            String appVersion = AppUtils.getAppVersionName();
                            // Versions are compared part by part as integers, a missing part
                            // counting 0 (ZacVersionUtil), so "1.10" is above "1.9". A server
                            // version at or above the local one shows the video task layout. A
                            // version part that is not numeric throws NumberFormatException.
                            if (ZacVersionUtil.zacCompare(ZacMVPApp.mvpApp.serviceVersion, appVersion) >= 0) {//显示小视频任务
                                zacControlView(true);
                            } else {// 显示功能性主页面
                                zacControlView(false);
                            }

                            // Overrides the VISIBLE set by zacControlView(true): the more-services
                            // block shows only when the list is non-empty and "yincang" is unset
                            // at the time the response arrives.
                            if (response.getResult().getPersonalServiceVos() == null || response.getResult().getPersonalServiceVos().size() == 0) {
                                mLlMore.setVisibility(View.GONE);
                            } else {
                                boolean hide = SPUtils.getInstance().getBoolean("yincang");
                                if (hide) {
                                    mLlMore.setVisibility(View.GONE);
                                } else {
                                    mLlMore.setVisibility(View.VISIBLE);
                                }
                            }

                            // The get-money block is shown only when the server sends a non-empty
                            // mission URL.
                            if (response.getResult().getPersonalScoreInfoVo().getMissionUrl().isEmpty()) {
                                gMoney.setVisibility(View.GONE);
                            } else {
                                gMoney.setVisibility(View.VISIBLE);
                            }
                            ZacMineCenterBean.PersonalScoreInfoVoBean jinbiBean;
                            ZacMineCenterBean resultBean = response.getResult();
                            jinbiBean = resultBean.getPersonalScoreInfoVo();
                            // Scores are shown only to logged-in users; everyone else sees "-" in
                            // all three fields.
                            if (ZacMVPApp.mvpApp.isLogin) {
                                mTvJinrishouyi.setText(jinbiBean.getTodayScore() + "");
                                mTvLeijishouyi.setText(jinbiBean.getRemainScore() + "");
                                mTvKetixian.setText(jinbiBean.getCanWithDraw() + "");
                            } else {
                                mTvJinrishouyi.setText("-");
                                mTvLeijishouyi.setText("-");
                                mTvKetixian.setText("-");
                            }

                            // Taps do nothing when the transfer URL is empty. Otherwise its
                            // "{params}" marker is replaced with the zacSplitStr query, and the
                            // page opens in the web mission screen behind a login check.
                            mLlKetixian.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (!resultBean.getTransferUrl().isEmpty()) {
                                        String url = resultBean.getTransferUrl().replace("{params}", zacSplitStr().toString());
                                        zacOpenActivity("提现中心", url, true, true);
                                    }
                                }
                            });

                            // Builds the same bundle as the "任务中心" service item below. A
                            // logged-out user is sent to the login screen with this bundle.
                            mBtnMoney.setOnClickListener(v -> {
                                String url = jinbiBean.getMissionUrl().replace("{params}", zacSplitStr().toString());
                                Bundle bundle = new Bundle();
                                bundle.putString("title", "任务中心");
                                bundle.putString("url", url);
                                bundle.putBoolean("needGotoWeb", true);
                                if (ZacMVPApp.mvpApp.isLogin) {
                                    zacOpenActivity(ZacWebMissionActivity.class, bundle);
                                } else {
                                    zacOpenActivity(ZacLoginActivity.class, bundle);
                                }
                            });

                            //解析数据
                            List<ZacMineCenterBean.PersonalFreeVosBean> personalFreeVos = resultBean.getPersonalFreeVos();
                            List<ZacActiveQuickMultipleEntity> quickMultipleEntities = new ArrayList<>();
                            // Only responses with exactly one or two personalFreeVos entries
                            // produce rows; any other count leaves the activity list empty.
                            if (personalFreeVos.size() == 1) {
                                ZacActiveQuickMultipleEntity entity = new ZacActiveQuickMultipleEntity();

                                // A "BANNER" layout maps to item type BANNER and any other layout to ACTIVE.
                                if (personalFreeVos.get(0).getLayoutType().equals("BANNER")) {
                                    entity.setItemType(ZacActiveQuickMultipleEntity.BANNER);
                                } else {
                                    entity.setItemType(ZacActiveQuickMultipleEntity.ACTIVE);
                                }
                                List<ZacMineCenterBean.PersonalFreeVosBean.PersonalAreaVosBean> areaData = new ArrayList<>();
                                // Only areas whose jump type is in zacGetTypes are kept, so
                                // unsupported jump types never reach the adapter.
                                for (int i = 0; i < personalFreeVos.get(0).getPersonalAreaVos().size(); i++) {

                                    if (ZacZDataFactory.zacGetTypes().contains(personalFreeVos.get(0).getPersonalAreaVos().get(i).getJumpType())) {
                                        areaData.add(personalFreeVos.get(0).getPersonalAreaVos().get(i));
                                    }
                                }
                                // Item type 0 receives the filtered areas as banner data; any
                                // other type receives them as actives data.
                                if (entity.getItemType() == 0) entity.setBannerData(areaData); else entity.setActivesData(areaData);
                                quickMultipleEntities.add(entity);
                            }

                            // The entry whose layout is "BANNER" decides the order. In both orders
                            // the banner entity gets the server's area list unfiltered, while the
                            // other entity keeps only areas with a supported jump type.
                            if (personalFreeVos.size() == 2) {
                                entity1 = new ZacActiveQuickMultipleEntity();
                                entity2 = new ZacActiveQuickMultipleEntity();
                                if (personalFreeVos.get(0).getLayoutType().equals("BANNER")) {
                                    entity1.setItemType(ZacActiveQuickMultipleEntity.BANNER);
                                    entity2.setItemType(ZacActiveQuickMultipleEntity.ACTIVE);
                                    List<ZacMineCenterBean.PersonalFreeVosBean.PersonalAreaVosBean> areaData = new ArrayList<>();

                                    for (int i = 0; i < personalFreeVos.get(1).getPersonalAreaVos().size(); i++) {
                                        if (ZacZDataFactory.zacGetTypes().contains(personalFreeVos.get(1).getPersonalAreaVos().get(i).getJumpType())) {
                                            areaData.add(personalFreeVos.get(1).getPersonalAreaVos().get(i));
                                        }
                                    }
                                    entity1.setBannerData(personalFreeVos.get(0).getPersonalAreaVos());
                                    entity2.setActivesData(areaData);
                                } else {
                                    entity1.setItemType(ZacActiveQuickMultipleEntity.ACTIVE);
                                    entity2.setItemType(ZacActiveQuickMultipleEntity.BANNER);
                                    List<ZacMineCenterBean.PersonalFreeVosBean.PersonalAreaVosBean> areaData = new ArrayList<>();
                                    for (int i = 0; i < personalFreeVos.get(0).getPersonalAreaVos().size(); i++) {

                                        if (ZacZDataFactory.zacGetTypes().contains(personalFreeVos.get(0).getPersonalAreaVos().get(i).getJumpType())) {
                                            areaData.add(personalFreeVos.get(0).getPersonalAreaVos().get(i));
                                        }
                                    }
                                    entity1.setActivesData(areaData);
                                    entity2.setBannerData(personalFreeVos.get(1).getPersonalAreaVos());
                                }
                                quickMultipleEntities.add(entity1);
                                quickMultipleEntities.add(entity2);
                            }

                            // Walks backwards so that removing an entity does not shift the
                            // indexes still to be checked. Entity i lines up with
                            // personalFreeVos.get(i) in every case built above, so an entry with
                            // no areas drops its row. For example, with two entries where the
                            // second has zero areas, only entity1 is kept.
                            for (int i = quickMultipleEntities.size() - 1; i >= 0; i--) {
                                if (personalFreeVos.get(i).getPersonalAreaVos().size() == 0) {
                                    quickMultipleEntities.remove(i);
                                }
                            }

                            // A new adapter is set on each response instead of updating the
                            // existing one.
                            ZacMineActiveAdapter zacMineActiveAdapter = new ZacMineActiveAdapter(quickMultipleEntities);
                            mRvActive.setAdapter(zacMineActiveAdapter);
                            mRvActive.setLayoutManager(new LinearLayoutManager(mContext));

                            // Services are filtered by the same supported jump types as the areas.
                            // A null service list gives an empty grid.
                            List<ZacMineCenterBean.PersonalServiceVosBean> gengduofuwuList = new ArrayList<>();
                            if (resultBean.getPersonalServiceVos() != null) {
                                for (int i = 0; i < resultBean.getPersonalServiceVos().size(); i++) {
                                    if (ZacZDataFactory.zacGetTypes().contains(resultBean.getPersonalServiceVos().get(i).getJumpType())) {
                                        gengduofuwuList.add(resultBean.getPersonalServiceVos().get(i));
                                    }
                                }
                            }

                            ZacMineMenuAdapter adapter = new ZacMineMenuAdapter(R.layout.zac_listitem_mine_menu, gengduofuwuList);
                            mRvGengduofuwu.setAdapter(adapter);
                            mRvGengduofuwu.setLayoutManager(new GridLayoutManager(getContext(), 4));

                            adapter.setOnItemClickListener(new OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter baseAdapter, View view, int i) {
                                    // The position indexes the filtered list, which is the list
                                    // the adapter was built from.
                                    ZacMineCenterBean.PersonalServiceVosBean item = gengduofuwuList.get(i);

                                    // Titles are checked before jump types, so "小视频", "金币明细" and
                                    // "任务中心" are handled by name whatever jump type they carry.
                                    // Only "金币明细" and the default branch follow the item's
                                    // loginFlag, and only the value "YES" requires login.
                                    if (item.getTitle().equals("小视频")) {
                                        pageChange.change(1);
                                    } else if (item.getTitle().equals("金币明细")) {
                                        String url = item.getJumpUrl().replace("{params}", zacSplitStr().toString());
                                        zacOpenActivity(item.getTitle(), url, item.getLoginFlag().equals("YES"), true);
                                    } else if (item.getTitle().equals("任务中心")) {
                                        String url = jinbiBean.getMissionUrl().replace("{params}", zacSplitStr().toString());
                                        Bundle bundle = new Bundle();
                                        bundle.putString("title", "任务中心");
                                        bundle.putString("url", url);
                                        bundle.putBoolean("needGotoWeb", true);
                                        if (ZacMVPApp.mvpApp.isLogin) {
                                            zacOpenActivity(ZacWebMissionActivity.class, bundle);
                                        } else {
                                            zacOpenActivity(ZacLoginActivity.class, bundle);
                                        }
                                    } else if (item.getJumpType().equals("WEB_OUTSITE")) {
                                        Intent intent = new Intent();
                                        intent.setAction(Intent.ACTION_VIEW);
                                        Uri url = Uri.parse(item.getJumpUrl());
                                        intent.setData(url);
                                        startActivity(intent);

                                    } else {
                                        zacOpenActivity(item.getTitle(), item.getJumpUrl(), item.getLoginFlag().equals("YES"), true);
                                    }

                                }
                            });
                        } else if (response.getErrorCode().contains("9990")) {
                            // Error code 9990 refreshes the account id with the stored phone
                            // number and token. On success the new id is stored and zacGetIndex
                            // runs again; if 9991 comes back, the user is sent to login with a
                            // toast. Other error codes are dropped without any message.
                            zacAddSubscription(
                                    ZacServiceManager.getInstance().obtainRetrofitService(ZacAccountService.class).zacRefreshAccountId(
                                            new ZacRefreshAccountIdParams(ZacMVPApp.mvpApp.accountInfo.phoneNum,
                                                    ZacMVPApp.mvpApp.accountInfo.token).convert2RequestBody()), new ZacRxSubscriber<ZacBaseResponse<String>>() {
                                        @Override
                                        public void zacOnSuccess(ZacBaseResponse<String> response) {
                                            if (response.isSuccess()) {
                                                ZacMVPApp.mvpApp.accountInfo.setuId(response.getResult());
                                                zacGetIndex();
                                            } else if (response.getErrorCode().contains("9991")) {//拉登录
                                                zacOpenActivity(ZacLoginActivity.class);
                                                ToastUtils.showShort("登录失效，请您重新登录!");
                                            }
                                        }
                                    });
                        }
                    }
                });
    }

    /**
     * Builds the query that replaces "{params}" in server URLs. The aid part is added only when
     * userId is non-empty, so a URL ending in "{params}" becomes "…?appName=<APP_NAME>&aid=42" for
     * user 42, or "…?appName=<APP_NAME>" with no user.
     */
    private StringBuffer zacSplitStr() {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("?");
        stringBuffer.append("appName=");
        stringBuffer.append(ZacConstants.APP_NAME);
        if (!TextUtils.isEmpty(ZacMVPApp.mvpApp.accountInfo.userId)) {
            stringBuffer.append("&");
            stringBuffer.append("aid=");
            stringBuffer.append(ZacMVPApp.mvpApp.accountInfo.userId);
        }
        return stringBuffer;
    }

    /*** 控制视图显示*/
    private void zacControlView(boolean show) {
        if (show) {
            mImgRegister.setVisibility(View.VISIBLE);
            mRlVideo.setVisibility(View.VISIBLE);
            mLljinbi.setVisibility(View.GONE);
            mLlMore.setVisibility(View.VISIBLE);
            mRvActive.setVisibility(View.VISIBLE);
        } else {
            mImgRegister.setVisibility(View.INVISIBLE);
            mRlVideo.setVisibility(View.GONE);
            mLljinbi.setVisibility(View.GONE);
            mLlMore.setVisibility(View.GONE);
            mRvActive.setVisibility(View.GONE);
        }
    }

    /**
     * zacLogin decides whether login is needed. When it is and the user is logged out, the same
     * bundle goes to the login screen; otherwise it opens ZacWebMissionActivity.
     */
    private void zacOpenActivity(String title, String url, boolean zacLogin, boolean zacNeedGotoWeb) {

        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        bundle.putBoolean("needGotoWeb", zacNeedGotoWeb);
        if (zacLogin) {//需要登录
            if (ZacMVPApp.mvpApp.isLogin)
                zacOpenActivity(ZacWebMissionActivity.class, bundle);
            else
                zacOpenActivity(ZacLoginActivity.class, bundle);
        } else
            zacOpenActivity(ZacWebMissionActivity.class, bundle);
    }

    private void zacLogout() {

        // The server response is ignored: local logout happens in zacOnComplete.
        zacAddSubscription(ZacServiceManager.getInstance().obtainRetrofitService(ZacAccountService.class).zacLogout(new ZacBaseHeaderParams().convert2RequestBody()),
                new ZacRxSubscriber<ZacBaseResponse>() {

                    @Override
                    public void zacOnSuccess(ZacBaseResponse response) {
                    }

                    @Override
                    public void zacOnComplete() {
                        super.zacOnComplete();
                        // Clears the saved id, token and phone and the in-memory account, so the
                        // next onResume shows the logged-out panels. The "login_phone" key read in
                        // onResume is not among the keys cleared here.
                        SPUtils.getInstance().put("user_id", "");
                        SPUtils.getInstance().put("token", "");
                        SPUtils.getInstance().put("phone_num", "");
                        ZacMVPApp.mvpApp.isLogin = false;
                        ZacMVPApp.mvpApp.accountInfo.clear();
                        zacSetNoLoginData();
                    }
                });
    }

    /**
     * Shared logged-out state: shows the login prompt panel, resets the avatar to zac_ic_default
     * and puts "-" in all three score fields.
     */
    private void zacSetNoLoginData() {
        llLogined.setVisibility(View.GONE);
        llUnLogined.setVisibility(View.VISIBLE);
        mImgUser.setImageResource(R.mipmap.zac_ic_default);
        mTvJinrishouyi.setText("-");
        mTvLeijishouyi.setText("-");
        mTvKetixian.setText("-");
    }

    /**
     * The host passes its page switcher here; the "小视频" service calls it with 1.
     */
    public void zacSetPageChange(pageChange pageChange) {
        this.pageChange = pageChange;
    }

    public interface pageChange {
        void change(int pos);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
