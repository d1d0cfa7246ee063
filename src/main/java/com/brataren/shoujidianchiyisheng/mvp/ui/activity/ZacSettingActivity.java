/*
 * Runs the settings screen: each of the five switches writes its boolean to the default SPUtils
 * store as it toggles, and onResume reads them back along with the alarm label and the login state
 * held in ZacMVPApp.mvpApp. On each resume the header is first drawn from whatever profile is
 * cached, then zacGetUserInfo asks the server for a fresh profile and redraws through
 * zacSetUserInfo. While the profile type is NORMAL, that request repeats every 2 seconds, drawing
 * on the app-wide retryTimes counter. Logout and the version check each send one Retrofit request
 * and act only in their subscriber callbacks.
 */
package com.brataren.shoujidianchiyisheng.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.core.widget.RoundImageView;
import com.jess.arms.mvp.IPresenter;
import com.jess.arms.utils.ArmsUtils;
import com.brataren.shoujidianchiyisheng.R;
import com.brataren.shoujidianchiyisheng.ZacMVPApp;
import com.brataren.shoujidianchiyisheng.app.callback.ZacNotifyT;
import com.brataren.shoujidianchiyisheng.app.rx.ZacRxSubscriber;
import com.brataren.shoujidianchiyisheng.app.utils.ZacVersionUtil;
import com.brataren.shoujidianchiyisheng.app.utils.LogUtils;
import com.brataren.shoujidianchiyisheng.mvp.base.ZacVBBaseActivity;
import com.brataren.shoujidianchiyisheng.mvp.model.api.ZacServiceManager;
import com.brataren.shoujidianchiyisheng.mvp.model.api.service.ZacAccountService;
import com.brataren.shoujidianchiyisheng.mvp.model.entity.ZacBaseResponse;
import com.brataren.shoujidianchiyisheng.mvp.model.entity.account.ZacUserInfoBean;
import com.brataren.shoujidianchiyisheng.mvp.model.entity.minecenter.ZacUpdateBean;
import com.brataren.shoujidianchiyisheng.mvp.model.params.ZacBaseHeaderParams;
import com.brataren.shoujidianchiyisheng.mvp.model.params.ZacNoLoginParams;
import com.brataren.shoujidianchiyisheng.mvp.ui.view.ZacTitleBar;
import com.brataren.shoujidianchiyisheng.mvp.ui.widget.ZacLogoutPopwindow;
import com.brataren.shoujidianchiyisheng.mvp.ui.widget.ZacUpdateDialog;
import com.brataren.shoujidianchiyisheng.mvp.ui.widget.ZacVersionPopwindow;
import com.umeng.analytics.AnalyticsConfig;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

import org.simple.eventbus.EventBus;

/**
 * Views are injected by ZacSettingActivity_ViewBinding; zacInitPresenter returns null, so every
 * network call is made directly from this class through zacAddSubscription.
 */
public class ZacSettingActivity extends ZacVBBaseActivity {
    @BindView(R.id.titleBar)
    ZacTitleBar titleBar;
    @BindView(R.id.tv_infos)
    TextView tvInfos;
    @BindView(R.id.alertSwitch)
    Switch alertSwitch;
    @BindView(R.id.tvMobile)
    TextView tvMobile;
    @BindView(R.id.alarm)
    TextView alarm;
    @BindView(R.id.layoutAlarm)
    LinearLayout layoutAlarm;
    @BindView(R.id.lockSwitch)
    Switch lockSwitch;
    @BindView(R.id.modeSwitch)
    Switch modeSwitch;
    @BindView(R.id.windowSwitch)
    Switch windowSwitch;
    @BindView(R.id.startSwitch)
    Switch startSwitch;
    @BindView(R.id.layoutApplications)
    LinearLayout layoutApplications;
    @BindView(R.id.layoutFeedback)
    LinearLayout layoutFeedback;
    @BindView(R.id.layoutShare)
    LinearLayout layoutShare;
    @BindView(R.id.version)
    TextView version;
    @BindView(R.id.layoutVersion)
    LinearLayout layoutVersion;
    @BindView(R.id.banner_container)
    FrameLayout mBannerContainer;
    @BindView(R.id.userIcon)
    RoundImageView userIcon;
    @BindView(R.id.vipOpened)
    ImageView vipOpened;
    @BindView(R.id.userName)
    TextView userName;
    @BindView(R.id.tv_private1)
    TextView tv_private1;
    @BindView(R.id.tv_private2)
    TextView tv_private2;
    @BindView(R.id.tv_vip)
    TextView tv_vip;
    @BindView(R.id.imgUser)
    ImageView imgUser;
    @BindView(R.id.layoutVip)
    LinearLayout layoutVip;
    /**
     * Built in zacInitData; its notify callback is the only path shown here into zacLogout.
     */
    private ZacLogoutPopwindow logoutPopwindow;
    /**
     * Stays null until a zacGetUserInfo request succeeds; while it is null, zacSetUserInfo falls
     * back to ZacMVPApp.mvpApp.accountInfo.
     */
    private ZacUserInfoBean userInfo;
    /**
     * Formatted as yyyy-MM-dd and passed to ZacVipOpenActivity; it is reset to empty for
     * forever-VIP, non-VIP and logged-out states.
     */
    private String vipEndDate = "";
    private TTAdNative mTTAdNative;
    private ZacVersionPopwindow versionPopwindow;

