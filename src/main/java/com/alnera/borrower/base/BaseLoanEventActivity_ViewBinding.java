/*
 * Binds title_bar_down and information_ll of a BaseLoanEventActivity on top of the base title bar
 * binding, and nulls both fields on unbind.
 */
package com.alnera.borrower.base;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.alnera.borrower.R;

public class BaseLoanEventActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BaseLoanEventActivity target;

  @UiThread
  public BaseLoanEventActivity_ViewBinding(BaseLoanEventActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseLoanEventActivity_ViewBinding(BaseLoanEventActivity target, View source) {
    super(target, source);

    this.target = target;

    // These are required lookups, so they throw if the layout lacks either id, unlike the optional
    // titleBar lookup.
    target.title_bar_down = Utils.findRequiredView(source, R.id.title_bar_down, "field 'title_bar_down'");
    target.information_ll = Utils.findRequiredView(source, R.id.information_ll, "field 'information_ll'");
  }

  @Override
  public void unbind() {
    BaseLoanEventActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_bar_down = null;
    target.information_ll = null;

    // This class's own fields are cleared first, and the parent then clears titleBar.
    super.unbind();
  }
}
