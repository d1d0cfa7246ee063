/*
 * Describes a response as nested plain holders: an outer envelope with a status, a message, a
 * redirect value and a DataBean. DataBean carries a hasNext value and a list of ItemGroupsBean,
 * and each group pairs one AdBean with a list of ItemsGroupBean entries and an integer position.
 * Data moves only through getters and setters, with no validation, defaults or conversion, so any
 * object or list never set is null and any int never set is 0. The nested classes are static, so
 * each can be built on its own without an outer instance.
 */
package com.brataren.shoujidianchiyisheng.mvp.model.entity.minecenter;

import java.util.List;

public class ZacNewsBean {

    /**
     * data is null when nothing has set it, so a caller reading getData().getItemGroups() must
     * check both levels.
     */
    private DataBean data;
    private String msg;
    /**
     * redirectUrl is typed Object, not String, so any value stored here must be checked or cast
     * before it is used as text.
     */
    private Object redirectUrl;
    /**
     * status is a plain int, and this class gives no value a meaning of success or failure;
     * callers decide that.
     */
    private int status;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Object getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(Object redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * DataBean holds one batch of groups together with the hasNext value.
     */
    public static class DataBean {

        /**
         * hasNext is an int rather than a boolean, so callers compare it to a number; no value is
         * given a meaning here.
         */
        private int hasNext;
        /**
         * itemGroups is null until set, and iterating it without a null check throws
         * NullPointerException in that case.
         */
        private List<ItemGroupsBean> itemGroups;

        public int getHasNext() {
            return hasNext;
        }

        public void setHasNext(int hasNext) {
            this.hasNext = hasNext;
        }

        public List<ItemGroupsBean> getItemGroups() {
            return itemGroups;
        }

        public void setItemGroups(List<ItemGroupsBean> itemGroups) {
            this.itemGroups = itemGroups;
        }

        /**
         * Each group combines an AdBean, which may be null, with a list of entries and an integer
         * showIndex.
         */
        public static class ItemGroupsBean {

            private AdBean ad;
            /**
             * Here showIndex is an int that defaults to 0, while AdBean.showIndex below is an
             * Object. They are separate fields, and nothing copies one into the other.
             */
            private int showIndex;
            /**
             * showStyle is an Object, so this class knows nothing of its shape, and readers must
             * check its runtime type.
             */
            private Object showStyle;
            private List<ItemsGroupBean> itemsGroup;

            public AdBean getAd() {
                return ad;
            }

            public void setAd(AdBean ad) {
                this.ad = ad;
            }

            public int getShowIndex() {
                return showIndex;
            }

            public void setShowIndex(int showIndex) {
                this.showIndex = showIndex;
            }

            public Object getShowStyle() {
                return showStyle;
            }

            public void setShowStyle(Object showStyle) {
                this.showStyle = showStyle;
            }

            public List<ItemsGroupBean> getItemsGroup() {
                return itemsGroup;
            }

            public void setItemsGroup(List<ItemsGroupBean> itemsGroup) {
                this.itemsGroup = itemsGroup;
            }

            /**
             * AdBean collects the fields of one ad entry. Only adContent, shieldAdTime and style
             * are given specific types, and the other ten fields are plain Object.
             */
            public static class AdBean {

                private String adContent;
                /**
                 * These Object fields accept any assigned value, so callers must check the runtime
                 * type, for example String versus a number, before casting.
                 */
                private Object appChannel;
                private Object appVersion;
                private Object bundleid;
                private Object channel;
                private Object createTime;
                private Object id;
                private Object isShow;
                private Object location;
                private Object packageName;
                /**
                 * shieldAdTime is kept as a String, not as a number or date, so any comparison
                 * with a time needs the caller to parse it first.
                 */
                private String shieldAdTime;
                private Object showIndex;
                /**
                 * style is an int and defaults to 0 when never set, so a caller cannot tell an
                 * unset style from an explicit 0.
                 */
                private int style;

                public String getAdContent() {
                    return adContent;
                }

                public void setAdContent(String adContent) {
                    this.adContent = adContent;
                }

                public Object getAppChannel() {
                    return appChannel;
                }

                public void setAppChannel(Object appChannel) {
                    this.appChannel = appChannel;
                }

                public Object getAppVersion() {
                    return appVersion;
                }

                public void setAppVersion(Object appVersion) {
                    this.appVersion = appVersion;
                }

                public Object getBundleid() {
                    return bundleid;
                }

                public void setBundleid(Object bundleid) {
                    this.bundleid = bundleid;
                }

                public Object getChannel() {
                    return channel;
                }

                public void setChannel(Object channel) {
                    this.channel = channel;
                }

                public Object getCreateTime() {
                    return createTime;
                }

                public void setCreateTime(Object createTime) {
                    this.createTime = createTime;
                }

                public Object getId() {
                    return id;
                }

                public void setId(Object id) {
                    this.id = id;
                }

                public Object getIsShow() {
                    return isShow;
                }

                public void setIsShow(Object isShow) {
                    this.isShow = isShow;
                }

                public Object getLocation() {
                    return location;
                }

                public void setLocation(Object location) {
                    this.location = location;
                }

                public Object getPackageName() {
                    return packageName;
                }

                public void setPackageName(Object packageName) {
                    this.packageName = packageName;
                }

                public String getShieldAdTime() {
                    return shieldAdTime;
                }

                public void setShieldAdTime(String shieldAdTime) {
                    this.shieldAdTime = shieldAdTime;
                }

                public Object getShowIndex() {
                    return showIndex;
                }

                public void setShowIndex(Object showIndex) {
                    this.showIndex = showIndex;
                }

                public int getStyle() {
                    return style;
                }

                public void setStyle(int style) {
                    this.style = style;
                }
            }

            /**
             * ItemsGroupBean is one entry inside a group. It holds text fields, image references,
             * a read count and a url.
             */
            public static class ItemsGroupBean {

                private String date;
                private Object hasContent;
                private String hotnews;
                private Object imggifs;
                /**
                 * lbimgs and miniimgs are single strings, while imgArr is a list of strings.
                 * Nothing here fills one from another, so each must be read on its own.
                 */
                private String lbimgs;
                private String miniimgs;
                /**
                 * readCount is an int that stays 0 if never set.
                 */
                private int readCount;
                private String recommendtype;
                /**
                 * rowkey is a plain String, and this class does not check that it is unique within
                 * a group.
                 */
                private String rowkey;
                private String source;
                private Object titledisplay;
                private String topic;
                private String type;
                private String url;
                /**
                 * imgArr is null until setImgArr is called, and the setter stores the caller's
                 * list reference.
                 */
                private List<String> imgArr;

                public String getDate() {
                    return date;
                }

                public void setDate(String date) {
                    this.date = date;
                }

                public Object getHasContent() {
                    return hasContent;
                }

                public void setHasContent(Object hasContent) {
                    this.hasContent = hasContent;
                }

                public String getHotnews() {
                    return hotnews;
                }

                public void setHotnews(String hotnews) {
                    this.hotnews = hotnews;
                }

                public Object getImggifs() {
                    return imggifs;
                }

                public void setImggifs(Object imggifs) {
                    this.imggifs = imggifs;
                }

                public String getLbimgs() {
                    return lbimgs;
                }

                public void setLbimgs(String lbimgs) {
                    this.lbimgs = lbimgs;
                }

                public String getMiniimgs() {
                    return miniimgs;
                }

                public void setMiniimgs(String miniimgs) {
                    this.miniimgs = miniimgs;
                }

                public int getReadCount() {
                    return readCount;
                }

                public void setReadCount(int readCount) {
                    this.readCount = readCount;
                }

                public String getRecommendtype() {
                    return recommendtype;
                }

                public void setRecommendtype(String recommendtype) {
                    this.recommendtype = recommendtype;
                }

                public String getRowkey() {
                    return rowkey;
                }

                public void setRowkey(String rowkey) {
                    this.rowkey = rowkey;
                }

                public String getSource() {
                    return source;
                }

                public void setSource(String source) {
                    this.source = source;
                }

                public Object getTitledisplay() {
                    return titledisplay;
                }

                public void setTitledisplay(Object titledisplay) {
                    this.titledisplay = titledisplay;
                }

                public String getTopic() {
                    return topic;
                }

                public void setTopic(String topic) {
                    this.topic = topic;
                }

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                /**
                 * Returns the stored list itself, so changes a caller makes through it are seen by
                 * every other holder of this bean.
                 */
                public List<String> getImgArr() {
                    return imgArr;
                }

                public void setImgArr(List<String> imgArr) {
                    this.imgArr = imgArr;
                }
            }
        }
    }
}
