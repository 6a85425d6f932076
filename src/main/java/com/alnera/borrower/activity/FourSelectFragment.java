/*
 * Home-screen menu with four entries, all routed through one click handler. Every entry except
 * apply sends a user with no Constant.userId to LoginVerificationActivity. Customer service also
 * needs camera and storage permissions and opens only when they are granted. handle_apply is
 * static so it can route the apply flow from any Context.
 */
package com.alnera.borrower.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.alnera.borrower.R;
import com.alnera.borrower.base.BaseFragment;
import com.alnera.borrower.constant.Constant;
import com.alnera.borrower.tools.SPUtils;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;

import java.util.List;

//首页4选1
public class FourSelectFragment extends BaseFragment {



    @OnClick({R.id.custom_service, R.id.apply, R.id.my_station_ll, R.id.loan_progress_ll})
    void fourselect(View view) {
        int id = view.getId();
        Intent intent = new Intent();
        switch (id) {
            case R.id.custom_service:
                    if (Constant.userId == null) {
                        intent.setClass(mContext,LoginVerificationActivity.class);
                        startActivity(intent);
                    } else {
                        // On a denial the callback is empty, so the tap simply has no effect.
                        AndPermission.with(mContext).permission(Permission.Group.CAMERA, Permission.Group.STORAGE)
                                .onGranted((List<String> permissions) -> {
                                    intent.setClass(mContext,CustomServiceActivity.class);
                                    startActivity(intent);
                                })
                                .onDenied((List<String> permissions) -> {
                                })
                                .start();
                    }
                break;
            case R.id.apply:
                handle_apply(mContext);
                break;
            case R.id.my_station_ll:
                if (Constant.userId == null) {
                    intent.setClass(mContext,LoginVerificationActivity.class);
                    startActivity(intent);
                } else {
                    intent.setClass(mContext, MyStationActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.loan_progress_ll:
                if (Constant.userId == null) {
                    intent.setClass(mContext,LoginVerificationActivity.class);
                    startActivity(intent);
                } else {
                    intent.setClass(getContext(), LoanProgressActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_four_select;
    }

    /**
     * Routing: no userId leads to login; logged in but not authenticated leads to AuthActivity;
     * authenticated with Constant.isLoan set leads to LoanProgressActivity; otherwise
     * CompanyListActivity.
     */
    public static void handle_apply(Context context) {
        Intent intent = new Intent();
        if (Constant.userId == null) {
            intent.setClass(context,LoginVerificationActivity.class);
            context.startActivity(intent);
        } else {
            // Authentication status is read from SPUtils at each tap, not cached.
            boolean certifyStaus = SPUtils.isAuthenticated();
            if (certifyStaus) {
                if (Constant.isLoan) {
                    intent.setClass(context, LoanProgressActivity.class);
                    context.startActivity(intent);
                } else {
                    intent.setClass(context, CompanyListActivity.class);
                    context.startActivity(intent);
                }
            } else {
                intent.setClass(context,AuthActivity.class);
                context.startActivity(intent);
            }
        }
    }
}
