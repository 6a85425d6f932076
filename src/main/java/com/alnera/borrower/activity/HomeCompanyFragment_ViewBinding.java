/*
 * Binds HomeCompanyFragment's company_rv field and sends clicks on the more_company view to
 * morecompany(); unbind clears the field and removes the listener. A missing id or a view of the
 * wrong type fails when binding.
 */
package com.alnera.borrower.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnera.borrower.R;

public class HomeCompanyFragment_ViewBinding implements Unbinder {
  private HomeCompanyFragment target;

  private View moreCompanyView;

  @UiThread
  public HomeCompanyFragment_ViewBinding(final HomeCompanyFragment target, View source) {
    this.target = target;

    View view;
    target.company_rv = Utils.findRequiredViewAsType(source, R.id.company_rv, "field 'company_rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.more_company, "method 'morecompany'");
    moreCompanyView = view;
    // Rapid repeated clicks collapse into one morecompany call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.morecompany();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeCompanyFragment target = this.target;
    // Only one unbind is allowed; a second finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.company_rv = null;

    moreCompanyView.setOnClickListener(null);
    moreCompanyView = null;
  }
}
