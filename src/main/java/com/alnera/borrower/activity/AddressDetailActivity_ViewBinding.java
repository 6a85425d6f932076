/*
 * Connects AddressDetailActivity's address field, counter text and title-bar right button to the
 * layout, and undoes that on unbind. The one-argument constructor searches the activity's window
 * decor view. The two-argument constructor does the work: it finds each view as a required one and
 * routes debounced right-button clicks to the activity's OnClick.
 */
package com.alnera.borrower.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnera.borrower.R;
import com.alnera.borrower.base.BaseActivity_ViewBinding;

public class AddressDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AddressDetailActivity target;

  private View titleBarRightView;

  @UiThread
  public AddressDetailActivity_ViewBinding(AddressDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressDetailActivity_ViewBinding(final AddressDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.addressEt = Utils.findRequiredViewAsType(source, R.id.address_et, "field 'addressEt'", EditText.class);
    target.numberTv = Utils.findRequiredViewAsType(source, R.id.count_number_tv, "field 'numberTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_bar_right, "method 'OnClick'");
    titleBarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick();
      }
    });
  }

  @Override
  public void unbind() {
    AddressDetailActivity target = this.target;
    // unbind may run only once; a second call throws because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addressEt = null;
    target.numberTv = null;

    // The listener is removed before the reference is dropped, so the button no longer calls into
    // the unbound activity.
    titleBarRightView.setOnClickListener(null);
    titleBarRightView = null;

    // The parent unbind runs last, after this class's own fields are cleared.
    super.unbind();
  }
}
