/*
 * Turns a pay result message into an event on the default EventBus. The message object becomes a
 * string and is split into key={value} parts, and two of those values are posted with the channel
 * name. The handler is bound to the main looper, so handleMessage and the post run on the main
 * thread.
 */
package com.brataren.shoujidianchiyisheng.app.frame.alipay;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.brataren.shoujidianchiyisheng.mvp.model.event.ZacPayResultEvent;

import org.simple.eventbus.EventBus;

/**
 * 支付宝支付结果: reads the PayTask result "resultStatus={..};memo={..};result={..}" (what = 1) and
 * posts it as ZacPayResultEvent("alipay", resultStatus, memo).
 */
public class ZacAlihandler extends Handler {

    public ZacAlihandler() {
        super(Looper.getMainLooper());
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != 1) return;
        // String.valueOf turns a null obj into "null". That matches no key, so both values come
        // out as "".
        String result = String.valueOf(msg.obj);
        EventBus.getDefault().post(new ZacPayResultEvent("alipay", zacGetValue(result, "resultStatus"), zacGetValue(result, "memo")));
    }

    /**
     * Example: in "resultStatus={9000};memo={}" the key "resultStatus" (12 chars) matches part
     * "resultStatus={9000}", and substring(14, 18) gives "9000". A missing key gives "". So does a
     * value that holds ';', because the split cuts that part so it no longer ends with '}'.
     */
    private String zacGetValue(String result, String key) {
        for (String part : result.split(";")) {
            if (part.startsWith(key + "={") && part.endsWith("}")) {
                return part.substring(key.length() + 2, part.length() - 1);
            }
        }
        return "";
    }
}
