/*
 * Base for loan-flow screens whose header depends on Constant.loanType. After creation it sets the
 * title text and shows either the title_bar_down view or the information_ll view.
 */
package com.alnera.borrower.base;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.alnera.borrower.R;
import com.alnera.borrower.constant.Constant;

public abstract class BaseLoanEventActivity extends BasePauseEventActivity {
    @BindView(R.id.title_bar_down)
    View title_bar_down;
    @BindView(R.id.information_ll)
    View information_ll;

    private void initTitle(){
        // Type 1 gets the loan processing title with title_bar_down shown and information_ll
        // hidden. Any other value gets the information submit title with the visibilities
        // reversed.
        if(Constant.loanType==1)
        {
            titleBar.setTitleText(getResources().getString(R.string.loan_processing));
            title_bar_down.setVisibility(View.VISIBLE);
            information_ll.setVisibility(View.GONE);
        }else{
            titleBar.setTitleText(getResources().getString(R.string.infomation_submint));
            title_bar_down.setVisibility(View.GONE);
            information_ll.setVisibility(View.VISIBLE);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle();
    }
}
