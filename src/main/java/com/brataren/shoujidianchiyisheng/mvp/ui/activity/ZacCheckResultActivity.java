/*
 * Builds the result screen from the Intent extras. If the stored mission type is the one the task
 * centre links to this tool's title, the page reports the mission and shows its award. A reply
 * whose error code contains "9990" makes it refresh the account id and report again, and "9991"
 * sends the user to the login page. Success resets the stored type, so later visits report
 * nothing.
 */
package com.brataren.shoujidianchiyisheng.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.brataren.shoujidianchiyisheng.R;
import com.brataren.shoujidianchiyisheng.ZacConstants;
import com.brataren.shoujidianchiyisheng.ZacMVPApp;
import com.brataren.shoujidianchiyisheng.app.rx.ZacRxSubscriber;
import com.brataren.shoujidianchiyisheng.app.utils.ZacAESUtil;
import com.brataren.shoujidianchiyisheng.app.utils.ZacJsonUtil;
import com.brataren.shoujidianchiyisheng.mvp.base.ZacVBBaseActivity;
import com.brataren.shoujidianchiyisheng.mvp.model.api.ZacServiceManager;
import com.brataren.shoujidianchiyisheng.mvp.model.api.service.ZacAccountService;
import com.brataren.shoujidianchiyisheng.mvp.model.api.service.ZacHandleService;
import com.brataren.shoujidianchiyisheng.mvp.model.api.service.ZacServiceManager3;
import com.brataren.shoujidianchiyisheng.mvp.model.entity.ZacBaseResponse;
import com.brataren.shoujidianchiyisheng.mvp.model.entity.minecenter.ZacMissionSubmitBean;
import com.brataren.shoujidianchiyisheng.mvp.model.params.ZacBaseHeaderParams;
import com.brataren.shoujidianchiyisheng.mvp.model.params.ZacMissionBodyParams;
import com.brataren.shoujidianchiyisheng.mvp.model.params.ZacRefreshAccountIdParams;
import com.brataren.shoujidianchiyisheng.mvp.ui.view.ZacTitleBar;
import com.brataren.shoujidianchiyisheng.mvp.ui.widget.ZacMissionOverDialog;
import com.jess.arms.mvp.IPresenter;

import java.util.HashMap;
import java.util.Map;

/**
 * The page every tool opens when it finishes: what was done (extra "title") and, from the speed
 * test, its figures. When the task centre sent the user to this tool (stored "mission_type"), the
 * mission is reported and its award shown.
 */
public class ZacCheckResultActivity extends ZacVBBaseActivity {

    /** Tool title and the task centre's jump type for it. */
    private static final String[][] JUMP_TYPES = {{"手机检测", ZacConstants.SHOUJIJIANCE},
            {"网络增强", ZacConstants.WANGLUOZENGQIANG}, {"网络测速", ZacConstants.CEWANGLUO},
            {"一键降温", ZacConstants.YIJIANJIANGWEN}, {"电池修复", ZacConstants.DIANCHIXIUFU},
            {"垃圾清理", ZacConstants.LAJIQINGLI}, {"系统优化", ZacConstants.XITONGYOUHUA}};

    @Override
    protected int zacInitView(@Nullable Bundle savedInstanceState) {
        return R.layout.zac_activity_check_result;
    }

    @Override
    protected IPresenter zacInitPresenter() {
        return null;
    }

