/*
 * Shows the confirmation after a salesman is saved. Its apply button opens
 * LoanProcessingBaseInfoActivity on the loan path and CompanyListActivity otherwise, then finishes
 * this page.
 */
package com.alnera.borrower.activity;

import android.content.Intent;
import android.text.TextUtils;

import butterknife.OnClick;

import com.alnera.borrower.R;
import com.alnera.borrower.base.BaseActivity;

public class SalemanInputSuccessActivity extends BaseActivity {

    @Override
    public int getLayout() {
        return R.layout.activity_salemen_input_success;
    }

    private String whereGo;

    @Override
    public void initView() {
        whereGo = getIntent().getStringExtra("GOTO_SALEMANINPUT_PAGE_FLAG");
    }

    @OnClick(R.id.apply_btn)
    public void OnClick() {
        Intent intent = new Intent();
        // whereGo comes from SalemanInputActivity; null or any other value leads to the company
        // list.
        if (TextUtils.equals("GOTO_SALEMANINPUT_LOAN", whereGo)) {
            intent.setClass(this, LoanProcessingBaseInfoActivity.class);
        } else {
            intent.setClass(this, CompanyListActivity.class);
        }
        startActivity(intent);
        finish();
    }
}
