/*
 * Connects InviteActivity's annotated fields to views found under a source view and routes clicks
 * on four of them to onViewClicked. The one-argument constructor searches the activity's decor
 * view, and the two-argument one does the actual lookups. It keeps the clickable views in its own
 * fields so that unbind can later detach their listeners and clear every field it set.
 */
package com.zendevel.app.invite;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zendevel.app.R;

public class InviteActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; it is set to null by the first unbind, which is how a second
     * unbind is detected.
     */
    private InviteActivity target;

    /**
     * The four clickable views are kept here only so unbind can remove their click listeners.
     */
    private View inviteBtnView;
    private View inviteWxView;
    private View inviteEwmView;
    private View invitePyqView;

    @UiThread
    public InviteActivity_ViewBinding(InviteActivity target) {
        // Delegates with the window's decor view, so lookups cover the activity's whole view tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InviteActivity_ViewBinding(final InviteActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails when the id is missing from the tree or the view is of another type,
        // so a layout change surfaces here at bind time.
        target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb1, "field 'rb1'", RadioButton.class);
        target.rb2 = Utils.findRequiredViewAsType(source, R.id.rb2, "field 'rb2'", RadioButton.class);
        target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.invite1 = Utils.findRequiredViewAsType(source, R.id.invite_1, "field 'invite1'", RelativeLayout.class);
        target.invite2 = Utils.findRequiredViewAsType(source, R.id.invite_2, "field 'invite2'", RelativeLayout.class);
        target.ivEwm = Utils.findRequiredViewAsType(source, R.id.iv_ewm, "field 'ivEwm'", ImageView.class);
        target.llEwm = Utils.findRequiredViewAsType(source, R.id.ll_ewm, "field 'llEwm'", RelativeLayout.class);
        target.topBack = Utils.findRequiredViewAsType(source, R.id.top_back, "field 'topBack'", ImageView.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.nodata = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'nodata'", ImageView.class);
        target.tvTdzs = Utils.findRequiredViewAsType(source, R.id.tv_tdzs, "field 'tvTdzs'", TextView.class);
        target.tvYxtd = Utils.findRequiredViewAsType(source, R.id.tv_yxtd, "field 'tvYxtd'", TextView.class);
        target.tvCs = Utils.findRequiredViewAsType(source, R.id.tv_cs, "field 'tvCs'", TextView.class);
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
        target.recycler2 = Utils.findRequiredViewAsType(source, R.id.recycler2, "field 'recycler2'", RecyclerView.class);
        target.noData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", ImageView.class);
        target.regular = Utils.findRequiredViewAsType(source, R.id.regular, "field 'regular'", LinearLayout.class);
        // For clickable views the lookup and cast are separate steps because the same view is also
        // stored for unbind and given a listener.
        view = Utils.findRequiredView(source, R.id.invite_btn, "field 'invite_btn' and method 'onViewClicked'");
        target.invite_btn = Utils.castView(view, R.id.invite_btn, "field 'invite_btn'", TextView.class);
        inviteBtnView = view;
        // DebouncingOnClickListener ignores rapid repeat clicks and forwards the rest to
        // onViewClicked, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.invite_wx, "field 'inviteWx' and method 'onViewClicked'");
        target.inviteWx = Utils.castView(view, R.id.invite_wx, "field 'inviteWx'", LinearLayout.class);
        inviteWxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.invite_ewm, "field 'inviteEwm' and method 'onViewClicked'");
        target.inviteEwm = Utils.castView(view, R.id.invite_ewm, "field 'inviteEwm'", LinearLayout.class);
        inviteEwmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.invite_pyq, "field 'invitePyq' and method 'onViewClicked'");
        target.invitePyq = Utils.castView(view, R.id.invite_pyq, "field 'invitePyq'", LinearLayout.class);
        invitePyqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // tdregular is bound last and has no listener, so unbind only nulls it.
        target.tdregular = Utils.findRequiredViewAsType(source, R.id.tdregular, "field 'tdregular'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InviteActivity target = this.target;
        // Guards against a second unbind, which would otherwise clear fields that are already
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to the view tree after unbinding.
        target.rb1 = null;
        target.rb2 = null;
        target.rg = null;
        target.tvMoney = null;
        target.invite1 = null;
        target.invite2 = null;
        target.ivEwm = null;
        target.llEwm = null;
        target.topBack = null;
        target.recycler = null;
        target.nodata = null;
        target.tvTdzs = null;
        target.tvYxtd = null;
        target.tvCs = null;
        target.srl = null;
        target.recycler2 = null;
        target.noData = null;
        target.regular = null;
        target.invite_btn = null;
        target.inviteWx = null;
        target.inviteEwm = null;
        target.invitePyq = null;
        target.tdregular = null;

        // Listeners are removed before the references are dropped, so the views no longer hold a
        // callback into the activity.
        inviteBtnView.setOnClickListener(null);
        inviteBtnView = null;
        inviteWxView.setOnClickListener(null);
        inviteWxView = null;
        inviteEwmView.setOnClickListener(null);
        inviteEwmView = null;
        invitePyqView.setOnClickListener(null);
        invitePyqView = null;
    }
}
