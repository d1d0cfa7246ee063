/*
 * Runs a phone-number and SMS-code login screen. zacInitData wires the views, fills in the last
 * phone number from SharedPreferences and reads the optional "needGotoWeb" extras. The send-SMS
 * link posts a code request and starts a 60-second countdown when the server reports success. A
 * successful login chains into a user-info request, which fills the shared accountInfo on
 * ZacMVPApp and sets isLogin. The screen then either finishes or hands title and url on to
 * ZacWebMissionActivity, and one loading dialog covers both requests.
 */
package com.brataren.shoujidianchiyisheng.mvp.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.mvp.IPresenter;
import com.jess.arms.utils.ArmsUtils;
import com.brataren.shoujidianchiyisheng.R;
import com.brataren.shoujidianchiyisheng.ZacMVPApp;
import com.brataren.shoujidianchiyisheng.app.rx.ZacRxSubscriber;
import com.brataren.shoujidianchiyisheng.app.utils.LogUtils;
import com.brataren.shoujidianchiyisheng.mvp.base.ZacVBBaseActivity;
import com.brataren.shoujidianchiyisheng.mvp.model.api.ZacServiceManager;
import com.brataren.shoujidianchiyisheng.mvp.model.api.service.ZacAccountService;
import com.brataren.shoujidianchiyisheng.mvp.model.entity.ZacBaseResponse;
import com.brataren.shoujidianchiyisheng.mvp.model.entity.account.ZacLoginResultBean;
import com.brataren.shoujidianchiyisheng.mvp.model.entity.account.ZacUserInfoBean;
import com.brataren.shoujidianchiyisheng.mvp.model.event.ZacMissionOverEvent;
import com.brataren.shoujidianchiyisheng.mvp.model.params.ZacBaseHeaderParams;
import com.brataren.shoujidianchiyisheng.mvp.model.params.ZacIBaseParams;
import com.brataren.shoujidianchiyisheng.mvp.model.params.ZacPhoneNumInviteLoginParams;
import com.brataren.shoujidianchiyisheng.mvp.model.params.ZacPhoneNumLoginParams;
import com.brataren.shoujidianchiyisheng.mvp.model.params.ZacSendSmsCodeParams;
import com.brataren.shoujidianchiyisheng.mvp.ui.widget.ZacTimeCount;
import com.maning.library.MClearEditText;
import com.draralio.sdk.data.user.YLUser;

import okhttp3.RequestBody;

import org.simple.eventbus.EventBus;

/**
 * <pre>
 *     desc: 登录界面
 * </pre>
 */

