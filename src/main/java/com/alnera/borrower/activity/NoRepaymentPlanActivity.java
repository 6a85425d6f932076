/*
 * Shows a fixed notice that there is no repayment plan; its OK button only finishes the activity.
 * The ButterKnife binding made in onCreate is released in onDestroy.
 */
package com.alnera.borrower.activity;

import android.app.Activity;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alnera.borrower.R;

/**
 * 暂无还款计划
 */
public class NoRepaymentPlanActivity extends Activity {

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_repayment_plan);
        unbinder = ButterKnife.bind(this);
    }

    @OnClick(R.id.ok_tv)
    void OnClick() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
