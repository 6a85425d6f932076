/*
 * Offers two ways forward from the bank card step. Adding a card opens BindCardNumActivity.
 * Applying without a card opens SalemanInputActivity with the selected enterprise id and closes
 * this screen.
 */
package com.alnera.borrower.activity;

import android.content.Intent;

import butterknife.OnClick;

import com.alnera.borrower.R;
import com.alnera.borrower.base.BaseActivity;
import com.alnera.borrower.constant.Constant;

/**
 * Description:绑定银行卡窗口
 */
public class BindCardActivity extends BaseActivity {

    @Override
    public void initView() {

    }

    @Override
    public int getLayout() {
        return R.layout.activity_bind_card;
    }

    @OnClick(R.id.add_card)
    void addcard() {

        // Records in the shared Constant state which path was taken: 1 here, 2 in nocard.
        Constant.loanType = 1;
        startActivity(new Intent(mContext, BindCardNumActivity.class));

    }

    @OnClick(R.id.no_card_apply)
    void nocard() {
        Constant.loanType = 2;
        Intent intent = new Intent(mContext, SalemanInputActivity.class);
        intent.putExtra("GOTO_SALEMANINPUT_PAGE_FLAG", "GOTO_SALEMANINPUT_LOAN");
        intent.putExtra("enterpriseId", Constant.selectEnterpriseId);
        startActivity(intent);
        // finish removes this screen from the back stack, unlike addcard, which leaves it open
        // underneath.
        finish();
    }

}
