/*
 * Binds HomePageFragment's wrongNet and refreshLayout fields from the inflated view and sends
 * clicks on apply_now to the fragment's apply_now method. unbind clears both fields and removes
 * the click listener; each view must exist with the expected type, or binding fails.
 */
package com.alnera.borrower.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnera.borrower.R;
import com.alnera.borrower.view.WrongNet;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomePageFragment_ViewBinding implements Unbinder {
  private HomePageFragment target;

  private View applyNowView;

  @UiThread
  public HomePageFragment_ViewBinding(final HomePageFragment target, View source) {
    this.target = target;

    View view;
    target.wrongNet = Utils.findRequiredViewAsType(source, R.id.wrong, "field 'wrongNet'", WrongNet.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.apply_now, "method 'apply_now'");
    applyNowView = view;
    // Rapid repeated taps collapse into a single apply_now call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.apply_now();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePageFragment target = this.target;
    // Clearing target makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wrongNet = null;
    target.refreshLayout = null;

    applyNowView.setOnClickListener(null);
    applyNowView = null;
  }
}
