/*
 * Connects SalemanInputActivity's six annotated view fields to views in its layout, and clears
 * them again on unbind. The one-argument constructor searches the window's decor view, and the
 * two-argument one takes any root view. Both first let BaseActivity_ViewBinding bind the parent
 * class's views. findRequiredViewAsType throws if an id is missing or the view has the wrong type.
 */
package com.alnera.borrower.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.alnera.borrower.R;
import com.alnera.borrower.base.BaseActivity_ViewBinding;

public class SalemanInputActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SalemanInputActivity target;

  @UiThread
  public SalemanInputActivity_ViewBinding(SalemanInputActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SalemanInputActivity_ViewBinding(SalemanInputActivity target, View source) {
    super(target, source);

    this.target = target;

    target.scanLl = Utils.findRequiredViewAsType(source, R.id.scan_ll, "field 'scanLl'", LinearLayout.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    target.idTv = Utils.findRequiredViewAsType(source, R.id.id_tv, "field 'idTv'", TextView.class);
    target.companyTv = Utils.findRequiredViewAsType(source, R.id.company_tv, "field 'companyTv'", TextView.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.submit_btn, "field 'submitBtn'", Button.class);
  }

  @Override
  public void unbind() {
    SalemanInputActivity target = this.target;
    // Unbind works only once; the target is nulled, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null and must not be used.
    target.scanLl = null;
    target.nameTv = null;
    target.phoneTv = null;
    target.idTv = null;
    target.companyTv = null;
    target.submitBtn = null;

    super.unbind();
  }
}
