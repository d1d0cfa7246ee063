/*
 * Hosts a task-center web page in a WebView and connects it to native screens. On init it requests
 * an invite code and the mission URL from the server. It fills the URL's {params} placeholder with
 * the user id and app name, then loads the page. Page scripts reach native code through the bridge
 * object "android", whose calls are honoured only while the current page is on the mission URL's
 * host. When the fragment resumes or becomes visible, the page is refreshed through a JS call, or
 * the URL is fetched again if the login state changed. Both requests refresh the account id on
 * code 9990 and then call themselves again.
 */
package com.brataren.shoujidianchiyisheng.mvp.ui.fragment;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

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
import com.brataren.shoujidianchiyisheng.app.utils.ZacAnimUtils;
import com.brataren.shoujidianchiyisheng.app.utils.ZacJsonUtil;
import com.brataren.shoujidianchiyisheng.mvp.base.ZacVBBaseActivity;
import com.brataren.shoujidianchiyisheng.mvp.base.ZacVBBaseFragment;
import com.brataren.shoujidianchiyisheng.mvp.model.advance.ZacKspRewardAdModel;
import com.brataren.shoujidianchiyisheng.mvp.model.api.ZacServiceManager;
import com.brataren.shoujidianchiyisheng.mvp.model.api.service.ZacAccountService;
import com.brataren.shoujidianchiyisheng.mvp.model.api.service.ZacHandleService;
import com.brataren.shoujidianchiyisheng.mvp.model.api.service.ZacServiceManager3;
import com.brataren.shoujidianchiyisheng.mvp.model.entity.ZacBaseResponse;
import com.brataren.shoujidianchiyisheng.mvp.model.entity.minecenter.ZacMineCenterBean;
import com.brataren.shoujidianchiyisheng.mvp.model.entity.minecenter.ZacMissionResultBean;
import com.brataren.shoujidianchiyisheng.mvp.model.event.ZacMissionEvent;
import com.brataren.shoujidianchiyisheng.mvp.model.params.ZacBaseBodyParams;
import com.brataren.shoujidianchiyisheng.mvp.model.params.ZacBaseHeaderParams;
import com.brataren.shoujidianchiyisheng.mvp.model.params.ZacRefreshAccountIdParams;
import com.brataren.shoujidianchiyisheng.mvp.ui.activity.ZacBatteryActivity;
import com.brataren.shoujidianchiyisheng.mvp.ui.activity.ZacCleanRubbishActivity;
import com.brataren.shoujidianchiyisheng.mvp.ui.activity.ZacLoginActivity;
import com.brataren.shoujidianchiyisheng.mvp.ui.activity.ZacMobileInfoActivity;
import com.brataren.shoujidianchiyisheng.mvp.ui.activity.ZacNetPowerActivity;
import com.brataren.shoujidianchiyisheng.mvp.ui.activity.ZacNetSpeedActivity;
import com.brataren.shoujidianchiyisheng.mvp.ui.activity.ZacReduceTemperatureActivity;
import com.brataren.shoujidianchiyisheng.mvp.ui.activity.ZacSystemBetterActivity;
import com.brataren.shoujidianchiyisheng.mvp.ui.activity.ZacWebMissionActivity;
import com.brataren.shoujidianchiyisheng.mvp.ui.view.ZacTitleBar;
import com.brataren.shoujidianchiyisheng.mvp.ui.widget.ZacCopyDialog;
import com.brataren.shoujidianchiyisheng.mvp.ui.widget.ZacNewPersonDialog;

import java.util.HashMap;
import java.util.Map;

import org.simple.eventbus.EventBus;

public class ZacTabMoneyFragment extends ZacVBBaseFragment {

    /**
     * Keys for ZacAESUtil.zacEncrypt: the body key encrypts the "vs" field in non-debug builds,
     * and the header key encrypts the header JSON on every request.
     */
    private static final String ZAC_ENCRYPT_BODY_KEY = ZacConstants.BODY_PWD;
    private static final String ZAC_ENCRYPT_HEADER_KEY = ZacConstants.HEADER_PWD;

    /**
     * Mirrors the last onHiddenChanged value; zacReloadWeb does nothing while it is true.
     */
    private boolean mIsHidden = false;
    /**
     * Empty until zacGetInviteCode succeeds; once filled, further calls to zacGetInviteCode return
     * at once. Its value is handed to ZacCopyDialog when that dialog is first built.
     */
    private String mInviteStr = "";

