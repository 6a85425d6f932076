/*
 * Assigns FindDetailActivity's mWebView from the source view, failing with the field name if the
 * webview id is missing or is not a WebView. The base binding is built first and unbound last.
 * unbind clears the field and throws if called twice.
 */
package com.alnera.borrower.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.alnera.borrower.R;
import com.alnera.borrower.base.BaseActivity_ViewBinding;

public class FindDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FindDetailActivity target;

  @UiThread
  public FindDetailActivity_ViewBinding(FindDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindDetailActivity_ViewBinding(FindDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    FindDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;

    super.unbind();
  }
}
