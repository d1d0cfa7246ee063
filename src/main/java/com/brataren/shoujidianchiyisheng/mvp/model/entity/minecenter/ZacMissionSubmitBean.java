/*
 * Holds one integer score, awardScore, with a plain getter and setter, and it reads as 0 if never
 * set.
 */
package com.brataren.shoujidianchiyisheng.mvp.model.entity.minecenter;

public class ZacMissionSubmitBean {

    private int awardScore;

    public int getAwardScore() {
        return awardScore;
    }

    public void setAwardScore(int awardScore) {
        this.awardScore = awardScore;
    }
}
