/*
 * Binds the person screen's views into PersonActivity's fields and clears them again. The
 * one-argument constructor looks views up in the activity window's decor view, and the
 * two-argument one accepts any root view. Either way BaseActivity_ViewBinding binds its own views
 * first, and then the thirteen fields here are assigned. unbind may run only once: it drops the
 * target reference, nulls the same fields, then hands off to the base class.
 */
package com.alnera.borrower.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.alnera.borrower.R;
import com.alnera.borrower.base.BaseActivity_ViewBinding;
import com.alnera.borrower.view.CircleImageView;

public class PersonActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * The bound activity; it becomes null after unbind, which is how a second unbind is detected.
     */
    private PersonActivity target;

    @UiThread
    public PersonActivity_ViewBinding(PersonActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonActivity_ViewBinding(PersonActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws an exception naming the field if the id is missing from source or the
        // view is not of the given type, so the layout must contain all thirteen ids with matching
        // view classes.
        target.photoFl = Utils.findRequiredViewAsType(source, R.id.photo_fl, "field 'photoFl'", FrameLayout.class);
        target.photoIv = Utils.findRequiredViewAsType(source, R.id.photo_iv, "field 'photoIv'", CircleImageView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
        target.accountTv = Utils.findRequiredViewAsType(source, R.id.account_tv, "field 'accountTv'", TextView.class);
        target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
        target.authFl = Utils.findRequiredViewAsType(source, R.id.auth_fl, "field 'authFl'", FrameLayout.class);
        target.authTv = Utils.findRequiredViewAsType(source, R.id.auth_tv, "field 'authTv'", TextView.class);
        target.authIv = Utils.findRequiredViewAsType(source, R.id.auth_iv, "field 'authIv'", ImageView.class);
        target.addressFl = Utils.findRequiredViewAsType(source, R.id.address_fl, "field 'addressFl'", FrameLayout.class);
        target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
        target.addressDetailFl = Utils.findRequiredViewAsType(source, R.id.address_detail_fl, "field 'addressDetailFl'", FrameLayout.class);
        target.addressDetailTv = Utils.findRequiredViewAsType(source, R.id.address_detail_tv, "field 'addressDetailTv'", TextView.class);
        target.contactDataFl = Utils.findRequiredViewAsType(source, R.id.contact_data_fl, "field 'contactDataFl'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        PersonActivity target = this.target;
        // A second call finds target already null and throws, so unbinding is one-shot.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.photoFl = null;
        target.photoIv = null;
        target.nameTv = null;
        target.accountTv = null;
        target.phoneTv = null;
        target.authFl = null;
        target.authTv = null;
        target.authIv = null;
        target.addressFl = null;
        target.addressTv = null;
        target.addressDetailFl = null;
        target.addressDetailTv = null;
        target.contactDataFl = null;

        // Subclass fields are released before the base binding clears its own, the reverse of the
        // constructor, which binds the base first.
        super.unbind();
    }
}
