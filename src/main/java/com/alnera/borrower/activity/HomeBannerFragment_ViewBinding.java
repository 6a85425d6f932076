/*
 * Connects HomeBannerFragment to its inflated views: the constructor fills the banner and
 * location_tv fields from source and routes clicks on the location row to target.location(), and
 * unbind undoes all of this. Each lookup is required, so a layout that lacks one of these ids
 * fails at bind time.
 */
package com.alnera.borrower.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnera.borrower.R;
import com.youth.banner.Banner;

public class HomeBannerFragment_ViewBinding implements Unbinder {
  private HomeBannerFragment target;

  private View locationView;

  @UiThread
  public HomeBannerFragment_ViewBinding(final HomeBannerFragment target, View source) {
    this.target = target;

    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.location_tv = Utils.findRequiredViewAsType(source, R.id.location_tv, "field 'location_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.location, "method 'location'");
    locationView = view;
    // Rapid repeated clicks collapse into a single location call, so a quick double tap opens the
    // picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.location();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeBannerFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.location_tv = null;

    locationView.setOnClickListener(null);
    locationView = null;
  }
}
