/*
 * Holds the parsed INCOMELIST answer in one data object. It carries the invite earnings, the
 * balance and a kefu value as strings, and the gaotype and level numbers, all read through getters
 * only.
 */
package com.zendevel.app.home.bean;

/**
 * The INCOMELIST answer: the user's income figures.
 */
public class InCome {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String yaoqingmoney;
        private String balance;
        private String kefu;
        private int gaotype;
        private int level;

        public String getYaoqingmoney() {
            return yaoqingmoney;
        }

        public String getBalance() {
            return balance;
        }

        public String getKefu() {
            return kefu;
        }

        public int getGaotype() {
            return gaotype;
        }

        public int getLevel() {
            return level;
        }
    }
}
