/*
 * Shows the pop_main layout full width below an anchor; its three tasks all report to one
 * ClickListener as a number. The popup takes focus and closes on a touch outside it.
 */
package com.zendevel.app.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.zendevel.app.R;

/**
 * The welfare tasks under an anchor: 1 bind phone, 2 share, 3 invite.
 */
public class MainPop extends PopupWindow implements View.OnClickListener {
    private ClickListener listener;

    public MainPop(Activity context) {
        super(LayoutInflater.from(context).inflate(R.layout.pop_main, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setOutsideTouchable(true);
        getContentView().findViewById(R.id.main_bind).setOnClickListener(this);
        getContentView().findViewById(R.id.main_share).setOnClickListener(this);
        getContentView().findViewById(R.id.main_invite).setOnClickListener(this);
    }

    /**
     * onClick reads the listener at tap time, so it has to be set before any task is tapped.
     */
    public void setListener(ClickListener listener) {
        this.listener = listener;
    }

    public void showDown(View anchor) {
        showAsDropDown(anchor);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // main_bind gives 1 and main_share gives 2; any other id gives 3, and among the three
        // views given this listener that is main_invite.
        listener.onClick(id == R.id.main_bind ? 1 : id == R.id.main_share ? 2 : 3);
    }

    public interface ClickListener {
        void onClick(int position);
    }
}
