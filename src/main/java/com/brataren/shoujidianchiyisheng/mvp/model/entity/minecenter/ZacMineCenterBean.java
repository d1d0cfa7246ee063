/*
 * Nested read-only holder for the personal-centre payload: a score summary, a transfer page URL,
 * and two lists of entries. Each activity area groups a list of items under a layout type. Service
 * entries reuse the item shape by subclassing it. No code here fills, checks or defaults any
 * field, so objects and lists absent from the source stay null.
 */
package com.brataren.shoujidianchiyisheng.mvp.model.entity.minecenter;

import java.util.List;

/**
 * The personal centre: score summary, withdraw page, activity areas and service menu.
 */
public class ZacMineCenterBean {

    private PersonalScoreInfoVoBean personalScoreInfoVo;
    private String transferUrl;
    /**
     * Two levels deep: each area holds its own item list.
     */
    private List<PersonalFreeVosBean> personalFreeVos;
    private List<PersonalServiceVosBean> personalServiceVos;

    public PersonalScoreInfoVoBean getPersonalScoreInfoVo() {
        return personalScoreInfoVo;
    }

    public String getTransferUrl() {
        return transferUrl;
    }

    public List<PersonalFreeVosBean> getPersonalFreeVos() {
        return personalFreeVos;
    }

    public List<PersonalServiceVosBean> getPersonalServiceVos() {
        return personalServiceVos;
    }

    public static class PersonalScoreInfoVoBean {

        private String missionUrl;
        /**
         * The scores are ints, so a missing value reads as 0, not null.
         */
        private int todayScore;
        private int remainScore;
        /**
         * Kept as text, not a boolean, so callers compare the string.
         */
        private String canWithDraw;

        public String getMissionUrl() {
            return missionUrl;
        }

        public int getTodayScore() {
            return todayScore;
        }

        public int getRemainScore() {
            return remainScore;
        }

        public String getCanWithDraw() {
            return canWithDraw;
        }
    }

    /**
     * One activity area; layoutType "BANNER" shows its entries as a banner.
     */
    public static class PersonalFreeVosBean {

        private String layoutType;
        private List<PersonalAreaVosBean> personalAreaVos;

        public String getLayoutType() {
            return layoutType;
        }

        public List<PersonalAreaVosBean> getPersonalAreaVos() {
            return personalAreaVos;
        }

        /**
         * The item shape shared by area entries and service entries: what to show and where a tap
         * leads.
         */
        public static class PersonalAreaVosBean {

            private String title;
            private String logo;
            private String jumpType;
            private String jumpUrl;
            /**
             * A raw string flag that is passed through unchanged.
             */
            private String loginFlag;

            public String getTitle() {
                return title;
            }

            public String getLogo() {
                return logo;
            }

            public String getJumpType() {
                return jumpType;
            }

            public String getJumpUrl() {
                return jumpUrl;
            }

            public String getLoginFlag() {
                return loginFlag;
            }
        }
    }

    /** A more-services menu entry: the same fields as an activity-area item. */
    public static class PersonalServiceVosBean extends PersonalFreeVosBean.PersonalAreaVosBean {
    }
}
