/*
 * Hosts a four-tab bottom navigation screen in which a RadioGroup, plus a separate llZhuanqian
 * row, chooses which of four fragments shows in layoutFragment. Each switch hides the current
 * fragment and shows or adds the chosen one, with currentTabPosition as the shared index that also
 * survives recreation. zacInitData sets this up once after views are bound, and also loads an
 * interstitial ad model, registers a share callback and starts a server version check that may
 * show an update dialog. While logged in, each resume fetches the profile, refreshing the account
 * id first when the error code contains 9990. EventBus messages switch tabs, toggle notifications
 * and open login.
 */
package com.brataren.shoujidianchiyisheng.mvp.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.mvp.IPresenter;
import com.jess.arms.utils.ArmsUtils;
import com.brataren.shoujidianchiyisheng.R;
import com.brataren.shoujidianchiyisheng.ZacMVPApp;
import com.brataren.shoujidianchiyisheng.app.rx.ZacRxSubscriber;
import com.brataren.shoujidianchiyisheng.app.utils.ZacVersionUtil;
import com.brataren.shoujidianchiyisheng.app.utils.LogUtils;
import com.brataren.shoujidianchiyisheng.mvp.base.ZacVBBaseActivity;
import com.brataren.shoujidianchiyisheng.mvp.model.advance.ZacInsertAdModel;
import com.brataren.shoujidianchiyisheng.mvp.model.api.ZacServiceManager;
import com.brataren.shoujidianchiyisheng.mvp.model.api.service.ZacAccountService;
import com.brataren.shoujidianchiyisheng.mvp.model.entity.ZacBaseResponse;
import com.brataren.shoujidianchiyisheng.mvp.model.entity.account.ZacUserInfoBean;
import com.brataren.shoujidianchiyisheng.mvp.model.entity.minecenter.ZacUpdateBean;
import com.brataren.shoujidianchiyisheng.mvp.model.event.ZacBatteryInfoEvent;
import com.brataren.shoujidianchiyisheng.mvp.model.event.ZacGoLoginEvent;
import com.brataren.shoujidianchiyisheng.mvp.model.event.ZacMissionEvent;
import com.brataren.shoujidianchiyisheng.mvp.model.params.ZacBaseHeaderParams;
import com.brataren.shoujidianchiyisheng.mvp.model.params.ZacNoLoginParams;
import com.brataren.shoujidianchiyisheng.mvp.model.params.ZacRefreshAccountIdParams;
import com.brataren.shoujidianchiyisheng.mvp.ui.fragment.ZacTabHomeFragment;
import com.brataren.shoujidianchiyisheng.mvp.ui.fragment.ZacTabLookFragment;
import com.brataren.shoujidianchiyisheng.mvp.ui.fragment.ZacTabMineFragment;
import com.brataren.shoujidianchiyisheng.mvp.ui.fragment.ZacTabMoneyFragment;
import com.brataren.shoujidianchiyisheng.mvp.ui.view.ZacCleaningView;
import com.brataren.shoujidianchiyisheng.mvp.ui.widget.ZacUpdateDialog;
import com.umeng.analytics.AnalyticsConfig;
import com.draralio.sdk.data.entity.MediaInfo;
import com.draralio.sdk.ui.configs.YLUIConfig;
import com.draralio.sdk.ui.configs.callback.ShareCallback;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class ZacMainActivity extends ZacVBBaseActivity implements RadioGroup.OnCheckedChangeListener {
    /**
     * Static reference set in zacInitData; the event handlers below use it as the Context when
     * they start the login activity.
     */
    public static ZacMainActivity mainActivity;
    @BindView(R.id.layout_fragment)
    FrameLayout layoutFragment;
    @BindView(R.id.tab_radio_a)
    RadioButton tabRadioA;
    @BindView(R.id.tab_radio_b)
    RadioButton tabRadioB;
    @BindView(R.id.tab_radio_c)
    RadioButton tabRadioC;
    @BindView(R.id.tab_radio_d)
    RadioButton tabRadioD;
    @BindView(R.id.tab_group)
    RadioGroup tabGroup;
    @BindView(R.id.red_point_a)
    TextView redPointA;
    @BindView(R.id.red_point_b)
    TextView redPointB;
    @BindView(R.id.red_point_c)
    TextView redPointC;
    @BindView(R.id.red_point_d)
    TextView redPointD;
    @BindView(R.id.rl_bottomview)
    RelativeLayout rlBottomview;
    @BindView(R.id.main_frame)
    FrameLayout mainFrame;
    @BindView(R.id.layout_main)
    FrameLayout layoutMain;
    @BindView(R.id.img_bottom)
    ImageView imgBottom;
    @BindView(R.id.cleaningView)
    ZacCleaningView cleaningView;
    @BindView(R.id.line_tab)
    View lineTab;

    @BindView(R.id.ll_zhuanqian)
    LinearLayout llZhuanqian;

    private FragmentManager mFragmentManager;
    private ZacInsertAdModel mInsertAdModel;
    private FragmentTransaction ft;
    /**
     * View ids of the four tab buttons in tab order, so indexOf(checkedId) in onCheckedChanged
     * turns a checked button back into a tab index 0 to 3.
     */
    private List<Integer> radioIds;
    /**
     * Written by refreshUserId: true after a successful account-id refresh response, false when
     * the app is not logged in.
     */
    boolean isSuccess = false;
    private boolean mOpenAd = true;

    /**
     * No presenter is created; this screen calls its services directly through zacAddSubscription.
     */
    @Override
    protected IPresenter zacInitPresenter() {
        return null;
    }

    @Override
    public int zacInitView(@Nullable Bundle savedInstanceState) {
        return R.layout.zac_activity_main;
    }

    @Override
    public void zacShowLoading() {

    }

    @SuppressLint("WrongConstant")
    @Override
    public void zacInitData(@Nullable Bundle savedInstanceState) {
        LogUtils.zacLog1();
        LogUtils.zacLog2();
        LogUtils.zacLog3();
        LogUtils.zacLog4();
        LogUtils.zacLog5();
        // Registered before the tabs are built so the subscriber methods below can receive events;
        // onDestroy unregisters it before anything else.
        EventBus.getDefault().register(this);
        // The ad model is loaded here and its cache cleared in onDestroy.
        mInsertAdModel =new ZacInsertAdModel(this);
        mInsertAdModel.load();

        TranslateAnimation translateAnimation = (TranslateAnimation) AnimationUtils.loadAnimation(this, R.anim.zac_translate_anim);
        imgBottom.startAnimation(translateAnimation);

        mainActivity = this;
        // The saved flag under key cdcztzl defaults to true, so notifications open on a first run
        // unless false was stored.
        if (SPUtils.getInstance().getBoolean("cdcztzl", true))
            openNotification();

        mFragmentManager = getSupportFragmentManager();
        radioIds = new ArrayList<>();
        // Fresh instances are made on every call; after recreation the loop further down swaps in
        // the ones the FragmentManager restored by tag, so this array, radioIds and FRAGMENT_TAG
        // must stay index-aligned.
        tabFragments[0] = new ZacTabHomeFragment();
        tabFragments[1] = new ZacTabMoneyFragment();
        tabFragments[2] = new ZacTabLookFragment();
        tabFragments[3] = new ZacTabMineFragment();
        radioIds.add(tabRadioA.getId());
        radioIds.add(tabRadioB.getId());
        radioIds.add(tabRadioC.getId());
        radioIds.add(tabRadioD.getId());

        if (!mOpenAd) {
            currentTabPosition = getIntent().getIntExtra("position", 0);
        }
        // The initial button is checked before the listener is attached, so this does not run
        // onCheckedChanged; the first fragment is added by the transaction below instead.
        tabGroup.check(radioIds.get(currentTabPosition));
        tabGroup.setOnCheckedChangeListener(this);
        redPoints[0] = redPointA;
        redPoints[1] = redPointB;
        redPoints[2] = redPointC;
        redPoints[3] = redPointD;
        // The third tab button is hidden only when the saved yincang flag is true; with no saved
        // value it stays visible.
        if (SPUtils.getInstance().getBoolean("yincang")) {
            tabRadioC.setVisibility(View.GONE);
        } else {
            tabRadioC.setVisibility(View.VISIBLE);
        }


        ft = mFragmentManager.beginTransaction();
        // On a fresh start only the current tab's fragment is added; the others are added the
        // first time their tab is chosen. commitAllowingStateLoss keeps the commit from throwing
        // if state was already saved.
        if (savedInstanceState == null) {
            ft.add(layoutFragment.getId(), tabFragments[currentTabPosition], FRAGMENT_TAG[currentTabPosition]);
            ft.commitAllowingStateLoss();
        } else {
            // After recreation the saved index wins, and each fragment the manager restored is put
            // back into the array and shown or hidden to match it; tabs never opened keep the new
            // instances created above.
            currentTabPosition = savedInstanceState.getInt(TAB_POSITION, 0);
            for (int i = 0; i < tabFragments.length; i++) {
                if (mFragmentManager.findFragmentByTag(FRAGMENT_TAG[i]) != null) {
                    tabFragments[i] = mFragmentManager.findFragmentByTag(FRAGMENT_TAG[i]);
                    if (i == currentTabPosition) {
                        ft.show(tabFragments[i]);
                    } else {
                        ft.hide(tabFragments[i]);
                    }
                }
            }
            ft.commitAllowingStateLoss();
        }

        zacGetAppInfomations();


        ((ZacTabMineFragment) tabFragments[3]).zacSetPageChange(new ZacTabMineFragment.pageChange() {
            @Override
            public void change(int pos) {
                tabRadioC.setChecked(true);
            }
        });


        // The share callback toasts the H5 link and then opens the share chooser with it;
        // onDestroy unregisters it.
        YLUIConfig.getInstance().registerShareCallBack(new ShareCallback() {
            @Override
            public void onShare(Context context, MediaInfo info) {
                ToastUtils.showShort(info.getH5_url());
                zacVideoShare(info.getH5_url());
            }
        });

        //点击后切换到第二个标签页
        llZhuanqian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setChecked runs onCheckedChanged at once, which leaves this row selected because
                // the index is 1 and moves currentTabPosition to 1, so the block below switches
                // only when that listener did not.
                llZhuanqian.setSelected(true);

                tabRadioB.setChecked(true);
                if (currentTabPosition != 1) {
                    FragmentTransaction ft = mFragmentManager.beginTransaction();
                    if (tabFragments[1].isAdded()) {
                        ft.hide(tabFragments[currentTabPosition]).show(tabFragments[1]).commitAllowingStateLoss();
                    } else {
                        ft.hide(tabFragments[currentTabPosition]).add(layoutFragment.getId(), tabFragments[1], FRAGMENT_TAG[1]).commitAllowingStateLoss();
                    }
                    currentTabPosition = 1;
                }


            }
        });

    }

    /**
     * Sends the given text through an ACTION_SEND chooser as text/plain, using share as both
     * subject and chooser title.
     */
    public void zacVideoShare(String videoPath) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, "share");
        intent.putExtra(Intent.EXTRA_TEXT, videoPath);
        startActivity(Intent.createChooser(intent, "share"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The profile is refetched on every resume, but only while the app-wide login flag is set.
        if (ZacMVPApp.mvpApp.isLogin) {
            zacGetUserInfo();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops events arriving during teardown; the ad cache
        // and the share callback are released afterwards.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        mInsertAdModel.clearCache();
        YLUIConfig.getInstance().unRegisterShareCallBack();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Maps the checked button id to its tab index; any tab other than the second clears the
        // llZhuanqian selection.
        int index = radioIds.indexOf(checkedId);
        if (index != 1) {
            llZhuanqian.setSelected(false);
        }
        // One transaction hides the current fragment and shows the target, adding it under its tag
        // on first use; for example going from tab 0 to an unopened tab 2 hides fragment_A and
        // adds fragment_C.
        if (currentTabPosition != index) {
            FragmentTransaction ft = mFragmentManager.beginTransaction();
            if (tabFragments[index].isAdded()) {
                ft.hide(tabFragments[currentTabPosition]).show(tabFragments[index]).commitAllowingStateLoss();
            } else {
                ft.hide(tabFragments[currentTabPosition]).add(layoutFragment.getId(), tabFragments[index], FRAGMENT_TAG[index]).commitAllowingStateLoss();
            }
            currentTabPosition = index;
        }
    }

    /**
     * Indexed 0 to 3 in the same order as radioIds and FRAGMENT_TAG.
     */
    private Fragment[] tabFragments = new Fragment[4];
    /**
     * Red-dot badges for the four tabs, in tab order.
     */
    private TextView[] redPoints = new TextView[4];
    /**
     * The tags let zacInitData find restored fragments after the activity is recreated.
     */
    private final String[] FRAGMENT_TAG = {"fragment_A", "fragment_B", "fragment_C", "fragment_D"};
    /**
     * Index of the tab whose fragment is visible; starts at 0 and is saved under TAB_POSITION.
     */
    private int currentTabPosition = 0;
    private final static String TAB_POSITION = "tab_position";

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so zacInitData can show the same tab after recreation.
        outState.putInt(TAB_POSITION, currentTabPosition);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go only to the fragment of the visible tab.
        tabFragments[currentTabPosition].onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Packs the three readings into a ZacBatteryInfoEvent and posts it on the default EventBus for
     * whichever subscribers are registered; no view is touched here.
     */
    public void zacBatteryInfoChanged(int currentBattery, int voltage, int temperature) {
        ZacBatteryInfoEvent batteryInfoEvent = new ZacBatteryInfoEvent();
        batteryInfoEvent.setCurrentBattery(currentBattery);
        batteryInfoEvent.setVoltage(voltage);
        batteryInfoEvent.setTemperature(temperature);
        EventBus.getDefault().post(batteryInfoEvent);
    }


    @Subscriber
    public boolean refreshUserId() {
        if (ZacMVPApp.mvpApp.isLogin) {
            zacAddSubscription(ZacServiceManager.getInstance().obtainRetrofitService(ZacAccountService.class)
                    .zacRefreshAccountId(new ZacRefreshAccountIdParams(ZacMVPApp.mvpApp.accountInfo.phoneNum, ZacMVPApp.mvpApp.accountInfo.token).convert2RequestBody()), new ZacRxSubscriber<ZacBaseResponse<String>>() {
                @Override
                public void zacOnSuccess(ZacBaseResponse<String> response) {
                    if (response.isSuccess()) {
                        ZacMVPApp.mvpApp.accountInfo.setuId(response.getResult());
                        isSuccess = true;
                    }
                }
            });
        } else {
            isSuccess = false;
            ArmsUtils.startActivity(new Intent(mainActivity, ZacLoginActivity.class));
        }
        return isSuccess;
    }


    @Subscriber
    public void zacGoLoginPage(ZacGoLoginEvent goLoginEvent) {
        // Opens login on any ZacGoLoginEvent, whatever the event holds.
        ArmsUtils.startActivity(new Intent(mainActivity, ZacLoginActivity.class));
    }


    private void zacGetUserInfo() {
        // Profile request carrying only header params; a type of NORMAL clears isVip, any other
        // type sets it, and nickname, avatar and mobile are copied into the app-wide account info.
        zacAddSubscription(ZacServiceManager.getInstance().obtainRetrofitService(ZacAccountService.class).zacGetUserInfo(new ZacBaseHeaderParams().convert2RequestBody()), new ZacRxSubscriber<ZacBaseResponse<ZacUserInfoBean>>() {
            @Override
            public void zacOnSuccess(ZacBaseResponse<ZacUserInfoBean> response) {
                if (response.isSuccess()) {
                    ZacUserInfoBean tmp = response.getResult();
                    if (TextUtils.equals("NORMAL", tmp.getType()))
                        ZacMVPApp.mvpApp.accountInfo.isVip = false;
                    else
                        ZacMVPApp.mvpApp.accountInfo.isVip = true;
                    ZacMVPApp.mvpApp.accountInfo.nickName = tmp.getNickname();
                    ZacMVPApp.mvpApp.accountInfo.avatar = tmp.getHeadImg();
                    ZacMVPApp.mvpApp.accountInfo.mobile = tmp.getMobile();
                } else {

                    // An error code containing 9990 triggers an account-id refresh; if it succeeds
                    // the new id is stored and the profile fetched again, a refresh error
                    // containing 9991 opens login with a toast, and other errors are ignored.
                    if (response.getErrorCode().contains("9990")) {
                        zacAddSubscription(ZacServiceManager.getInstance().obtainRetrofitService(ZacAccountService.class)
                                .zacRefreshAccountId(new ZacRefreshAccountIdParams(ZacMVPApp.mvpApp.accountInfo.phoneNum, ZacMVPApp.mvpApp.accountInfo.token).convert2RequestBody()), new ZacRxSubscriber<ZacBaseResponse<String>>() {
                            @Override
                            public void zacOnSuccess(ZacBaseResponse<String> response) {
                                if (response.isSuccess()) {
                                    ZacMVPApp.mvpApp.accountInfo.setuId(response.getResult());
                                    zacGetUserInfo();
                                } else {
                                    if (response.getErrorCode().contains("9991")) {
                                        zacOpenActivity(ZacLoginActivity.class);
                                        ToastUtils.showShort("登录失效，请您重新登录!");
                                    }

                                }
                            }
                        });
                    }
                }
            }
        });
    }

    private void zacGetAppInfomations() {
        ZacNoLoginParams noLoginParams = new ZacNoLoginParams();
        // The analytics channel is the only parameter sent.
        noLoginParams.setChannel(AnalyticsConfig.getChannel(this));
        zacAddSubscription(ZacServiceManager.getInstance().obtainRetrofitService(ZacAccountService.class).zacGetAppInfomations(noLoginParams.convert2RequestBody()), new ZacRxSubscriber<ZacBaseResponse<ZacUpdateBean>>() {
            @Override
            public void zacOnSuccess(ZacBaseResponse<ZacUpdateBean> response) {
                if (response.isSuccess()) {
                    ZacUpdateBean tmp = response.getResult();
                    // A null server version ends the check before the app-wide serviceVersion is
                    // touched.
                    if (tmp.getVersionInfoVo().getVersion() == null) {
                        return;
                    }
                    ZacMVPApp.mvpApp.serviceVersion = tmp.getVersionInfoVo().getVersion();
                    // Versions are compared part by part as integers, a missing part counting as 0.
                    // For example, installed 1.9.3 and server 1.10 differ first at 9 < 10, so the
                    // dialog shows.
                    String oldVersion = AppUtils.getAppVersionName();
                    String newVersion = tmp.getVersionInfoVo().getVersion();
                    if (ZacVersionUtil.zacCompare(newVersion, oldVersion) > 0) {
                        // No dialog for a version string equal to the one saved under this SP key.
                        if (!newVersion.equals(SPUtils.getInstance().getString("close_update_and_fuck_you"))) {
                            ZacUpdateDialog zacUpdateDialog = new ZacUpdateDialog(ZacMainActivity.this);
                            zacUpdateDialog.setLink(tmp.getVersionInfoVo().getLinkUrl());
                            zacUpdateDialog.setVersion(tmp.getVersionInfoVo().getVersion());
                            // The server's forced-update flag is handed to the dialog as is.
                            zacUpdateDialog.isForce(tmp.getVersionInfoVo().isForceUp());
                            zacUpdateDialog.setContent(tmp.getVersionInfoVo().getContent());
                            zacUpdateDialog.show();
                        }
                    }

                }
            }
        });
    }


    @Subscriber
    public void eventBus(String event) {
        // This branch does nothing. "closecztzl" (the Settings switch off) cancels all notifications.
        if (event.equals("register_success")) {

        }
        // Any String posted on EventBus reaches this method; only the exact strings opencztzl and
        // closecztzl have an effect.
        if (event.equals("opencztzl")) {
            openNotification();
        } else if (event.equals("closecztzl")) {
            cancelAllNotification();
        }
    }

    @Subscriber
    public void eventBus(ZacMissionEvent missionEvent) {
        // Positions 0 and 2 check their tab buttons; position 1 goes through the llZhuanqian click
        // handler so the row is marked selected too; other positions are ignored.
        if (missionEvent.getPosition() == 0) {
            tabRadioA.setChecked(true);
        } else if (missionEvent.getPosition() == 1) {
            llZhuanqian.callOnClick();
        } else if (missionEvent.getPosition() == 2) {
            tabRadioC.setChecked(true);
        }
    }


    /**
     * 按下键盘上返回按钮
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back starts the home screen instead of finishing this activity, so the tabs stay alive
        // in the background; other keys get default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent i = new Intent(Intent.ACTION_MAIN);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.addCategory(Intent.CATEGORY_HOME);
            startActivity(i);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
