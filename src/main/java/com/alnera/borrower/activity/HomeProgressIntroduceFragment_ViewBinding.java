/*
 * Binds the fragment's progress_rv field to the RecyclerView with id progress_rv found under the
 * given root view, and sets it back to null on unbind; the fragment is held only until unbind
 * runs.
 */
package com.alnera.borrower.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnera.borrower.R;

public class HomeProgressIntroduceFragment_ViewBinding implements Unbinder {
  private HomeProgressIntroduceFragment target;

  @UiThread
  public HomeProgressIntroduceFragment_ViewBinding(HomeProgressIntroduceFragment target,
      View source) {
    this.target = target;

    target.progress_rv = Utils.findRequiredViewAsType(source, R.id.progress_rv, "field 'progress_rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeProgressIntroduceFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progress_rv = null;
  }
}
