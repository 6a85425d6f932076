package com.alnera.borrower.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.alnera.borrower.R;
import com.alnera.borrower.base.BaseActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CompanyListActivity_ViewBinding extends BaseActivity_ViewBinding {
    private CompanyListActivity target;

    @UiThread
    public CompanyListActivity_ViewBinding(CompanyListActivity target) {
        // Uses the activity's decor view as the root for finding both views.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CompanyListActivity_ViewBinding(CompanyListActivity target, View source) {
        super(target, source);

        this.target = target;

        // Required bindings fail at bind time if an id is missing from the layout, instead of
        // leaving the field null.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.company_rv = Utils.findRequiredViewAsType(source, R.id.company_rv, "field 'company_rv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CompanyListActivity target = this.target;
        // A second unbind throws, because target was already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.company_rv = null;

        super.unbind();
    }
}
