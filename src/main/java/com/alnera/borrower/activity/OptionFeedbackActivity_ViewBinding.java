/*
 * Connects an OptionFeedbackActivity to its layout. The feedback input and the counter label go
 * into the activity's fields, and taps on the title_bar_right view call OnClick(). unbind() may
 * run only once: it clears both fields and the listener, then lets the base binding release the
 * views it bound.
 */
package com.alnera.borrower.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnera.borrower.R;
import com.alnera.borrower.base.BaseActivity_ViewBinding;

public class OptionFeedbackActivity_ViewBinding extends BaseActivity_ViewBinding {

  private OptionFeedbackActivity target;

  private View titleBarRightView;

  @UiThread
  public OptionFeedbackActivity_ViewBinding(OptionFeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OptionFeedbackActivity_ViewBinding(final OptionFeedbackActivity target, View source) {
    super(target, source);

    this.target = target;

    target.feedbackEt = Utils.findRequiredViewAsType(source, R.id.feedback_et, "field 'feedbackEt'", EditText.class);
    target.numberTv = Utils.findRequiredViewAsType(source, R.id.count_number_tv, "field 'numberTv'", TextView.class);
    View view;
    // The title-bar right view is kept only in titleBarRightView, so unbind can detach its
    // listener; the activity reaches that button through titleBar instead.
    view = Utils.findRequiredView(source, R.id.title_bar_right, "method 'OnClick'");
    titleBarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick();
      }
    });
  }

  @Override
  public void unbind() {
    OptionFeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feedbackEt = null;
    target.numberTv = null;

    titleBarRightView.setOnClickListener(null);
    titleBarRightView = null;

    super.unbind();
  }
}
