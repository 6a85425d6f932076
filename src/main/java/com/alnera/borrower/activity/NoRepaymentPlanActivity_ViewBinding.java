/*
 * Routes taps on the ok_tv view of a NoRepaymentPlanActivity to its OnClick() method. No view
 * fields are assigned on the activity. Only the listener and a reference to the tapped view are
 * kept, and unbind() later detaches them.
 */
package com.alnera.borrower.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnera.borrower.R;

public class NoRepaymentPlanActivity_ViewBinding implements Unbinder {

  private NoRepaymentPlanActivity target;

  private View okTvView;

  @UiThread
  public NoRepaymentPlanActivity_ViewBinding(NoRepaymentPlanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoRepaymentPlanActivity_ViewBinding(final NoRepaymentPlanActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ok_tv, "method 'OnClick'");
    okTvView = view;
    // The debouncing listener ignores further taps until the main thread re-enables it, so a quick
    // double tap calls OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Calling unbind twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    okTvView.setOnClickListener(null);
    okTvView = null;
  }
}
