/*
 * Binds LoanConfirmNoCardActivity's recyclerView and submit fields to the rv and next views after
 * the base binding has run through super. unbind clears both fields and then the base bindings.
 */
package com.alnera.borrower.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.alnera.borrower.R;
import com.alnera.borrower.base.BaseLoanConfirmEventActivity_ViewBinding;

public class LoanConfirmNoCardActivity_ViewBinding extends BaseLoanConfirmEventActivity_ViewBinding {
  private LoanConfirmNoCardActivity target;

  @UiThread
  public LoanConfirmNoCardActivity_ViewBinding(LoanConfirmNoCardActivity target) {
    // When no root is given, the lookups use the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoanConfirmNoCardActivity_ViewBinding(LoanConfirmNoCardActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.next, "field 'submit'", TextView.class);
  }

  @Override
  public void unbind() {
    LoanConfirmNoCardActivity target = this.target;
    // A second unbind throws, because target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.submit = null;

    super.unbind();
  }
}
