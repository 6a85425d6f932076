/*
 * Connects LoanProgressActivity to its layout by binding the WebView and the no-network panel.
 * Debounced clicks on the panel go to OnClick() to retry, and clicks on the back icon go to
 * OnClose(). unbind clears both fields and both listeners.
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

public class LoanProgressActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LoanProgressActivity target;

  private View noWifiLlView;

  private View backIvView;

  @UiThread
  public LoanProgressActivity_ViewBinding(LoanProgressActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoanProgressActivity_ViewBinding(final LoanProgressActivity target, View source) {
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
    // The back icon is wired only to a click. It is kept in backIvView so unbind can detach it,
    // and no activity field holds it.
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'OnClose'");
    backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClose();
      }
    });
  }

  @Override
  public void unbind() {
    LoanProgressActivity target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.noWifiLl = null;

    noWifiLlView.setOnClickListener(null);
    noWifiLlView = null;
    backIvView.setOnClickListener(null);
    backIvView = null;

    super.unbind();
  }
}
