/*
 * Butter Knife binding for MineFragment: the constructor looks up each of the nine views by id
 * inside source, checks its type and stores it in the fragment's package-private fields, and
 * unbind sets those fields back to null. A missing view or a view of another type makes the
 * constructor fail; the description strings only name the field in that error message.
 */
package com.alnera.borrower.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnera.borrower.R;
import com.alnera.borrower.view.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  @UiThread
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    target.photoIv = Utils.findRequiredViewAsType(source, R.id.photo_iv, "field 'photoIv'", CircleImageView.class);
    target.authIv = Utils.findRequiredViewAsType(source, R.id.user_auth_iv, "field 'authIv'", ImageView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'userNameTv'", TextView.class);
    target.myStationTv = Utils.findRequiredViewAsType(source, R.id.my_station_tv, "field 'myStationTv'", TextView.class);
    target.repaymentPlanTv = Utils.findRequiredViewAsType(source, R.id.repayment_plan_tv, "field 'repaymentPlanTv'", TextView.class);
    target.cardPackageFl = Utils.findRequiredViewAsType(source, R.id.card_package_fl, "field 'cardPackageFl'", FrameLayout.class);
    target.salemanMsgFl = Utils.findRequiredViewAsType(source, R.id.saleman_msg_fl, "field 'salemanMsgFl'", FrameLayout.class);
    target.setFl = Utils.findRequiredViewAsType(source, R.id.set_fl, "field 'setFl'", FrameLayout.class);
    target.notificationFl = Utils.findRequiredViewAsType(source, R.id.notification_fl, "field 'notificationFl'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // target doubles as the bound flag: it is cleared before the fields, so a second unbind call
    // throws IllegalStateException instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoIv = null;
    target.authIv = null;
    target.userNameTv = null;
    target.myStationTv = null;
    target.repaymentPlanTv = null;
    target.cardPackageFl = null;
    target.salemanMsgFl = null;
    target.setFl = null;
    target.notificationFl = null;
  }
}
