/*
 * Assigns HomeFeatureFragment's feature_rv from the inflated view and clears it again on unbind.
 * The view must exist under that id and be a RecyclerView, or binding fails; unbinding twice
 * throws IllegalStateException.
 */
package com.alnera.borrower.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnera.borrower.R;

public class HomeFeatureFragment_ViewBinding implements Unbinder {
  private HomeFeatureFragment target;

  @UiThread
  public HomeFeatureFragment_ViewBinding(HomeFeatureFragment target, View source) {
    this.target = target;

    target.feature_rv = Utils.findRequiredViewAsType(source, R.id.feature_rv, "field 'feature_rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFeatureFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feature_rv = null;
  }
}
