/*
 * Shows the dialog_antic layout, whose confirm button reports to an AnticListener. The image is
 * fetched in the background by HBDialog.load, so setContent returns before the image appears.
 */
package com.zendevel.app.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import com.zendevel.app.R;

/**
 * The anti-fraud notice: an image and a confirm button.
 */
public class AnticDialog extends Dialog {
    private AnticListener anticListener;

    public AnticDialog(Activity context) {
        super(context);
        setContentView(R.layout.dialog_antic);
        findViewById(R.id.antic_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at tap time, so setAnticListener must run before the button
                // is tapped; the dialog does not dismiss itself here.
                anticListener.antic();
            }
        });
    }

    public void setAnticListener(AnticListener anticListener) {
        this.anticListener = anticListener;
    }

    /**
     * Shows the notice image at url.
     */
    public void setContent(String url) {
        HBDialog.load((ImageView) findViewById(R.id.antic_img), url);
    }

    public interface AnticListener {
        void antic();
    }
}
