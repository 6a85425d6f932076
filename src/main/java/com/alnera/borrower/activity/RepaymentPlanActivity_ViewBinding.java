/*
 * Binds RepaymentPlanActivity's WebView and no-network panel and routes taps on the panel to the
 * activity's OnClick. The panel's view is also kept here so unbind can detach its listener after
 * nulling the target's fields. unbind is one-shot and throws if repeated.
 */
package com.alnera.borrower.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnera.borrower.R;
import com.alnera.borrower.base.BaseActivity_ViewBinding;

public class RepaymentPlanActivity_ViewBinding extends BaseActivity_ViewBinding {
    private RepaymentPlanActivity target;

    /**
     * Held so unbind can remove the click listener after target.noWifiLl has been nulled.
     */
    private View noWifiLlView;

    @UiThread
    public RepaymentPlanActivity_ViewBinding(RepaymentPlanActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RepaymentPlanActivity_ViewBinding(final RepaymentPlanActivity target, View source) {
        super(target, source);

        this.target = target;

        target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
        View view;
        // One lookup serves both the field and the click handler, so its error message names both.
        view = Utils.findRequiredView(source, R.id.nowifi_ll, "field 'noWifiLl' and method 'OnClick'");
        target.noWifiLl = Utils.castView(view, R.id.nowifi_ll, "field 'noWifiLl'", LinearLayout.class);
        noWifiLlView = view;
        // DebouncingOnClickListener drops rapid repeat taps before calling the activity's OnClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick();
            }
        });
    }

    @Override
    public void unbind() {
        RepaymentPlanActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
        target.noWifiLl = null;

        // Removing the listener stops taps after unbind from calling into an activity whose view
        // fields are null.
        noWifiLlView.setOnClickListener(null);
        noWifiLlView = null;

        super.unbind();
    }
}
