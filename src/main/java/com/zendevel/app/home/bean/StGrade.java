/*
 * Holds the parsed STGRADE answer as a list of rules, each a name and its content, which
 * ApprenticeExplainAdapter shows one per row.
 */
package com.zendevel.app.home.bean;

import java.util.List;

/**
 * The STGRADE answer: the apprentice grade rules.
 */
public class StGrade {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String content;

        public String getName() {
            return name;
        }

        public String getContent() {
            return content;
        }
    }
}
