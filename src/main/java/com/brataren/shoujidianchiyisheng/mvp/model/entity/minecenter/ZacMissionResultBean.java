package com.brataren.shoujidianchiyisheng.mvp.model.entity.minecenter;

/**
 * A mission chosen on the task page: its jump type, id and page.
 */
public class ZacMissionResultBean {

    private String jumpType;
    private String missionId;
    private String jumpUrl;

    public String getJumpType() {
        return jumpType;
    }

    public String getMissionId() {
        return missionId;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }
}
