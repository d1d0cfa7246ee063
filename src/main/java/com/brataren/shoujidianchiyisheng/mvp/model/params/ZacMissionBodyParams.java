package com.brataren.shoujidianchiyisheng.mvp.model.params;

import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.Gson;
import com.brataren.shoujidianchiyisheng.ZacMVPApp;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ZacMissionBodyParams implements ZacIBaseParams {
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

    protected String missionId; //任务id

    protected String jumpType;

    public ZacMissionBodyParams(String missionId) {
        this.missionId = missionId;
    }

    /**
     * Leaves missionId null.
     */
    public ZacMissionBodyParams() {
    }

    @Override
    public RequestBody convert2RequestBody() {
        // Serializes the runtime class, so subclass fields are included too. Gson drops null
        // fields by default, so a null accountId or missionId is omitted.
        String params = new Gson().toJson(this);
        Log.e("LogInterceptorMission", "params-------->" + params);
        // FormBody.create is RequestBody's static factory. The body is raw JSON with this media
        // type, not form-encoded.
        return FormBody.create(MediaType.parse("application/json; charset=utf-8"), params);
    }

    @Override
    public String convert2Json() {
        String params = new Gson().toJson(this);
        Log.e("LogInterceptorMission", "paramsjj-------->" + params);
        return params;
    }

    @Override
    public Map<String, Object> convert2Map() {
        // Carries only accountId and timestamp, not missionId or jumpType. A null accountId stays
        // as a key with a null value.
        Map<String, Object> maps = new HashMap<>();
        maps.put("accountId", accountId);
        maps.put("timestamp", timestamp);
        return maps;
    }

    public String getJumpType() {
        return jumpType;
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getMissionId() {
        return missionId;
    }

    public void setMissionId(String missionId) {
        this.missionId = missionId;
    }
}
