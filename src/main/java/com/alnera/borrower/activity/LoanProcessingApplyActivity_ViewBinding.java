/*
 * Connects LoanProcessingApplyActivity's fields to views found under a root view. It fills
 * recyclerView, progress and submit, and routes clicks on R.id.next to the activity's next().
 * unbind() clears those fields and the click listener. A second call throws, because target is
 * already null.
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
 * @描述 LoanProcessingApplyActivity的视图绑定
 */
public class LoanProcessingApplyActivity_ViewBinding extends BaseLoanEventActivity_ViewBinding {
  private LoanProcessingApplyActivity target;

  private View nextView;

  @UiThread
  public LoanProcessingApplyActivity_ViewBinding(LoanProcessingApplyActivity target) {
    // Uses the window's decor view as the root, so views anywhere in the activity layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoanProcessingApplyActivity_ViewBinding(final LoanProcessingApplyActivity target,
      View source) {
    // The base class binds its own fields first. unbind() calls super last, after this class's
    // fields are cleared.
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", Progress.class);
    View view;
    // findRequiredView throws if R.id.next is missing, and the message names both the field and
    // the method that depend on it.
    view = Utils.findRequiredView(source, R.id.next, "field 'submit' and method 'next'");
    target.submit = Utils.castView(view, R.id.next, "field 'submit'", TextView.class);
    nextView = view;
    // DebouncingOnClickListener drops clicks that follow one another too quickly, so a double tap
    // does not start next() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
  }

  @Override
  public void unbind() {
    LoanProcessingApplyActivity target = this.target;
    // target doubles as the "bound" flag. Once cleared, any further unbind fails here instead of
    // nulling fields again.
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
