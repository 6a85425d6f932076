/*
 * Finds the four input views of ContactDataActivity by id and assigns them to its fields. unbind
 * then nulls those fields before the base class releases its own bindings.
 */
package com.alnera.borrower.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.alnera.borrower.R;
import com.alnera.borrower.base.BaseActivity_ViewBinding;

public class ContactDataActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ContactDataActivity target;

    @UiThread
    public ContactDataActivity_ViewBinding(ContactDataActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ContactDataActivity_ViewBinding(ContactDataActivity target, View source) {
        super(target, source);

        this.target = target;

        target.nameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'nameEt'", EditText.class);
        // phone_et is bound as a TextView, which matches the field's declared type. The activity
        // only reads and sets its text.
        target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", TextView.class);
        target.relationFl = Utils.findRequiredViewAsType(source, R.id.relation_fl, "field 'relationFl'", FrameLayout.class);
        // findRequiredViewAsType throws if an id is missing from the layout or has an incompatible
        // view type.
        target.relationTv = Utils.findRequiredViewAsType(source, R.id.relation_tv, "field 'relationTv'", TextView.class);
    }

    @Override
    public void unbind() {
        ContactDataActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a repeated unbind reach the exception above instead of
        // nulling the fields a second time.
        this.target = null;

        target.nameEt = null;
        target.phoneEt = null;
        target.relationFl = null;
        target.relationTv = null;

        super.unbind();
    }
}
