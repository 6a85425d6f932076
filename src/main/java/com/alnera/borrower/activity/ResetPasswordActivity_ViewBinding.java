/*
 * Binds ResetPasswordActivity's three password fields and OK button, and wires the button's clicks
 * to the activity's OnClick through a debouncing listener. The base binding runs first. unbind
 * nulls the four fields, detaches the click listener from the held button view, then lets the base
 * class clean up. A second unbind throws.
 */
package com.alnera.borrower.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnera.borrower.R;
import com.alnera.borrower.base.BaseActivity_ViewBinding;

public class ResetPasswordActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ResetPasswordActivity target;

    /**
     * The same view as target.okBtn, kept here because the target's field is nulled before the
     * listener is removed.
     */
    private View okBtnView;

    @UiThread
    public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ResetPasswordActivity_ViewBinding(final ResetPasswordActivity target, View source) {
        super(target, source);

        this.target = target;

        target.oldPasswordEt = Utils.findRequiredViewAsType(source, R.id.oldpassword_et, "field 'oldPasswordEt'", EditText.class);
        target.newPasswordEt = Utils.findRequiredViewAsType(source, R.id.newpassword_et, "field 'newPasswordEt'", EditText.class);
        target.confirmPasswordEt = Utils.findRequiredViewAsType(source, R.id.confirm_password_et, "field 'confirmPasswordEt'", EditText.class);
        View view;
        // Found first as a plain View and then cast, so a missing id and a wrong view type give
        // separate error messages.
        view = Utils.findRequiredView(source, R.id.ok_btn, "field 'okBtn' and method 'OnClick'");
        target.okBtn = Utils.castView(view, R.id.ok_btn, "field 'okBtn'", Button.class);
        okBtnView = view;
        // The listener captures the final target, so every tap before unbind calls OnClick
        // directly; the clicked view argument is not used.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick();
            }
        });
    }

    @Override
    public void unbind() {
        ResetPasswordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.oldPasswordEt = null;
        target.newPasswordEt = null;
        target.confirmPasswordEt = null;
        target.okBtn = null;

        // Removing the listener keeps a later tap from reaching the activity after its fields are
        // gone.
        okBtnView.setOnClickListener(null);
        okBtnView = null;

        super.unbind();
    }
}
