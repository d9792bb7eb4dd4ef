package com.kingja.loadsir.core;

import android.view.View;

import com.kingja.loadsir.callback.Callback;

/**
 * Stand-in for LoadSir, which no registry serves: wraps a view so that a load state can be shown
 * in its place.
 */
public class LoadSir {
    private static final LoadSir DEFAULT = new LoadSir();

    public static LoadSir getDefault() {
        return DEFAULT;
    }

    /**
     * Wraps view, which has no parent yet; add the service's load layout in its place.
     */
    public LoadService register(View view, Callback.OnReloadListener onReloadListener) {
        return new LoadService(view, onReloadListener);
    }
}
