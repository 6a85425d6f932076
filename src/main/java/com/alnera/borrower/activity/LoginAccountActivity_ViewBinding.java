/*
 * Binds LoginAccountActivity's view fields by looking up each id in a root view, after
 * BaseActivity_ViewBinding has bound the base class's views, and clears them again in unbind. The
 * one-argument constructor uses the window's decor view as the root. unbind nulls the stored
 * target first, so a second call throws IllegalStateException. It then nulls each field and lets
 * the superclass release its own bindings last.
 */
package com.alnera.borrower.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.alnera.borrower.R;
import com.alnera.borrower.base.BaseActivity_ViewBinding;

public class LoginAccountActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LoginAccountActivity target;

  @UiThread
  public LoginAccountActivity_ViewBinding(LoginAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginAccountActivity_ViewBinding(LoginAccountActivity target, View source) {
    super(target, source);

    this.target = target;

    // Fails with an exception naming the field if the id is missing from source or the view has
    // another type.
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", EditText.class);
    target.passwordEt = Utils.findRequiredViewAsType(source, R.id.password_et, "field 'passwordEt'", EditText.class);
    target.deleIv = Utils.findRequiredViewAsType(source, R.id.delete_iv, "field 'deleIv'", ImageView.class);
    target.loginBtn = Utils.findRequiredViewAsType(source, R.id.login_btn, "field 'loginBtn'", Button.class);
    target.isShowIv = Utils.findRequiredViewAsType(source, R.id.isshow_iv, "field 'isShowIv'", ImageView.class);
    target.forgetTv = Utils.findRequiredViewAsType(source, R.id.forget_tv, "field 'forgetTv'", TextView.class);
    target.verficationIv = Utils.findRequiredViewAsType(source, R.id.login_verfication_iv, "field 'verficationIv'", ImageView.class);
    target.wechatIv = Utils.findRequiredViewAsType(source, R.id.login_wechat_iv, "field 'wechatIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    LoginAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneEt = null;
    target.passwordEt = null;
    target.deleIv = null;
    target.loginBtn = null;
    target.isShowIv = null;
    target.forgetTv = null;
    target.verficationIv = null;
    target.wechatIv = null;

    super.unbind();
  }
}
