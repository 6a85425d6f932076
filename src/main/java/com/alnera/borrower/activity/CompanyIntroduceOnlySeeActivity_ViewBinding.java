/*
 * Binds the webview view into CompanyIntroduceOnlySeeActivity.webView after the base binding runs,
 * and releases it in unbind. Because target is cleared on the first unbind, a second unbind
 * throws.
 */
package com.alnera.borrower.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.alnera.borrower.R;
import com.alnera.borrower.base.BaseActivity_ViewBinding;

public class CompanyIntroduceOnlySeeActivity_ViewBinding extends BaseActivity_ViewBinding {
    private CompanyIntroduceOnlySeeActivity target;

    @UiThread
    public CompanyIntroduceOnlySeeActivity_ViewBinding(CompanyIntroduceOnlySeeActivity target) {
        // The window's decor view is the search root, so the activity's content view must already
        // be set when this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CompanyIntroduceOnlySeeActivity_ViewBinding(CompanyIntroduceOnlySeeActivity target, View source) {
        super(target, source);

        this.target = target;

        target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    }

    @Override
    public void unbind() {
        CompanyIntroduceOnlySeeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;

        super.unbind();
    }
}
