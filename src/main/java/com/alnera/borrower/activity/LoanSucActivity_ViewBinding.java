/*
 * Connects LoanSucActivity to its layout by binding the next view to the submit field and sending
 * debounced clicks on it to next(). unbind clears the field and the listener.
 */
package com.alnera.borrower.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnera.borrower.R;
import com.alnera.borrower.base.BaseActivity_ViewBinding;

public class LoanSucActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LoanSucActivity target;

  private View nextView;

  @UiThread
  public LoanSucActivity_ViewBinding(LoanSucActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoanSucActivity_ViewBinding(final LoanSucActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, so a layout without the next view
    // fails here.
    view = Utils.findRequiredView(source, R.id.next, "field 'submit' and method 'next'");
    target.submit = Utils.castView(view, R.id.next, "field 'submit'", TextView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
  }

  @Override
  public void unbind() {
    LoanSucActivity target = this.target;
    // Throws if unbind is called a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.submit = null;

    nextView.setOnClickListener(null);
    nextView = null;

    super.unbind();
  }
}
