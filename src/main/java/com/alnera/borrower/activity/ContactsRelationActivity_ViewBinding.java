/*
 * Binds ContactsRelationActivity's five view fields by id within source, which defaults to the
 * window's decor view. Utils.findRequiredView and findRequiredViewAsType fail when an id is
 * missing or has the wrong type, naming the field in the message. The base binding runs first in
 * the constructor and last in unbind; unbind nulls the fields and throws if called a second time.
 */
package com.alnera.borrower.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.alnera.borrower.R;
import com.alnera.borrower.base.BaseActivity_ViewBinding;
import com.alnera.borrower.view.WheelView;

public class ContactsRelationActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ContactsRelationActivity target;

  @UiThread
  public ContactsRelationActivity_ViewBinding(ContactsRelationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactsRelationActivity_ViewBinding(ContactsRelationActivity target, View source) {
    super(target, source);

    this.target = target;

    target.noView = Utils.findRequiredView(source, R.id.no_view, "field 'noView'");
    target.wheelFl = Utils.findRequiredViewAsType(source, R.id.wheel_fl, "field 'wheelFl'", FrameLayout.class);
    target.cancelTv = Utils.findRequiredViewAsType(source, R.id.cancel_tv, "field 'cancelTv'", TextView.class);
    target.okTv = Utils.findRequiredViewAsType(source, R.id.ok_tv, "field 'okTv'", TextView.class);
    target.wheelView = Utils.findRequiredViewAsType(source, R.id.wheel_view, "field 'wheelView'", WheelView.class);
  }

  @Override
  public void unbind() {
    ContactsRelationActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noView = null;
    target.wheelFl = null;
    target.cancelTv = null;
    target.okTv = null;
    target.wheelView = null;

    super.unbind();
  }
}
