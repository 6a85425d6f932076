/*
 * Wires the apply_btn click to SalemanInputSuccessActivity.OnClick and keeps the button so unbind
 * can detach the listener.
 */
package com.alnera.borrower.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnera.borrower.R;
import com.alnera.borrower.base.BaseActivity_ViewBinding;

public class SalemanInputSuccessActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SalemanInputSuccessActivity target;

  private View applyBtnView;

  @UiThread
  public SalemanInputSuccessActivity_ViewBinding(SalemanInputSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SalemanInputSuccessActivity_ViewBinding(final SalemanInputSuccessActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.apply_btn, "method 'OnClick'");
    applyBtnView = view;
    // The debouncing listener ignores rapid repeat taps, so one tap starts only one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // The listener holds a reference to the activity, so it is removed before the view reference
    // is dropped.
    applyBtnView.setOnClickListener(null);
    applyBtnView = null;

    super.unbind();
  }
}
