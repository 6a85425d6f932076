/*
 * Base for the loan confirmation screen. It reads the pending application from the launching
 * intent, and the next button submits it through LoanApplyModel. On success it closes the earlier
 * loan-processing screens, opens the success screen and finishes itself. The EventBus handler
 * receives list events but does nothing with them.
 */
package com.alnera.borrower.base;

import android.content.Intent;
import android.util.Log;

import butterknife.OnClick;

import com.alnera.borrower.R;
import com.alnera.borrower.activity.LoanProcessingApplyActivity;
import com.alnera.borrower.activity.LoanProcessingBaseInfoActivity;
import com.alnera.borrower.activity.LoanProcessingSubmitActivity;
import com.alnera.borrower.activity.LoanSucActivity;
import com.alnera.borrower.constant.Constant;
import com.alnera.borrower.entity.PostLoanApplyInfo;
import com.alnera.borrower.eventbus.ListStringEventBus;
import com.alnera.borrower.model.LoanApplyModel;
import com.alnera.borrower.tools.OkCallback_custom;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseLoanConfirmEventActivity extends BaseEventActivity {
    private static final String TAG = "BaseLoanConfirmEventAct";

    protected PostLoanApplyInfo postLoanApplyInfo;
    @Override
    protected void initInent() {
        super.initInent();
        // The application is read under the key "PostLoanApplyInfo". next() dereferences this
        // object, so the launching intent must carry it.
        postLoanApplyInfo  = (PostLoanApplyInfo) getIntent().getSerializableExtra("PostLoanApplyInfo");
    }


    @OnClick(R.id.next)
    void next(){
        // The globally selected bank id is copied in just before saving, so the request carries
        // the latest choice.
        postLoanApplyInfo.setBankId(Constant.selectBankId);
        LoanApplyModel.getInstance().saveLoan(postLoanApplyInfo, new OkCallback_custom(mContext) {
            @Override
            public void onSuccess(String response) {
                Log.e(TAG, "response:"+response);
                // Closing the three earlier flow screens keeps Back from returning into an
                // application that has already been submitted.
                ScreenManager.finishActivity(LoanProcessingBaseInfoActivity.class);
                ScreenManager.finishActivity(LoanProcessingApplyActivity.class);
                ScreenManager.finishActivity(LoanProcessingSubmitActivity.class);
                Intent intent = new Intent(mContext,LoanSucActivity.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void onFailure(int error) {

            }
        });
    }


    //接受EventBus传递过来的消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ListStringEventBus event) {


    }
}
