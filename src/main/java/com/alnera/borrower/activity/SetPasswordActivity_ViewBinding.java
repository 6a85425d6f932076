/*
 * ButterKnife binding for SetPasswordActivity. After the base class binds its own views, the
 * constructor finds four required views under the given root and assigns them to the activity's
 * fields. unbind nulls those fields and the target, then lets the base class clear its bindings. A
 * second call to unbind throws IllegalStateException.
 */
package com.alnera.borrower.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.alnera.borrower.R;
import com.alnera.borrower.base.BaseActivity_ViewBinding;

public class SetPasswordActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SetPasswordActivity target;

  @UiThread
  public SetPasswordActivity_ViewBinding(SetPasswordActivity target) {
    // Uses the window's decor view as the root when no view is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPasswordActivity_ViewBinding(SetPasswordActivity target, View source) {
    super(target, source);

    this.target = target;

    target.passwordEt = Utils.findRequiredViewAsType(source, R.id.password_et, "field 'passwordEt'", EditText.class);
    target.deleIv = Utils.findRequiredViewAsType(source, R.id.delete_iv, "field 'deleIv'", ImageView.class);
    target.isShowIv = Utils.findRequiredViewAsType(source, R.id.isshow_iv, "field 'isShowIv'", ImageView.class);
    target.okBtn = Utils.findRequiredViewAsType(source, R.id.ok_btn, "field 'okBtn'", Button.class);
  }

  @Override
  public void unbind() {
    SetPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.passwordEt = null;
    target.deleIv = null;
    target.isShowIv = null;
    target.okBtn = null;

    super.unbind();
  }
}
