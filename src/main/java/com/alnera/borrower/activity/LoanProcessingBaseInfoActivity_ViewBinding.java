/*
 * Connects LoanProcessingBaseInfoActivity's fields to views found under a root view. It fills
 * recyclerView, progress and submit, and sends debounced clicks on R.id.next to the activity's
 * next(). unbind() nulls those fields, removes the click listener and then lets the base class
 * unbind. A repeated unbind throws, because target has already been cleared.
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

/**
 * @包名 com.alnera.borrower.activity
 * @描述 LoanProcessingBaseInfoActivity的视图绑定
 */
public class LoanProcessingBaseInfoActivity_ViewBinding extends BaseLoanEventActivity_ViewBinding {
  private LoanProcessingBaseInfoActivity target;

  private View nextView;

  @UiThread
  public LoanProcessingBaseInfoActivity_ViewBinding(LoanProcessingBaseInfoActivity target) {
    // Takes the window's decor view as the search root, covering the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoanProcessingBaseInfoActivity_ViewBinding(final LoanProcessingBaseInfoActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", Progress.class);
    View view;
    // The same R.id.next view supplies both the submit field and the click target, so a missing id
    // fails here with a message naming both.
    view = Utils.findRequiredView(source, R.id.next, "field 'submit' and method 'next'");
    target.submit = Utils.castView(view, R.id.next, "field 'submit'", TextView.class);
    nextView = view;
    // Quick repeated taps are dropped by DebouncingOnClickListener, so updateUser is not sent
    // twice from one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
  }

  @Override
  public void unbind() {
    LoanProcessingBaseInfoActivity target = this.target;
    // Clearing target marks the binding as released, and any later unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.progress = null;
    target.submit = null;

    nextView.setOnClickListener(null);
    nextView = null;

    super.unbind();
  }
}