public class ZacLoginActivity extends ZacVBBaseActivity {
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.et_phone)
    MClearEditText etPhone;
    @BindView(R.id.et_smscode)
    MClearEditText etSmscode;
    @BindView(R.id.tv_sendsms)
    TextView tvSendsms;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.tv_private1)
    TextView tvPrivate1;
    @BindView(R.id.tv_private2)
    TextView tvPrivate2;

    /**
     * Created again on each successful SMS request and drives the countdown shown on tvSendsms.
     */
    private ZacTimeCount mTimeCount;
    /**
     * Read from the launching intent; when true, title and url are forwarded to
     * ZacWebMissionActivity after login instead of simply finishing.
     */
    private boolean needGotoWeb = false;
    private String title, url,id;

    @Override
    protected void zacInitData(@Nullable Bundle savedInstanceState) {
        LogUtils.zacLog1();
        LogUtils.zacLog2();
        LogUtils.zacLog3();
        LogUtils.zacLog4();
        LogUtils.zacLog5();
        ivClose.setOnClickListener(view -> finish());
        // Starts disabled; the two text watchers below re-run zacChangeSubmitEnable on every edit,
        // so the button only turns on once both fields pass.
        btnSubmit.setEnabled(false);
        tvPrivate1.setOnClickListener(view -> ArmsUtils.startActivity(new Intent(mContext, ZacWebActivity.class).putExtra("title", "用户协议").putExtra("url", "file:///android_asset/html/network.html")));
        tvPrivate2.setOnClickListener(view -> ArmsUtils.startActivity(new Intent(mContext, ZacWebActivity.class).putExtra("title", "隐私政策").putExtra("url", "file:///android_asset/html/privacy.html")));
        tvSendsms.setOnClickListener(v -> {
            String phoneNum = etPhone.getText().toString();
            // Any 11-character text beginning with "1" passes, since no digit check is made; a
            // 10-character entry shows the toast and sends nothing.
            if (TextUtils.isEmpty(phoneNum) || phoneNum.length() != 11 || !phoneNum.startsWith("1")) {
                ToastUtils.showShort("请填写正确的手机号码");
            } else {
                zacSendSmsCode(phoneNum);
            }
        });
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both watchers call the same check, so editing either field re-evaluates the
                // button against both fields.
                zacChangeSubmitEnable();
            }
        });
        etSmscode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                zacChangeSubmitEnable();
            }
        });
        btnSubmit.setOnClickListener(v -> zacPhoneNumberLogin());
        // Fills in the number that zacPhoneNumberLogin saved before its last request, and moves
        // the cursor to the end of it.
        String phone = SPUtils.getInstance().getString("login_phone", "");
        etPhone.setText(phone);
        etPhone.setSelection(phone.length());
        needGotoWeb = getIntent().getBooleanExtra("needGotoWeb", false);
        if (needGotoWeb) {
            title = getIntent().getStringExtra("title");
            url = getIntent().getStringExtra("url");
        }
    }

    /**
     * Uses the same rules as zacPhoneNumberLogin: a phone number of 11 characters starting with
     * "1" and a code of exactly 6 characters. With a valid number and "12345", the button stays
     * off until a sixth character is typed.
     */
    private void zacChangeSubmitEnable() {
        String phone = etPhone.getText().toString();
        String smscode = etSmscode.getText().toString();
        if (phone.length() == 11 && phone.startsWith("1") && smscode.length() == 6) {
            btnSubmit.setEnabled(true);
        } else {
            btnSubmit.setEnabled(false);
        }
    }

    @Override
    protected int zacInitView(@Nullable Bundle savedInstanceState) {
        // Returns the layout id for this screen.
        return R.layout.zac_activity_login;
    }

    @Override
    protected IPresenter zacInitPresenter() {
        // Supplies no presenter; network calls go straight from this activity through
        // zacAddSubscription.
        return null;
    }


    /**
     * The loading dialog shown here is dismissed in zacOnComplete; if the response reports
     * failure, no countdown starts.
     */
    private void zacSendSmsCode(String phone) {
        zacShowLoading();
        RequestBody requestBody = new ZacSendSmsCodeParams(phone).convert2RequestBody();
        zacAddSubscription(ZacServiceManager.getInstance().obtainRetrofitService(ZacAccountService.class).zacSendSmsCode(requestBody), new ZacRxSubscriber<ZacBaseResponse>() {
            @Override
            public void zacOnSuccess(ZacBaseResponse zacBaseResponse) {
                if (zacBaseResponse.isSuccess()) {
                    zacSmsCountDown();
                }
            }

            @Override
            public void zacOnError(Throwable t) {
                super.zacOnError(t);
            }

            @Override
            public void zacOnComplete() {
                super.zacOnComplete();
                zacDismissLoading();
            }
        });
    }

    public void zacSmsCountDown() {
        // Runs 60000 ms in 1000 ms ticks, so 60 ticks, and the timer is given tvSendsms and this
        // activity.
        mTimeCount = new ZacTimeCount(60000L, 1000L, tvSendsms, this);
        mTimeCount.start();
    }

    /**
     * Returns the text after the first s1 and before the last s2, and the +1 assumes s1 is one
     * character long. For "ab#XY#c" with "#", start is 3 and end is 5, giving "XY". With a single
     * "#", as in "a#b", end 1 < start 2, so "" is returned. If s1 is absent, indexOf gives -1 and
     * start becomes 0.
     */
    public String zacSubString(String str, String s1, String s2) {
        int start = str.indexOf(s1) + 1;
        int end = str.lastIndexOf(s2);
        if (end < start) {
            return "";
        }
        return str.substring(start, end);
    }

    private void zacPhoneNumberLogin() {
        String marker = null;
        String inviteText = null;
        String inviteCode = "";
        // An invite code may come from the clipboard as "#code#" together with a "$marker$"
        ClipboardManager mClipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        if (!TextUtils.isEmpty(mClipboardManager.getText())) {
            String clipText = mClipboardManager.getText().toString();
            if (clipText.contains("#") && clipText.contains("$")) {
                // Collapses doubled delimiters first, so "##ab##" becomes "#ab#" and zacSubString
                // still yields "ab".
                clipText = clipText.replace("##", "#").replace("$$", "$");
                marker = zacSubString(clipText, "$", "$");
                inviteText = clipText;
            }
            // inviteText is set only when both delimiters were present. When they are not, marker is
            // still null, this test fails, and zacSubString is never called with null. Only this
            // exact marker value empties the clipboard, so the invite code is consumed once.
            if (TextUtils.equals("10160688862579310004", marker)) {
                ClipData mClipData = ClipData.newPlainText("Label", "");
                mClipboardManager.setPrimaryClip(mClipData);
                inviteCode = zacSubString(inviteText, "#", "#");
            }
        }
        // Validation comes after the clipboard step, so a matching clipboard is emptied even when
        // the phone or code then fails.
        String phone = etPhone.getText().toString();
        if (TextUtils.isEmpty(phone) || phone.length() != 11 || !phone.startsWith("1")) {
            ToastUtils.showShort("请填写正确的手机号码");
            return;
        }
        String smsCode = etSmscode.getText().toString();
        if (TextUtils.isEmpty(smsCode) || smsCode.length() != 6) {
            ToastUtils.showShort("请填写正确的验证码");
            return;
        }
        // Saved before the request, so the number is filled in next time even if login fails.
        SPUtils.getInstance().put("login_phone", phone);
        // Clearing userId lets zacOnComplete tell a successful login, which sets it again, from a
        // failed one.
        ZacMVPApp.mvpApp.accountInfo.userId = "";
        zacShowLoading();
        ZacIBaseParams loginParams;
        // An empty inviteCode selects the plain login params; otherwise the invite variant is used
        // with the code set on it.
        if (TextUtils.isEmpty(inviteCode)) {
            loginParams = new ZacPhoneNumLoginParams(phone, smsCode);
        } else {
            loginParams = new ZacPhoneNumInviteLoginParams(phone, smsCode);
            ((ZacPhoneNumInviteLoginParams) loginParams).setInviteCode(inviteCode);
        }
        RequestBody requestBody = loginParams.convert2RequestBody();
        // Both kinds of params go to the same zacVisitorLogin call; only the request body differs.
        zacAddSubscription(ZacServiceManager.getInstance().obtainRetrofitService(ZacAccountService.class).zacVisitorLogin(requestBody), new ZacRxSubscriber<ZacBaseResponse<ZacLoginResultBean>>() {
            @Override
            public void zacOnSuccess(ZacBaseResponse<ZacLoginResultBean> zacLoginResultBeanZacBaseResponse) {
                if (zacLoginResultBeanZacBaseResponse.isSuccess()) {
                    // Account id, token and phone are kept both in memory on accountInfo and in
                    // SharedPreferences.
                    ZacMVPApp.mvpApp.accountInfo.userId = zacLoginResultBeanZacBaseResponse.getResult().getAccountId();
                    ZacMVPApp.mvpApp.accountInfo.token = zacLoginResultBeanZacBaseResponse.getResult().getToken();
                    ZacMVPApp.mvpApp.accountInfo.phoneNum = phone;
                    SPUtils.getInstance().put("user_id", zacLoginResultBeanZacBaseResponse.getResult().getAccountId());
                    SPUtils.getInstance().put("token", zacLoginResultBeanZacBaseResponse.getResult().getToken());
                    SPUtils.getInstance().put("phone_num", phone);
                    // Posts ZacMissionOverEvent on the default EventBus for its subscribers.
                    EventBus.getDefault().post(new ZacMissionOverEvent());
                } else {
                    ToastUtils.showShort(zacLoginResultBeanZacBaseResponse.getErrorMsg());
                }
            }

            @Override
            public void zacOnError(Throwable t) {
                super.zacOnError(t);
                // Shows a generic failure message after the base handler has run.
                ToastUtils.showShort("登录失败");
            }

            @Override
            public void zacOnComplete() {
                super.zacOnComplete();
                // The user-info request is chained here, only after a successful login (the only
                // place userId is set again), so the loading dialog shown above stays up until
                // that request completes.
                if (!TextUtils.isEmpty(ZacMVPApp.mvpApp.accountInfo.userId)) {
                    zacGetUserInfo();
                } else {
                    zacDismissLoading();
                }
            }
        });
    }

    private void zacGetUserInfo() {
        // Builds the body from ZacBaseHeaderParams alone, with no input from this screen's fields.
        RequestBody requestBody = new ZacBaseHeaderParams().convert2RequestBody();
        zacAddSubscription(ZacServiceManager.getInstance().obtainRetrofitService(ZacAccountService.class).zacGetUserInfo(requestBody), new ZacRxSubscriber<ZacBaseResponse<ZacUserInfoBean>>() {
            @Override
            public void zacOnSuccess(ZacBaseResponse<ZacUserInfoBean> zacUserInfoBeanZacBaseResponse) {
                if (zacUserInfoBeanZacBaseResponse.isSuccess()) {
                    ZacUserInfoBean userInfoBean = zacUserInfoBeanZacBaseResponse.getResult();
                    // Logs the user in on the YLUser singleton with nickname, avatar, mobile and
                    // this device's ANDROID_ID.
                    YLUser.getInstance().login(userInfoBean.getNickname(), userInfoBean.getHeadImg(), userInfoBean.getMobile(), zacGetAndroidId(ZacLoginActivity.this));
                    // Any type other than exactly "NORMAL", including null, marks the account as
                    // VIP.
                    if (TextUtils.equals("NORMAL", userInfoBean.getType())) {
                        ZacMVPApp.mvpApp.accountInfo.isVip = false;
                    } else {
                        ZacMVPApp.mvpApp.accountInfo.isVip = true;
                    }
                    ZacMVPApp.mvpApp.accountInfo.nickName = userInfoBean.getNickname();
                    ZacMVPApp.mvpApp.accountInfo.avatar = userInfoBean.getHeadImg();
                    ZacMVPApp.mvpApp.accountInfo.mobile = userInfoBean.getMobile();
                    ZacMVPApp.mvpApp.isLogin = true;
                    ToastUtils.showShort("登录成功");
                    if (needGotoWeb) {
                        Bundle bundle = new Bundle();
                        bundle.putString("title", title);
                        // Appends "&aid=" plus the user id to the forwarded url, so "p?x=1" with
                        // id 42 becomes "p?x=1&aid=42".
                        bundle.putString("url", new StringBuffer().append(url).append("&").append("aid=").append(ZacMVPApp.mvpApp.accountInfo.userId).toString());
                        zacOpenActivityAndCloseThis(ZacWebMissionActivity.class, bundle);
                    } else {
                        finish();
                    }
                }
            }

            @Override
            public void zacOnComplete() {
                super.zacOnComplete();
                zacDismissLoading();
            }
        });
    }

    /**
     * Reads Settings.Secure.ANDROID_ID; if the lookup throws, the stack trace is printed and "" is
     * returned.
     */
    private String zacGetAndroidId(Context context) {
        String ANDROID_ID = "";
        try {
            ANDROID_ID = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ANDROID_ID;
    }
}
