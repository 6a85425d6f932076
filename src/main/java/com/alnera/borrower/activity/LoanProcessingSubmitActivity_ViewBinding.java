/*
 * Connects LoanProcessingSubmitActivity to its layout. The constructor finds the grid, the
 * progress bar and the submit view in the source view and assigns them to the activity's fields.
 * It also routes debounced clicks on the submit view to next(), and unbind undoes all of this.
 */
package com.alnera.borrower.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnera.borrower.R;
import com.alnera.borrower.base.BaseLoanEventActivity_ViewBinding;
import com.alnera.borrower.view.Progress;

public class LoanProcessingSubmitActivity_ViewBinding extends BaseLoanEventActivity_ViewBinding {
  private LoanProcessingSubmitActivity target;

  private View nextView;

  @UiThread
  public LoanProcessingSubmitActivity_ViewBinding(LoanProcessingSubmitActivity target) {
    // With no source view given, all lookups run against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoanProcessingSubmitActivity_ViewBinding(final LoanProcessingSubmitActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", Progress.class);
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
    LoanProcessingSubmitActivity target = this.target;
    // A second unbind throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.progress = null;
    target.submit = null;

    // Detaching the listener removes the click path into the activity before the superclass
    // releases its own bindings.
    nextView.setOnClickListener(null);
    nextView = null;

    super.unbind();
  }
}
