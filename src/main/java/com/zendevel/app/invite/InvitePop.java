/*
 * Drops the pop_invite layout below an anchor; its two choices both report to one Click listener
 * as a number. The popup takes focus and closes on a touch outside it, and setListen has to be
 * called before a choice is tapped.
 */
package com.zendevel.app.invite;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.zendevel.app.R;

/**
 * Invite choices under the invite button: 1 shares to WeChat friends, 2 opens the QR screen.
 */
public class InvitePop extends PopupWindow implements View.OnClickListener {
    private Click click;

    public InvitePop(Activity context) {
        super(LayoutInflater.from(context).inflate(R.layout.pop_invite, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setOutsideTouchable(true);
        getContentView().findViewById(R.id.pop_wx).setOnClickListener(this);
        getContentView().findViewById(R.id.pop_ewm).setOnClickListener(this);
    }

    public void setListen(Click click) {
        this.click = click;
    }

    public void showDown(View anchor) {
        showAsDropDown(anchor);
    }

    @Override
    public void onClick(View view) {
        // Only pop_wx and pop_ewm get this listener, so any id that is not pop_wx is pop_ewm and
        // maps to 2.
        click.onClick(view.getId() == R.id.pop_wx ? 1 : 2);
    }

    public interface Click {
        void onClick(int i);
    }
}
