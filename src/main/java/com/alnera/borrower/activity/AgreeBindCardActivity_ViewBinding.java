/*
 * Attaches AgreeBindCardActivity's recycler view and next button from the layout, and sends next's
 * debounced clicks to agree. next is found once as a plain view, cast to TextView for the field,
 * and kept as nextView so unbind can remove its listener. unbind throws if called twice; otherwise
 * it clears the fields and the listener, then runs the parent unbind.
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

public class AgreeBindCardActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AgreeBindCardActivity target;

  private View nextView;

  @UiThread
  public AgreeBindCardActivity_ViewBinding(AgreeBindCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgreeBindCardActivity_ViewBinding(final AgreeBindCardActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The description names both uses of this view, the field and the click method, for use in any
    // not-found error.
    view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'agree'");
    target.next = Utils.castView(view, R.id.next, "field 'next'", TextView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.agree();
      }
    });
  }

  @Override
  public void unbind() {
    AgreeBindCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.next = null;

    nextView.setOnClickListener(null);
    nextView = null;

    super.unbind();
  }
}
