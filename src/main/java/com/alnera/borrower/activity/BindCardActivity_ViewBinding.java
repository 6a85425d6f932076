/*
 * Wires the add_card and no_card_apply views of BindCardActivity to its addcard and nocard methods
 * through debounced click listeners. Each view is kept so unbind can detach it. The one-argument
 * constructor binds against the activity's decor view. unbind clears target and throws on a second
 * call, so it may run only once.
 */
package com.alnera.borrower.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnera.borrower.R;
import com.alnera.borrower.base.BaseActivity_ViewBinding;

public class BindCardActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BindCardActivity target;

  private View addCardView;

  private View noCardApplyView;

  @UiThread
  public BindCardActivity_ViewBinding(BindCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindCardActivity_ViewBinding(final BindCardActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source, and the quoted text names the failing
    // binding.
    view = Utils.findRequiredView(source, R.id.add_card, "method 'addcard'");
    addCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addcard();
      }
    });
    view = Utils.findRequiredView(source, R.id.no_card_apply, "method 'nocard'");
    noCardApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nocard();
      }
    });
  }

  @Override
  public void unbind() {
    BindCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Listeners are cleared before the references are dropped, so the views stop holding anonymous
    // listeners that capture target.
    addCardView.setOnClickListener(null);
    addCardView = null;
    noCardApplyView.setOnClickListener(null);
    noCardApplyView = null;

    // The base binding releases its own bindings last.
    super.unbind();
  }
}
