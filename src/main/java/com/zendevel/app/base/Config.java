package com.zendevel.app.base;

/**
 * App-wide settings fetched at run time.
 */
public class Config {
    /**
     * The share domain with its scheme, e.g. "http://example.org"; set by InviteActivity.getYM.
     */
    public static String ym = "";
}
