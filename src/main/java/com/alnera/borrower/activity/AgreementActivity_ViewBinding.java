/*
 * Attaches AgreementActivity's WebView and no-network panel from the layout, and sends debounced
 * taps on the panel to OnClick. The panel is found once, cast to LinearLayout for the field, and
 * kept as noWifiLlView so unbind can detach its listener. unbind may run only once; it clears the
 * fields and listener before calling the parent unbind.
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

public class AgreementActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AgreementActivity target;

  private View noWifiLlView;

  @UiThread
  public AgreementActivity_ViewBinding(AgreementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgreementActivity_ViewBinding(final AgreementActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.nowifi_ll, "field 'noWifiLl' and method 'OnClick'");
    target.noWifiLl = Utils.castView(view, R.id.nowifi_ll, "field 'noWifiLl'", LinearLayout.class);
    noWifiLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick();
      }
    });
  }

  @Override
  public void unbind() {
    AgreementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.noWifiLl = null;

    noWifiLlView.setOnClickListener(null);
    noWifiLlView = null;

    super.unbind();
  }
}
