/*
 * Looks up the six views of LoginVerificationActivity by id and assigns them to its fields, and on
 * unbind sets them back to null. The superclass binds and releases the base activity's views.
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

public class LoginVerificationActivity_ViewBinding extends BaseActivity_ViewBinding {
    private LoginVerificationActivity target;

    @UiThread
    public LoginVerificationActivity_ViewBinding(LoginVerificationActivity target) {
        // Uses the window's decor view as the search root, so ids are found anywhere in the
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginVerificationActivity_ViewBinding(LoginVerificationActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws if the id is missing or the view has the wrong type; the quoted field
        // name goes into that error message.
        target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", EditText.class);
        target.verificationEt = Utils.findRequiredViewAsType(source, R.id.verification_et, "field 'verificationEt'", EditText.class);
        target.getVerficationTv = Utils.findRequiredViewAsType(source, R.id.getverfication_tv, "field 'getVerficationTv'", TextView.class);
        target.loginBtn = Utils.findRequiredViewAsType(source, R.id.login_btn, "field 'loginBtn'", Button.class);
        target.accountIv = Utils.findRequiredViewAsType(source, R.id.login_account_iv, "field 'accountIv'", ImageView.class);
        target.wechatIv = Utils.findRequiredViewAsType(source, R.id.login_wechat_iv, "field 'wechatIv'", ImageView.class);
    }

    @Override
    public void unbind() {
        LoginVerificationActivity target = this.target;
        // Clears the target before nulling the fields, so a second unbind call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.phoneEt = null;
        target.verificationEt = null;
        target.getVerficationTv = null;
        target.loginBtn = null;
        target.accountIv = null;
        target.wechatIv = null;

        super.unbind();
    }
}
