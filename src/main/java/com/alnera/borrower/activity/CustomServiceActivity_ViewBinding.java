/*
 * Wires CustomServiceActivity's two report buttons to its submit method, passing the clicked view
 * so submit can tell them apart. DebouncingOnClickListener ignores clicks that arrive before it
 * re-enables on the next frame, so a quick double tap opens one screen. The views are kept in
 * fields so unbind can remove their listeners; unbind throws if called twice.
 */
package com.alnera.borrower.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnera.borrower.R;
import com.alnera.borrower.base.BaseActivity_ViewBinding;

public class CustomServiceActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CustomServiceActivity target;

  private View noElectricityView;

  private View breakdownView;

  @UiThread
  public CustomServiceActivity_ViewBinding(CustomServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomServiceActivity_ViewBinding(final CustomServiceActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.no_electricity, "method 'submit'");
    noElectricityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.breakdown, "method 'submit'");
    breakdownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners drops their references to the activity.
    noElectricityView.setOnClickListener(null);
    noElectricityView = null;
    breakdownView.setOnClickListener(null);
    breakdownView = null;

    super.unbind();
  }
}
