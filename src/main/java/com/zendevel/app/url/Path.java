package com.zendevel.app.url;

/**
 * URLs of the backend. BASE_URL comes from the system property "base.url", by default the
 * backend stand-in on this machine.
 */
public class Path {
    public static String BASE_URL = System.getProperty("base.url", "http://localhost:8090");

    /**
     * The invite link; ym is the share domain with its scheme.
     */
    public static String SHAREURL(String ym, String uid) {
        return ym + "/index.php/index/invite/index?uid=" + uid;
    }

    public static String STGRADE(String uid) {
        return BASE_URL + "/index.php/index/user/stgrade?uid=" + uid;
    }

    public static String INCOMEDETAILS(String uid, int limit, int page) {
        return BASE_URL + "/index.php/index/user/incomedetails?uid=" + uid + "&limit=" + limit + "&page=" + page;
    }

    public static String INCOMELIST(String uid) {
        return BASE_URL + "/index.php/index/user/income?uid=" + uid;
    }

    public static String SHARETYPE() {
        return BASE_URL + "/index.php/index/share/type";
    }

    public static String Pop(String uid) {
        return BASE_URL + "/index.php/index/index/pop?uid=" + uid;
    }
}
