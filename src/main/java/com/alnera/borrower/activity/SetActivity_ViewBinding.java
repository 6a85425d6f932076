/*
 * Connects SetActivity's six view fields (two text or image views, three frame rows and the exit
 * button) to the views with matching ids, and sets each back to null in unbind. The one-argument
 * constructor searches from the activity window's decor view.
 */
package com.alnera.borrower.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.alnera.borrower.R;
import com.alnera.borrower.base.BaseActivity_ViewBinding;

public class SetActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SetActivity target;

  @UiThread
  public SetActivity_ViewBinding(SetActivity target) {
    // Uses the whole window as the search root, so ids anywhere in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetActivity_ViewBinding(SetActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails immediately if its id is missing or the view is not of the named class, so
    // the layout and fields must stay in step.
    target.setPasswordFl = Utils.findRequiredViewAsType(source, R.id.set_password_fl, "field 'setPasswordFl'", FrameLayout.class);
    target.feedbackFl = Utils.findRequiredViewAsType(source, R.id.feedback_fl, "field 'feedbackFl'", FrameLayout.class);
    target.versionTv = Utils.findRequiredViewAsType(source, R.id.version_tv, "field 'versionTv'", TextView.class);
    target.exitBtn = Utils.findRequiredViewAsType(source, R.id.exit_btn, "field 'exitBtn'", Button.class);
    target.versionFl = Utils.findRequiredViewAsType(source, R.id.version_fl, "field 'versionFl'", FrameLayout.class);
    target.newVersionIv = Utils.findRequiredViewAsType(source, R.id.newversion_iv, "field 'newVersionIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    SetActivity target = this.target;
    // A binding can be cleared once; calling unbind again throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields after unbind means later access to these views in SetActivity gets null
    // instead of views that are no longer in use.
    target.setPasswordFl = null;
    target.feedbackFl = null;
    target.versionTv = null;
    target.exitBtn = null;
    target.versionFl = null;
    target.newVersionIv = null;

    super.unbind();
  }
}
