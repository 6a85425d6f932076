/*
 * Final screen of the loan flow. On start it finishes the earlier flow screens through
 * ScreenManager and relabels the button to view progress. The button opens LoanProgressActivity
 * for a result. Any result that comes back, as well as the back key or the title-bar back button,
 * leads to back(), which opens MainActivity and closes this screen.
 */
package com.alnera.borrower.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alnera.borrower.R;
import com.alnera.borrower.base.BaseActivity;
import com.alnera.borrower.base.ScreenManager;

public class LoanSucActivity extends BaseActivity {

    @BindView(R.id.next)
    TextView submit;

    @OnClick(R.id.next)
    void next(){
        Intent intent = new Intent();
        // The request code and sourceType are both 11; onActivityResult ignores them and goes home
        // on any result.
        intent.putExtra("sourceType", 11);
        intent.setClass(mContext, LoanProgressActivity.class);
        this.startActivityForResult(intent, 11);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            // back() has already finished the activity, so the key is not passed to the
            // superclass.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void initView() {
        // Removes the flow's earlier screens, including the submit screen and both confirm
        // screens.
        ScreenManager.finishActivity(LoanProcessingBaseInfoActivity.class);
        ScreenManager.finishActivity(LoanProcessingApplyActivity.class);
        ScreenManager.finishActivity(LoanProcessingSubmitActivity.class);
        ScreenManager.finishActivity(LoanConfirmNoCardActivity.class);
        ScreenManager.finishActivity(LoanConfirmActivity.class);
        submit.setText(R.string.seeprogress);
        titleBar.getTitleBarLeftBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });
    }

    private void back(){
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setClass(mContext, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        back();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_loan_suc;
    }
}
