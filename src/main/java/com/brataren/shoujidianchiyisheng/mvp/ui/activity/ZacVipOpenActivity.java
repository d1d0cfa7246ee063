/*
 * Shows up to three VIP membership products and takes the user through buying the selected one,
 * with network calls made straight from this activity. Tapping submit creates an order, then loads
 * the pay channels into a popup. The channel the user picks is sent with the order to get a
 * payment payload, which goes to the Alipay SDK or to WeChat Pay. A ZacPayResultEvent from
 * EventBus then starts polling the server for the final order status. The steps share productList,
 * vipType, orderId and retryCount, so the product list must load before an order is made, and
 * orderId must be set before paying or polling.
 */
package com.brataren.shoujidianchiyisheng.mvp.ui.activity;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.jess.arms.mvp.IPresenter;
import com.brataren.shoujidianchiyisheng.R;
import com.brataren.shoujidianchiyisheng.app.callback.ZacNotifyT;
import com.brataren.shoujidianchiyisheng.app.frame.alipay.ZacAlihandler;
import com.brataren.shoujidianchiyisheng.app.frame.wechat.ZacWechatPay;
import com.brataren.shoujidianchiyisheng.app.rx.ZacRxSubscriber;
import com.brataren.shoujidianchiyisheng.app.utils.LogUtils;
import com.brataren.shoujidianchiyisheng.mvp.base.ZacVBBaseActivity;
import com.brataren.shoujidianchiyisheng.mvp.model.api.ZacServiceManager;
import com.brataren.shoujidianchiyisheng.mvp.model.api.service.ZacAccountService;
import com.brataren.shoujidianchiyisheng.mvp.model.entity.ZacBaseResponse;
import com.brataren.shoujidianchiyisheng.mvp.model.entity.account.ZacPayBean;
import com.brataren.shoujidianchiyisheng.mvp.model.entity.account.ZacPayChannelBean;
import com.brataren.shoujidianchiyisheng.mvp.model.entity.account.ZacPayResultBean;
import com.brataren.shoujidianchiyisheng.mvp.model.entity.account.ZacProductListBean;
import com.brataren.shoujidianchiyisheng.mvp.model.event.ZacPayResultEvent;
import com.brataren.shoujidianchiyisheng.mvp.model.params.ZacBaseHeaderParams;
import com.brataren.shoujidianchiyisheng.mvp.model.params.ZacCraeteOrderParams;
import com.brataren.shoujidianchiyisheng.mvp.model.params.ZacOrderParams;
import com.brataren.shoujidianchiyisheng.mvp.model.params.ZacPayParams;
import com.brataren.shoujidianchiyisheng.mvp.ui.view.ZacTitleBar;
import com.brataren.shoujidianchiyisheng.mvp.ui.widget.ZacPayTypePopwindow;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 开通VIP
 */
public class ZacVipOpenActivity extends ZacVBBaseActivity {
    @BindView(R.id.titleBar)
    ZacTitleBar titleBar;
    /**
     * Each card layoutN pairs with priceN, oldPriceN, typeN and tuijianN, and card N shows
     * productList index N-1.
     */
    @BindView(R.id.layout1)
    RelativeLayout layout1;
    @BindView(R.id.layout2)
    RelativeLayout layout2;
    @BindView(R.id.layout3)
    RelativeLayout layout3;
    @BindView(R.id.price1)
    TextView price1;
    @BindView(R.id.price2)
    TextView price2;
    @BindView(R.id.price3)
    TextView price3;
    @BindView(R.id.oldPrice1)
    TextView oldPrice1;
    @BindView(R.id.oldPrice2)
    TextView oldPrice2;
    @BindView(R.id.oldPrice3)
    TextView oldPrice3;
    @BindView(R.id.type1)
    TextView type1;
    @BindView(R.id.type2)
    TextView type2;
    @BindView(R.id.type3)
    TextView type3;
    @BindView(R.id.tuijian1)
    TextView tuijian1;
    @BindView(R.id.tuijian2)
    TextView tuijian2;
    @BindView(R.id.tuijian3)
    TextView tuijian3;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    /**
     * Holds the expiry sentence only when a vipEndDate extra was passed in; otherwise it is
     * cleared.
     */
    @BindView(R.id.tv_vip_date)
    TextView tv_vip_date;
    /**
     * Index into productList of the selected card, from 0 to 2, set by the card click listeners;
     * it starts at 0, so the first product is ordered if no card is tapped.
     */
    private int vipType = 0;
    private String vipEndDate;
    /**
     * Empty until zacCreateOrder succeeds; zacPayOrder and zacGetPayResult both send this id, so
     * they rely on that call having run first.
     */
    private String orderId = "";
    /**
     * Re-polls still allowed for the pay result; payResult sets it to 3, so one order gets at most
     * four status queries.
     */
    private int retryCount = 0;
    /**
     * Popup listing the pay channels; its notify callback hands the chosen channel string to
     * zacPayOrder.
     */
    private ZacPayTypePopwindow payTypePopwindow;
    /**
     * Starts empty and is replaced by the server list; until then its size is 0, so a submit tap
     * before the list arrives does nothing.
     */
    private List<ZacProductListBean> productList;
    @Override
    protected int zacInitView(@Nullable Bundle savedInstanceState) {
        return R.layout.zac_activity_vip_open;
    }

