/*
 * Assigns DelPicActivity's imageView and titleBar from the source view, failing with the field
 * name if an id is missing or of the wrong type. The base binding is built first and unbound last.
 * unbind clears both fields and throws on a second call.
 */
package com.alnera.borrower.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.alnera.borrower.R;
import com.alnera.borrower.base.BaseActivity_ViewBinding;
import com.alnera.borrower.view.CustomTitleBar;

public class DelPicActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DelPicActivity target;

  @UiThread
  public DelPicActivity_ViewBinding(DelPicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DelPicActivity_ViewBinding(DelPicActivity target, View source) {
    super(target, source);

    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageview, "field 'imageView'", ImageView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CustomTitleBar.class);
  }

  @Override
  public void unbind() {
    DelPicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.titleBar = null;

    super.unbind();
  }
}
