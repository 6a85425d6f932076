/*
 * Collects a phone number for registration and enables the next button only while
 * AppUtil.isChinaPhoneLegal accepts the text. A tap asks RegisterModel to check the phone while a
 * loading dialog is shown. The reply comes back later as a JsonEventBus event on the main thread.
 * For request 8, code 1 opens SetVerificationActivity with the number and smsType 1, and any other
 * code passes the server message to T.showShort. The agreement link opens AgreementActivity with a
 * title and URL, and a CloseEventBus with flag 2 finishes the screen.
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

import butterknife.BindView;

import com.google.gson.Gson;
import com.alnera.borrower.R;
import com.alnera.borrower.base.BaseEventActivity;
import com.alnera.borrower.entity.CodeMessageInfo;
import com.alnera.borrower.eventbus.CloseEventBus;
import com.alnera.borrower.eventbus.JsonEventBus;
import com.alnera.borrower.model.RegisterModel;
import com.alnera.borrower.tools.AppUtil;
import com.alnera.borrower.tools.NetUtil;
import com.alnera.borrower.tools.T;
import com.alnera.borrower.view.DialogUtils;
import com.alnera.borrower.tools.UrlUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RegisterPhoneActivity extends BaseEventActivity implements View.OnClickListener {

    @BindView(R.id.phone_et) EditText phontEt;
    @BindView(R.id.agreement_tv) TextView argeementTv;
    @BindView(R.id.next_btn) Button btn;

    /**
     * Shared instance from RegisterModel.getInstance, released in onDestroy through destoryModel.
     */
    private RegisterModel registerModel;
    /**
     * Loading dialog shown while a checkPhone request is in flight, dismissed when its reply event
     * arrives or the activity is destroyed.
     */
    private Dialog dialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        registerModel = RegisterModel.getInstance();
        dialog = DialogUtils.createLoadingDialog(this);
    }

    public int getLayout() {
        return R.layout.activity_register_phone;
    }

    @Override
    public void initView() {

        phontEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (s.equals("")) {
                    return;
                } else if(!AppUtil.isChinaPhoneLegal(s.toString())) {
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
        argeementTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.next_btn:
                // Without a connection no request is sent and the button stays clickable.
                if (NetUtil.isConnected(this)) {
                    registerModel.checkPhone(phontEt.getText().toString());
                    // Only clickable is dropped, to block repeat submits until the reply for
                    // request 8 turns it back on; enabled stays true, so the button keeps its
                    // normal look.
                    btn.setClickable(false);
                    dialog.show();
                } else {
                    T.showShort(this, "当前无网络，请到设置中查看！");
                }
                break;
            case R.id.agreement_tv:
                Intent intent = new Intent(RegisterPhoneActivity.this, AgreementActivity.class);
                intent.putExtra("AGREEMENT_TITLE", getResources().getString(R.string.user_register_agreement));
                // The extras travel under plain string keys, so the receiving screen must use the
                // same spelling.
                intent.putExtra("AGREEMENT_URL", UrlUtil.getH5Url("protocol"));
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    // 订阅方法，当接收到事件的时候，会调用该方法
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CloseEventBus eventBus) {
        // Only flag 2 closes this screen; other flag values are ignored here.
        if (eventBus.getCloseFlag() == 2) {
            this.finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(JsonEventBus eventBus) {
        String obj = eventBus.getJson();
        int what = eventBus.getWhat();

        // Replies from every request arrive through this one handler, so the body is parsed first
        // and then filtered by what. Events with any other what leave the dialog and button
        // untouched.
        CodeMessageInfo codeMessageInfo = new Gson().fromJson(obj, CodeMessageInfo.class);

        switch (codeMessageInfo.getCode()) {
            case 1:
                // Only replies tagged 8 belong to the checkPhone request started in onClick.
                if (what == 8) {
                    dialog.dismiss();
                    btn.setClickable(true);
                    Intent intent = new Intent(this, SetVerificationActivity.class);
                    intent.putExtra("userName", phontEt.getText().toString());
                    intent.putExtra("smsType", 1);
                    startActivity(intent);
                }
                break;
            // Code 2 and any unlisted code share one path: re-enable the button, pass the server
            // msg to T.showShort, and dismiss the dialog.
            case 2:
            default:
                if (what == 8) {
                    btn.setClickable(true);
                    T.showShort(this, codeMessageInfo.getMsg());
                    dialog.dismiss();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dialog != null) {
            dialog.dismiss();
        }
        // Releases the shared model when this screen ends.
        registerModel.destoryModel();
    }

}
