package com.alnera.borrower.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnera.borrower.R;
import com.alnera.borrower.base.BaseActivity_ViewBinding;

public class BindCardActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BindCardActivity target;

  private View view2131296294;

  private View view2131296524;

  @UiThread
  public BindCardActivity_ViewBinding(BindCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindCardActivity_ViewBinding(final BindCardActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The debouncing listener ignores a repeat click that arrives before the first has been
    // handled.
    view = Utils.findRequiredView(source, R.id.add_card, "method 'addcard'");
    view2131296294 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addcard();
      }
    });
    view = Utils.findRequiredView(source, R.id.no_card_apply, "method 'nocard'");
    view2131296524 = view;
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
    // The target field is the only record of whether the bindings are live; a second unbind
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Both listeners are cleared so neither view keeps a reference to the activity after unbind.
    view2131296294.setOnClickListener(null);
    view2131296294 = null;
    view2131296524.setOnClickListener(null);
    view2131296524 = null;

    super.unbind();
  }
}
