/*
 * Fills RegisterPhoneActivity's three view fields after the base binding has run, and nulls them
 * again on unbind. The one-argument constructor searches the window's decor view. unbind throws if
 * it is called a second time.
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

public class RegisterPhoneActivity_ViewBinding extends BaseActivity_ViewBinding {
    private RegisterPhoneActivity target;

    @UiThread
    public RegisterPhoneActivity_ViewBinding(RegisterPhoneActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterPhoneActivity_ViewBinding(RegisterPhoneActivity target, View source) {
        super(target, source);

        this.target = target;

        // Throws if phone_et is absent or not an EditText; the message names the field 'phontEt'.
        target.phontEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phontEt'", EditText.class);
        target.btn = Utils.findRequiredViewAsType(source, R.id.next_btn, "field 'btn'", Button.class);
        target.argeementTv = Utils.findRequiredViewAsType(source, R.id.agreement_tv, "field 'argeementTv'", TextView.class);
    }

    @Override
    public void unbind() {
        RegisterPhoneActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any repeat call hit the IllegalStateException above.
        this.target = null;

        target.phontEt = null;
        target.btn = null;
        target.argeementTv = null;

        super.unbind();
    }
}
