/*
 * Holds one parsed INCOMEDETAILS page. The rows sit two levels down, under data.data, and each row
 * is a nickname with its money, which MyApprenticeAdapter shows.
 */
package com.zendevel.app.home.bean;

import java.util.List;

/**
 * The INCOMEDETAILS answer: one page of apprentice income rows.
 */
public class YxBean {
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private String nickname;
            private String money;

            public String getNickname() {
                return nickname;
            }

            public String getMoney() {
                return money;
            }
        }
    }
}
