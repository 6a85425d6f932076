/*
 * Shows the verification-success page, whose apply button opens the company list.
 */
package com.alnera.borrower.activity;

import android.content.Intent;

import butterknife.OnClick;

import com.alnera.borrower.R;
import com.alnera.borrower.base.BaseActivity;

/**
 * 认证成功提示页
 */
public class AuthSuccessActivity extends BaseActivity {

    @Override
    public int getLayout() {
        return R.layout.activity_auth_success;
    }

    @Override
    public void initView() {

    }

    @OnClick(R.id.apply_btn)
    public void OnClick() {
        // Finishing here takes this page off the back stack, so Back from the company list does
        // not return to it.
        startActivity(new Intent(this, CompanyListActivity.class));
        finish();
    }
}
