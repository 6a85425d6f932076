/*
 * Binds the next button of a BaseLoanConfirmEventActivity to its next() method, on top of the base
 * title bar binding. The listener is removed again on unbind.
 */
package com.alnera.borrower.base;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnera.borrower.R;

public class BaseLoanConfirmEventActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BaseLoanConfirmEventActivity target;

  private View nextView;

  @UiThread
  public BaseLoanConfirmEventActivity_ViewBinding(BaseLoanConfirmEventActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseLoanConfirmEventActivity_ViewBinding(final BaseLoanConfirmEventActivity target,
                                                  View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.next, "method 'next'");
    nextView = view;
    // The debouncing listener drops repeated clicks that come in quick succession, which helps
    // avoid sending the loan application twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    nextView.setOnClickListener(null);
    nextView = null;

    // The parent unbind runs last and clears titleBar, using its own separate target check.
    super.unbind();
  }
}
