/*
 * Shows an ad image in the dialog_hb layout and reports a tap on it through
 * HBDialogListener.checktrue. Images come through the static load, which AnticDialog also uses. A
 * new thread downloads the image with BitMap.getHtmlByteArray and posts the bitmap back to the
 * main looper.
 */
package com.zendevel.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.zendevel.app.R;
import com.zendevel.app.utils.BitMap;

/**
 * An ad image; a tap on it calls the listener, the close control dismisses the dialog.
 */
public class HBDialog extends Dialog {
    private final ImageView ad;
    private HBDialogListener listener;

    public HBDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_hb);
        ad = findViewById(R.id.hb_ad);
        ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the close control, a tap on the ad leaves the dialog open; setListener
                // has to run before that tap.
                listener.checktrue();
            }
        });
        findViewById(R.id.hb_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public void setListener(HBDialogListener listener) {
        this.listener = listener;
    }

    public void setAD(String url) {
        load(ad, url);
    }

    /**
     * Downloads the image at url off the main thread and shows it in view.
     */
    static void load(final ImageView view, final String url) {
        // Each call starts its own thread, so after two loads into one view, the view shows
        // whichever download finishes last.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = BitMap.getHtmlByteArray(view.getContext(), url);
                // Views may only be touched on the main thread, hence the post; when the download
                // fails, null is passed on to the view.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        view.setImageBitmap(bitmap);
                    }
                });
            }
        }).start();
    }

    public interface HBDialogListener {
        void checktrue();
    }
}
