/*
 * Read-only wrapper around a single version-info object. The outer getter returns null when the
 * source has none.
 */
package com.brataren.shoujidianchiyisheng.mvp.model.entity.minecenter;

/**
 * App information from the server. versionInfoVo.version is digits and dots, e.g. "1.0.0".
 */
public class ZacUpdateBean {

    private VersionInfoVoBean versionInfoVo;

    public VersionInfoVoBean getVersionInfoVo() {
        return versionInfoVo;
    }

    public static class VersionInfoVoBean {

        /**
         * In the dotted-digits form ZacVersionUtil.zacCompare parses part by part. A part that is
         * not a number would make that method throw.
         */
        private String version;
        /**
         * A missing flag reads as false.
         */
        private boolean forceUp;
        private String content;
        private String linkUrl;

        public String getVersion() {
            return version;
        }

        public boolean isForceUp() {
            return forceUp;
        }

        public String getContent() {
            return content;
        }

        public String getLinkUrl() {
            return linkUrl;
        }
    }
}
