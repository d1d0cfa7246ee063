package com.brataren.shoujidianchiyisheng.mvp.model.params;

import android.text.TextUtils;

import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.Gson;
import com.brataren.shoujidianchiyisheng.ZacMVPApp;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Fields every request body carries; the other params classes add theirs by extending it.
 */
public class ZacBaseBodyParams implements ZacIBaseParams {
    /**
     * Read once at construction. An empty or null user id becomes null. A later login does not
     * update an existing instance.
     */
    protected String accountId = TextUtils.isEmpty(ZacMVPApp.mvpApp.accountInfo.userId) ? null : ZacMVPApp.mvpApp.accountInfo.userId;
    /**
     * Fixed at construction in the device's default time zone. Reusing the object resends the same
     * time.
     */
    protected String timestamp = TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));

    @Override
    public RequestBody convert2RequestBody() {
        // Serializes the runtime class, so subclass fields are included too. Gson drops null
        // fields by default. The body is raw JSON with this media type, not form-encoded.
        return FormBody.create(MediaType.parse("application/json; charset=utf-8"), convert2Json());
    }

    @Override
    public String convert2Json() {
        return new Gson().toJson(this);
    }

    @Override
    public Map<String, Object> convert2Map() {
        // Carries only accountId and timestamp, not the fields of subclasses. A null accountId
        // stays as a key with a null value.
        Map<String, Object> maps = new HashMap<>();
        maps.put("accountId", accountId);
        maps.put("timestamp", timestamp);
        return maps;
    }
}