    @Override
    protected IPresenter zacInitPresenter() {
        // No presenter: every request below is built and subscribed here directly.
        return null;
    }

    @Override
    protected void zacInitData(@Nullable Bundle savedInstanceState) {
        LogUtils.zacLog6();
        LogUtils.zacLog7();
        LogUtils.zacLog8();
        LogUtils.zacLog9();
        LogUtils.zacLog10();

        titleBar.setTitle("VIP会员");
        titleBar.setBackAble(this);
        // Registration lets payResult receive pay events; it must be balanced by the unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
        if (getIntent() != null){
            vipEndDate = getIntent().getStringExtra("vipEndDate");
        }
        // A non-empty end date switches the screen to renewal wording; null or "" shows the
        // first-purchase wording.
        if (!TextUtils.isEmpty(vipEndDate)){
            tv_vip_date.setText("尊贵的会员，您的会员将于" + vipEndDate + "到期");
            btnSubmit.setText("立即续费");
        }else{
            tv_vip_date.setText("");
            btnSubmit.setText("立即开通");
        }
        payTypePopwindow = new ZacPayTypePopwindow(mContext);
        // Set before the request so the size checks in zacCreateOrder and zacGetPayChannel have a
        // list to read.
        productList = new ArrayList<>();
        zacGetProductList();
        // setFlags replaces every paint flag with strike-through alone, so anti-aliasing is turned
        // back on just after it.
        oldPrice1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        oldPrice1.getPaint().setAntiAlias(true);
        oldPrice2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        oldPrice2.getPaint().setAntiAlias(true);
        oldPrice3.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        oldPrice3.getPaint().setAntiAlias(true);
        // Each card listener records its index and highlights its own card: white price text on
        // the recommend background, while the other two go back to gold prices and grey struck
        // prices.
        layout1.setOnClickListener(v->{
            vipType = 0;
            layout1.setBackgroundResource(R.mipmap.zac_bg_vip_recommend);
            layout2.setBackgroundResource(R.drawable.zac_bg_corner_yellow);
            layout3.setBackgroundResource(R.drawable.zac_bg_corner_yellow);
            price1.setTextColor(Color.parseColor("#FFFFFF"));
            oldPrice1.setTextColor(Color.parseColor("#FFFFFF"));
            price2.setTextColor(Color.parseColor("#F7C355"));
            oldPrice2.setTextColor(Color.parseColor("#858585"));
            price3.setTextColor(Color.parseColor("#F7C355"));
            oldPrice3.setTextColor(Color.parseColor("#858585"));

        });
        layout2.setOnClickListener(v->{
            vipType = 1;
            layout2.setBackgroundResource(R.mipmap.zac_bg_vip_recommend);
            layout1.setBackgroundResource(R.drawable.zac_bg_corner_yellow);
            layout3.setBackgroundResource(R.drawable.zac_bg_corner_yellow);
            price2.setTextColor(Color.parseColor("#FFFFFF"));
            oldPrice2.setTextColor(Color.parseColor("#FFFFFF"));
            price1.setTextColor(Color.parseColor("#F7C355"));
            oldPrice1.setTextColor(Color.parseColor("#858585"));
            price3.setTextColor(Color.parseColor("#F7C355"));
            oldPrice3.setTextColor(Color.parseColor("#858585"));
        });
        layout3.setOnClickListener(v->{
            vipType = 2;
            layout3.setBackgroundResource(R.mipmap.zac_bg_vip_recommend);
            layout2.setBackgroundResource(R.drawable.zac_bg_corner_yellow);
            layout1.setBackgroundResource(R.drawable.zac_bg_corner_yellow);
            price3.setTextColor(Color.parseColor("#FFFFFF"));
            oldPrice3.setTextColor(Color.parseColor("#FFFFFF"));
            price2.setTextColor(Color.parseColor("#F7C355"));
            oldPrice2.setTextColor(Color.parseColor("#858585"));
            price1.setTextColor(Color.parseColor("#F7C355"));
            oldPrice1.setTextColor(Color.parseColor("#858585"));
        });
        // Starts the purchase chain: create order, get channels, show popup, then zacPayOrder when
        // a channel is picked.
        btnSubmit.setOnClickListener(v->{
            zacCreateOrder();
        });
        // The string received here is compared in zacPayOrder against "WECHAT_PAY" and "ALIPAY";
        // any other value creates the pay request but launches no client.
        payTypePopwindow.setNotifyT(new ZacNotifyT<String>() {
            @Override
            public void zacNotify(String data) {
                zacPayOrder(data);
            }
        });
    }
    @Override
    protected void onDestroy() {
        // Unregistered before the activity is torn down so EventBus no longer delivers events to
        // it.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
    /**
     * 获取产品列表
     */
    private void zacGetProductList() {
        zacShowLoading();
        zacAddSubscription(ZacServiceManager.getInstance().obtainRetrofitService(ZacAccountService.class)
                        .zacGetProductList(new ZacBaseHeaderParams().convert2RequestBody()),
                new ZacRxSubscriber<ZacBaseResponse<List<ZacProductListBean>>>(){

                    @Override
                    public void zacOnSuccess(ZacBaseResponse<List<ZacProductListBean>> response) {
                        // Only the first three products are shown; with fewer, the spare cards
                        // keep their layout text. For example, with two products card 3 is
                        // untouched, and choosing it makes zacCreateOrder do nothing, because size
                        // 2 is not greater than vipType 2.
                        if (response.isSuccess()){
                            productList = response.getResult();
                            if (productList.size() > 0){
                                price1.setText("￥" + productList.get(0).getDiscountPrice());
                                oldPrice1.setText("￥" + productList.get(0).getPrice());
                                type1.setText(productList.get(0).getProductName());
                                // The badge shows only for the exact tag "推荐"; INVISIBLE rather
                                // than GONE keeps the card layout from shifting.
                                if (TextUtils.equals("推荐",productList.get(0).getTag())){
                                    tuijian1.setVisibility(View.VISIBLE);
                                }else{
                                    tuijian1.setVisibility(View.INVISIBLE);
                                }
                            }
                            if (productList.size() > 1){
                                price2.setText("￥" + productList.get(1).getDiscountPrice());
                                oldPrice2.setText("￥" + productList.get(1).getPrice());
                                type2.setText(productList.get(1).getProductName());
                                if (TextUtils.equals("推荐",productList.get(1).getTag())){
                                    tuijian2.setVisibility(View.VISIBLE);
                                }else{
                                    tuijian2.setVisibility(View.INVISIBLE);
                                }
                            }
                            if (productList.size() > 2){
                                price3.setText("￥" + productList.get(2).getDiscountPrice());
                                oldPrice3.setText("￥" + productList.get(2).getPrice());
                                type3.setText(productList.get(2).getProductName());
                                if (TextUtils.equals("推荐",productList.get(2).getTag())){
                                    tuijian3.setVisibility(View.VISIBLE);
                                }else{
                                    tuijian3.setVisibility(View.INVISIBLE);
                                }
                            }
                        }
                    }

                    @Override
                    public void zacOnComplete() {
                        zacDismissLoading();
                    }
                });
    }

    /**
     * 创建订单
     */
    private void zacCreateOrder() {
        // Guards the index: if the chosen card has no product behind it, the tap is ignored with
        // no message.
        if (productList.size() > vipType){
            zacShowLoading();
            zacAddSubscription(ZacServiceManager.getInstance().obtainRetrofitService(ZacAccountService.class)
                            .zacCreateOrder(new ZacCraeteOrderParams(productList.get(vipType).getProductId()).convert2RequestBody()),
                    new ZacRxSubscriber<ZacBaseResponse<String>>(){

                        @Override
                        public void zacOnSuccess(ZacBaseResponse<String> response) {
                            if (response.isSuccess()){
                                // The loading indicator stays up here on purpose; zacGetPayChannel
                                // dismisses it when its request completes.
                                orderId = response.getResult();
                                zacGetPayChannel();
                            }else{
                                ToastUtils.showShort(response.getErrorMsg());
                                zacDismissLoading();
                            }
                        }
                        @Override
                        public void zacOnError(Throwable t) {
                            // The channel step will not run after an error, so the loading shown
                            // above must be dismissed here.
                            super.zacOnError(t);
                            zacDismissLoading();
                        }
                    });
        }
    }

    /**
     * 获取支付通道
     */
    private void zacGetPayChannel() {
        zacAddSubscription(ZacServiceManager.getInstance().obtainRetrofitService(ZacAccountService.class)
                        .zacGetPayChannel(new ZacBaseHeaderParams().convert2RequestBody()),
                new ZacRxSubscriber<ZacBaseResponse<List<ZacPayChannelBean>>>(){

                    @Override
                    public void zacOnSuccess(ZacBaseResponse<List<ZacPayChannelBean>> response) {
                        if (response.isSuccess()){
                            // The popup gets the selected product's discounted price, or 0 if
                            // vipType no longer points into the list.
                            double price = 0;
                            if (productList.size() > vipType){
                                price = productList.get(vipType).getDiscountPrice();
                            }
                            payTypePopwindow.showPop(btnSubmit,response.getResult(),price);
                        }
                    }

                    @Override
                    public void zacOnComplete() {
                        super.zacOnComplete();
                        // Closes the loading that zacCreateOrder opened, whether or not channels
                        // were returned.
                        zacDismissLoading();
                    }
                });
    }

    /**
     * 支付
     */
    private void zacPayOrder(String payChannel){
        // Uses the orderId saved by zacCreateOrder together with the channel picked in the popup;
        // the server replies with a payload for that channel's client.
        zacShowLoading();
        zacAddSubscription(ZacServiceManager.getInstance().obtainRetrofitService(ZacAccountService.class)
                        .zacPayOrder(new ZacPayParams(orderId,payChannel).convert2RequestBody()),
                new ZacRxSubscriber<ZacBaseResponse<ZacPayBean>>(){

                    @Override
                    public void zacOnSuccess(ZacBaseResponse<ZacPayBean> response) {
                        if (response.isSuccess()){
                            // A SUCCESS result means payInfo carries the channel payload: a JSON
                            // string for WeChat, parsed in zacWeChatPay, or the order string
                            // passed to PayTask for Alipay.
                            if (TextUtils.equals("SUCCESS",response.getResult().getResultCode())){
                                if (TextUtils.equals("WECHAT_PAY",payChannel)){
                                    zacWeChatPay(response.getResult().getPayInfo());
                                }else if (TextUtils.equals("ALIPAY",payChannel)){
                                    zacAliPay(response.getResult().getPayInfo());
                                }
                            }else{
                                ToastUtils.showShort(response.getResult().getResultMsg());
                            }
                        }else{
                            ToastUtils.showShort(response.getErrorMsg());
                        }
                    }

                    @Override
                    public void zacOnComplete() {
                        super.zacOnComplete();
                        zacDismissLoading();
                    }
                });
    }

//    支付宝支付
    private ZacAlihandler mAliHandler = new ZacAlihandler();
    /**
     * The what value on the Alipay result message, so mAliHandler can tell it apart from other
     * messages.
     */
    private static final int SDK_PAY_FLAG = 1;

    public void zacAliPay(final String pay_url){
        // PayTask.pay blocks until the user leaves the Alipay flow, so it runs on a new thread;
        // the raw result string is posted to mAliHandler, and that handler's code decides what
        // happens next.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(mContext);
                String result = alipay.pay(pay_url, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mAliHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
//    支付宝支付end

    //    微信支付
    private void zacWeChatPay(String params) {
        // Gson returns null for an empty payload, and in that case WeChat Pay is simply not
        // launched.
        Gson gson = new Gson();
        ZacWechatPay.ZacWechatPayParams payParams = gson.fromJson(params, ZacWechatPay.ZacWechatPayParams.class);
        if (payParams != null) {
            ZacWechatPay.ZacWechatPay(payParams);
        }
    }
//    微信支付 end


    //    支付结果回调
    @Subscriber
    public void payResult(ZacPayResultEvent event) {
        // Only code "9000" for alipay or "0" for wechat starts server confirmation; any other code
        // just shows the event message and leaves the order unconfirmed.
        if (TextUtils.equals("alipay", event.getPayType())) {
            if (TextUtils.equals("9000", event.getCode())) {
                // The first query runs with no delay and up to three retries follow, each 2
                // seconds after the previous reply. If every reply is RETRY, queries go out at
                // about 0, 2, 4 and 6 seconds, and then the last RETRY message is shown.
                retryCount = 3;
                zacShowLoading();
                zacGetPayResult(0);
            } else {
                ToastUtils.showShort(event.getMsg());
            }
        }
        // Checked separately rather than as an else, so an event whose pay type is neither value
        // is ignored.
        if (TextUtils.equals("wechat", event.getPayType())) {
            if (TextUtils.equals("0", event.getCode())) {
                retryCount = 3;
                zacShowLoading();
                zacGetPayResult(0);
            } else {
                ToastUtils.showShort(event.getMsg());
            }
        }
    }

    /**
     * 获取支付结果
     *
     * @param time 查询前延迟的秒数
     */
    private void zacGetPayResult(int time) {
        // just(time).delay(time) postpones the request by time seconds; flatMap builds it only
        // after the delay, so it is sent with the orderId current at that moment.
        zacAddSubscription(Observable.just(time).delay(time, TimeUnit.SECONDS).flatMap(new Function<Integer, ObservableSource<ZacBaseResponse<ZacPayResultBean>>>() {
                    @Override
                    public ObservableSource<ZacBaseResponse<ZacPayResultBean>> apply(Integer s) throws Exception {
                        return ZacServiceManager.getInstance().obtainRetrofitService(ZacAccountService.class)
                                .zacGetPayResult(new ZacOrderParams(orderId).convert2RequestBody());
                    }
                }),
                new ZacRxSubscriber<ZacBaseResponse<ZacPayResultBean>>() {

                    @Override
                    public void zacOnSuccess(ZacBaseResponse<ZacPayResultBean> response) {
                        // Server status drives the outcome: SUCCESS closes the screen, FAIL stops
                        // with a message, and RETRY polls again while retries remain. Any other
                        // code leaves the loading indicator shown.
                        if (response.isSuccess()) {
                            if (TextUtils.equals("SUCCESS", response.getResult().getResultCode())) {
                                zacDismissLoading();
                                // Reset so a later stray reply cannot start further polls.
                                retryCount = 0;
                                ToastUtils.showShort(response.getResult().getResultMsg());
                                // Closing the activity after a confirmed payment also runs
                                // onDestroy, which unregisters from EventBus.
                                finish();
                            } else if (TextUtils.equals("FAIL", response.getResult().getResultCode())) {
                                zacDismissLoading();
                                retryCount = 0;
                                ToastUtils.showShort(response.getResult().getResultMsg());
                            } else if (TextUtils.equals("RETRY", response.getResult().getResultCode())) {
                                // Each retry uses one unit of retryCount and waits 2 seconds; at
                                // zero the server's message is shown and polling stops.
                                if (retryCount > 0) {
                                    retryCount--;
                                    zacGetPayResult(2);
                                } else {
                                    zacDismissLoading();
                                    ToastUtils.showShort(response.getResult().getResultMsg());
                                }
                            }
                        } else {
                            // A non-success response is retried like RETRY, but once retries run
                            // out it only hides the loading, with no message.
                            if (retryCount > 0) {
                                retryCount--;
                                zacGetPayResult(2);
                            } else {
                                zacDismissLoading();
                            }
                        }
                    }

                    @Override
                    public void zacOnError(Throwable t) {
                        // Network or parse errors share the same retry budget, so a mix of errors
                        // and RETRY replies still gives at most four queries.
                        super.zacOnError(t);
                        if (retryCount > 0) {
                            retryCount--;
                            zacGetPayResult(2);
                        } else {
                            zacDismissLoading();
                        }
                    }
                });
    }
//    支付回调end

}
