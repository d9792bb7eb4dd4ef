package cn.sharesdk.framework;

import android.graphics.Bitmap;
import android.util.Log;

/**
 * Stand-in for ShareSDK's Platform: sharing to WeChat is a service not rebuilt here, so share()
 * writes to the log which platform would get what.
 */
public class Platform {
    public static final int SHARE_WEBPAGE = 4;
    private final String name;

    Platform(String name) {
        this.name = name;
    }

    /**
     * This stub only logs the share. Real ShareSDK sends it to the platform and reports the result
     * to any PlatformActionListener that was set.
     */
    public void share(ShareParams sp) {
        Log.i("ShareSDK", name + " gets title=" + sp.title + " text=" + sp.text + " url=" + sp.url
                + " type=" + sp.shareType + " image="
                + (sp.imageData == null ? "none" : sp.imageData.getWidth() + "x" + sp.imageData.getHeight()));
    }

    public static class ShareParams {
        private String title;
        private String text;
        private Bitmap imageData;
        private String url;
        private int shareType;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setImageData(Bitmap imageData) {
            this.imageData = imageData;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }
    }
}
