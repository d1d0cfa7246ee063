/*
 * Holds the parameters for one mission request. missionId and jumpType are declared here, while
 * accountId and timestamp are inherited from ZacBaseBodyParams and exposed through getters and
 * setters in this class. No value is validated or filled in automatically, so every field stays
 * null until something sets it.
 */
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

public class ZacMissionBodyParams extends ZacBaseBodyParams {
    protected String missionId; //任务id

    protected String jumpType;

    public ZacMissionBodyParams(String missionId) {
        this.missionId = missionId;
    }

    /**
     * With this constructor, missionId stays null until setMissionId is called.
     */
    public ZacMissionBodyParams() {
    }

    public String getJumpType() {
        return jumpType;
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }

    /**
     * accountId is not declared in this class, so this accessor and its setter read and write the
     * inherited field directly, and the same holds for timestamp below.
     */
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
