/*
 * Butter Knife binding for MyStationActivity: after the base binding runs, it stores the WebView
 * and the no-network panel in the activity and routes panel clicks to OnClick through a
 * DebouncingOnClickListener, which drops clicks arriving in quick succession. unbind clears the
 * fields and the listener before handing over to the base unbind.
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

public class MyStationActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyStationActivity target;

  private View noWifiView;

  @UiThread
  public MyStationActivity_ViewBinding(MyStationActivity target) {
    // Without an explicit source view, lookups search the window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyStationActivity_ViewBinding(final MyStationActivity target, View source) {
    super(target, source);

    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    View view = Utils.findRequiredView(source, R.id.nowifi_ll, "field 'noWifiLl' and method 'OnClick'");
    target.noWifiLl = Utils.castView(view, R.id.nowifi_ll, "field 'noWifiLl'", LinearLayout.class);
    // Kept so unbind can remove the click listener after the target's fields are cleared.
    noWifiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick();
      }
    });
  }

  @Override
  public void unbind() {
    MyStationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.noWifiLl = null;

    noWifiView.setOnClickListener(null);
    noWifiView = null;

    super.unbind();
  }
}
