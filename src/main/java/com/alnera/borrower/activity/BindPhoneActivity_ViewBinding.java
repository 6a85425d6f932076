/*
 * ButterKnife binding for BindPhoneActivity: it finds the phone field, the next button and the
 * agreement text in the root and assigns them. It adds no listeners, because the activity sets its
 * own in initView. unbind nulls the fields, and calling it a second time throws
 * IllegalStateException.
 */
package com.alnera.borrower.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.alnera.borrower.R;
import com.alnera.borrower.base.BaseActivity_ViewBinding;

public class BindPhoneActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BindPhoneActivity target;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    // The window's decor view is the root used when only the activity is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target, View source) {
    super(target, source);

    this.target = target;

    target.phontEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phontEt'", EditText.class);
    target.btn = Utils.findRequiredViewAsType(source, R.id.next_btn, "field 'btn'", Button.class);
    target.argeementTv = Utils.findRequiredViewAsType(source, R.id.agreement_tv, "field 'argeementTv'", TextView.class);
  }

  @Override
  public void unbind() {
    BindPhoneActivity target = this.target;
    // Clearing target first makes a second call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phontEt = null;
    target.btn = null;
    target.argeementTv = null;

    super.unbind();
  }
}
