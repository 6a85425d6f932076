/*
 * ButterKnife binding for CardNoBindActivity: it finds the apply button and gives it a debouncing
 * listener that calls OnClick. No field is assigned, so the view is kept only so unbind can remove
 * the listener.
 */
package com.alnera.borrower.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnera.borrower.R;
import com.alnera.borrower.base.BaseActivity_ViewBinding;

public class CardNoBindActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CardNoBindActivity target;

  private View applyBtnView;

  @UiThread
  public CardNoBindActivity_ViewBinding(CardNoBindActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardNoBindActivity_ViewBinding(final CardNoBindActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if the layout has no apply_btn; the description names the bound method in that error.
    view = Utils.findRequiredView(source, R.id.apply_btn, "method 'OnClick'");
    applyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    // Detaching the listener stops later taps from calling OnClick on the activity.
    applyBtnView.setOnClickListener(null);
    applyBtnView = null;

    super.unbind();
  }
}
