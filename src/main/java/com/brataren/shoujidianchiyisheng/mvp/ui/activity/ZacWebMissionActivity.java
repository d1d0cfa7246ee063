/*
 * Hosts a WebView task page and answers its JavaScript calls through a JsInteration registered
 * under the name "android". zacInitData reads the "url" and "title" extras, records the URL's host
 * and starts the star animations that sit over the page until loading reaches 100. Every bridge
 * method passes its work through zacOnUi, which runs it on the UI thread only while mBridgeAllowed
 * is set. onPageStarted sets that flag by comparing each new page's host with the recorded one.
 * Mission JSON from the page is dispatched by jump type in zacDoMission, and an error code
 * containing 9990 makes zacRefreshId run before the failed step is tried again.
 */
package com.brataren.shoujidianchiyisheng.mvp.ui.activity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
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
import com.brataren.shoujidianchiyisheng.app.utils.ZacAESUtil;
import com.brataren.shoujidianchiyisheng.app.utils.ZacAnimUtils;
import com.brataren.shoujidianchiyisheng.app.utils.ZacJsonUtil;
import com.brataren.shoujidianchiyisheng.mvp.base.ZacVBBaseActivity;
import com.brataren.shoujidianchiyisheng.mvp.model.advance.ZacKspRewardAdModel;
import com.brataren.shoujidianchiyisheng.mvp.model.api.ZacServiceManager;
import com.brataren.shoujidianchiyisheng.mvp.model.api.service.ZacAccountService;
import com.brataren.shoujidianchiyisheng.mvp.model.api.service.ZacHandleService;
import com.brataren.shoujidianchiyisheng.mvp.model.api.service.ZacServiceManager3;
import com.brataren.shoujidianchiyisheng.mvp.model.entity.ZacBaseResponse;
import com.brataren.shoujidianchiyisheng.mvp.model.entity.minecenter.ZacMissionResultBean;
import com.brataren.shoujidianchiyisheng.mvp.model.event.ZacMissionEvent;
import com.brataren.shoujidianchiyisheng.mvp.model.params.ZacBaseBodyParams;
import com.brataren.shoujidianchiyisheng.mvp.model.params.ZacBaseHeaderParams;
import com.brataren.shoujidianchiyisheng.mvp.model.params.ZacRefreshAccountIdParams;
import com.brataren.shoujidianchiyisheng.mvp.ui.view.ZacTitleBar;
import com.brataren.shoujidianchiyisheng.mvp.ui.widget.ZacCopyDialog;
import com.brataren.shoujidianchiyisheng.mvp.ui.widget.ZacNewPersonDialog;

import org.simple.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * Task-centre inner pages (sign-in, withdraw, reading, news and the Mine entries): the "title" extra
 * in the title bar, the "url" extra under the twinkling-star loading layout until it is loaded, and
 * the "android" JS bridge the Money tab's page uses, joined to the same actions. As in the tab, the
 * bridge answers only pages on the opened URL's host; its calls come on the JavaBridge thread and
 * run on the UI thread.
 */
public class ZacWebMissionActivity extends ZacVBBaseActivity {

    /** Jump types that open a tool screen, and those that open a reading page (with its title). */
    private static final Map<String, Class<?>> ZAC_TOOLS = new HashMap<>();
    /**
     * Keys are jump types. Each value becomes the title of the page opened with that mission's own
     * jump URL.
     */
    private static final Map<String, String> ZAC_READING = new HashMap<>();

