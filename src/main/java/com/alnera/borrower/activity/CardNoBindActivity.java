/*
 * A screen for the case where no card is bound, with a single apply button. The button opens
 * LoanProgressActivity when the global Constant.isLoan is true and CompanyListActivity otherwise.
 * This screen stays open underneath either one.
 */
package com.alnera.borrower.activity;

import android.content.Intent;
import android.os.Bundle;

import butterknife.OnClick;

import com.alnera.borrower.R;
import com.alnera.borrower.base.BaseActivity;
import com.alnera.borrower.constant.Constant;

public class CardNoBindActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_card_nobind;
    }

    @Override
    public void initView() {

    }

    @OnClick(R.id.apply_btn)
    public void OnClick() {
        Intent intent = new Intent();
        // Read at click time, so the target follows whatever value other screens last stored in
        // Constant.isLoan.
        if (Constant.isLoan) {
            intent.setClass(this, LoanProgressActivity.class);
            startActivity(intent);
        } else {
            intent.setClass(this, CompanyListActivity.class);
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
