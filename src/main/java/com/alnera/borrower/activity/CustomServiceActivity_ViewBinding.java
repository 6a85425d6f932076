package com.alnera.borrower.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnera.borrower.R;
import com.alnera.borrower.base.BaseActivity_ViewBinding;

/**
 * Both buttons call submit(View). DebouncingOnClickListener drops clicks that come in quick
 * succession.
 */
public class CustomServiceActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CustomServiceActivity target;

  /**
   * The views are kept so unbind can detach their listeners.
   */
  private View view2131296525;

  private View view2131296332;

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
    view2131296525 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.breakdown, "method 'submit'");
    view2131296332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws. Listeners are cleared before the base class unbinds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296525.setOnClickListener(null);
    view2131296525 = null;
    view2131296332.setOnClickListener(null);
    view2131296332 = null;

    super.unbind();
  }
}
