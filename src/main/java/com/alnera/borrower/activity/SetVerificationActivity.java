/*
 * Sends an SMS code to the phone number from the intent and collects the four-digit code the user
 * enters. A send request goes through LoginModel, and its reply comes back as a JsonEventBus with
 * what 1, which stores keyId and starts the countdown. Next either returns keyId and the code to
 * the caller when smsType is 5, or opens SetPasswordActivity with the intent values plus keyId and
 * the code. A CloseEventBus finishes this screen.
 */
package com.alnera.borrower.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.alnera.borrower.R;
import com.alnera.borrower.base.BaseEventActivity;
import com.alnera.borrower.entity.CodeMessageInfo;
import com.alnera.borrower.entity.VerficationInfo;
import com.alnera.borrower.eventbus.CloseEventBus;
import com.alnera.borrower.eventbus.JsonEventBus;
import com.alnera.borrower.model.LoginModel;
import com.alnera.borrower.tools.NetUtil;
import com.alnera.borrower.tools.T;
import com.alnera.borrower.tools.TimeCount;
import com.alnera.borrower.view.DialogUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 输入短信验证码：smsType 1 注册，2 找回密码，3 绑定手机号，5 绑定银行卡（返回keyId和captcha）
 */
public class SetVerificationActivity extends BaseEventActivity implements View.OnClickListener {
    private TextView phoneTv;
    private EditText verificationEt;
    private TextView getVerficationTv;
    private Button nextBtn;

    private String userName;
    /**
     * Defaults to 0 when the extra is missing.
     */
    private int smsType;
    private String userId;
    private String token;
    private Dialog dialog;
    private LoginModel loginModel;
    private TimeCount timeCount;
    /**
     * Taken from the last successful send. It stays 0 until a send succeeds, and next passes on
     * whatever value it holds.
     */
    private int keyId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loginModel = LoginModel.getInstance();
        dialog = DialogUtils.createLoadingDialog(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_set_verification;
    }

    @Override
    public void initView() {
        userName = getIntent().getStringExtra("userName");
        smsType = getIntent().getIntExtra("smsType", 0);
        userId = getIntent().getStringExtra("userId");
        token = getIntent().getStringExtra("token");

        phoneTv = (TextView) findViewById(R.id.phone_tv);
        verificationEt = (EditText) findViewById(R.id.verification_et);
        getVerficationTv = (TextView) findViewById(R.id.getverfication_tv);
        nextBtn = (Button) findViewById(R.id.next_btn);

        phoneTv.setText(userName);
        // 获取验证码按钮计时器
        timeCount = new TimeCount(this, getVerficationTv, 60000, 1000);
        verificationEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Exactly four characters enable next; three or five disable it.
                nextBtn.setEnabled(s.length() == 4);
                nextBtn.setClickable(s.length() == 4);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        getVerficationTv.setOnClickListener(this);
        nextBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.getverfication_tv: // 获取验证码
                if (NetUtil.isConnected(this)) {
                    loginModel.getVerification(userName, smsType);
                    // Blocked until the reply arrives, so no second request can be sent meanwhile.
                    // The event handler re-enables it whatever the outcome.
                    getVerficationTv.setClickable(false);
                    dialog.show();
                } else {
                    T.showShort(this, "当前无网络，请到设置中查看！");
                }
                break;
            case R.id.next_btn: // 验证码随后的请求交服务器校验
                String captcha = verificationEt.getText().toString();
                if (smsType == 5) { // 绑定银行卡：验证码交回AgreeBindCardActivity
                    Intent data = new Intent();
                    data.putExtra("keyId", keyId);
                    data.putExtra("captcha", captcha);
                    // Returns the key and code to the activity that started this one for a result,
                    // then closes.
                    setResult(RESULT_OK, data);
                    finish();
                } else {
                    Intent intent = new Intent(this, SetPasswordActivity.class);
                    intent.putExtra("userName", userName);
                    intent.putExtra("captcha", captcha);
                    intent.putExtra("keyId", keyId);
                    intent.putExtra("smsType", smsType);
                    intent.putExtra("userId", userId);
                    intent.putExtra("token", token);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * SetPasswordActivity closes the flow's screens when it is done.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CloseEventBus event) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(JsonEventBus event) {
        // Only replies with what 1 belong to the send request; all others are ignored.
        if (event.getWhat() != 1) {
            return;
        }
        String json = event.getJson();
        Gson gson = new Gson();
        // Parsed twice: first as CodeMessageInfo for the code and message, then, when the code is
        // 1, as VerficationInfo for keyId.
        CodeMessageInfo codeMessageInfo = gson.fromJson(json, CodeMessageInfo.class);
        dialog.dismiss();
        getVerficationTv.setClickable(true);
        if (codeMessageInfo.getCode() == 1) {
            VerficationInfo info = gson.fromJson(json, VerficationInfo.class);
            T.showShort(this, "验证码发送成功，请查收！");
            keyId = info.getKeyId();
            timeCount.start();
        } else {
            T.showShort(this, codeMessageInfo.getMsg());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it does not keep ticking after the screen is gone.
        timeCount.cancel();
        if (dialog != null) {
            dialog.dismiss();
        }
        loginModel.destoryModel();
    }
}
