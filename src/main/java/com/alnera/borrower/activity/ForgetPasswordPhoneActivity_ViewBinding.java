/*
 * Binds the phone field and next button of ForgetPasswordPhoneActivity on top of the base activity
 * bindings. The one-argument constructor uses the window's decor view as the search root.
 */
package com.alnera.borrower.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.alnera.borrower.R;
import com.alnera.borrower.base.BaseActivity_ViewBinding;

public class ForgetPasswordPhoneActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ForgetPasswordPhoneActivity target;

  @UiThread
  public ForgetPasswordPhoneActivity_ViewBinding(ForgetPasswordPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordPhoneActivity_ViewBinding(ForgetPasswordPhoneActivity target,
      View source) {
    // The base binding runs first, so base fields are set before this class's own fields.
    super(target, source);

    this.target = target;

    target.phontEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phontEt'", EditText.class);
    target.btn = Utils.findRequiredViewAsType(source, R.id.next_btn, "field 'btn'", Button.class);
  }

  @Override
  public void unbind() {
    ForgetPasswordPhoneActivity target = this.target;
    // unbind clears this class's fields before handing off to super.unbind, and throws if it is
    // called a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phontEt = null;
    target.btn = null;

    super.unbind();
  }
}
