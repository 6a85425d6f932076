/*
 * Connects a NotificationActivity to its layout. The WebView and the no-network panel are stored
 * in the activity's fields, taps on the panel call OnClick(), and taps on back_iv call OnClose().
 * The root defaults to the window's decor view. unbind() clears the fields and both listeners
 * once, then lets the base binding release its views.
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

public class NotificationActivity_ViewBinding extends BaseActivity_ViewBinding {

  private NotificationActivity target;

  private View noWifiLlView;

  private View backIvView;

  @UiThread
  public NotificationActivity_ViewBinding(NotificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotificationActivity_ViewBinding(final NotificationActivity target, View source) {
    super(target, source);

    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    View view;
    // The same view serves both as the noWifiLl field and as a click source, so it is looked up
    // once and then cast to LinearLayout.
    view = Utils.findRequiredView(source, R.id.nowifi_ll, "field 'noWifiLl' and method 'OnClick'");
    target.noWifiLl = Utils.castView(view, R.id.nowifi_ll, "field 'noWifiLl'", LinearLayout.class);
    noWifiLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick();
      }
    });
    // back_iv is not stored on the activity; only backIvView holds it, so that its listener can be
    // removed in unbind.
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
    NotificationActivity target = this.target;
    // Throws on a second call, since target was cleared by the first.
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
