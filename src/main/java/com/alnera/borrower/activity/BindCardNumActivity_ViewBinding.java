/*
 * Binds BindCardNumActivity's recyclerView and submit fields and sends debounced clicks on the
 * next view to its next method. unbind nulls both fields and detaches the listener, then lets the
 * base binding release its own views.
 */
package com.alnera.borrower.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnera.borrower.R;
import com.alnera.borrower.base.BaseActivity_ViewBinding;

public class BindCardNumActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BindCardNumActivity target;

  private View nextView;

  @UiThread
  public BindCardNumActivity_ViewBinding(BindCardNumActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindCardNumActivity_ViewBinding(final BindCardNumActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if its id is missing, and castView throws if next is not a TextView, so
    // the layout must match these types.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // One view serves as both the submit field and the click source, so it is looked up once and
    // kept for unbind.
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
    BindCardNumActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.submit = null;

    nextView.setOnClickListener(null);
    nextView = null;

    super.unbind();
  }
}
