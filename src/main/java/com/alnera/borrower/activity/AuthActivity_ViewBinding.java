/*
 * Binds AuthActivity's annotated view fields to views found by ID in the given source view, and
 * sets them all back to null on unbind.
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

public class AuthActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AuthActivity target;

  @UiThread
  public AuthActivity_ViewBinding(AuthActivity target) {
    // With no source given, the window's decor view is searched, which holds the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthActivity_ViewBinding(AuthActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the ID is missing from the layout or the view has a
    // different type, so layout changes must keep these IDs and types.
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'nameEt'", EditText.class);
    target.idNumberEt = Utils.findRequiredViewAsType(source, R.id.id_number_et, "field 'idNumberEt'", EditText.class);
    target.idNumberIv = Utils.findRequiredViewAsType(source, R.id.id_number_iv, "field 'idNumberIv'", ImageView.class);
    target.bankCardEt = Utils.findRequiredViewAsType(source, R.id.bank_cardnumber_et, "field 'bankCardEt'", EditText.class);
    target.bankCardIv = Utils.findRequiredViewAsType(source, R.id.bank_cardnumber_iv, "field 'bankCardIv'", ImageView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    target.nextBtn = Utils.findRequiredViewAsType(source, R.id.next_btn, "field 'nextBtn'", Button.class);
  }

  @Override
  public void unbind() {
    AuthActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.nameEt = null;
    target.idNumberEt = null;
    target.idNumberIv = null;
    target.bankCardEt = null;
    target.bankCardIv = null;
    target.phoneTv = null;
    target.nextBtn = null;

    // Clears the base class's bindings after this class's own fields.
    super.unbind();
  }
}
