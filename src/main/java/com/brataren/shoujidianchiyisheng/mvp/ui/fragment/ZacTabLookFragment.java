/*
 * Hosts a third-party short-video fragment under a title bar and, while a short-video mission is
 * pending, counts how many seconds the page is watched. When the fragment is shown again, resumed,
 * paused, hidden or destroyed, startTimer or a cancel runs. At 300 counted seconds the mission is
 * submitted to the server. A successful reply clears the stored mission type and shows the award.
 * An account-id error refreshes the id and submits again, and a login error sends the user to the
 * login screen. The pending mission is shared through SPUtils keys mission_type and mission_id.
 */
package com.brataren.shoujidianchiyisheng.mvp.ui.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.mvp.IPresenter;
import com.brataren.shoujidianchiyisheng.R;
import com.brataren.shoujidianchiyisheng.ZacConstants;
import com.brataren.shoujidianchiyisheng.ZacMVPApp;
import com.brataren.shoujidianchiyisheng.app.rx.ZacRxSubscriber;
import com.brataren.shoujidianchiyisheng.app.utils.LogUtils;
import com.brataren.shoujidianchiyisheng.app.utils.ZacAESUtil;
import com.brataren.shoujidianchiyisheng.app.utils.ZacJsonUtil;
import com.brataren.shoujidianchiyisheng.mvp.base.ZacVBBaseActivity;
import com.brataren.shoujidianchiyisheng.mvp.base.ZacVBBaseFragment;
import com.brataren.shoujidianchiyisheng.mvp.model.api.ZacServiceManager;
import com.brataren.shoujidianchiyisheng.mvp.model.api.service.ZacAccountService;
import com.brataren.shoujidianchiyisheng.mvp.model.api.service.ZacHandleService;
import com.brataren.shoujidianchiyisheng.mvp.model.api.service.ZacServiceManager3;
import com.brataren.shoujidianchiyisheng.mvp.model.entity.ZacBaseResponse;
import com.brataren.shoujidianchiyisheng.mvp.model.entity.minecenter.ZacMissionSubmitBean;
import com.brataren.shoujidianchiyisheng.mvp.model.params.ZacBaseHeaderParams;
import com.brataren.shoujidianchiyisheng.mvp.model.params.ZacMissionBodyParams;
import com.brataren.shoujidianchiyisheng.mvp.model.params.ZacRefreshAccountIdParams;
import com.brataren.shoujidianchiyisheng.mvp.ui.activity.ZacLoginActivity;
import com.brataren.shoujidianchiyisheng.mvp.ui.view.ZacTitleBar;
import com.brataren.shoujidianchiyisheng.mvp.ui.widget.ZacMissionOverDialog;
import com.draralio.sdk.ui.little.YLLittleVideoFragment;

import java.util.HashMap;
import java.util.Map;

public class ZacTabLookFragment extends ZacVBBaseFragment {

    @BindView(R.id.titleBar)
    ZacTitleBar mTitleBar;

    /**
     * Child video fragment; hidden, visible and destroy-view events are forwarded to it by hand.
     */
    private YLLittleVideoFragment fragment;

    private FragmentManager manager;

    private CountDownTimer mCountDownTimer;

    /**
     * Seconds counted in the current timer run; it is reset to 0 each time a new timer is started.
     */
    private int mCount = 0;

    /**
     * Latest value from onHiddenChanged; while true, startTimer only cancels.
     */
    private boolean mIsHidden = false;

    @Override
    protected IPresenter zacInitPresenter() {
        return null;
    }

    @Override
    protected int zacGetLayoutId() {
        return R.layout.zac_fragment_tab_clean;
    }

    @Override
    protected void zacInitData(@Nullable Bundle savedInstanceState) {
        LogUtils.zacLog6();
        LogUtils.zacLog7();
        LogUtils.zacLog8();
        LogUtils.zacLog9();
        LogUtils.zacLog10();
        mTitleBar.setTitle(getResources().getString(R.string.tab_c));
        fragment = YLLittleVideoFragment.newInstance();
        manager = getChildFragmentManager();
        // Places the video fragment in the look_look container through the child manager, so it
        // follows this fragment's lifecycle.
        manager.beginTransaction().replace(R.id.look_look, fragment).commit();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        fragment.onHiddenChanged(hidden);
        mIsHidden = hidden;
        // Showing the page starts a fresh count, and hiding it cancels the timer inside
        // startTimer.
        startTimer();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mCountDownTimer != null) {
            // Stops counting while paused; onResume starts a new run with the count back at 0.
            mCountDownTimer.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        startTimer();
    }

