/*
 * Holds the content in a FrameLayout; showCallback hides it behind a new instance of the
 * callback's view, and showSuccess removes that view again.
 */
package com.kingja.loadsir.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;

/**
 * Stand-in for LoadSir's LoadService (no registry serves LoadSir): shows the content, or a
 * Callback's view instead of it.
 */
public class LoadService {
    private final FrameLayout loadLayout;
    private final View content;
    private final Callback.OnReloadListener onReloadListener;
    private View callbackView;

    LoadService(View content, Callback.OnReloadListener onReloadListener) {
        this.content = content;
        this.onReloadListener = onReloadListener;
        loadLayout = new FrameLayout(content.getContext());
        loadLayout.addView(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public FrameLayout getLoadLayout() {
        return loadLayout;
    }

    public void showCallback(Class<? extends Callback> callback) {
        showSuccess();
        try {
            callbackView = callback.newInstance().getRootView(loadLayout.getContext(), onReloadListener);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(callback + " needs a public constructor without arguments", e);
        }
        content.setVisibility(View.GONE);
        loadLayout.addView(callbackView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void showSuccess() {
        loadLayout.removeView(callbackView);
        callbackView = null;
        content.setVisibility(View.VISIBLE);
    }
}
