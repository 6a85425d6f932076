/*
 * Binds the apply button of AuthSuccessActivity with ButterKnife. The constructor finds the view
 * and sends debounced clicks to the activity's OnClick method. unbind detaches that listener and
 * drops both references.
 */
package com.alnera.borrower.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnera.borrower.R;
import com.alnera.borrower.base.BaseActivity_ViewBinding;

public class AuthSuccessActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AuthSuccessActivity target;

  private View applyBtnView;

  @UiThread
  public AuthSuccessActivity_ViewBinding(AuthSuccessActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthSuccessActivity_ViewBinding(final AuthSuccessActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if apply_btn is not in the source hierarchy; the quoted text names this binding in
    // that error.
    view = Utils.findRequiredView(source, R.id.apply_btn, "method 'OnClick'");
    applyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick();
      }
    });
  }

  @Override
  public void unbind() {
    AuthSuccessActivity target = this.target;
    // target is cleared on the first call, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    applyBtnView.setOnClickListener(null);
    applyBtnView = null;

    super.unbind();
  }
}
