/*
 * Holds the parsed Pop(uid) answer in one data object: three status values paired by suffix with
 * three ads, plus the jindu and sharenum numbers. The classes have getters only, so their values
 * are read as parsed.
 */
package com.zendevel.app;

/**
 * The Pop(uid) answer: which pop-ups to show. A status of 0 shows its ad.
 */
public class PopBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * statusN goes with adverdataN; for example, status2 decides whether the image of adverdata2
     * is shown.
     */
    public static class DataBean {
        private int status1;
        private int status2;
        private int status3;
        private AdverdataBean adverdata1;
        private AdverdataBean adverdata2;
        private AdverdataBean adverdata3;
        private int jindu;
        private int sharenum;

        public int getStatus1() {
            return status1;
        }

        public int getStatus2() {
            return status2;
        }

        public int getStatus3() {
            return status3;
        }

        public AdverdataBean getAdverdata1() {
            return adverdata1;
        }

        public AdverdataBean getAdverdata2() {
            return adverdata2;
        }

        public AdverdataBean getAdverdata3() {
            return adverdata3;
        }

        public int getJindu() {
            return jindu;
        }

        public int getSharenum() {
            return sharenum;
        }
    }

    /**
     * Only the image URL of an ad is kept.
     */
    public static class AdverdataBean {
        private String img;

        public String getImg() {
            return img;
        }
    }
}
