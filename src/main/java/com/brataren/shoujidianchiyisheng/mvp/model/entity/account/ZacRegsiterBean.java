/*
 * Holds the state of a time-limited activity as plain values: two status strings, a start and end
 * date kept as unparsed strings, and two integer counters. Each field is read and written only
 * through its getter and setter, with no checks or conversions. A string that was never set stays
 * null, and a count that was never set stays 0.
 */
package com.brataren.shoujidianchiyisheng.mvp.model.entity.account;

public class ZacRegsiterBean {

    private String activityStatus;
    /**
     * continuousCount and totalCount are separate fields, and nothing here keeps continuousCount
     * at or below totalCount.
     */
    private int continuousCount;
    private String endDate;
    private String rewordStatus;
    private String startDate;
    private int totalCount;

    public String getActivityStatus() {
        return activityStatus;
    }

    public void setActivityStatus(String activityStatus) {
        this.activityStatus = activityStatus;
    }

    public int getContinuousCount() {
        return continuousCount;
    }

    public void setContinuousCount(int continuousCount) {
        this.continuousCount = continuousCount;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getRewordStatus() {
        return rewordStatus;
    }

    public void setRewordStatus(String rewordStatus) {
        this.rewordStatus = rewordStatus;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