    /**
     * Both dialogs are built lazily on the UI thread by bridge calls and then reused, so their
     * constructor arguments are fixed at first use.
     */
    private ZacNewPersonDialog mDialog;
    private ZacCopyDialog mCopyDialog;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Stored before the reload because zacReloadWeb reads it to decide whether to skip.
        mIsHidden = hidden;
        zacReloadWeb();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume tries a refresh; zacReloadWeb filters out the cases where nothing should
        // happen.
        zacReloadWeb();
    }

    /**
     * Mission URL after placeholder substitution; empty until the first successful zacGetIndex.
     * Its host is the reference for the bridge gate.
     */
    private String mUrl = "";
    /**
     * Login state at the time the page URL was last built; zacReloadWeb compares it with the app's
     * current state.
     */
    private boolean mIsLogin = false;
    private volatile boolean mBridgeAllowed = false;

    /**
     * Matches on host only, ignoring case, scheme, port and path. It returns false while mUrl is
     * empty or when the URL has no host, such as an opaque URI, so the bridge stays closed until
     * the mission page is known.
     */
    private boolean zacIsMissionHost(String url) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(mUrl)) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        String missionHost = Uri.parse(mUrl).getHost();
        return host != null && host.equalsIgnoreCase(missionHost);
    }

    @BindView(R.id.webView)
    WebView web;
    @BindView(R.id.titleBar)
    ZacTitleBar mTitleBar;
    @BindView(R.id.ll_load)
    LinearLayout mLlLoad;

    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;

    /**
     * Created in zacInitData; the bridge's watchVideoByAd only calls load() on it.
     */
    private ZacKspRewardAdModel mKspRewardAdModel;

    @BindView(R.id.img_star1)
    ImageView mImgStar1;
    @BindView(R.id.img_star2)
    ImageView mImgStar2;
    @BindView(R.id.img_star3)
    ImageView mImgStar3;
    @BindView(R.id.img_star4)
    ImageView mImgStar4;

    @Override
    protected void zacInitData(@Nullable Bundle savedInstanceState) {
        LogUtils.zacLog6();
        LogUtils.zacLog7();
        LogUtils.zacLog8();
        LogUtils.zacLog9();
        LogUtils.zacLog10();
        mTitleBar.setTitle("任务中心");
        mKspRewardAdModel = new ZacKspRewardAdModel(getActivity());

        // Snapshot used by zacReloadWeb to detect a login or logout that happens while the page is
        // shown.
        mIsLogin = ZacMVPApp.mvpApp.isLogin;

        // Each star fades between the given minimum and maximum values over its own duration
        // (2000, 1500, 3000 and 1300 ms), so the four stars twinkle out of step.
        ZacAnimUtils.zacSetStarAnim(mImgStar1, 0.3F, 1.0F, 2000);
        ZacAnimUtils.zacSetStarAnim(mImgStar2, 0.2F, 1.0F, 1500);
        ZacAnimUtils.zacSetStarAnim(mImgStar3, 0.1F, 1.0F, 3000);
        ZacAnimUtils.zacSetStarAnim(mImgStar4, 0.2F, 1.0F, 1300);

        zacGetInviteCode();
        zacGetIndex();
        WebSettings webSettings = web.getSettings();
        webSettings.setJavaScriptEnabled(true); // 开启javascript
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true); // 开启javascript打开窗口属性
        web.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);

                // The loading overlay is shown for every progress value below 100 and hidden only
                // at 100.
                if (newProgress == 100) {
                    mLlLoad.setVisibility(View.GONE);
                } else {
                    mLlLoad.setVisibility(View.VISIBLE);
                }
            }
        });
        web.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The gate is recomputed at the start of every navigation, so a page from another
                // host loses bridge access until a mission-host page starts again.
                mBridgeAllowed = zacIsMissionHost(url);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("zasdadad", "onSuccess22: " + url);
                web.loadUrl(url);
                return true;
            }
        });

        // Returns the same settings object as above, so enabling JavaScript again has no further
        // effect.
        final WebSettings settings = web.getSettings();
        settings.setJavaScriptEnabled(true);
        // The page sees this object as window.android; only its @JavascriptInterface methods are
        // callable from script.
        web.addJavascriptInterface(new JsInteration(), "android"); // 设置js接口
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setAllowFileAccess(true);
        // file: pages may not read other file URLs or reach other origins, although general file
        // access stays on.
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAllowContentAccess(true);
        //开启数据库存储
        settings.setDatabaseEnabled(true);
        //开启localStorage
        settings.setDomStorageEnabled(true);
        settings.setSavePassword(false);
        settings.setSaveFormData(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
    }

    /**
     * Stays 1 until the first successful index response increments it, so zacReloadWeb never
     * refreshes before the mission page has been loaded once.
     */
    private int mCount = 1;

    /**
     * Refreshes only when the fragment is visible, a mission URL exists and the page has been
     * loaded at least once. If the login state is unchanged, it asks the page to refresh its task
     * data. Otherwise it updates the snapshot and rebuilds the URL, because the aid parameter
     * depends on the current user.
     */
    private void zacReloadWeb() {
        if (mIsHidden) {
            return;
        }

        if (TextUtils.isEmpty(mUrl)) {
            return;
        }

        // 首次加载页面之前不刷新
        if (mCount == 1) {
            return;
        }

        if (mIsLogin == ZacMVPApp.mvpApp.isLogin) {
            // Runs the page's global function $_getTaskInfo inside the loaded document without
            // reloading it.
            web.loadUrl("javascript:$_getTaskInfo()");
        } else {
            mIsLogin = ZacMVPApp.mvpApp.isLogin;
            zacGetIndex();
        }
    }

    private void zacGetIndex() {
        String appName = ZacConstants.APP_NAME;

        Map<String, Object> map = new HashMap<>();
        ZacBaseBodyParams baseParams = new ZacBaseBodyParams();

        // Debug builds send "vs"="0" plus the plain body fields; other builds send only "vs"
        // holding the encrypted body JSON. The header is encrypted in both cases.
        if (ZacMVPApp.mvpApp.isDebug) {
            map.put("vs", "0");
            map.putAll(baseParams.convert2Map());
        } else {
            map.put("vs", ZacAESUtil.zacEncrypt(baseParams.convert2Json(), ZAC_ENCRYPT_BODY_KEY));
        }

        zacAddSubscription(ZacServiceManager3.zacGetInstance().obtainRetrofitService(ZacHandleService.class)
                        .zacGetIndex(appName, ZacAESUtil.zacEncrypt(new ZacBaseHeaderParams().convert2Json(), ZAC_ENCRYPT_HEADER_KEY), ZacJsonUtil.zacToBody(map)),
                new ZacRxSubscriber<ZacBaseResponse<ZacMineCenterBean>>() {
                    @Override
                    public void zacOnSuccess(ZacBaseResponse<ZacMineCenterBean> response) {
                        if (response.isSuccess()) {
                            mUrl = response.getResult().getPersonalScoreInfoVo().getMissionUrl();
                            // With userId "123" the placeholder becomes "?aid=123&appName="
                            // followed by APP_NAME. With an empty userId, aid is dropped and it
                            // becomes "?appName=" followed by APP_NAME. String.replace substitutes
                            // every "{params}" occurrence.
                            StringBuffer params = new StringBuffer();
                            params.append("?");
                            if (!TextUtils.isEmpty(ZacMVPApp.mvpApp.accountInfo.userId)) {
                                params.append("aid=");
                                params.append(ZacMVPApp.mvpApp.accountInfo.userId);
                                params.append("&");
                            }
                            params.append("appName=");
                            params.append(appName);

                            mUrl = mUrl.replace("{params}", params.toString());
                            Log.e("zasdadad", "zacOnSuccess: " + mUrl);
                            // Incremented before the load so later resume or unhide events are
                            // allowed to refresh the page.
                            mCount++;
                            web.loadUrl(mUrl);
                        } else {
                            // 9990:用户ID过期，重新获取一次(9991:用户未登录)
                            if (response.getErrorCode().contains("9990")) {
                                // The account id is refreshed using the stored phone number and
                                // token. On success the new id is stored and zacGetIndex runs
                                // again. On 9991 the login screen opens with a toast, and any
                                // other refresh failure is ignored.
                                zacAddSubscription(ZacServiceManager.getInstance().obtainRetrofitService(ZacAccountService.class)
                                                .zacRefreshAccountId(new ZacRefreshAccountIdParams(ZacMVPApp.mvpApp.accountInfo.phoneNum, ZacMVPApp.mvpApp.accountInfo.token).convert2RequestBody()),
                                        new ZacRxSubscriber<ZacBaseResponse<String>>() {
                                            @Override
                                            public void zacOnSuccess(ZacBaseResponse<String> response) {
                                                if (response.isSuccess()) {
                                                    ZacMVPApp.mvpApp.accountInfo.setuId(response.getResult());
                                                    zacGetIndex();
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

    /**
     * Fetches the invite string shown by the INVITE task, using the same body and header encoding
     * as zacGetIndex.
     */
    private void zacGetInviteCode() {
        if (!TextUtils.isEmpty(mInviteStr)) {
            return;
        }

        Map<String, Object> map = new HashMap<>();
        if (ZacMVPApp.mvpApp.isDebug) {
            map.put("vs", "0");
            map.putAll(new ZacBaseBodyParams().convert2Map());
        } else {
            map.put("vs", ZacAESUtil.zacEncrypt(new ZacBaseBodyParams().convert2Json(), ZAC_ENCRYPT_BODY_KEY));
        }

        zacAddSubscription(ZacServiceManager3.zacGetInstance().obtainRetrofitService(ZacHandleService.class)
                        .zacGoInvite(ZacConstants.APP_NAME, ZacAESUtil.zacEncrypt(new ZacBaseHeaderParams().convert2Json(), ZAC_ENCRYPT_HEADER_KEY), ZacJsonUtil.zacToBody(map)),
                new ZacRxSubscriber<ZacBaseResponse<String>>() {
                    @Override
                    public void zacOnSuccess(ZacBaseResponse<String> response) {
                        if (response.isSuccess()) {
                            mInviteStr = response.getResult();
                        } else {
                            // 9990:用户ID过期，重新获取一次(9991:用户未登录)
                            if (response.getErrorCode().contains("9990")) {
                                zacAddSubscription(ZacServiceManager.getInstance().obtainRetrofitService(ZacAccountService.class)
                                                .zacRefreshAccountId(new ZacRefreshAccountIdParams(ZacMVPApp.mvpApp.accountInfo.phoneNum, ZacMVPApp.mvpApp.accountInfo.token).convert2RequestBody()),
                                        new ZacRxSubscriber<ZacBaseResponse<String>>() {
                                            @Override
                                            public void zacOnSuccess(ZacBaseResponse<String> response) {
                                                if (response.isSuccess()) {
                                                    ZacMVPApp.mvpApp.accountInfo.setuId(response.getResult());
                                                    zacGetInviteCode();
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
                        // Runs for every response, success or not, and before any nested account
                        // refresh finishes.
                        zacDismissLoading();
                    }

                    @Override
                    public void zacOnError(Throwable t) {
                        super.zacOnError(t);
                        // Also dismisses on network or parse failure, so the loading indicator
                        // never stays up after this request.
                        zacDismissLoading();
                    }
                });
    }

    @Override
    protected int zacGetLayoutId() {
        // The layout must contain every view id bound by the @BindView fields, otherwise binding
        // fails.
        return R.layout.zac_fragment_tab_battery;
    }

    @Override
    protected IPresenter zacInitPresenter() {
        // No presenter is used; this fragment issues its network requests itself.
        return null;
    }

    /**
     * Methods called from page JavaScript. Each method first checks mBridgeAllowed and silently
     * returns when the current page is not on the mission host.
     */
    public class JsInteration {
        @JavascriptInterface
        public void startNewActivity(String url) {
            if (!mBridgeAllowed) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("title", "提现中心");
            StringBuffer params = new StringBuffer();
            params.append("?");
            params.append("aid=");
            params.append(ZacMVPApp.mvpApp.accountInfo.userId);
            params.append("&");
            params.append("appName=");
            params.append(ZacConstants.APP_NAME);
            bundle.putString("url", url.replace("{params}", params.toString()));
            zacOpenActivity(ZacWebMissionActivity.class, bundle);
        }

        @JavascriptInterface
        public void watchVideoByAd(String data) {
            if (!mBridgeAllowed) {
                return;
            }
            mKspRewardAdModel.load();
        }

        @JavascriptInterface
        public void closeWebView() {
            if (!mBridgeAllowed) {
                return;
            }
            zacCloseSelf();
        }

        @JavascriptInterface
        public void h5ResCode(String rspCode) {
            if (!mBridgeAllowed) {
                return;
            }
            if (TextUtils.isEmpty(rspCode)) {
                return;
            }

            // 9990:用户ID过期，重新获取一次
            if (rspCode.contains("9990")) {
                zacAddSubscription(ZacServiceManager.getInstance().obtainRetrofitService(ZacAccountService.class)
                                .zacRefreshAccountId(new ZacRefreshAccountIdParams(ZacMVPApp.mvpApp.accountInfo.phoneNum, ZacMVPApp.mvpApp.accountInfo.token).convert2RequestBody()),
                        new ZacRxSubscriber<ZacBaseResponse<String>>() {
                            @Override
                            public void zacOnSuccess(ZacBaseResponse<String> response) {
                                if (response.isSuccess()) {
                                    ZacMVPApp.mvpApp.accountInfo.setuId(response.getResult());
                                    zacGetIndex();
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

        @JavascriptInterface
        public void acceptH5TaskParams(String params) {
            if (!mBridgeAllowed) {
                return;
            }
            // The jump type and mission id are saved to SharedPreferences before dispatch, so they
            // are stored even for types no branch matches.
            ZacMissionResultBean bean = ZacJsonUtil.zacParse(params, ZacMissionResultBean.class);
            SPUtils.getInstance().put("mission_type", bean.getJumpType());
            SPUtils.getInstance().put("mission_id", bean.getMissionId());
            // Jump types are compared case-sensitively. SIGN adds signFlag, so its placeholder
            // becomes "?aid=7&appName=" plus APP_NAME plus "&signFlag=YES" for user 7.
            if (bean.getJumpType().equals("SIGN")) {
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append("?");
                stringBuffer.append("aid=");
                stringBuffer.append(ZacMVPApp.mvpApp.accountInfo.userId);
                stringBuffer.append("&");
                stringBuffer.append("appName=");
                stringBuffer.append(ZacConstants.APP_NAME);
                stringBuffer.append("&");
                stringBuffer.append("signFlag=");
                stringBuffer.append("YES");
                String url = bean.getJumpUrl().replace("{params}", stringBuffer.toString());
                Bundle bundle = new Bundle();
                bundle.putString("title", "签到");
                bundle.putString("url", url);
                zacOpenActivity(ZacWebMissionActivity.class, bundle);
            } else if (bean.getJumpType().equals("INVITE")) {
                // Dialogs must be built and shown on the UI thread, while bridge methods run on a
                // WebView thread. The copy dialog keeps the invite string it was built with.
                getActivity().runOnUiThread(() -> {
                if (mCopyDialog == null) {
                    mCopyDialog = new ZacCopyDialog((ZacVBBaseActivity) getActivity(), R.style.style_common_dialog, mInviteStr);
                }
                mCopyDialog.show();
                });
            } else if (bean.getJumpType().equals("GUANGSUCHONGDIAN")) {
                // These two types post a ZacMissionEvent with codes 0 and 2 for EventBus
                // subscribers elsewhere to act on, instead of opening a screen here.
                EventBus.getDefault().post(new ZacMissionEvent(0));
            } else if (bean.getJumpType().equals("SHOUJIJIANCE")) {
                zacOpenActivity(ZacMobileInfoActivity.class);
            } else if (bean.getJumpType().equals("WANGLUOZENGQIANG")) {
                zacOpenActivity(ZacNetPowerActivity.class);
            } else if (bean.getJumpType().equals("CEWANGLUO")) {
                zacOpenActivity(ZacNetSpeedActivity.class);
            } else if (bean.getJumpType().equals("YIJIANJIANGWEN")) {
                zacOpenActivity(ZacReduceTemperatureActivity.class);
            } else if (bean.getJumpType().equals("DIANCHIXIUFU")) {
                zacOpenActivity(ZacBatteryActivity.class);
            } else if (bean.getJumpType().equals("LAJIQINGLI")) {
                zacOpenActivity(ZacCleanRubbishActivity.class);
            } else if (bean.getJumpType().equals("XITONGYOUHUA")) {
                zacOpenActivity(ZacSystemBetterActivity.class);
            } else if (bean.getJumpType().equals("DUANSHIPIN")) {
                EventBus.getDefault().post(new ZacMissionEvent(2));
            } else if (bean.getJumpType().equals("KANXIAOSHUO")) {
                // The reading, news and ringtone tasks pass jumpUrl unchanged, with no {params}
                // substitution, and differ only in their titles.
                Bundle bundle = new Bundle();
                bundle.putString("title", "读小说");
                bundle.putString("url", bean.getJumpUrl());
                zacOpenActivity(ZacWebMissionActivity.class, bundle);
            } else if (bean.getJumpType().equals("KANZIXUN")) {
                Bundle bundle = new Bundle();
                bundle.putString("title", "看新闻");
                bundle.putString("url", bean.getJumpUrl());
                zacOpenActivity(ZacWebMissionActivity.class, bundle);
            } else if (bean.getJumpType().equals("KANLINGSHENG")) {
                Bundle bundle = new Bundle();
                bundle.putString("title", "视频铃声");
                bundle.putString("url", bean.getJumpUrl());
                zacOpenActivity(ZacWebMissionActivity.class, bundle);
            }
        }

        @JavascriptInterface
        public void newUserLogin(String cash) {
            if (!mBridgeAllowed) {
                return;
            }
            Log.e("newUserLogin", "newUserLogin: " + cash);
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mDialog == null) {
                        mDialog = new ZacNewPersonDialog((ZacVBBaseActivity) mContext, R.style.style_common_dialog, cash);
                    }
                    mDialog.show();
                }
            });
        }
    }
}
