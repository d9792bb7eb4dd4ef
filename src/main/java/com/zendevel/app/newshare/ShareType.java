/*
 * Holds the parsed SHARETYPE answer: the category list, each entry with a numeric cid and a
 * display name cname.
 */
package com.zendevel.app.newshare;

import java.util.List;

/**
 * The SHARETYPE answer: the share categories.
 */
public class ShareType {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int cid;
        private String cname;

        public int getCid() {
            return cid;
        }

        public String getCname() {
            return cname;
        }
    }
}
