/*
 * Connects a NoElectricityActivity to its layout. The constructor looks up the recycler view, the
 * question input, the text_num label and the submit button in the given root view. It stores them
 * in the activity's fields and routes taps on the submit button to target.submit(). unbind()
 * undoes this and may run only once, after which the base binding releases the views it bound
 * itself.
 */
package com.alnera.borrower.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnera.borrower.R;
import com.alnera.borrower.base.BaseActivity_ViewBinding;

public class NoElectricityActivity_ViewBinding extends BaseActivity_ViewBinding {

  private NoElectricityActivity target;

  private View submitView;

  @UiThread
  public NoElectricityActivity_ViewBinding(NoElectricityActivity target) {
    // With no explicit root, the activity window's decor view is searched, so the layout must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoElectricityActivity_ViewBinding(final NoElectricityActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    target.question = Utils.findRequiredViewAsType(source, R.id.question, "field 'question'", EditText.class);
    target.text_num = Utils.findRequiredViewAsType(source, R.id.text_num, "field 'text_num'", TextView.class);
    View view;
    // The raw view is also kept in submitView, so unbind can still detach the listener after the
    // activity's field has been cleared.
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'submit'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  public void unbind() {
    NoElectricityActivity target = this.target;
    // A second unbind call fails here instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.question = null;
    target.text_num = null;
    target.submit = null;

    submitView.setOnClickListener(null);
    submitView = null;

    super.unbind();
  }
}
