/*
 * Routes clicks on exit_tv to ExitPromptActivity.OnClick through a DebouncingOnClickListener,
 * which drops repeat taps within the same frame. Unlike the other bindings here it implements
 * Unbinder directly with no base binding, and @CallSuper asks any subclass overriding unbind to
 * call it. unbind removes the listener and throws if called twice.
 */
package com.alnera.borrower.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnera.borrower.R;

public class ExitPromptActivity_ViewBinding implements Unbinder {
  private ExitPromptActivity target;

  private View exitTvView;

  @UiThread
  public ExitPromptActivity_ViewBinding(ExitPromptActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExitPromptActivity_ViewBinding(final ExitPromptActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.exit_tv, "method 'OnClick'");
    exitTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    exitTvView.setOnClickListener(null);
    exitTvView = null;
  }
}
