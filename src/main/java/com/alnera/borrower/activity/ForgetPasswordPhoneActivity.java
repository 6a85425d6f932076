/*
 * First step of a password reset: the user types a phone number, and the next button is enabled
 * only while the text passes AppUtil.isChinaPhoneLegal. Tapping it opens SetVerificationActivity
 * with the number and SMS type 2. The activity closes itself when a CloseEventBus event with flag
 * 3 is delivered.
 */
package com.alnera.borrower.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.alnera.borrower.R;
import com.alnera.borrower.base.BaseEventActivity;
import com.alnera.borrower.eventbus.CloseEventBus;
import com.alnera.borrower.tools.AppUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//忘记密码,输入手机号
public class ForgetPasswordPhoneActivity extends BaseEventActivity implements View.OnClickListener {
    @BindView(R.id.phone_et)
    EditText phontEt;
    @BindView(R.id.next_btn)
    Button btn;


    @Override
    public void initView() {
        // The button's state is recomputed on every edit; until the first edit it keeps whatever
        // state the layout gives it.
        phontEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.equals("")) {
                    return;
                }
                final String phoneNum = s.toString();
                // Enabled and clickable are set together, so a rejected number also ignores
                // clicks.
                boolean iLegal = AppUtil.isChinaPhoneLegal(phoneNum);
                if (!iLegal) {
                    btn.setEnabled(false);
                    btn.setClickable(false);
                } else {
                    btn.setEnabled(true);
                    btn.setClickable(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        btn.setOnClickListener(this);
    }


    @Override
    public int getLayout() {
        return R.layout.activity_forgetpassword_phone;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            // The number is sent exactly as typed under "userName", and "smsType" 2 goes with it
            // to the verification screen.
            case R.id.next_btn:
                intent.setClass(this, SetVerificationActivity.class);
                intent.putExtra("userName", phontEt.getText().toString());
                intent.putExtra("smsType", 2);
                startActivity(intent);
                break;
        }
    }

    /**
     * Runs on the main thread, so finish() is called from the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CloseEventBus closeEventBus) {
        int flag = closeEventBus.getCloseFlag();
        // Only flag 3 closes this screen; any other flag is ignored.
        if (flag == 3) {
            finish();
        }
    }
}
