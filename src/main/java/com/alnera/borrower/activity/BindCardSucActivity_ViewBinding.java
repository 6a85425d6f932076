/*
 * ButterKnife binding for BindCardSucActivity: it looks up the three text views, the card row and
 * the loan button in the given root and assigns them to the activity's fields. It attaches
 * debouncing click listeners that call gotoBindcard for the card row and gotloan for the loan
 * button. unbind clears the fields and detaches the listeners, and may run only once.
 */
package com.alnera.borrower.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnera.borrower.R;
import com.alnera.borrower.base.BaseActivity_ViewBinding;

public class BindCardSucActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BindCardSucActivity target;

  /**
   * Kept so unbind can remove the listener from the same view it was set on.
   */
  private View cardLlView;

  private View gotoloanView;

  @UiThread
  public BindCardSucActivity_ViewBinding(BindCardSucActivity target) {
    // With only the activity given, the window's decor view is the root that views are looked up
    // in.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindCardSucActivity_ViewBinding(final BindCardSucActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.bankname = Utils.findRequiredViewAsType(source, R.id.bankname, "field 'bankname'", TextView.class);
    target.banknum = Utils.findRequiredViewAsType(source, R.id.banknum, "field 'banknum'", TextView.class);
    target.cardtype = Utils.findRequiredViewAsType(source, R.id.cardtype, "field 'cardtype'", TextView.class);
    // A missing id makes findRequiredView throw; the description text names the field and the
    // method in that error.
    view = Utils.findRequiredView(source, R.id.card_ll, "field 'cardLl' and method 'gotoBindcard'");
    target.cardLl = Utils.castView(view, R.id.card_ll, "field 'cardLl'", LinearLayout.class);
    cardLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoBindcard();
      }
    });
    view = Utils.findRequiredView(source, R.id.gotoloan, "field 'gotoLoanTv' and method 'gotloan'");
    target.gotoLoanTv = Utils.castView(view, R.id.gotoloan, "field 'gotoLoanTv'", TextView.class);
    gotoloanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotloan();
      }
    });
  }

  @Override
  public void unbind() {
    BindCardSucActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bankname = null;
    target.banknum = null;
    target.cardtype = null;
    target.cardLl = null;
    target.gotoLoanTv = null;

    // Removing the listeners stops the views from calling back into the activity after unbind.
    cardLlView.setOnClickListener(null);
    cardLlView = null;
    gotoloanView.setOnClickListener(null);
    gotoloanView = null;

    super.unbind();
  }
}
