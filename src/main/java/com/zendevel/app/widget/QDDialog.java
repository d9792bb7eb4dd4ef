package com.zendevel.app.widget;

import android.app.Activity;
import android.app.Dialog;

/**
 * The sign-in dialog. No view of the share-categories screen opens it.
 */
public class QDDialog extends Dialog {

    public QDDialog(Activity context) {
        super(context);
    }
}
