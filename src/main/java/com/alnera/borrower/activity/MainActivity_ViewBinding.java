/*
 * Looks up the tab host and radio group by id and assigns them to MainActivity's fields, and on
 * unbind sets both back to null before the superclass releases the base views.
 */
package com.alnera.borrower.activity;

import android.support.annotation.UiThread;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.internal.Utils;

import com.alnera.borrower.R;
import com.alnera.borrower.base.BaseActivity_ViewBinding;

public class MainActivity_ViewBinding extends BaseActivity_ViewBinding {
    private MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        // Searches from the window's decor view, so the ids are found anywhere in the activity.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        super(target, source);

        this.target = target;

        // Throws if either id is missing or has the wrong view type.
        target.tabhost = Utils.findRequiredViewAsType(source, R.id.tabhost, "field 'tabhost'", FragmentTabHost.class);
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.tab_rg_menu, "field 'radioGroup'", RadioGroup.class);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // The target is nulled before the fields, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabhost = null;
        target.radioGroup = null;

        super.unbind();
    }
}
