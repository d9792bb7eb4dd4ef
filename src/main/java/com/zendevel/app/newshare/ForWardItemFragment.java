/*
 * Creates a category page through newInstance, which stores the cid in the fragment arguments so
 * it survives the fragment being re-created. The page's view is an empty FrameLayout.
 */
package com.zendevel.app.newshare;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The page of one share category; its cid is in the arguments.
 */
public class ForWardItemFragment extends Fragment {

    public static ForWardItemFragment newInstance(String cid) {
        ForWardItemFragment fragment = new ForWardItemFragment();
        Bundle args = new Bundle();
        // The key "cid" is read back through getArguments().getString("cid"), as Launch does when
        // it prints each tab's page.
        args.putString("cid", cid);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }
}
