/*
 * Connects ForwardFragment to its inflated layout. The constructor looks up table, vp, view1 and
 * newfuli by id, casts each to its field type, and routes clicks on newfuli, iv_more, search_tv
 * and tv_limit to onViewClicked through debouncing listeners. The clicked views are kept in fields
 * so unbind can detach their listeners. unbind works once: it nulls the fragment's fields and
 * listeners, and a second call throws IllegalStateException.
 */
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

public class ForwardFragment_ViewBinding implements Unbinder {
  private ForwardFragment target;

  private View newfuliView;

  private View ivMoreView;

  private View searchTvView;

  private View tvLimitView;

  @UiThread
  public ForwardFragment_ViewBinding(final ForwardFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is absent from the layout or the view has the wrong
    // type, so binding fails at once rather than leaving a null field.
    target.table = Utils.findRequiredViewAsType(source, R.id.table, "field 'table'", TabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    // newfuli is both a field and a click target, so a single lookup serves both the cast and the
    // listener.
    view = Utils.findRequiredView(source, R.id.newfuli, "field 'newfuli' and method 'onViewClicked'");
    target.newfuli = Utils.castView(view, R.id.newfuli, "field 'newfuli'", ImageView.class);
    newfuliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "method 'onViewClicked'");
    ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_tv, "method 'onViewClicked'");
    searchTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_limit, "method 'onViewClicked'");
    tvLimitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForwardFragment target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.table = null;
    target.vp = null;
    target.view1 = null;
    target.newfuli = null;

    newfuliView.setOnClickListener(null);
    newfuliView = null;
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
    searchTvView.setOnClickListener(null);
    searchTvView = null;
    tvLimitView.setOnClickListener(null);
    tvLimitView = null;
  }
}
