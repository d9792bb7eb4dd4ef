package com.zendevel.app.widget;

import com.kingja.loadsir.callback.Callback;
import com.zendevel.app.R;

/**
 * The load failed; a tap on the view retries.
 */
public class ErrorCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.layout_error;
    }
}
