package com.zendevel.app.base;

/**
 * Values of the signed-in user, set at sign-in and by the screens that fetch them.
 */
public class UserBean {
    public static String uid = "";
    public static String yaoTitle = "";
    public static String yaoDetail = "";
    /**
     * The raw Pop(uid) answer; "" until it has been fetched.
     */
    public static String popjson = "";
    /**
     * 1 bind phone, 2 share, 3 invite: where a tap on the shown ad leads.
     */
    public static int adtype;
    /**
     * 1 hides the welfare entry and every pop-up, 0 shows the entry.
     */
    public static int isShow;
    public static String balance = "";
    public static String servicewx = "";
    public static int gao;
    public static int level;
}