    @Override
    protected void zacInitData(@Nullable Bundle savedInstanceState) {
        // The title drives the bar, the result text and the mission match; with no title extra, no
        // entry of JUMP_TYPES matches, so nothing is reported.
        String title = getIntent().getStringExtra("title");
        ZacTitleBar titleBar = findViewById(R.id.titleBar);
        titleBar.setTitle(title);
        titleBar.setBackAble(this);
        ((TextView) findViewById(R.id.tvResult)).setText(title + "完成");
        // Only the speed test passes "delay". When it is present the speed row is shown, and each
        // figure is its value followed by its unit extra, e.g. "12.5" and "MB/s" give 最快速率
        // 12.5MB/s.
        String delay = getIntent().getStringExtra("delay");
        if (delay != null) {
            findViewById(R.id.llSpeed).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tvDelay)).setText("网络延迟\n" + delay + "ms");
            ((TextView) findViewById(R.id.tvMaxSpeed)).setText("最快速率\n" + getIntent().getStringExtra("maxSpeed") + getIntent().getStringExtra("maxSpeedUnit"));
            ((TextView) findViewById(R.id.tvAverageSpeed)).setText("平均速度\n" + getIntent().getStringExtra("averageSpeed") + getIntent().getStringExtra("averageSpeedUnit"));
        }
        // Titles in JUMP_TYPES are distinct, so at most one entry matches and the mission is
        // reported at most once per opening. Both title and stored type must match, so finishing a
        // different tool leaves the pending mission alone.
        String missionType = SPUtils.getInstance().getString("mission_type", ZacConstants.DEFAULT_MISSION_TYPE);
        for (String[] jump : JUMP_TYPES) {
            if (jump[0].equals(title) && jump[1].equals(missionType)) {
                zacSubmitMission();
            }
        }
    }

    /** Reported as ZacTabLookFragment reports its mission: "9990" refreshes the account id and retries. */
    private void zacSubmitMission() {
        Map<String, Object> params = new HashMap<>();
        // The mission id is read from the same preferences as mission_type.
        ZacMissionBodyParams bodyParams = new ZacMissionBodyParams(SPUtils.getInstance().getString("mission_id"));
        // In debug the fields go as plain entries beside vs "0". Otherwise the body's JSON is
        // encrypted with BODY_PWD and sent alone under vs.
        if (ZacMVPApp.mvpApp.isDebug) {
            params.put("vs", "0");
            params.putAll(bodyParams.convert2Map());
        } else {
            params.put("vs", ZacAESUtil.zacEncrypt(bodyParams.convert2Json(), ZacConstants.BODY_PWD));
        }
        // The header argument is a fresh ZacBaseHeaderParams, whose fields read the account info
        // when built, so a retry after a refresh sends that info as it stands then. It is
        // encrypted with HEADER_PWD.
        zacAddSubscription(ZacServiceManager3.zacGetInstance().obtainRetrofitService(ZacHandleService.class)
                .zacSubmitMission(ZacConstants.APP_NAME, ZacAESUtil.zacEncrypt(new ZacBaseHeaderParams().convert2Json(), ZacConstants.HEADER_PWD), ZacJsonUtil.zacToBody(params)), new ZacRxSubscriber<ZacBaseResponse<ZacMissionSubmitBean>>() {
            @Override
            public void zacOnSuccess(ZacBaseResponse<ZacMissionSubmitBean> response) {
                if (response.isSuccess()) {
                    // Resetting the type to the default keeps later result pages from reporting
                    // the same mission again.
                    SPUtils.getInstance().put("mission_type", ZacConstants.DEFAULT_MISSION_TYPE);
                    // The award shows as e.g. "+50"; closing the dialog does nothing more.
                    new ZacMissionOverDialog(ZacCheckResultActivity.this, "+" + response.getResult().getAwardScore(), () -> {
                    }).show();
                } else if (response.getErrorCode().contains("9990")) {
                    // Refreshes the account id with the stored phone number and token. On success
                    // the new id is stored and zacSubmitMission runs again, rebuilding both params
                    // and header.
                    zacAddSubscription(ZacServiceManager.getInstance().obtainRetrofitService(ZacAccountService.class)
                            .zacRefreshAccountId(new ZacRefreshAccountIdParams(ZacMVPApp.mvpApp.accountInfo.phoneNum, ZacMVPApp.mvpApp.accountInfo.token).convert2RequestBody()), new ZacRxSubscriber<ZacBaseResponse<String>>() {
                        @Override
                        public void zacOnSuccess(ZacBaseResponse<String> refresh) {
                            if (refresh.isSuccess()) {
                                ZacMVPApp.mvpApp.accountInfo.setuId(refresh.getResult());
                                zacSubmitMission();
                            } else if (refresh.getErrorCode().contains("9991")) {
                                // A "9991" reply means the stored login no longer works, so the
                                // user is sent to log in. Any other refresh failure, like any
                                // other submit error, ends here with no message.
                                zacOpenActivity(ZacLoginActivity.class);
                                ToastUtils.showShort("登录失效，请您重新登录!");
                            }
                        }
                    });
                }
            }
        });
    }
}