    /**
     * 开始定时器
     */
    private void startTimer() {
        if (mIsHidden) {
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            return;
        }

        // Counting happens only when the stored mission type is "DUANSHIPIN"; any other value,
        // including the default, starts no timer.
        if(TextUtils.equals("DUANSHIPIN", SPUtils.getInstance().getString("mission_type", "default_mission_type"))){
            mCount = 0;
            // Ticks about once per second for up to 360000 ms. The count reaches 300 at roughly
            // 300 s, before the 360 s end, so onFinish has nothing to do.
            mCountDownTimer = new CountDownTimer(360000, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    // For example, after the 300th tick mCount is 300, the label reads "300s", and
                    // the check below fires.
                    mCount++;
                    mTitleBar.setRightLabel(mCount + "s");
                    // The timer stops and its label is cleared when the mission is sent.
                    if (mCount == 300) {
                        cancel();
                        mTitleBar.setRightLabel("");
                        submitMission();
                    }
                }

                @Override
                public void onFinish() {
                }
            };
            mCountDownTimer.start();
        }
    }

    private void submitMission() {
        Map<String, Object> params = new HashMap<>();
        // The default value means no mission is pending, so nothing is sent.
        if (SPUtils.getInstance().getString("mission_type", "default_mission_type").equals("default_mission_type")) {
            return;
        }
        String missionId = SPUtils.getInstance().getString("mission_id");
        ZacMissionBodyParams bodyParams = new ZacMissionBodyParams(missionId);
        // In debug builds the body fields go in unencrypted and vs is "0". Otherwise vs holds the
        // body JSON encrypted with BODY_PWD.
        if (ZacMVPApp.mvpApp.isDebug) {
            params.put("vs", "0");
            params.putAll(bodyParams.convert2Map());
        } else {
            params.put("vs", ZacAESUtil.zacEncrypt(bodyParams.convert2Json(), ZacConstants.BODY_PWD));
        }
        // The header params are always encrypted with HEADER_PWD, and the subscription is tied to
        // this fragment through zacAddSubscription.
        zacAddSubscription(ZacServiceManager3.zacGetInstance().obtainRetrofitService(ZacHandleService.class)
                .zacSubmitMission(ZacConstants.APP_NAME, ZacAESUtil.zacEncrypt(new ZacBaseHeaderParams().convert2Json(), ZacConstants.HEADER_PWD), ZacJsonUtil.zacToBody(params)), new ZacRxSubscriber<ZacBaseResponse<ZacMissionSubmitBean>>() {
            @Override
            public void zacOnSuccess(ZacBaseResponse<ZacMissionSubmitBean> response) {
               if (response.isSuccess()) {
                    // Resetting the type stops a later timer run from counting or submitting the
                    // same mission again.
                    SPUtils.getInstance().put("mission_type", "default_mission_type");
                    // The dialog label is "+" followed by the award score, so a score of 50 shows
                    // "+50".
                    ZacMissionOverDialog missionOverDialog = new ZacMissionOverDialog((ZacVBBaseActivity) getActivity(), "+" + response.getResult().getAwardScore(), new ZacMissionOverDialog.IDialogListener() {
                        @Override
                        public void sure() {

                        }
                    });
                    missionOverDialog.show();
                } else if (response.getErrorCode().contains("9990")) {
                   zacAddSubscription(ZacServiceManager.getInstance().obtainRetrofitService(ZacAccountService.class)
                              .zacRefreshAccountId(new ZacRefreshAccountIdParams(ZacMVPApp.mvpApp.accountInfo.phoneNum, ZacMVPApp.mvpApp.accountInfo.token).convert2RequestBody()), new ZacRxSubscriber<ZacBaseResponse<String>>() {
                                        @Override
                                        public void zacOnSuccess(ZacBaseResponse<String> response) {
                                            if (response.isSuccess()) {
                                                // The new id is stored before submitMission is
                                                // called again, so the retry sends it.
                                                ZacMVPApp.mvpApp.accountInfo.setuId(response.getResult());
                                                submitMission();
                                            } else if (response.getErrorCode().contains("9991")){
                                                zacOpenActivity(ZacLoginActivity.class);
                                                ToastUtils.showShort("登录失效，请您重新登录!");
                                            }
                                        }
                                   });
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The child fragment is told its view is gone, and the timer is cancelled so that no tick
        // touches the destroyed title bar.
        if (fragment != null)
            fragment.onDestroyView();
        if (null != mCountDownTimer) {
            mCountDownTimer.cancel();
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Passes visibility to the video fragment, which must already exist from zacInitData.
        fragment.setUserVisibleHint(isVisibleToUser);
    }
}
