/*
 * Attaches FourSelectFragment.fourselect as the click handler of four views found by id. Each view
 * is kept in a field so that unbind can detach its listener. No fragment fields are set, because
 * only a method is bound. unbind removes the four listeners and drops the references, and a second
 * call throws.
 */
package com.alnera.borrower.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnera.borrower.R;

public class FourSelectFragment_ViewBinding implements Unbinder {
  private FourSelectFragment target;

  private View customServiceView;

  private View applyView;

  private View myStationLlView;

  private View loanProgressLlView;

  @UiThread
  public FourSelectFragment_ViewBinding(final FourSelectFragment target, View source) {
    this.target = target;

    View view;
    // The quoted method name is used in the error raised when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.custom_service, "method 'fourselect'");
    customServiceView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach fourselect.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.fourselect(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.apply, "method 'fourselect'");
    applyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.fourselect(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_station_ll, "method 'fourselect'");
    myStationLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.fourselect(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.loan_progress_ll, "method 'fourselect'");
    loanProgressLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.fourselect(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Checks target before clearing it, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener stops the views from calling into a fragment whose bindings are gone.
    customServiceView.setOnClickListener(null);
    customServiceView = null;
    applyView.setOnClickListener(null);
    applyView = null;
    myStationLlView.setOnClickListener(null);
    myStationLlView = null;
    loanProgressLlView.setOnClickListener(null);
    loanProgressLlView = null;
  }
}
