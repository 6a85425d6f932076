/*
 * Connects LoanConfirmActivity's recycler view, checkbox and submit text view to views under a
 * root view. It also routes clicks on the checkbox and certificate views to the activity's
 * checkbox and certificate methods. The base binding runs first through super; unbind clears this
 * class's fields and listeners before calling super.unbind.
 */
package com.alnera.borrower.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnera.borrower.R;
import com.alnera.borrower.base.BaseLoanConfirmEventActivity_ViewBinding;

public class LoanConfirmActivity_ViewBinding extends BaseLoanConfirmEventActivity_ViewBinding {
  private LoanConfirmActivity target;

  private View checkboxView;
  private View certificateView;

  @UiThread
  public LoanConfirmActivity_ViewBinding(LoanConfirmActivity target) {
    // Without an explicit root, lookups search the window's decor view, which covers the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoanConfirmActivity_ViewBinding(final LoanConfirmActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);

    View view;
    // The same checkbox view backs both the checkBox field and the click handler, so it is looked
    // up once and then cast.
    view = Utils.findRequiredView(source, R.id.checkbox, "field 'checkBox' and method 'checkbox'");
    target.checkBox = Utils.castView(view, R.id.checkbox, "field 'checkBox'", CheckBox.class);
    checkboxView = view;
    // DebouncingOnClickListener ignores a click that follows the previous one too closely, so a
    // rapid double tap calls checkbox once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkbox();
      }
    });

    target.submit = Utils.findRequiredViewAsType(source, R.id.next, "field 'submit'", TextView.class);

    view = Utils.findRequiredView(source, R.id.certificate, "method 'certificate'");
    certificateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.certificate();
      }
    });
  }

  @Override
  public void unbind() {
    LoanConfirmActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.checkBox = null;
    target.submit = null;

    // The listeners are removed so the views no longer reach the activity after unbind.
    checkboxView.setOnClickListener(null);
    checkboxView = null;
    certificateView.setOnClickListener(null);
    certificateView = null;

    super.unbind();
  }
}
