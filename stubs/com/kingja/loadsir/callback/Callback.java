package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/**
 * Stand-in for LoadSir's Callback (no registry serves LoadSir): one load state, shown by
 * LoadService in place of the content.
 */
public abstract class Callback {

    /**
     * The layout of this state.
     */
    protected abstract int onCreateView();

    /**
     * This state's view; a tap on it calls onReloadListener.
     */
    public View getRootView(Context context, final OnReloadListener onReloadListener) {
        View view = LayoutInflater.from(context).inflate(onCreateView(), null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onReloadListener.onReload(v);
            }
        });
        return view;
    }

    public interface OnReloadListener {
        void onReload(View v);
    }
}
