/*
 * Connects SelectAddressActivity's titleBar and addressView fields to the views with matching ids,
 * and sets them back to null in unbind. The one-argument constructor searches from the activity
 * window's decor view.
 */
package com.alnera.borrower.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.alnera.borrower.R;
import com.alnera.borrower.base.BaseActivity_ViewBinding;
import com.alnera.borrower.view.CustomTitleBar;
import com.ywp.addresspickerlib.AddressPickerView;

public class SelectAddressActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SelectAddressActivity target;

  @UiThread
  public SelectAddressActivity_ViewBinding(SelectAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectAddressActivity_ViewBinding(SelectAddressActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails at bind time if the id is missing or the view has the wrong
    // type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CustomTitleBar.class);
    target.addressView = Utils.findRequiredViewAsType(source, R.id.apvAddress, "field 'addressView'", AddressPickerView.class);
  }

  @Override
  public void unbind() {
    SelectAddressActivity target = this.target;
    // unbind can run only once per binding; a second call throws because target was already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.addressView = null;

    super.unbind();
  }
}
