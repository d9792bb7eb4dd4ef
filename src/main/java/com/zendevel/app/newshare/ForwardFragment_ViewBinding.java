package com.zendevel.app.newshare;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevel.app.R;
import com.zendevel.app.widget.tablayout.TabLayout;

/**
 * ButterKnife binding for ForwardFragment. It fills the view fields and sends clicks on newfuli,
 * iv_more, search_tv and tv_limit to onViewClicked.
 */
public class ForwardFragment_ViewBinding implements Unbinder {
  private ForwardFragment target;

  private View view2131296537;

  private View view2131296455;

  private View view2131296628;

  private View view2131296760;

  @UiThread
  public ForwardFragment_ViewBinding(final ForwardFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout. findRequiredViewAsType also
    // throws on a type mismatch.
    target.table = Utils.findRequiredViewAsType(source, R.id.table, "field 'table'", TabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    view = Utils.findRequiredView(source, R.id.newfuli, "field 'newfuli' and method 'onViewClicked'");
    target.newfuli = Utils.castView(view, R.id.newfuli, "field 'newfuli'", ImageView.class);
    // Each clicked view is kept so unbind can detach its listener.
    view2131296537 = view;
    // DebouncingOnClickListener drops clicks that arrive while a previous click is still being
    // dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "method 'onViewClicked'");
    view2131296455 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_tv, "method 'onViewClicked'");
    view2131296628 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_limit, "method 'onViewClicked'");
    view2131296760 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForwardFragment target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.table = null;
    target.vp = null;
    target.view1 = null;
    target.newfuli = null;

    view2131296537.setOnClickListener(null);
    view2131296537 = null;
    view2131296455.setOnClickListener(null);
    view2131296455 = null;
    view2131296628.setOnClickListener(null);
    view2131296628 = null;
    view2131296760.setOnClickListener(null);
    view2131296760 = null;
  }
}
