package cn.sharesdk.framework;

/**
 * Stand-in for ShareSDK (a sharing service, not rebuilt here): hands out the logging Platform.
 */
public class ShareSDK {

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
