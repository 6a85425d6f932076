/*
 * Lets a user change the password. Three fields each track whether their length is 6 to 20, and
 * the OK button works only when all three pass. On tap, the new and confirm values must match
 * before ResetPasswordModel.updatePassword runs with a loading dialog shown. The reply arrives as
 * a JsonEventBus event for request 19: code 1 finishes the screen, code 2 shows the server
 * message, and code 3 clears the session and opens LoginVerificationActivity.
 */
package com.alnera.borrower.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.alnera.borrower.R;
import com.alnera.borrower.base.BasePauseEventActivity;
import com.alnera.borrower.constant.Constant;
import com.alnera.borrower.entity.CodeMessageInfo;
import com.alnera.borrower.eventbus.JsonEventBus;
import com.alnera.borrower.model.ResetPasswordModel;
import com.alnera.borrower.tools.NetUtil;
import com.alnera.borrower.tools.SPUtils;
import com.alnera.borrower.tools.T;
import com.alnera.borrower.view.DialogUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ResetPasswordActivity extends BasePauseEventActivity {

    @BindView(R.id.oldpassword_et) EditText oldPasswordEt;
    @BindView(R.id.newpassword_et) EditText newPasswordEt;
    @BindView(R.id.confirm_password_et) EditText confirmPasswordEt;
    @BindView(R.id.ok_btn) Button okBtn;

    private ResetPasswordModel resetPasswordModel;
    private Dialog dialog;
    /**
     * Each flag records whether its field currently holds 6 to 20 characters; setOkBtn combines
     * the three.
     */
    private boolean hasOldFlag;
    private boolean hasNewFlag;
    private boolean hasConfirmFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        resetPasswordModel = ResetPasswordModel.getInstance();
        dialog = DialogUtils.createLoadingDialog(this);

    }

    public int getLayout() {
        return R.layout.activity_reset_password;
    }

    @Override
    public void initView() {

        oldPasswordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (s.equals("")) {
                    hasOldFlag = false;
                } else if (s.length() < 6 || s.length() > 20) {
                    hasOldFlag = false;
                } else {
                    hasOldFlag = true;
                }
                // Runs after every flag change so the button reflects all three fields, not only
                // the one being edited.
                setOkBtn();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        newPasswordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (s.equals("")) {
                    hasNewFlag = false;
                } else if (s.length() < 6 || s.length() > 20) {
                    hasNewFlag = false;
                } else {
                    hasNewFlag = true;
                }
                setOkBtn();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        confirmPasswordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (s.equals("")) {
                    hasConfirmFlag = false;
                } else if (s.length() < 6 || s.length() > 20) {
                    hasConfirmFlag = false;
                } else {
                    hasConfirmFlag = true;
                }
                setOkBtn();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Example: old at 8 characters, new at 8 and confirm at 5 leave the button off until confirm
     * reaches 6.
     */
    private void setOkBtn() {

        if (hasOldFlag&&hasNewFlag&&hasConfirmFlag) {
            okBtn.setEnabled(true);
            okBtn.setClickable(true);
        } else {
            okBtn.setEnabled(false);
            okBtn.setClickable(false);
        }
    }

    @OnClick(R.id.ok_btn)
    void OnClick() {

        // Only the new and confirm pair is compared here; the old password is checked by the
        // server.
        if (!TextUtils.equals(newPasswordEt.getText().toString(), confirmPasswordEt.getText().toString())) {
            T.showShort(this, "新密码和确认密码不一致！");
        } else {
            if (NetUtil.isConnected(this)) {
                // Old and new text are sent; the confirm value served only for the match check.
                resetPasswordModel.updatePassword(oldPasswordEt.getText().toString(), newPasswordEt.getText().toString());
                // Blocks resubmits until a code 1 or 2 reply for request 19 turns it back on.
                okBtn.setClickable(false);
                dialog.show();
            } else {
                T.showShort(this, "当前无网络，请到设置中查看！");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(JsonEventBus eventBus) {
        String obj = eventBus.getJson();
        int what = eventBus.getWhat();

        CodeMessageInfo codeMessageInfo = new Gson().fromJson(obj, CodeMessageInfo.class);

        // Events from other requests share this handler, so each branch acts only when what is 19.
        switch (codeMessageInfo.getCode()) {
            case 1:
                if (what == 19) {
                    T.showShort(this, "密码修改成功！");
                    okBtn.setClickable(true);
                    dialog.dismiss();
                    finish();
                }
                break;
            case 2:
                if (what == 19) {
                    T.showShort(this, codeMessageInfo.getMsg());
                    okBtn.setClickable(true);
                    dialog.dismiss();
                }
                break;
            case 3:
                // Logged in on another device: clear the session and return to login
                if (what == 19) {
                    dialog.dismiss();
                    // Clears Constant.userId and whatever SPUtils holds for this context, so the
                    // login screen starts with no session.
                    Constant.userId = null;
                    SPUtils.clear(this);
                    T.showShort(this, "您在另一台设备已登录，请重新登录！");
                    startActivity(new Intent(this, LoginVerificationActivity.class));
                    finish();
                }
                break;
            default:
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
        resetPasswordModel.destoryModel();
    }

}