    /**
     * Returns the layout resource used for this screen.
     */
    @Override
    public int zacInitView(@Nullable Bundle savedInstanceState) {
        return R.layout.zac_activity_setting;
    }


    /**
     * Wires the listeners once; the values they act on are loaded later in onResume, which runs
     * after this.
     */
    @Override
    public void zacInitData(@Nullable Bundle savedInstanceState) {

        LogUtils.zacLog6();
        LogUtils.zacLog7();
        LogUtils.zacLog8();
        LogUtils.zacLog9();
        LogUtils.zacLog10();

        titleBar.setTitle("设置");
        titleBar.setBackAble(this);

        // Each switch listener writes to SPUtils right away; because the listeners already exist
        // when onResume calls setChecked, restoring a different value fires them again and
        // rewrites the same value.
        alertSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SPUtils.getInstance().put("cdwctx", isChecked);

        });

        lockSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SPUtils.getInstance().put("cdsspdh", isChecked);

        });
        // Besides storing its state, this switch posts "opencztzl" or "closecztzl" on the default
        // EventBus, so subscribers elsewhere react; the default of true in onResume can cause an
        // "opencztzl" post on first display.
        modeSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SPUtils.getInstance().put("cdcztzl", isChecked);
            if(isChecked) EventBus.getDefault().post("opencztzl");
            else EventBus.getDefault().post("closecztzl");
        });
        windowSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SPUtils.getInstance().put("xfcljql", isChecked);
        });
        startSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SPUtils.getInstance().put("kjqd", isChecked);
        });
        layoutAlarm.setOnClickListener(v->{
            ArmsUtils.startActivity(new Intent(this, ZacAlarmSettingActivity.class));
        });
        layoutFeedback.setOnClickListener(v->{
            ArmsUtils.startActivity(new Intent(this, ZacFeedBackActivity.class));
        });
        // Shows the app name followed by "v" and the installed versionName, e.g. the name then
        // "v2.0.0".
        version.setText(getString(R.string.app_name)+"v"+AppUtils.getAppVersionName());

        tvInfos.setOnClickListener(v->{
        });
        tv_private1.setOnClickListener(v->{
            ArmsUtils.startActivity(new Intent(mContext,ZacWebActivity.class).putExtra("title","用户协议").putExtra("url","file:///android_asset/html/network.html"));
        });
        tv_private2.setOnClickListener(v->{
            ArmsUtils.startActivity(new Intent(mContext,ZacWebActivity.class).putExtra("title","隐私政策").putExtra("url","file:///android_asset/html/privacy.html"));
        });

        // 个人头像
        logoutPopwindow = new ZacLogoutPopwindow(mContext);
        // The Integer passed by the popup is ignored; any notify starts the logout request.
        logoutPopwindow.zacSetNotifyT(new ZacNotifyT<Integer>() {
            @Override
            public void zacNotify(Integer integer) {
                zacLogout();
            }
        });

        userIcon.setOnClickListener(userClickListener);
        userName.setOnClickListener(userClickListener);
        // A logged-in user opens the VIP screen with vipEndDate, unless the label reads "永久",
        // which zacSetUserInfo sets only for FOREVER_VIP; a logged-out user is sent to login
        // instead.
        layoutVip.setOnClickListener(v->{
           if(ZacMVPApp.mvpApp.isLogin){
               if(!TextUtils.equals("永久",tv_vip.getText()))
               startActivity(new Intent(mContext,ZacVipOpenActivity.class).putExtra("vipEndDate",vipEndDate));
           }else{
               startActivity(new Intent(mContext,ZacLoginActivity.class));
           }
        });
        versionPopwindow = new ZacVersionPopwindow(mContext);
        layoutVersion.setOnClickListener(v->{
            zacGetAppInfomations();
        });
        // Acts only when logged out; a tap while logged in does nothing.
        imgUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ZacMVPApp.mvpApp.isLogin) {
                    zacOpenActivity(ZacLoginActivity.class);
                }
            }
        });
    }

    /**
     * Shared by userIcon and userName: when logged in it shows the logout popup anchored to the
     * tapped view, otherwise it opens the login screen.
     */
    View.OnClickListener userClickListener=v -> {
        if (ZacMVPApp.mvpApp.isLogin) {
            logoutPopwindow.zacShowPop(v);
        }else{
            startActivity(new Intent(mContext,ZacLoginActivity.class));
        }
    };

    /**
     * Runs on every return to this screen, so changes made on the login, alarm or VIP screens show
     * up without rebuilding it.
     */
    @Override
    protected void onResume() {
        super.onResume();

        boolean alertSwitchState = SPUtils.getInstance().getBoolean("cdwctx", false);
        alertSwitch.setChecked(alertSwitchState);
        boolean lockSwitchState = SPUtils.getInstance().getBoolean("cdsspdh", false);
        lockSwitch.setChecked(lockSwitchState);
        // This switch defaults to on, while the other four default to off when no value has been
        // stored.
        boolean modeSwitchState = SPUtils.getInstance().getBoolean("cdcztzl", true);
        modeSwitch.setChecked(modeSwitchState);
        boolean windowSwitchState = SPUtils.getInstance().getBoolean("xfcljql", false);
        windowSwitch.setChecked(windowSwitchState);
        boolean startSwitchState = SPUtils.getInstance().getBoolean("kjqd", false);
        startSwitch.setChecked(startSwitchState);
        // The alarm label falls back to "无铃声" when "txsz" has never been written.
        String TXSZ = SPUtils.getInstance().getString("txsz", "无铃声");
        alarm.setText(TXSZ);
        if(ZacMVPApp.mvpApp.isLogin) {
            String phoneNum =ZacMVPApp.mvpApp.accountInfo.mobile;
            // Keeps the first three and last four characters, e.g. "13812345678" becomes
            // "138****5678".
            if (!TextUtils.isEmpty(phoneNum)) phoneNum = phoneNum.substring(0, 3) + "****" + phoneNum.substring(phoneNum.length() - 4, phoneNum.length());
            String headImgUrl = ZacMVPApp.mvpApp.accountInfo.avatar;
            tvMobile.setText(phoneNum);
            Glide.with(mContext).load(headImgUrl).into(imgUser);
        }else{
            tvMobile.setText("去登录");
            imgUser.setImageResource(R.mipmap.zac_ic_default);
        }

        // Draws the cached profile at once, then asks for a fresh one with no delay; the reply
        // redraws through zacSetUserInfo.
        zacSetUserInfo();
        zacGetUserInfo(0);


    }

    /**
     * Picks one of three states: logged out goes to zacNoLogin; logged in with no profile yet uses
     * accountInfo.phoneNum and defaults; logged in with a profile uses its avatar, its masked
     * mobile and a VIP label chosen by its type.
     */
    private void zacSetUserInfo() {
        if(ZacMVPApp.mvpApp.isLogin) {
            if(userInfo!=null){
                if(!TextUtils.isEmpty(userInfo.getHeadImg())){
                    Glide.with(mContext).load(userInfo.getHeadImg()).into(userIcon);
                }else{
                    userIcon.setImageResource(R.mipmap.zac_default_usericon);
                }

                String phoneNum = userInfo.getMobile();
                // Masks only numbers of exactly 11 characters; substring(7) keeps the last four.
                if(!TextUtils.isEmpty(phoneNum)&& phoneNum.length()==11) phoneNum = phoneNum.substring(0, 3) + "****" + phoneNum.substring(7);

                userName.setText(phoneNum);
                if(TextUtils.equals("VIP",userInfo.getType())){
                    vipOpened.setVisibility(View.VISIBLE);
                    // The expiry string is parsed with TimeUtils' default pattern and reformatted
                    // to yyyy-MM-dd; the same text is stored in vipEndDate.
                    String str = TimeUtils.date2String(TimeUtils.string2Date(userInfo.getVipExpireTime()),"yyyy-MM-dd");
                    tv_vip.setText(str+"到期");
                    vipEndDate = str;
                }else  if(TextUtils.equals("FOREVER_VIP",userInfo.getType())){
                    vipOpened.setVisibility(View.VISIBLE);
                    tv_vip.setText("永久");
                    vipEndDate = "";
                }else{
                    vipOpened.setVisibility(View.GONE);
                    tv_vip.setText("未开通");
                    vipEndDate = "";
                }
            }else{
                // Reads accountInfo.phoneNum, not the accountInfo.mobile field that onResume uses
                // for tvMobile.
                String phoneNum = ZacMVPApp.mvpApp.accountInfo.phoneNum;
                if(!TextUtils.isEmpty(phoneNum)&&phoneNum.length()==11) phoneNum = phoneNum.substring(0, 3) + "****" + phoneNum.substring(7);
                userName.setText(phoneNum);
                userIcon.setImageResource(R.mipmap.zac_default_usericon);
                vipOpened.setVisibility(View.GONE);
                tv_vip.setText("未开通");
                vipEndDate = "";
            }

        }else {
            zacNoLogin();
            vipEndDate = "";
        }
    }

    /**
     * Resets every login-dependent view to its logged-out look; zacLogout also calls it after
     * clearing credentials.
     */
    private void zacNoLogin() {
        tvMobile.setText("去登录");
        imgUser.setImageResource(R.mipmap.zac_ic_default);
        userIcon.setImageResource(R.mipmap.zac_default_usericon);
        userName.setText("未登录");
        vipOpened.setVisibility(View.GONE);
        tv_vip.setText("未开通");
    }

    @Override
    protected IPresenter zacInitPresenter() {
        return null;
    }

    /**
     * Waits delayTime seconds before the request: just(delayTime).delay(...) emits once, and
     * flatMap swaps that emission for the network call. It returns at once when logged out, which
     * also stops any polling after logout.
     */
    private void zacGetUserInfo(int delayTime){
        if(!ZacMVPApp.mvpApp.isLogin)return;
        zacAddSubscription(
                Observable.just(delayTime).delay(delayTime, TimeUnit.SECONDS)
                        .flatMap(new Function<Integer, ObservableSource<ZacBaseResponse<ZacUserInfoBean>>>() {
                            @Override
                            public ObservableSource<ZacBaseResponse<ZacUserInfoBean>> apply(Integer integer) throws Exception {
                                return ZacServiceManager.getInstance()
                                        .obtainRetrofitService(ZacAccountService.class)
                                        .zacGetUserInfo(new ZacBaseHeaderParams().convert2RequestBody());
                            }
                        }),
                new ZacRxSubscriber<ZacBaseResponse<ZacUserInfoBean>>(){
                    @Override
                    public void zacOnSuccess(ZacBaseResponse<ZacUserInfoBean> response) {

                        // A response that is not successful changes nothing and schedules no
                        // retry.
                        if(response.isSuccess()){
                            userInfo = response.getResult();
                            zacSetUserInfo();


                            // keep polling while the account still reports NORMAL and retries remain
                            if(TextUtils.equals("NORMAL",userInfo.getType())){
                                ZacMVPApp.mvpApp.accountInfo.isVip = false;
                                // Each retry takes one from the shared counter; with retryTimes at
                                // 3, a NORMAL account gets 3 more requests 2 seconds apart, 4 in
                                // all.
                                if(ZacMVPApp.mvpApp.retryTimes>0){
                                    ZacMVPApp.mvpApp.retryTimes--;
                                    zacGetUserInfo(2);
                                }
                            }else{
                                // Any type other than NORMAL ends polling by zeroing the counter
                                // and marks the account as VIP.
                                ZacMVPApp.mvpApp.retryTimes = 0;
                                ZacMVPApp.mvpApp.accountInfo.isVip = true;

                            }
                        }
                    }

                    @Override
                    public void zacOnError(Throwable t) {
                        super.zacOnError(t);

                        // Errors draw on the same budget as NORMAL replies, so failures and
                        // non-VIP answers together use up retryTimes.
                        if(ZacMVPApp.mvpApp.retryTimes>0){
                            ZacMVPApp.mvpApp.retryTimes--;
                            zacGetUserInfo(2);
                        }
                    }
                }
        );
    }

    /**
     * Local state is cleared in zacOnComplete; zacOnSuccess is left empty.
     */
    private void zacLogout() {
        zacAddSubscription(
                ZacServiceManager.getInstance()
                        .obtainRetrofitService(ZacAccountService.class)
                        .zacLogout(new ZacBaseHeaderParams().convert2RequestBody())
                , new ZacRxSubscriber<ZacBaseResponse>(){
                    @Override
                    public void zacOnComplete() {
                        super.zacOnComplete();

                        // After the three stored keys are blanked and isLogin is false, later
                        // zacGetUserInfo calls return at once, and zacNoLogin redraws the header.
                        SPUtils.getInstance().put("user_id","");
                        SPUtils.getInstance().put("token","");
                        SPUtils.getInstance().put("phone_num","");
                        ZacMVPApp.mvpApp.isLogin = false;
                        ZacMVPApp.mvpApp.accountInfo.clear();

                        zacNoLogin();
                    }

                    @Override
                    public void zacOnSuccess(ZacBaseResponse response) {

                    }
                }
        );
    }

    /**
     * Sends the channel from AnalyticsConfig and, on success, compares the server version with the
     * installed versionName.
     */
    private void   zacGetAppInfomations () {
        ZacNoLoginParams params = new ZacNoLoginParams();
        params.setChannel(AnalyticsConfig.getChannel(this));

        zacAddSubscription(
                ZacServiceManager.getInstance()
                        .obtainRetrofitService(ZacAccountService.class).zacGetAppInfomations(params.convert2RequestBody())
                , new ZacRxSubscriber<ZacBaseResponse<ZacUpdateBean>>() {
                    @Override
                    public void zacOnSuccess(ZacBaseResponse<ZacUpdateBean> response) {

                        if (response.isSuccess()) {
                            ZacUpdateBean bean = response.getResult();
                            // A null server version ends handling silently, with no toast;
                            // otherwise the version is stored app-wide before the comparison.
                            if (bean.getVersionInfoVo().getVersion()  == null) return;
                            ZacMVPApp.mvpApp.serviceVersion = bean.getVersionInfoVo().getVersion();

                            // Compared part by part as integers, a missing part counting as 0, so
                            // "1.10" is above "1.9.3". Any other non-digit character makes
                            // ZacVersionUtil throw.
                            String currentV = AppUtils.getAppVersionName();

                            String tempV = bean.getVersionInfoVo().getVersion();
                            // A positive result means the server version is newer and opens the
                            // update dialog; equal versions, such as server "2.0" against
                            // installed "2.0.0", show the "已是最新版本" toast.
                            if (ZacVersionUtil.zacCompare(tempV, currentV) > 0) {
                                ZacUpdateDialog updateDialog = new ZacUpdateDialog(ZacSettingActivity.this);
                                updateDialog.setLink(bean.getVersionInfoVo().getLinkUrl());
                                updateDialog.setVersion(bean.getVersionInfoVo().getVersion());
                                updateDialog.isForce(bean.getVersionInfoVo().isForceUp());
                                updateDialog.setContent(bean.getVersionInfoVo().getContent());
                                updateDialog.show();
                            }else {
                                ToastUtils.showShort("已是最新版本");
                            }
                        }
                    }
                }
        );
    }
}