    static {
        // zacDoMission consults this map only after it has checked SIGN, INVITE, GUANGSUCHONGDIAN
        // and DUANSHIPIN. A key with one of those names would therefore never be looked up here.
        ZAC_TOOLS.put("SHOUJIJIANCE", ZacMobileInfoActivity.class);
        ZAC_TOOLS.put("WANGLUOZENGQIANG", ZacNetPowerActivity.class);
        ZAC_TOOLS.put("CEWANGLUO", ZacNetSpeedActivity.class);
        ZAC_TOOLS.put("YIJIANJIANGWEN", ZacReduceTemperatureActivity.class);
        ZAC_TOOLS.put("DIANCHIXIUFU", ZacBatteryActivity.class);
        ZAC_TOOLS.put("LAJIQINGLI", ZacCleanRubbishActivity.class);
        ZAC_TOOLS.put("XITONGYOUHUA", ZacSystemBetterActivity.class);
        ZAC_READING.put("KANXIAOSHUO", "读小说");
        ZAC_READING.put("KANZIXUN", "看新闻");
        ZAC_READING.put("KANLINGSHENG", "视频铃声");
    }

    @BindView(R.id.titleBar)
    ZacTitleBar titleBar;
    @BindView(R.id.webView)
    WebView web;
    @BindView(R.id.ll_load)
    LinearLayout mLlLoad;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.img_star1)
    ImageView mImgStar1;
    @BindView(R.id.img_star2)
    ImageView mImgStar2;
    @BindView(R.id.img_star3)
    ImageView mImgStar3;
    @BindView(R.id.img_star4)
    ImageView mImgStar4;

    /**
     * Host of the URL this activity was opened with; every later page start is compared against
     * it.
     */
    private String mHost;
    /**
     * Written in the WebView client's callback and read on the JavaBridge thread, hence volatile.
     * It starts false, so calls made before the first onPageStarted are dropped.
     */
    private volatile boolean mBridgeAllowed = false;
    /**
     * Created once in zacInitData; watchVideoByAd calls load() on it.
     */
    private ZacKspRewardAdModel mRewardAdModel;
    /**
     * Cached only after a successful invite fetch, so each later invite tap reuses it without
     * another request.
     */
    private ZacCopyDialog mCopyDialog;
    /**
     * Built on the first newUserLogin call and reused afterwards, so it keeps the cash value from
     * that first call.
     */
    private ZacNewPersonDialog mNewPersonDialog;

    @Override
    protected int zacInitView(@Nullable Bundle savedInstanceState) {
        return R.layout.zac_activity_web_mission;
    }

    @Override
    protected void zacInitData(@Nullable Bundle savedInstanceState) {
        String url = getIntent().getStringExtra("url");
        titleBar.setTitle(getIntent().getStringExtra("title"));
        titleBar.setBackAble(this);
        // Must exist before the bridge is added, because a page may call watchVideoByAd as soon as
        // it loads.
        mRewardAdModel = new ZacKspRewardAdModel(this);
        ZacAnimUtils.zacSetStarAnim(mImgStar1, 0.3F, 1.0F, 2000);
        ZacAnimUtils.zacSetStarAnim(mImgStar2, 0.2F, 1.0F, 1500);
        ZacAnimUtils.zacSetStarAnim(mImgStar3, 0.1F, 1.0F, 3000);
        ZacAnimUtils.zacSetStarAnim(mImgStar4, 0.2F, 1.0F, 1300);

        // Recorded before any loading so that onPageStarted has a host to compare against for the
        // very first page.
        mHost = Uri.parse(url).getHost();
        WebSettings settings = web.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        web.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Any progress below 100 shows the loading layout and 100 hides it, so a later
                // navigation brings the stars back until it completes.
                mLlLoad.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
            }
        });
        web.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                String host = Uri.parse(url).getHost();
                // Evaluated again on every page start, including redirects and links followed
                // inside the WebView. Moving to another host turns the bridge off until a page on
                // the original host starts again. The comparison ignores case, and a URL without a
                // host yields null, which is refused.
                mBridgeAllowed = host != null && host.equalsIgnoreCase(mHost);
                super.onPageStarted(view, url, favicon);
            }
        });
        // Registered before loadUrl so the first page can already reach window.android.
        web.addJavascriptInterface(new JsInteration(), "android");
        web.loadUrl(url);
    }

    /**
     * Opens a new instance of this activity; that instance takes its own host check from the url
     * passed here.
     */
    private void zacOpenWeb(String title, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        zacOpenActivity(ZacWebMissionActivity.class, bundle);
    }

    /** "?aid=<user id>&appName=<app>", as the tab builds it for the withdraw and sign-in pages. */
    private static String zacParams() {
        // Reads the account fields at call time. For example, userId 42 yields "?aid=42&appName="
        // followed by APP_NAME.
        return "?aid=" + ZacMVPApp.mvpApp.accountInfo.userId + "&appName=" + ZacConstants.APP_NAME;
    }

    private void zacDoMission(ZacMissionResultBean bean) {
        // Both values are stored before dispatch, so they are saved even for types that none of
        // the branches handles. A null jump type makes the first equals call throw.
        SPUtils.getInstance().put("mission_type", bean.getJumpType());
        SPUtils.getInstance().put("mission_id", bean.getMissionId());
        String type = bean.getJumpType();
        if (type.equals("SIGN")) {
            // The jump URL carries a {params} placeholder. For example, userId 42 replaces it with
            // ?aid=42&appName=…&signFlag=YES.
            zacOpenWeb("签到", bean.getJumpUrl().replace("{params}", zacParams() + "&signFlag=YES"));
        } else if (type.equals("INVITE")) {
            zacShowInvite();
        } else if (type.equals("GUANGSUCHONGDIAN") || type.equals("DUANSHIPIN")) {
            // The Home or Look tab takes this mission: the main screen switches to it and this page
            // closes to show it.
            EventBus.getDefault().post(new ZacMissionEvent(type.equals("DUANSHIPIN") ? 2 : 0));
            zacCloseSelf();
        } else if (ZAC_TOOLS.containsKey(type)) {
            // The tool screen is opened without extras.
            zacOpenActivity(ZAC_TOOLS.get(type));
        } else if (ZAC_READING.containsKey(type)) {
            // Unlike the sign-in branch, the reading URL is passed on without any {params}
            // substitution.
            zacOpenWeb(ZAC_READING.get(type), bean.getJumpUrl());
        }
    }

    /** Fetches the invite code on first use, then shows it in the copy dialog. */
    private void zacShowInvite() {
        // A cached dialog means the code was already fetched, so no request is sent.
        if (mCopyDialog != null) {
            mCopyDialog.show();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // Debug builds send the body fields as plain map entries with vs set to "0". Other builds
        // send only vs, which holds the JSON of the same fields encrypted with BODY_PWD.
        if (ZacMVPApp.mvpApp.isDebug) {
            map.put("vs", "0");
            map.putAll(new ZacBaseBodyParams().convert2Map());
        } else {
            map.put("vs", ZacAESUtil.zacEncrypt(new ZacBaseBodyParams().convert2Json(), ZacConstants.BODY_PWD));
        }
        // The header params are turned into JSON and encrypted with HEADER_PWD, then sent next to
        // the app name; ZacJsonUtil.zacToBody wraps the map as the request body.
        zacAddSubscription(ZacServiceManager3.zacGetInstance().obtainRetrofitService(ZacHandleService.class)
                        .zacGoInvite(ZacConstants.APP_NAME, ZacAESUtil.zacEncrypt(new ZacBaseHeaderParams().convert2Json(), ZacConstants.HEADER_PWD), ZacJsonUtil.zacToBody(map)),
                new ZacRxSubscriber<ZacBaseResponse<String>>() {
                    @Override
                    public void zacOnSuccess(ZacBaseResponse<String> response) {
                        // Only a success creates and caches the dialog, so after a failure the
                        // next invite tap sends the request again.
                        if (response.isSuccess()) {
                            mCopyDialog = new ZacCopyDialog(ZacWebMissionActivity.this, R.style.style_common_dialog, response.getResult());
                            mCopyDialog.show();
                        } else if (response.getErrorCode().contains("9990")) {
                            // On 9990 the account id is refreshed and the whole invite flow runs
                            // again; any other error code is dropped silently.
                            zacRefreshId(ZacWebMissionActivity.this::zacShowInvite);
                        }
                    }
                });
    }

    /** 9990: asks for a new account id, then runs next; 9991 on that request sends the user to login. */
    private void zacRefreshId(Runnable next) {
        zacAddSubscription(ZacServiceManager.getInstance().obtainRetrofitService(ZacAccountService.class)
                        .zacRefreshAccountId(new ZacRefreshAccountIdParams(ZacMVPApp.mvpApp.accountInfo.phoneNum, ZacMVPApp.mvpApp.accountInfo.token).convert2RequestBody()),
                new ZacRxSubscriber<ZacBaseResponse<String>>() {
                    @Override
                    public void zacOnSuccess(ZacBaseResponse<String> response) {
                        // The result is stored before next runs, so the retried step reads the
                        // updated account info.
                        if (response.isSuccess()) {
                            ZacMVPApp.mvpApp.accountInfo.setuId(response.getResult());
                            next.run();
                        } else if (response.getErrorCode().contains("9991")) {
                            // Failures other than 9991 neither run next nor tell the user
                            // anything.
                            zacOpenActivity(ZacLoginActivity.class);
                            ToastUtils.showShort("登录失效，请您重新登录!");
                        }
                    }
                });
    }

    /**
     * The flag is read on the calling thread at the moment of the call, so an action from a page
     * on another host is dropped, not queued.
     */
    private void zacOnUi(Runnable action) {
        if (mBridgeAllowed) {
            runOnUiThread(action);
        }
    }

    @Override
    protected IPresenter zacInitPresenter() {
        return null;
    }

    /** Reached by the page as window.android.<method>. */
    public class JsInteration {
        @JavascriptInterface
        public void startNewActivity(String url) {
            // The page supplies a URL that may hold {params}; it opens under a fixed title with
            // the aid and appName query filled in.
            zacOnUi(() -> zacOpenWeb("提现中心", url.replace("{params}", zacParams())));
        }

        @JavascriptInterface
        public void watchVideoByAd(String data) {
            // The data argument is not used.
            zacOnUi(() -> mRewardAdModel.load());
        }

        @JavascriptInterface
        public void closeWebView() {
            zacOnUi(ZacWebMissionActivity.this::zacCloseSelf);
        }

        @JavascriptInterface
        public void h5ResCode(String rspCode) {
            // Only codes containing 9990 lead to any action; a null code or any other code is
            // ignored.
            if (rspCode != null && rspCode.contains("9990")) {
                // The page is loaded again with the new id in place of the stale one.
                String stale = "aid=" + ZacMVPApp.mvpApp.accountInfo.userId;
                // The stale text is captured before the refresh, and the replacement value is read
                // only after zacRefreshId has stored its result. If the current URL contains no
                // such text, the same URL is simply reloaded.
                zacOnUi(() -> zacRefreshId(() -> web.loadUrl(web.getUrl().replace(stale, "aid=" + ZacMVPApp.mvpApp.accountInfo.userId))));
            }
        }

        @JavascriptInterface
        public void acceptH5TaskParams(String params) {
            // The page's JSON is parsed into a ZacMissionResultBean on the UI thread, and the
            // result is then dispatched by jump type.
            zacOnUi(() -> zacDoMission(ZacJsonUtil.zacParse(params, ZacMissionResultBean.class)));
        }

        @JavascriptInterface
        public void newUserLogin(String cash) {
            zacOnUi(() -> {
                // Created only once, so a later call with a different cash value still shows the
                // first dialog.
                if (mNewPersonDialog == null) {
                    mNewPersonDialog = new ZacNewPersonDialog(ZacWebMissionActivity.this, R.style.style_common_dialog, cash);
                }
                mNewPersonDialog.show();
            });
        }
    }
}
